/*
 * Tests the route from the title into a new game: the loading bar, the GameScreen built underneath
 * it, and the hand-over of the display once the bar is full. They then check the first map's
 * numbers and the scrolling prologue. The prologue test holds SOFT1 through raw key events to
 * speed the scroll up, and uses SOFT2 to skip to story scene 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.app.platform.ui.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J5 new game, J12 the loading bar and the hand-over, J13 the prologue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {

	@Test
	public void newGameFillsTheBarThenHandsOverToTheFirstMap() {
		try (Phone phone = new Phone()) {
			phone.toTitle();
			MenuScreen menu = phone.menu();
			phone.press(Phone.FIRE);
			// FIRE on the title's first entry switches the menu to state 4, the loading bar.
			assertEquals(4, menu.screenState);
			// the game is built while the bar still shows, and started only when it is full
			phone.await("the game built under the bar", 15000, () -> phone.game() != null);
			// loadProgress is private and read by reflection. The game must exist once the bar
			// reaches 86, before 150, so it is built while the bar still fills.
			int progress = (Integer) Phone.get(menu, MenuScreen.class, "loadProgress");
			assertTrue("built at " + progress, progress >= 86 && progress < 150);
			// Until the hand-over, the menu stays on the Display, the game does not run, and the
			// menu's image has already been released.
			assertSame(menu, Display.getDisplay(phone.midlet).getCurrent());
			assertFalse(phone.game().running);
			assertNull(menu.menuImage);
			phone.await("the hand-over", 15000, () -> phone.game().running);
			GameScreen game = phone.game();
			// After the hand-over, the menu has stopped, the midlet drops it, and the game is the
			// current screen.
			assertFalse(menu.running);
			assertNull(phone.menu());
			assertSame(game, Display.getDisplay(phone.midlet).getCurrent());
			assertTrue(game instanceof MainScene);
			// the new game: governor's main hall, the party's first numbers, the bag, the prologue
			assertEquals(3, game.world.mapId);
			assertEquals("节度府正厅", game.world.getTitle());
			StatusPanel party = game.campaign.mainPanel;
			assertEquals(1, party.levelA);
			assertEquals(160, party.currentMana);
			assertEquals(160, party.maxMana);
			assertEquals(140, party.spirit);
			assertEquals(1200, party.money);
			assertEquals("乾坤鼎", game.campaign.battleState.board.itemNames[0]);
			// A new bag holds exactly one item, in slot 0.
			assertNull(game.campaign.battleState.board.itemNames[1]);
			assertEquals(0, game.campaign.getStage());
			assertTrue(game.introMode);
			assertTrue(game.storyText.toString().startsWith("前情提要"));
			int y = game.scrollY;
			// scrollY falling by more than 5 shows that the prologue scrolls by itself.
			phone.await("the prologue to scroll", 3000, () -> game.scrollY < y - 5);
			// the text is clipped to the story box, and the whole screen is given back after it
			phone.paused(() -> assertEquals(new android.graphics.Rect(0, 0, 240, 320), Phone.clip(game.graphics)));
		}
	}

	@Test
	public void prologueSpeedsUpWhileLeftSoftIsHeldAndRightSoftSkipsToSceneOne() {
		try (Phone phone = new Phone()) {
			phone.newGame();
			GameScreen game = phone.game();
			assertTrue(game.introMode);
			assertEquals(0, game.scrollStep);
			// Only the key-down is sent, so SOFT1 counts as held until the matching key-up.
			phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Phone.SOFT1));
			// scrollStep is 5 while SOFT1 is held and drops back to 0 once it is released.
			phone.await("full speed", 3000, () -> game.scrollStep == 5);
			phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, Phone.SOFT1));
			phone.await("normal speed", 3000, () -> game.scrollStep == 0);
			// other keys do nothing in the prologue
			phone.press(Phone.FIRE);
			phone.press(Phone.DOWN);
			assertTrue(game.introMode);
			assertNull(game.overlay);
			phone.press(Phone.SOFT2);
			// SOFT2 ends the prologue: intro mode and storyText are cleared, a StoryScene overlay
			// blocks input, and the stage moves from 0 to 1.
			phone.await("story scene 1", 3000, () -> game.overlay != null);
			assertFalse(game.introMode);
			assertNull(game.storyText);
			assertTrue(game.overlay instanceof StoryScene);
			assertEquals(1, game.campaign.getStage());
			assertTrue(game.inputBlocked);
		}
	}
}
