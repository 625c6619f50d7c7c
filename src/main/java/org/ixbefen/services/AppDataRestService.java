/*
 * Abstract REST endpoint for per-user application data: the constructor binds the path template
 * appdata/{id}/{groupId}/{appId}, and subclasses implement put, get and delete of an AppData
 * record.
 */
package org.ixbefen.services;

import org.ixbefen.models.AppData;
import org.ixbefen.providers.Provider;

public abstract class AppDataRestService extends RestService {
	
	public AppDataRestService(Provider provider) {
		super(provider);
		setPath("appdata/{id}/{groupId}/{appId}");
	}
	
	public abstract AppData putAppData(String userId, String groupId,
									   String appId, AppData appData);

	public abstract AppData getAppData(String userId, String groupId, String appId);

	public abstract boolean deleteAppData(String userId, String groupId, String appId);
	
}
