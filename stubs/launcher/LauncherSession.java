/*
 * Part of the stand-in for the phone (see Launcher): the session Launcher runs through JUnit, so
 * that Robolectric (native graphics) hosts the activity. Not a test.
 */

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import dorvilix.xyfy.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherSession {
	private AppActivity activity;

	@Test
	public void run() throws Exception {
		String prefix = System.getProperty("launcher.prefix");
		String steps = System.getProperty("launcher.steps").trim();
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		play(500);
		shoot(prefix, 0, "start");
		int n = 0;
		for (String step : steps.isEmpty() ? new String[0] : steps.split(" +")) {
			if (step.startsWith("wait:")) {
				play(Long.parseLong(step.substring(5)));
			} else {
				press(keyCode(step));
			}
			shoot(prefix, ++n, step.replace(":", ""));
			if (activity.isFinishing()) {
				System.out.println("the game ended itself");
				controller.pause().stop().destroy();
				return;
			}
		}
	}

	private static int keyCode(String key) {
		switch (key) {
		case "up":
			return KeyEvent.KEYCODE_DPAD_UP;
		case "down":
			return KeyEvent.KEYCODE_DPAD_DOWN;
		case "left":
			return KeyEvent.KEYCODE_DPAD_LEFT;
		case "right":
			return KeyEvent.KEYCODE_DPAD_RIGHT;
		case "fire":
			return KeyEvent.KEYCODE_DPAD_CENTER;
		case "soft1":
			return KeyEvent.KEYCODE_SOFT_LEFT;
		case "soft2":
			return KeyEvent.KEYCODE_SOFT_RIGHT;
		default:
			if (key.length() == 1 && key.charAt(0) >= '0' && key.charAt(0) <= '9') {
				return KeyEvent.KEYCODE_0 + key.charAt(0) - '0';
			}
			throw new IllegalArgumentException("unknown step: " + key);
		}
	}

	private void press(int keyCode) throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		play(100);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		play(100);
	}

	// lets the game threads run for ms real milliseconds, running what they post to the main thread
	private static void play(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(Math.max(0, Math.min(10, end - System.currentTimeMillis())));
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void shoot(String prefix, int n, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(String.format("%s-%02d-%s.png", prefix, n, name)).getAbsoluteFile();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}
}
