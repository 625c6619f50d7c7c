/*
 * Replacement for the MIDP runtime's lcdui Graphics (outside code that can't be had): draws on an
 * android.graphics.Canvas, in practice a canvas's 240x320 off-screen bitmap.
 */
package com.app.platform.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Graphics {
	private static final int HCENTER = 1, VCENTER = 2, RIGHT = 8, BOTTOM = 32, BASELINE = 64;

	private final Canvas canvas;
	private final Paint fill = new Paint();
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** A Graphics over the canvas; the clip starts as the whole canvas, the colour black. */
	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		canvas.save();
		setColor(0);
		setFont(Font.getFont(0, 0, 0));
	}

	/** Replaces the clip (it is not intersected with the old one). */
	public void setClip(int x, int y, int width, int height) {
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void setColor(int rgb) {
		fill.setColor(0xff000000 | rgb);
		text.setColor(0xff000000 | rgb);
	}

	public void setFont(Font font) {
		text.setTypeface(font.paint.getTypeface());
		text.setTextSize(font.paint.getTextSize());
	}

	public void fillRect(int x, int y, int width, int height) {
		if (width > 0 && height > 0) {
			canvas.drawRect(x, y, x + width, y + height, fill);
		}
	}

	/** The outline covers width + 1 by height + 1 pixels, as in MIDP. */
	public void drawRect(int x, int y, int width, int height) {
		if (width < 0 || height < 0) {
			return;
		}
		fillRect(x, y, width + 1, 1);
		fillRect(x, y + height, width + 1, 1);
		fillRect(x, y, 1, height + 1);
		fillRect(x + width, y, 1, height + 1);
	}

	/**
	 * Anchors are not checked here: MIDP throws IllegalArgumentException for an invalid anchor
	 * (BASELINE on an image, VCENTER on text, or HCENTER with RIGHT), while this drawImage lets
	 * HCENTER and VCENTER win and drawString ignores VCENTER.
	 */
	public void drawImage(Image image, int x, int y, int anchor) {
		int width = image.getWidth();
		int height = image.getHeight();
		if ((anchor & HCENTER) != 0) {
			x -= width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= width;
		}
		if ((anchor & VCENTER) != 0) {
			y -= height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= height;
		}
		canvas.drawBitmap(image.bitmap, x, y, null);
	}

	public void drawString(String s, int x, int y, int anchor) {
		float left = x;
		if ((anchor & HCENTER) != 0) {
			left -= text.measureText(s) / 2;
		} else if ((anchor & RIGHT) != 0) {
			left -= text.measureText(s);
		}
		Paint.FontMetricsInt metrics = text.getFontMetricsInt();
		int baseline = y - metrics.ascent;
		if ((anchor & BOTTOM) != 0) {
			baseline = y - metrics.descent;
		} else if ((anchor & BASELINE) != 0) {
			baseline = y;
		}
		canvas.drawText(s, left, baseline, text);
	}

	public void drawChar(char c, int x, int y, int anchor) {
		drawString(String.valueOf(c), x, y, anchor);
	}
}
