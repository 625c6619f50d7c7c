/*
 * An empty provider type that the test passes to PeopleRestService's constructor.
 */
package org.ixbefen.providers;

public class Provider {
}
