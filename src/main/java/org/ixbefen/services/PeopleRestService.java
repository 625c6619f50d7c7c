/*
 * Abstract REST endpoint for people under people/{id}/{groupId}; subclasses implement single and
 * list lookups, and the two helpers reuse them by passing the SELF or FRIENDS selector as the
 * group id.
 */
package org.ixbefen.services;

import org.ixbefen.models.Person;
import org.ixbefen.providers.Provider;

public abstract class PeopleRestService extends RestService {

	public PeopleRestService(Provider provider) {
		super(provider);
		setPath("people/{id}/{groupId}");
	}

	public abstract Person getPerson(String userId, String groupId);

	public abstract Person[] getPeople(String userId, String groupId);

	public Person getSelf(String userId) {
		return getPerson(userId, SELF);
	}

	public Person[] getFriends(String userId) {
		return getPeople(userId, FRIENDS);
	}

}
