/*
 * Abstract REST endpoint for groups under the path template groups/{id}; subclasses implement
 * listing, fetching, updating and deleting a group on behalf of a user id.
 */
package org.ixbefen.services;

import org.ixbefen.models.Group;
import org.ixbefen.providers.Provider;

public abstract class GroupsRestService extends RestService {
	
	public GroupsRestService(Provider provider) {
		super(provider);
		setPath("groups/{id}");
	}

	public abstract boolean deleteGroup(String groupId, String userId);

	public abstract Group updateGroup(String groupId, String userId, Group group);

	public abstract Group[] getGroups(String userId);

	public abstract Group getGroup(String groupId, String userId);
	
}
