/*
 * Uses the activity controller's pause and resume to check that the music Player drops from
 * started to prefetched and comes back, first for the title music and then for the new game's own
 * player. The Player's state is read from its private field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import main.GameMidlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J49: the activity's pause stops the music (hideNotify), its resume starts it again (showNotify). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicPauseTest {
	/**
	 * These are the values of the MIDP Player constants PREFETCHED and STARTED.
	 */
	private static final int PREFETCHED = 300, STARTED = 400;

	static int state(Player player) {
		return (Integer) Phone.get(player, "state");
	}

	@Test
	public void pauseStopsAndResumeRestartsTheMusicOnTheTitleAndInTheGame() {
		try (Phone phone = new Phone()) {
			phone.await("the music prompt", 10000, () -> phone.menu() != null && phone.menu().screenState == 1);
			// SOFT1 on the music prompt turns music on; Phone.toTitle uses SOFT2 to turn it off.
			phone.press(Phone.SOFT1);
			phone.await("the title menu", 5000, () -> phone.menu().screenState == 2);
			Player title = GameMidlet.player;
			assertEquals(STARTED, state(title));
			phone.controller.pause();
			assertEquals(PREFETCHED, state(title));
			phone.controller.resume();
			assertEquals(STARTED, state(title));
			// Resuming restores the player's level field to 30.
			assertEquals(30, Phone.get(title, "level"));

			phone.press(Phone.FIRE);
			phone.await("the game", 30000, () -> phone.game() != null && phone.game().running);
			Player game = GameMidlet.player;
			assertTrue(game != title);
			assertEquals(STARTED, state(game));
			phone.controller.pause();
			assertEquals(PREFETCHED, state(game));
			// While the activity is paused, the running game must not start the music again by
			// itself.
			phone.play(200);
			assertEquals(PREFETCHED, state(game));
			phone.controller.resume();
			assertEquals(STARTED, state(game));
		} finally {
			MenuScreen.musicPlaying = false;
			MenuScreen.musicIndex = 0;
		}
	}
}
