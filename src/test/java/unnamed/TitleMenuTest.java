/*
 * Tests the title menu through key presses on a Phone and reads of MenuScreen's fields: the music
 * prompt at launch, the ring of six entries moved by left and right, and the continue, help,
 * music, about and exit entries. Several of those fields are static (musicPlaying, musicIndex,
 * slotIndex, scrollY) and outlive one test, so the tests that start the music reset them in
 * finally. Private fields are read by reflection with Phone.get. The drawn screen is checked by
 * copying the canvas's last flushed frame and testing single pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.midp.compat.game.GameCanvas;

import javax.microedition.media.Player;

import main.GameMidlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleMenuTest {

	@Test
	public void launchAsksForMusicAndYesStartsIt() {
		try (Phone phone = new Phone()) {
			// In these tests screenState 1 is the music prompt and 2 the title menu; 3 and 5 are
			// the entry screens opened from it.
			phone.await("the music prompt", 10000, () -> phone.menu() != null && phone.menu().screenState == 1);
			assertTrue(phone.menu() instanceof MainMenu);
			phone.press(Phone.SOFT1);
			phone.await("the title menu", 5000, () -> phone.menu().screenState == 2);
			assertTrue(MenuScreen.musicPlaying);
			assertEquals(1, MenuScreen.musicIndex);
			Player player = GameMidlet.player;
			// The player's private state and level are read by reflection: in this class state 400
			// goes with playing and 300 with stopped, and level 30 goes with volume index 1.
			assertEquals(400, Phone.get(player, "state"));
			assertEquals(30, Phone.get(player, "level"));
		} finally {
			// musicPlaying and musicIndex are static, so they are reset even when an assert fails;
			// otherwise later tests would start with the music on.
			MenuScreen.musicPlaying = false;
			MenuScreen.musicIndex = 0;
		}
	}

	@Test
	public void leftAndRightCycleTheSixEntries() {
		try (Phone phone = new Phone()) {
			phone.toTitle();
			assertEquals(0, Phone.get(phone.menu(), MenuScreen.class, "menuIndex"));
			// From entry 0, LEFT wraps to 5, and two RIGHT presses go 5 → 0 → 1, so the six
			// entries form a ring.
			phone.press(Phone.LEFT);
			assertEquals(5, Phone.get(phone.menu(), MenuScreen.class, "menuIndex"));
			phone.press(Phone.RIGHT);
			phone.press(Phone.RIGHT);
			assertEquals(1, Phone.get(phone.menu(), MenuScreen.class, "menuIndex"));
		}
	}

	/** The last frame the canvas flushed (what the activity's view shows). */
	static Bitmap frame(GameCanvas canvas) {
		// frame is a private field of GameCanvas, so it is fetched by reflection.
		Bitmap frame = (Bitmap) Phone.get(canvas, GameCanvas.class, "frame");
		// The copy is made while holding the bitmap's monitor, so if the canvas flushes under the
		// same lock the test never reads a half-drawn frame.
		synchronized (frame) {
			return frame.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	/** Near white: the text colour over the dark panels. */
	static boolean light(int pixel) {
		// Blue, green and red (bits 0–7, 8–15, 16–23) must each exceed 0xc0 = 192, and alpha is
		// ignored: 0xffd0d0d0 is light, while 0xffd0d0b0 is not, because its blue 0xb0 = 176 is
		// too low.
		return (pixel & 0xff) > 0xc0 && (pixel >> 8 & 0xff) > 0xc0 && (pixel >> 16 & 0xff) > 0xc0;
	}

	static int menuIndex(Phone phone) {
		// Phone.get returns Object, hence the Integer cast.
		return (Integer) Phone.get(phone.menu(), MenuScreen.class, "menuIndex");
	}

	/** J50 and J6's error path: a fresh install lists three empty slots, and an empty slot can't be loaded. */
	@Test
	public void continueListsEmptySlotsAndRefusesToLoadThem() {
		try (Phone phone = new Phone()) {
			// A fresh install starts with the three sound flags false and the three name fields
			// holding the same text.
			assertFalse(GameMidlet.soundOn);
			assertFalse(GameMidlet.loaded);
			assertFalse(GameMidlet.pendingFlag);
			assertEquals("没有记录", GameMidlet.lastSoundName);
			assertEquals("没有记录", GameMidlet.pendingName);
			assertEquals("没有记录", GameMidlet.currentMidi);
			phone.toTitle();
			// RIGHT then FIRE opens entry 1, continue, which is screenState 5; UP there lands on
			// itemIndex 2.
			phone.press(Phone.RIGHT);
			phone.press(Phone.FIRE);
			assertEquals(5, phone.menu().screenState);
			phone.press(Phone.UP);
			assertEquals(2, phone.menu().itemIndex);
			phone.press(Phone.FIRE);
			// the message on its black band, keys ignored meanwhile
			phone.await("the empty-slot message", 3000, () -> frame(phone.menu()).getPixel(10, 153) == 0xff000000);
			// SOFT2 while the message shows is ignored, so the slot list stays open.
			phone.press(Phone.SOFT2);
			assertEquals(5, phone.menu().screenState);
			phone.await("the message to end", 3000, () -> !phone.menu().showError);
			phone.play(100);
			// Once the message ends the band is gone, yet screenState stays 5 and no game screen
			// exists, so nothing was loaded.
			assertTrue(frame(phone.menu()).getPixel(10, 153) != 0xff000000);
			assertEquals(5, phone.menu().screenState);
			assertNull(phone.game());
			// Only now does SOFT2 back out to the title.
			phone.press(Phone.SOFT2);
			assertEquals(2, phone.menu().screenState);
		}
	}

	/** J7: help topics, scrolling text (faster with up), back twice to the title. */
	@Test
	public void helpShowsTheChosenTopicScrollingAndBackReturns() {
		try (Phone phone = new Phone()) {
			phone.toTitle();
			// Two RIGHT presses from entry 0 reach entry 2, help.
			phone.press(Phone.RIGHT);
			phone.press(Phone.RIGHT);
			phone.press(Phone.FIRE);
			assertEquals(3, phone.menu().screenState);
			assertEquals(1, MenuScreen.slotIndex);
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			assertTrue(MenuScreen.slotSelected);
			// topic 2, refining: its part of the help text
			assertEquals(106, MenuScreen.textStart);
			assertEquals(300, MenuScreen.textEnd);
			assertTrue(GameMidlet.textBuffer.substring(106, 110).startsWith("炼制说明"));
			// scrollY falls as the text scrolls up; a drop of more than 5 pixels shows it moves
			// without any key.
			int y = MenuScreen.scrollY;
			phone.await("the text to scroll", 3000, () -> MenuScreen.scrollY < y - 5);
			phone.press(Phone.UP);
			// UP doubles the speed from 1 to 2.
			assertEquals(2, MenuScreen.scrollSpeed);
			phone.press(Phone.SOFT2);
			// Back from the topic clears slotSelected and resets the speed to 1 and scrollY to
			// 300, while the screen stays on the topic list.
			assertFalse(MenuScreen.slotSelected);
			assertEquals(1, MenuScreen.scrollSpeed);
			assertEquals(300, MenuScreen.scrollY);
			assertEquals(3, phone.menu().screenState);
			phone.press(Phone.SOFT2);
			assertEquals(2, phone.menu().screenState);
			assertEquals(1, MenuScreen.slotIndex);
		}
	}

	/** J8: music volume off/small/medium/large with left and right, kept within 0..3. */
	@Test
	public void musicEntrySetsTheVolume() {
		// Cleared before the phone starts, so the launch does not inherit music left on by an
		// earlier test.
		MenuScreen.musicPlaying = false;
		try (Phone phone = new Phone()) {
			phone.toTitle();
			// Three RIGHT presses from entry 0 reach entry 3, music.
			for (int i = 0; i < 3; i++) {
				phone.press(Phone.RIGHT);
			}
			phone.press(Phone.FIRE);
			assertEquals(3, phone.menu().screenState);
			assertEquals(3, menuIndex(phone));
			// One RIGHT from index 0 starts the player at level 30; three more reach index 3 and
			// level 90.
			phone.press(Phone.RIGHT);
			Player player = GameMidlet.player;
			assertTrue(MenuScreen.musicPlaying);
			assertEquals(400, Phone.get(player, "state"));
			assertEquals(30, Phone.get(player, "level"));
			for (int i = 0; i < 3; i++) {
				phone.press(Phone.RIGHT);
			}
			assertEquals(3, MenuScreen.musicIndex);
			assertEquals(90, Phone.get(player, "level"));
			for (int i = 0; i < 3; i++) {
				phone.press(Phone.LEFT);
			}
			// Three LEFT presses from 3 reach 0, which stops the player (state 300) and clears
			// musicPlaying.
			assertEquals(0, MenuScreen.musicIndex);
			assertFalse(MenuScreen.musicPlaying);
			assertEquals(300, Phone.get(player, "state"));
			// A further LEFT is clamped at 0.
			phone.press(Phone.LEFT);
			assertEquals(0, MenuScreen.musicIndex);
			phone.press(Phone.SOFT2);
			assertEquals(2, phone.menu().screenState);
		} finally {
			MenuScreen.musicPlaying = false;
			MenuScreen.musicIndex = 0;
		}
	}

	/** J9: about lists its eight lines (white text on each line's row), back returns. */
	@Test
	public void aboutShowsItsEightLines() {
		try (Phone phone = new Phone()) {
			phone.toTitle();
			phone.press(Phone.LEFT);
			phone.press(Phone.LEFT);
			// Two LEFT presses go 0 → 5 → 4, the about entry.
			assertEquals(4, menuIndex(phone));
			phone.press(Phone.FIRE);
			assertEquals(3, phone.menu().screenState);
			assertEquals("大唐伏魔录-西域风云", MenuScreen.optionLabels[1]);
			assertEquals(8, MenuScreen.optionLabels.length);
			phone.play(200);
			Bitmap shown = frame(phone.menu());
			for (int line = 0; line < 8; line++) {
				int top = 50 + 23 + line * 20;
				boolean text = false;
				for (int y = top; y < top + 14 && !text; y++) {
					for (int x = 60; x < 180 && !text; x++) {
						// The loop conditions stop scanning a row at its first light pixel.
						text = light(shown.getPixel(x, y));
					}
				}
				assertTrue("line " + line, text);
			}
			phone.press(Phone.SOFT2);
			assertEquals(2, phone.menu().screenState);
		}
	}

	/** J10: exit ends the menu loop, stops the music and finishes the activity. */
	@Test
	public void exitFinishesTheApp() {
		try (Phone phone = new Phone()) {
			phone.await("the music prompt", 10000, () -> phone.menu() != null && phone.menu().screenState == 1);
			phone.press(Phone.SOFT1);
			phone.await("the title menu", 5000, () -> phone.menu().screenState == 2);
			phone.press(Phone.LEFT);
			// LEFT from entry 0 wraps to 5, exit.
			assertEquals(5, menuIndex(phone));
			assertFalse(phone.activity.isFinishing());
			phone.press(Phone.FIRE);
			// The activity finishes some time after the key is handled, so it is awaited, not
			// asserted at once.
			phone.await("the activity to finish", 3000, () -> phone.activity.isFinishing());
			assertFalse(phone.menu().running);
			// The menu loop has stopped, and the player reads 300, stopped.
			assertEquals(300, Phone.get(GameMidlet.player, "state"));
		} finally {
			MenuScreen.musicPlaying = false;
			MenuScreen.musicIndex = 0;
		}
	}
}
