/*
 * Robolectric tests that play a whole game through a Phone and check the three ways a session ends
 * back at the title: quitting from the system tab, losing a battle after declining the revive
 * offer, and finishing the last story stage. Each test reaches the map or a story scene with the
 * Phone helpers. It then sets game fields or calls a private method by reflection to skip long
 * play, and waits while the game's own threads change screens. awaitTitle is the shared final
 * check: the old GameScreen has stopped, the midlet holds no stage, and a running MainMenu is the
 * displayable on screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.platform.ui.Display;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J42 return to the game / quit to the title, J47 game over, J48 the ending's epilogue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameEndTest {

	/** Attribute menu (-6), system tab (5): the page list. */
	static MenuPanel openSystemTab(Phone phone) {
		// SOFT1 opens the attribute menu, five RIGHT presses move to the system tab, and FIRE
		// opens it. The page list is left in campaign.resultPanel, so a second call reuses the
		// same panel object.
		phone.press(Phone.SOFT1);
		assertTrue(phone.game().inAttributeMenu);
		for (int i = 0; i < 5; i++) {
			phone.press(Phone.RIGHT);
		}
		phone.press(Phone.FIRE);
		return phone.game().campaign.resultPanel;
	}

	static void awaitTitle(Phone phone, GameScreen left) {
		// Title state 2 is the same one Phone.toTitle waits for. The 20 s limit leaves room for a
		// poem or an epilogue to finish first.
		phone.await("the title menu", 20000, () -> phone.menu() != null && phone.menu().screenState == 2);
		assertFalse(left.running);
		assertNull(phone.game());
		assertTrue(phone.menu() instanceof MainMenu);
		// The menu must be the Display's current screen, not only the midlet's canvas field.
		assertSame(phone.menu(), Display.getDisplay(phone.midlet).getCurrent());
		assertTrue(phone.menu().running);
	}

	@Test
	public void systemPageZeroReturnsToTheGameAndPageFiveQuitsToTheTitle() {
		try (Phone phone = new Phone()) {
			phone.toMap();
			GameScreen game = phone.game();
			MenuPanel panel = openSystemTab(phone);
			assertEquals(0, panel.page);
			phone.press(Phone.FIRE);
			assertFalse(game.inAttributeMenu);
			// This position is compared after the hold, to show that the map takes movement keys
			// again once page 0 has closed the menu.
			int y = game.hero.mover.y;
			phone.hold(Phone.DOWN, 300);
			assertTrue("walks again", game.hero.mover.y != y);

			// The menu is opened again only once the hero stands still (state 0), the same state
			// toMap leaves him in.
			phone.await("the hero standing", 3000, () -> game.hero.state == 0);
			openSystemTab(phone);
			// From page 0, UP goes to page 5, which the next assertion proves.
			phone.press(Phone.UP);
			assertEquals(5, panel.page);
			phone.press(Phone.FIRE);
			awaitTitle(phone, game);
			// the title works as at the start: a new game again
			phone.press(Phone.FIRE);
			phone.await("the second game", 30000, () -> phone.game() != null && phone.game().running);
			// The second game is a fresh GameScreen that starts like a first new game: intro mode
			// on map 3.
			assertTrue(phone.game() != game);
			assertTrue(phone.game().introMode);
			assertEquals(3, phone.game().world.mapId);
		}
	}

	@Test
	public void defeatWithoutReviveShowsThePoemThenTheTitle() {
		try (Phone phone = new Phone()) {
			phone.toMap();
			GameScreen game = phone.game();
			game.fading = true; // a random encounter's start
			// The battle screen is kept in game.dialog once the encounter has started.
			phone.await("the battle", 5000, () -> game.dialog != null);
			BattleScreen battle = game.dialog;
			phone.play(300);
			// both heroes fall, as an enemy's last hit leaves them
			game.campaign.mainPanel.currentMana = 0;
			game.campaign.mainPanel.spirit = 0;
			// checkPartyDefeat is private, so it is called by reflection after both party values
			// are set to zero.
			invoke(battle, BattleScreen.class, "checkPartyDefeat");
			// the revive offer (SMS 38): declined
			phone.await("the revive offer", 5000, () -> Phone.get(battle, BattleScreen.class, "transitionScreen") != null);
			phone.press(Phone.SOFT2);
			// defeatPending is a private Boolean read through Phone.get; it turns true when the
			// defeat prompt is up.
			phone.await("the defeat prompt", 5000, () -> (Boolean) Phone.get(battle, BattleScreen.class, "defeatPending"));
			phone.press(Phone.FIRE);
			phone.await("the game-over poem", 5000, () -> game.transition != null);
			// While the poem plays, the game screen stays alive and running with its world
			// dropped; the title comes only after the poem.
			assertTrue(game.keepAlive);
			assertTrue(game.running);
			assertNull(game.world);
			TextScroller poem = game.transition;
			assertTrue(poem instanceof CreditsScroller);
			assertEquals("生如夏雨炫彩霞/死若秋霜情满殇/朝阳初升彤云飞/月痕逝去情渺茫*", poem.lines[0]);
			phone.await("the poem typed to its end", 15000, () -> poem.ended);
			// The poem must have typed at least 31 visible characters before the title replaces
			// it.
			assertTrue(poem.visibleCount >= 31);
			awaitTitle(phone, game);
		}
	}

	@Test
	public void endOfTheLastStageShowsTheEpilogueThenTheTitle() {
		try (Phone phone = new Phone()) {
			phone.newGame();
			GameScreen game = phone.game();
			phone.press(Phone.SOFT2);
			phone.await("a story scene", 5000, () -> game.overlay != null);
			// the last scene (37, LeaveTown) leaves the story at stage 36 when it ends
			game.campaign.statePanel.offset = 36;
			// Ending the scene through sceneDone, with the stage set to 36, sends the game to the
			// epilogue instead of the map.
			game.sceneDone = true;
			phone.await("the epilogue", 5000, () -> game.introMode && game.storyText != null);
			assertNull(game.overlay);
			assertTrue(game.storyText.toString().startsWith("\u3000\u3000王忠嗣回到朝廷后"));
			int y = game.scrollY;
			// scrollY falling by more than 5 shows that the epilogue text moves up by itself.
			phone.await("the epilogue to scroll", 3000, () -> game.scrollY < y - 5);
			// FIRE leaves the epilogue showing; only the SOFT2 press below goes on to the title.
			phone.press(Phone.FIRE);
			assertTrue(game.introMode);
			phone.press(Phone.SOFT2);
			awaitTitle(phone, game);
		}
	}

	/**
	 * Looks up a no-argument method declared on type, not on owner's runtime class, so private
	 * methods of that class can be called. Any reflective failure becomes an AssertionError,
	 * including an exception thrown by the method itself, which arrives wrapped in
	 * InvocationTargetException.
	 */
	static void invoke(Object owner, Class<?> type, String method) {
		try {
			Method m = type.getDeclaredMethod(method);
			m.setAccessible(true);
			m.invoke(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
