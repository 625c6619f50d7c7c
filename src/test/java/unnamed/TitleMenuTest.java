package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
			phone.await("the music prompt", 10000, () -> phone.menu() != null && phone.menu().screenState == 1);
			assertTrue(phone.menu() instanceof MainMenu);
			phone.press(Phone.SOFT1);
			phone.await("the title menu", 5000, () -> phone.menu().screenState == 2);
			assertTrue(MenuScreen.musicPlaying);
			assertEquals(1, MenuScreen.musicIndex);
			Player player = GameMidlet.player;
			assertEquals(400, Phone.get(player, "state"));
			assertEquals(30, Phone.get(player, "level"));
		}
	}

	@Test
	public void leftAndRightCycleTheSixEntries() {
		try (Phone phone = new Phone()) {
			phone.toTitle();
			assertEquals(0, Phone.get(phone.menu(), MenuScreen.class, "menuIndex"));
			phone.press(Phone.LEFT);
			assertEquals(5, Phone.get(phone.menu(), MenuScreen.class, "menuIndex"));
			phone.press(Phone.RIGHT);
			phone.press(Phone.RIGHT);
			assertEquals(1, Phone.get(phone.menu(), MenuScreen.class, "menuIndex"));
		}
	}
}
