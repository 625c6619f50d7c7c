/*
 * Reads a string value from the meta-data of the running application's own manifest entry, using
 * the activity's PackageManager.
 */
package me.gall.skuld.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Holds only a static helper and has no state.
 */
public final class Configuration {

	/**
	 * The value of the application's meta-data entry with that name, as the PackageManager reads it
	 * from the manifest; null if there is no such entry (or it is not a string).
	 */
	public static String getManifestMetaValue(Activity activity, String name) {
		ApplicationInfo info;
		try {
			info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			// The activity's own package is always installed.
			throw new IllegalStateException(e);
		}
		// metaData is null when the manifest declares no meta-data at all, so it is checked before
		// getString.
		Bundle meta = info.metaData;
		return meta == null ? null : meta.getString(name);
	}

}
