/*
 * Stand-in for the outside runtime's settings (com.app.platform.config.Settings), which can't be
 * had: only the switch that SAF_Jni reads.
 */
package com.app.platform.config;

public class Settings {

	/** Set to true before SAF_Jni loads and SAF_Jni does not load the native SAF library. */
	public static boolean skipNativeLoad;

}
