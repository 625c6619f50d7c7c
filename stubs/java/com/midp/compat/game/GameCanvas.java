/*
 * Replacement for the MIDP runtime's GameCanvas (outside code that can't be had): the game draws
 * into a 240x320 off-screen bitmap from its own thread, and flushGraphics hands the frame to the
 * screen.
 */
package com.midp.compat.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.app.platform.ui.Displayable;
import com.app.platform.ui.Graphics;

import org.meteoroid.core.MeteoroidActivity;

public class GameCanvas extends Displayable {
	private static final int WIDTH = 240, HEIGHT = 320;

	private final Bitmap buffer = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	// the last flushed frame, what the screen shows; guarded by itself
	private final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final Canvas frameCanvas = new Canvas(frame);

	/**
	 * suppressKeyEvents is ignored here; in MIDP's GameCanvas, true stops game-action keys from
	 * reaching keyPressed and keyReleased.
	 */
	protected GameCanvas(boolean suppressKeyEvents) {
		buffer.eraseColor(Color.WHITE);
		frame.eraseColor(Color.WHITE);
	}

	/** The screen is always full: nothing to do. */
	public void setFullScreenMode(boolean mode) {
	}

	/** A new Graphics over the off-screen buffer. */
	public Graphics getGraphics() {
		return new Graphics(new Canvas(buffer));
	}

	/** Copies the buffer to the frame the screen shows and asks for a redraw. */
	public void flushGraphics() {
		synchronized (frame) {
			frameCanvas.drawBitmap(buffer, 0, 0, null);
		}
		MeteoroidActivity.repaint();
	}

	/** Draws the last flushed frame at 0,0 (the runtime's own use: the activity's view). */
	public void paintFrame(Canvas canvas, Paint paint) {
		synchronized (frame) {
			canvas.drawBitmap(frame, 0, 0, paint);
		}
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void hideNotify() {
	}

	public void showNotify() {
	}
}
