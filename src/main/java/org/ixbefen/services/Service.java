/*
 * Contract for services that expose their provider, plus shared selector constants such as SELF
 * and FRIENDS that callers pass in place of an id.
 */
package org.ixbefen.services;

import org.ixbefen.providers.Provider;

public interface Service {

  public static final String ME = "@me";

  public static final String APP = "@app";

  public static final String VIEWER = "@viewer";

  public static final String SELF = "@self";

  public static final String FRIENDS = "@friends";

  public Provider getProvider();

}
