/*
 * Checks under Robolectric that the manifest makes AppActivity the app's only launcher activity,
 * and that both the string resource and the application label read back as the game's title.
 */
package dorvilix.xyfy;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

	@Test
	public void appActivityIsTheLauncherAndTheLabelResolves() {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits the query to this app's own activities, so a size of 1 means exactly
		// one launcher entry of its own.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
		assertEquals(1, found.size());
		assertEquals(AppActivity.class.getName(), found.get(0).activityInfo.name);
		// The string is looked up by its raw resource id, so this check holds only while that id
		// stays the same in the generated resources.
		assertEquals("Unnamed RPG", context.getString(0x7f050000));
		assertEquals("Unnamed RPG", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
	}
}
