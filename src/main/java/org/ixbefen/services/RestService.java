/*
 * Base class for REST services: it keeps the provider given at construction and a path template,
 * which stays null until a subclass constructor calls setPath.
 */
package org.ixbefen.services;

import org.ixbefen.providers.Provider;

public class RestService implements Service {

	private String path;
	private Provider provider;

	public RestService(Provider provider) {
		this.provider = provider;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	@Override
	public Provider getProvider() {
		return provider;
	}

}
