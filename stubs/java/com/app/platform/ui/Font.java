/*
 * Replacement for the MIDP runtime's lcdui Font (outside code that can't be had): the metrics of
 * an android.graphics.Paint. SIZE_SMALL is 12 px text, MEDIUM 14, LARGE 16.
 */
package com.app.platform.ui;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private static final int FACE_MONOSPACE = 32, SIZE_SMALL = 8, SIZE_LARGE = 16;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int face, int style, int size) {
		Typeface family = face == FACE_MONOSPACE ? Typeface.MONOSPACE : Typeface.DEFAULT;
		// STYLE_BOLD 1 and STYLE_ITALIC 2 are Typeface's BOLD and ITALIC
		paint.setTypeface(Typeface.create(family, style & 3));
		paint.setTextSize(size == SIZE_SMALL ? 12 : size == SIZE_LARGE ? 16 : 14);
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}

	public int getHeight() {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		return metrics.descent - metrics.ascent;
	}

	public int charWidth(char c) {
		return Math.round(paint.measureText(String.valueOf(c)));
	}
}
