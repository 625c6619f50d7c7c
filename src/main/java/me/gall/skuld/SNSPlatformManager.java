package me.gall.skuld;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

import me.gall.skuld.adapter.SNSPlatformAdapter;
import me.gall.skuld.util.Configuration;

/**
 * A helper class to manage the SNS adapter.
 * 
 * <p>
 * Call init() first. Skuld loads the adapter from the value of the manifest
 * meta tag 'SKULD_ADAPTER_NAME': the class is looked up in the package
 * 'me.gall.skuld.adapter' and its name is that value suffixed with 'Adapter'.
 * For example the meta tag
 * 
 * <pre>
 * &lt;meta-data android:name=&quot;SKULD_ADAPTER_NAME&quot; android:value=&quot;UMeng&quot; /&gt;
 * </pre>
 * 
 * loads the class me.gall.skuld.adapter.UMengAdapter.
 * 
 * <p>
 * The adapter instance is then available from {@link #getAdapter()}.
 */

public final class SNSPlatformManager {

	private static final String TAG = "SNSPlatformManager";
	public static final String META_TAG_SKULD_ADAPTER_NAME = "SKULD_ADAPTER_NAME";

	private static String appKey;
	private static Activity activity;
	private static SNSPlatformAdapter adapter;
	private static boolean initialized;

	/**
	 * On any failure the exception is logged and initialized stays false. getAdapter then throws,
	 * and the lifecycle hooks only log a warning.
	 */
	public static void init(Activity act, String key,
			Map<String, String> constants) {
		// Set before createAdapter, which reads the manifest through this activity.
		activity = act;
		appKey = key;
		try {
			createAdapter(constants);
			initialized = true;
			Log.i(TAG, "Skuld is initilized. Everything has been prepared.");
		} catch (Exception e) {
			Log.e(TAG, "The SDK is not initilized because of " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The adapter class needs a public no-argument constructor. Calling this directly replaces
	 * adapter but does not set initialized.
	 */
	public static void createAdapter(Map<String, String> constants)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		String clastName = "me.gall.skuld.adapter."
				+ Configuration.getManifestMetaValue(activity,
						META_TAG_SKULD_ADAPTER_NAME) + "Adapter";
		Class<?> clazz = Class.forName(clastName);
		Log.i(META_TAG_SKULD_ADAPTER_NAME, clazz.getName());
		// A class that is not an SNSPlatformAdapter fails here with ClassCastException, which init
		// also catches.
		adapter = (SNSPlatformAdapter) clazz.newInstance();
		adapter.initialize(constants);
		Log.i(TAG, "Skuld is created.");
	}

	/**
	 * Throws rather than returning null, so callers never get a missing adapter.
	 */
	public static SNSPlatformAdapter getAdapter() {
		if (initialized) {
			return adapter;
		}
		throw new NullPointerException(
				"SNSPlatformAdapter has not initilized. May be "
						+ META_TAG_SKULD_ADAPTER_NAME
						+ " in the manifest is wrong spelled or check the log for detail.");
	}
	
	public static Activity getActivity() {
		return activity;
	}

	public static String getAppKey() {
		return appKey;
	}

	/**
	 * Like onPause and onResume, this only logs a warning before a successful init.
	 */
	public static final void onDestroy() {
		if (initialized) {
			adapter.onDestroy();
			Log.i(TAG, "Skuld is destroyed.");
		} else {
			Log.w(TAG, "Skuld is not initilized yet.");
		}
	}

	public static final void onPause() {
		if (initialized) {
			adapter.onPause();
			Log.i(TAG, "Skuld is paused.");
		} else {
			Log.w(TAG, "Skuld is not initilized yet.");
		}
	}

	public static final void onResume() {
		if (initialized) {
			adapter.onResume();
			Log.i(TAG, "Skuld is resumed.");
		} else {
			Log.w(TAG, "Skuld is not initilized yet.");
		}
	}

}
