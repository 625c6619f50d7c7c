/*
 * Defines what SNSPlatformManager needs from an SNS adapter: a single initialize call with the
 * init constants, and then the activity's pause, resume and destroy events passed on one by one.
 */
package me.gall.skuld.adapter;

import java.util.Map;

/**
 * An SNS platform as Skuld drives it. SNSPlatformManager creates the implementation named in the
 * manifest (me.gall.skuld.adapter.&lt;SKULD_ADAPTER_NAME&gt;Adapter, public no-argument constructor),
 * initialises it and passes the activity's lifecycle on.
 */
public interface SNSPlatformAdapter {

	/**
	 * Called once after creation with the constants given to SNSPlatformManager.init. The
	 * exceptions it declares reach init, which logs them and leaves Skuld uninitialised.
	 */
	void initialize(Map<String, String> constants) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException;

	/**
	 * SNSPlatformManagerTest checks that each of these three callbacks reaches the adapter that
	 * init created.
	 */
	void onPause();

	void onResume();

	void onDestroy();

}
