/*
 * Checks pixel by pixel that the runtime draws images where MIDP clipping and anchors place them,
 * using frames captured by TitleMenuTest.frame. assertShows works out each pixel's expected value
 * from the source image, its offset and a background bitmap, and compares it with the frame. One
 * test checks that the title menu's label strip shows only the selected 13-pixel row inside its
 * clip. The other checks that the map's two soft-key images sit in the bottom corners.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The runtime's drawing as MIDP places it: clips and anchors, read from the frames the game flushes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RuntimeDrawTest {

	static Bitmap image(String path) {
		// Images are loaded from the test classpath by absolute resource path.
		try (InputStream in = RuntimeDrawTest.class.getResourceAsStream(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Each pixel of the rectangle shows the image's pixel (x - dx, y - dy) where that is opaque, else the background's. */
	static void assertShows(Bitmap frame, int left, int top, int width, int height, Bitmap image, int dx, int dy, Bitmap background) {
		for (int y = top; y < top + height; y++) {
			for (int x = left; x < left + width; x++) {
				// The frame pixel (x, y) maps to image pixel (x - dx, y - dy); a null image, or a
				// point outside it, expects the background.
				int ix = x - dx, iy = y - dy;
				boolean inside = image != null && ix >= 0 && iy >= 0 && ix < image.getWidth() && iy < image.getHeight();
				// Only fully opaque image pixels (alpha 0xff) are expected as drawn; every other
				// pixel must match the background. The values are compared as hex strings so a
				// failure shows readable colours.
				int want = inside && (image.getPixel(ix, iy) >>> 24) == 0xff ? image.getPixel(ix, iy) : background.getPixel(x, y);
				assertEquals("pixel " + x + "," + y, Integer.toHexString(want), Integer.toHexString(frame.getPixel(x, y)));
			}
		}
	}

	@Test
	public void titleLabelShowsOnlyItsRowInsideTheClip() {
		try (Phone phone = new Phone()) {
			phone.toTitle();
			Bitmap words = image("/menu/word.png");
			Bitmap menu = image("/menu/menu.png");
			phone.press(Phone.RIGHT);
			phone.press(Phone.RIGHT);
			phone.press(Phone.RIGHT);
			phone.play(100);
			// entry 3: word.png drawn at (89, 287 - 3 * 13), anchor 20, clipped to (0, 287, 240, 13):
			// its row 3 shows at 287..299; rows 2 and 4 would fall above and below the clip
			Bitmap shown = TitleMenuTest.frame(phone.menu());
			// With dy = 287 - 39 = 248, frame row 287 maps to image row 39, the start of the
			// fourth 13-pixel row (rows 39..51).
			assertShows(shown, 95, 287, 46, 13, words, 89, 287 - 39, menu);
			// Rows 272..286 sit above the clip and must show only menu.png; the next call checks
			// rows 300..319 below it.
			assertShows(shown, 95, 272, 46, 15, null, 0, 0, menu);
			assertShows(shown, 95, 300, 46, 20, null, 0, 0, menu);
		}
	}

	@Test
	public void mapSoftKeyImagesSitInTheBottomCorners() {
		try (Phone phone = new Phone()) {
			phone.toMap();
			phone.play(100);
			Bitmap shown = TitleMenuTest.frame(phone.game());
			// m1 at (0, 320) anchor 36 (bottom left), m2 at (240, 320) anchor 40 (bottom right); both 40x18
			Bitmap black = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
			black.eraseColor(0xff000000);
			// With the bottom-left anchor at (0, 320), an 18-pixel-high image has its top left at
			// (0, 302). The bottom-right anchor at (240, 320) puts m2 at (200, 302).
			assertShows(shown, 0, 302, 40, 18, image("/m1.png"), 0, 302, black);
			assertShows(shown, 200, 302, 40, 18, image("/m2.png"), 200, 302, black);
		}
	}
}
