/*
 * Drives the story on a Robolectric phone: each test starts a game through Phone or
 * WorldTest.start, then feeds confirm presses with confirmUntil until the stage machine hands over
 * to its next state (another scene, the map or a battle). The tests read GameScreen's shared
 * fields directly: overlay for the running scene and its stage, events for the dialogue box,
 * campaign for the story stage, dialog for a battle. This pins which field changes at each
 * handover. confirmUntil is also used by TownShopTest to page through shop lines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Story scenes, their dialogue boxes and the stage machine (job 17), and the battles after them (job 20). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryTest {

	/** Presses confirm, about one press per two frames, until the condition holds. */
	static void confirmUntil(Phone phone, String what, long timeoutMs, java.util.function.BooleanSupplier condition) {
		// The deadline is wall-clock time, so a slow machine just gets fewer press rounds, and a
		// scene that never ends fails with the label instead of hanging the run.
		long end = System.currentTimeMillis() + timeoutMs;
		// The condition is checked before the first press, so a condition that already holds sends
		// no key at all.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			// Down and up are both dispatched, so each round is one full press and never a held
			// key.
			phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Phone.FIRE));
			phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, Phone.FIRE));
			// Sixty milliseconds of play between presses gives the game time to react before the
			// condition is checked again.
			phone.play(60);
		}
	}

	@Test
	public void theFirstSceneReadsToItsLastLineOnConfirmAndHandsBackToTheMap() {
		try (Phone phone = new Phone()) {
			phone.newGame();
			GameScreen g = phone.game();
			// A new game begins at stage 0; SOFT2 on the map starts scene 1, and the campaign
			// stage moves to 1 at once, before any line is read.
			assertEquals(0, g.campaign.getStage());
			phone.press(Phone.SOFT2);
			phone.await("story scene 1", 5000, () -> g.overlay != null);
			assertEquals(1, g.overlay.stage);
			assertEquals(1, g.campaign.getStage());
			DialogBox first = g.events;
			assertTrue(first instanceof DialogueScript);
			// The box stays hidden until the scene's opening text is done, and keys do not move it.
			phone.press(Phone.FIRE);
			// The cursor still at 0 after FIRE shows the press was ignored while the box waits.
			assertEquals(0, first.cursor);
			phone.await("the first line", 10000, () -> !first.waiting);
			// Without confirm the box holds its page.
			phone.play(700);
			// Two equal reads 700 ms apart show that the page is held until confirm is pressed.
			int page = first.cursor;
			phone.play(700);
			assertEquals(page, first.cursor);
			assertSame(first, g.events);

			// Confirm turns the pages; the scene waits at its marks and hands over in place to scene 2.
			confirmUntil(phone, "scene 2", 40000, () -> g.events != first);
			// The first box stops with its cursor on its final '*', the end mark of its text.
			assertEquals(first.text.length() - 1, first.cursor);
			assertEquals('*', first.text.charAt(first.cursor));
			assertEquals(2, g.overlay.stage);
			assertEquals(2, g.world.mapId);

			confirmUntil(phone, "the map", 40000, () -> g.overlay == null);
			assertNull(g.events);
			assertFalse(g.inputBlocked);
			// Scene 2 does not advance the campaign stage: it still reads 1, while the hero stays
			// on map 2, where scene 2 moved him.
			assertEquals(1, g.campaign.getStage());
			assertEquals(2, g.world.mapId);
			// The hero walks again.
			int y = g.hero.getY();
			// Holding DOWN for 300 ms must change y, which shows inputBlocked was really released.
			phone.hold(Phone.DOWN, 300);
			assertTrue(g.hero.getY() > y);
		}
	}

	@Test
	public void thePharmacyAtStageOneStartsTheHerbSceneWhoseEndFillsTheBag() {
		try (Phone phone = new Phone()) {
			GameScreen g = WorldTest.start(phone, 1, 1, 4);
			// Counts are taken before the scene, so the +5 checks below hold whatever the new
			// game's bag already holds.
			int herbs = WorldTest.inBag(g, "草药");
			int wine = WorldTest.inBag(g, "酒");
			// Map 1 position 4 stands the hero below the pharmacy's door.
			WorldTest.walk(phone, Phone.UP, "the pharmacy", () -> g.world.mapId == 55);
			assertNotNull(g.overlay);
			assertEquals(3, g.overlay.stage);
			// Entering the pharmacy starts scene 3 and moves the stage from 1 to 2 straight away.
			assertEquals(2, g.campaign.getStage());
			confirmUntil(phone, "the map", 30000, () -> g.overlay == null);
			assertEquals(2, g.campaign.getStage());
			assertEquals(herbs + 5, WorldTest.inBag(g, "草药"));
			assertEquals(wine + 5, WorldTest.inBag(g, "酒"));

			// Out and in again at stage 2: no scene.
			WorldTest.walk(phone, Phone.DOWN, "the town", () -> g.world.mapId == 1);
			WorldTest.walk(phone, Phone.UP, "the pharmacy", () -> g.world.mapId == 55);
			// 200 ms gives a scene time to start if one were going to; at stage 2 none does.
			phone.play(200);
			assertNull(g.overlay);
			assertEquals(2, g.campaign.getStage());
		}
	}

	@Test
	public void theZombieSceneEndsInItsBattleAfterWhichTheNextSceneStarts() {
		try (Phone phone = new Phone()) {
			GameScreen g = WorldTest.start(phone, 2, 1, 1);
			// Stage 2 and the ruined house (map 4, position 1): scene 4, the zombie attack.
			phone.paused(() -> g.world.setPosition(4, 1));
			assertEquals(4, g.overlay.stage);
			assertEquals(3, g.campaign.getStage());
			// The scene's end is detected by a battle appearing in dialog, not by the overlay
			// clearing.
			confirmUntil(phone, "the zombie battle", 40000, () -> g.dialog != null);
			assertTrue(g.dialog instanceof BossMonster);
			assertNull(g.overlay);
			// During the battle the world is dropped and only savedMapId keeps map 4 for the
			// return.
			assertNull(g.world);
			assertEquals(4, g.savedMapId);
			// This battle can't be fled and has a single fighter, index 0.
			assertTrue(g.dialog.escapeBlocked);
			assertEquals(1, g.dialog.fighters.length);
			assertEquals(0, g.dialog.fighters[0].index);

			// Won: the party stands at map 4 position 3, whose arrival at stage 3 starts scene 5.
			g.pendingReset = true;
			// Both conditions are awaited together, so the wait can't pass in the gap between the
			// battle closing and the scene opening.
			phone.await("scene 5", 5000, () -> g.dialog == null && g.overlay != null);
			assertEquals(5, g.overlay.stage);
			assertEquals(4, g.campaign.getStage());
			assertEquals(4, g.world.mapId);
			assertEquals(3, g.world.mapVariant);
		}
	}

	@Test
	public void anEmotePlaysWhenThePageOfItsLineOpens() {
		try (Phone phone = new Phone()) {
			phone.toMap();
			GameScreen g = phone.game();
			phone.paused(() -> {
				// scene 26: line 24 (offset 512) has its own emote
				((MainScene) g).openDialog(26, true);
				DialogBox box = g.events;
				assertTrue(box.text.substring(512).startsWith("什么？到底为什么"));
				// The box is forced out of waiting and onto offset 512, so a single render opens
				// that line's page.
				box.waiting = false;
				box.cursor = 512;
				box.render(g.graphics);
				// idle turning false is the sign that the emote has started.
				assertFalse("the emote plays", box.idle);
				// events is cleared so the scene's box does not keep running once paused returns.
				g.events = null;
			});
		}
	}
}
