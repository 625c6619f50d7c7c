/*
 * An empty model type with no fields, methods or behaviour.
 */
package org.ixbefen.models;

public class AppData {
}
