/*
 * Drives the game through a Robolectric phone, using WorldTest helpers to start on a map, place
 * the hero and hold direction keys. Each test swaps GameScreen.random for a source whose first
 * encounter roll hits, walks until a fade or battle begins, and then checks the result. A battle
 * should be a BossMonster dialog with the world and hero cleared and the map id and hero position
 * saved. Setting pendingReset should rebuild that map with the hero at the saved spot.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Random encounters while walking the wild maps (job 19) and the scripted battles after story scenes (job 20). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EncounterTest {

	/** A random source whose first encounter roll (nextInt() % 5 == 0) hits. */
	static Random firstRollHits() {
		// The probe consumes one value, so a fresh Random with the same seed is returned; its
		// first nextInt() is that hitting value. The loop has no bound and ends at the first seed
		// found.
		for (long seed = 0;; seed++) {
			if (Math.abs(new Random(seed).nextInt() % 5) == 0) {
				return new Random(seed);
			}
		}
	}

	static int[] kinds(BattleScreen battle) {
		// The cast fails the test if the battle is not a BossMonster; each fighter's index stands
		// for its kind.
		Monster[] fighters = ((BossMonster) battle).fighters;
		int[] kinds = new int[fighters.length];
		for (int i = 0; i < fighters.length; i++) {
			kinds[i] = fighters[i].index;
		}
		return kinds;
	}

	static void assertDrawnFrom(int[] pool, int[] kinds) {
		// A battle must hold 1 to 3 fighters, and each must come from the map's pool. Repeats
		// pass, because only membership is checked.
		assertTrue(Arrays.toString(kinds), kinds.length >= 1 && kinds.length <= 3);
		for (int kind : kinds) {
			assertTrue(Arrays.toString(kinds), Arrays.stream(pool).anyMatch(k -> k == kind));
		}
	}

	@Test
	public void walkingTheForestStartsABattleAndItsEndBringsTheMapBack() {
		try (Phone phone = new Phone()) {
			GameScreen g = WorldTest.start(phone, 12, 8, 2);
			WorldTest.place(phone, 180, 230, 11);
			phone.paused(() -> g.random = firstRollHits());
			// Walking stops on either a fade or a dialog, since the battle may first show as a
			// fade.
			WorldTest.walk(phone, Phone.LEFT, "the encounter", () -> g.fading || g.dialog != null);
			phone.await("the battle", 5000, () -> g.dialog != null);
			assertTrue(g.dialog instanceof BossMonster);
			assertNull(g.world);
			assertNull(g.hero);
			assertEquals(8, g.savedMapId);
			assertDrawnFrom(new int[] {10, 1, 5}, kinds(g.dialog));
			// The saved position is read before the reset so the rebuilt hero can be compared with
			// it.
			int x = g.savedHeroX;
			int y = g.savedHeroY;

			// The battle ends as a won battle ends it (pendingReset): the forest comes back.
			g.pendingReset = true;
			// onReset rebuilds the map; its arrival stop request is taken by the next frame.
			phone.await("the map", 5000, () -> g.dialog == null && g.world != null && g.hero != null
					&& g.world.mapImage != null && !g.hero.finished);
			assertEquals(8, g.world.mapId);
			assertEquals(x, g.hero.getX());
			assertEquals(y, g.hero.getY());
			assertFalse(g.fading);
			// Taking a step shows the hero can move again after the reset.
			WorldTest.walk(phone, Phone.RIGHT, "a step", () -> g.hero.getX() > x);
		}
	}

	@Test
	public void encountersHappenOnlyOnTheWildMapsWithEachMapsEnemies() {
		try (Phone phone = new Phone()) {
			// Town (map 2): no roll however long the hero walks.
			GameScreen g = WorldTest.start(phone, 12, 2, 2);
			WorldTest.place(phone, 60, 200, 16);
			phone.paused(() -> g.random = firstRollHits());
			phone.hold(Phone.RIGHT, 1500);
			phone.hold(Phone.LEFT, 1500);
			phone.play(300);
			assertFalse(g.fading);
			assertNull(g.dialog);
			// A zero tick count shows the town never advanced toward a roll.
			assertEquals(0, g.randomCheckTicks);

			// The cave (map 5): 毒蛾, 僵尸, 食腐巨鼠.
			phone.paused(() -> {
				g.world.setPosition(5, 1);
				g.random = firstRollHits();
			});
			// Waits for the hero to finish arriving before walking, so the key hold is not lost.
			phone.await("the cave", 3000, () -> !g.hero.finished);
			WorldTest.walk(phone, Phone.LEFT, "the cave's encounter", () -> g.fading || g.dialog != null);
			phone.await("the battle", 5000, () -> g.dialog != null);
			assertEquals(5, g.savedMapId);
			assertDrawnFrom(new int[] {10, 0, 2}, kinds(g.dialog));
			g.pendingReset = true;
			phone.await("the cave again", 5000, () -> g.dialog == null && g.world != null);

			// The dragon lair (map 16): 匈奴铁卫, 吐蕃枪兵, 赤血蛇.
			phone.paused(() -> {
				g.world.setPosition(16, 1);
				g.random = firstRollHits();
			});
			phone.await("the lair", 3000, () -> !g.hero.finished);
			WorldTest.walk(phone, Phone.RIGHT, "the lair's encounter", () -> g.fading || g.dialog != null);
			phone.await("the battle", 5000, () -> g.dialog != null);
			assertEquals(16, g.savedMapId);
			assertDrawnFrom(new int[] {7, 3, 4}, kinds(g.dialog));
		}
	}
}
