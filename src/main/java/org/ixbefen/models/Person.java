/*
 * An empty model type; the REST service test only creates and returns instances.
 */
package org.ixbefen.models;

public class Person {
}
