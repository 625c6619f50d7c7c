/*
 * Replacement for the MIDP runtime's Android host activity (outside code that can't be had): it
 * creates the MIDlet named by the manifest's MIDlet-Class meta-data, shows the current canvas's
 * frames scaled to fit, turns key events into MIDP key codes, and passes pause, resume and
 * destroy on to the canvas and the MIDlet.
 */
package org.meteoroid.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.platform.ui.Display;
import com.app.platform.ui.Displayable;
import com.midp.compat.game.GameCanvas;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class MeteoroidActivity extends Activity {
	/** The running activity, whose screen repaint redraws. */
	public static MeteoroidActivity activity;

	private MIDlet midlet;
	private View screen;
	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		RecordStore.folder = getFilesDir();
		screen = new Screen(this);
		setContentView(screen);
		MIDlet.viewer = this::view;
		MIDlet.finisher = () -> runOnUiThread(this::finish);
		try {
			String name = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("MIDlet-Class");
			// the MIDlet's constructor starts the game: records, music, the first canvas
			midlet = (MIDlet) Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("cannot create the MIDlet", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameCanvas canvas = current();
		// the first showNotify came with Display.setCurrent
		if (paused && canvas != null) {
			canvas.showNotify();
		}
		paused = false;
		midlet.startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		GameCanvas canvas = current();
		if (canvas != null) {
			canvas.hideNotify();
		}
		midlet.pauseApp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		midlet.destroyApp(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int key = midpKey(keyCode);
		GameCanvas canvas = current();
		if (key == 0 || canvas == null) {
			return super.onKeyDown(keyCode, event);
		}
		if (event.getRepeatCount() == 0) {
			canvas.keyPressed(key);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int key = midpKey(keyCode);
		GameCanvas canvas = current();
		if (key == 0 || canvas == null) {
			return super.onKeyUp(keyCode, event);
		}
		canvas.keyReleased(key);
		return true;
	}

	/** Redraws the screen (after a flush or a switch), from any thread. */
	public static void repaint() {
		MeteoroidActivity shown = activity;
		if (shown != null && shown.screen != null) {
			shown.screen.postInvalidate();
		}
	}

	// platformRequest: a VIEW intent for the URL; false when nothing handles it
	private boolean view(String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	private GameCanvas current() {
		Displayable shown = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
		return shown instanceof GameCanvas ? (GameCanvas) shown : null;
	}

	// the MIDP key code of an Android key, 0 for none
	private static int midpKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return -5;
		case KeyEvent.KEYCODE_SOFT_LEFT:
			return -6;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
			return -7;
		default:
			if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
				return '0' + keyCode - KeyEvent.KEYCODE_0;
			}
			return 0;
		}
	}

	/** Shows the current canvas's last frame, scaled to fit and centred. */
	private class Screen extends View {
		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

		Screen(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			GameCanvas shown = current();
			if (shown == null) {
				return;
			}
			float scale = Math.min(getWidth() / 240f, getHeight() / 320f);
			canvas.save();
			canvas.translate((getWidth() - 240 * scale) / 2, (getHeight() - 320 * scale) / 2);
			canvas.scale(scale, scale);
			shown.paintFrame(canvas, paint);
			canvas.restore();
		}
	}
}
