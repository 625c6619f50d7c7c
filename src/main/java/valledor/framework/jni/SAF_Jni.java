package valledor.framework.jni;

import android.util.Log;

import com.app.platform.config.Settings;

/**
 * SAF library JNI wrapper.
 */
public class SAF_Jni {
    private static final String TAG = "SAF_Jni";
	/**
	 * Stays false if loading is skipped or fails; native calls then throw UnsatisfiedLinkError.
	 */
	private static boolean libraryLoaded = false;

    static
    {
    	try {
    		if (Settings.skipNativeLoad == false) {
                System.loadLibrary("SAF");
                libraryLoaded = true; 
			}
    	} catch (UnsatisfiedLinkError e) {
    	    // A failed load is only logged, so the class still initializes.
    	    Log.e(TAG, "SAF-A Exception:515001");
		}
    }

	public static native int getVersion();
    
    /* Check specified Process PID to corresponding to Port */
    public static native boolean checkPidWithPort(int pid, int port);
    
    /* Verify Product Key */
    public static native boolean keyVerify(String packageName, String licence_key);
}
