/*
 * Checks that PeopleRestService's getSelf and getFriends reach the subclass's getPerson and
 * getPeople with the group ids "@self" and "@friends" and the same user id, and that the service
 * reports its path template.
 */
package org.ixbefen.services;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.ixbefen.models.Person;
import org.ixbefen.providers.Provider;
import org.junit.Test;

public class PeopleRestServiceTest {

	/** The README example: the caller implements the service over its own backend. */
	static class People extends PeopleRestService {
		/**
		 * Records each call in order, so that the test can compare the exact sequence of calls and
		 * their arguments.
		 */
		final List<String> asked = new ArrayList<>();

		People(Provider provider) {
			super(provider);
		}

		@Override
		public Person getPerson(String userId, String groupId) {
			asked.add("getPerson " + userId + " " + groupId);
			return new Person();
		}

		@Override
		public Person[] getPeople(String userId, String groupId) {
			asked.add("getPeople " + userId + " " + groupId);
			return new Person[0];
		}
	}

	@Test
	public void selfAndFriendsReachTheCallersMethods() {
		People people = new People(new Provider());
		people.getSelf("42");
		people.getFriends("42");
		assertEquals(List.of("getPerson 42 @self", "getPeople 42 @friends"), people.asked);
		assertEquals("people/{id}/{groupId}", people.getPath());
	}

}
