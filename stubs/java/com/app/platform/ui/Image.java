/*
 * Replacement for the MIDP runtime's lcdui Image (outside code that can't be had): an immutable
 * android.graphics.Bitmap decoded from a PNG on the class path.
 */
package com.app.platform.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Decodes the resource at path ("/dir/name.png"); a missing or undecodable one throws. */
	public static Image createImage(String path) throws IOException {
		try (InputStream in = Image.class.getResourceAsStream(path)) {
			if (in == null) {
				throw new IOException("no resource " + path);
			}
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("not an image: " + path);
			}
			return new Image(bitmap);
		}
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
