/*
 * Drives SNSPlatformManager's static init and lifecycle forwarding against a Robolectric activity.
 * The first test uses the adapter the test manifest names and reads the forwarded calls back from
 * LocalAdapter. The second test rewrites the adapter name in the installed package's meta-data,
 * then checks that init logs one error and that each of the three lifecycle calls logs a warning.
 * setUp clears the manager's static flag by reflection before every test.
 */
package me.gall.skuld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.gall.skuld.adapter.LocalAdapter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class SNSPlatformManagerTest {

	/**
	 * A fully set-up Robolectric activity, created fresh for each test.
	 */
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Skuld's state is static and outlives a test: start each one uninitialised, as a new process does.
		Field initialized = SNSPlatformManager.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		// initialized is a static field, so the receiver passed to setBoolean is null.
		initialized.setBoolean(null, false);
	}

	/** The README example. */
	@Test
	public void initLoadsTheManifestsAdapterAndPassesTheLifecycleOn() {
		Map<String, String> constants = new HashMap<>();
		constants.put("channel", "demo");
		SNSPlatformManager.init(activity, "app-key", constants);
		// The cast succeeds only while the test manifest names LocalAdapter.
		LocalAdapter adapter = (LocalAdapter) SNSPlatformManager.getAdapter();
		assertEquals(constants, adapter.getConstants());
		SNSPlatformManager.onPause();
		assertEquals("paused", adapter.getState());
		SNSPlatformManager.onResume();
		assertEquals("resumed", adapter.getState());
		SNSPlatformManager.onDestroy();
		assertEquals("destroyed", adapter.getState());
	}

	@Test
	public void aWrongAdapterNameIsLoggedAndLeavesSkuldUninitialised() throws Exception {
		PackageManager packageManager = activity.getPackageManager();
		// Fetches the package with its meta-data, overwrites the adapter name and reinstalls the
		// package through the shadow, so the next manifest lookup during init sees "Missing".
		PackageInfo app = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
		app.applicationInfo.metaData.putString(SNSPlatformManager.META_TAG_SKULD_ADAPTER_NAME, "Missing");
		shadowOf(packageManager).installPackage(app);

		SNSPlatformManager.init(activity, "app-key", new HashMap<>());
		// With no adapter created, getAdapter throws NullPointerException, while the lifecycle
		// calls below still return normally.
		assertThrows(NullPointerException.class, SNSPlatformManager::getAdapter);
		SNSPlatformManager.onPause();
		SNSPlatformManager.onResume();
		SNSPlatformManager.onDestroy();

		List<LogItem> logs = ShadowLog.getLogsForTag("SNSPlatformManager");
		// Four entries are logged under the manager's tag: first the failed class load, then one
		// warning for each forwarded callback.
		assertEquals(4, logs.size());
		assertEquals(Log.ERROR, logs.get(0).type);
		assertTrue(logs.get(0).msg, logs.get(0).msg.contains("me.gall.skuld.adapter.MissingAdapter"));
		for (LogItem warning : logs.subList(1, 4)) {
			assertEquals(Log.WARN, warning.type);
		}
	}

}
