/*
 * Tests walking on the map, exits and their stage and level gates, the collision grid, talking to
 * townsfolk, and opening containers. Most tests begin with start, which builds a new game at a
 * chosen story stage and map position. They then drive the hero with walk (hold a key until a
 * condition holds) or place (set position and facing directly), and read GameScreen's world, hero
 * and campaign fields to check the result. inBag sums an item over the bag and is shared with the
 * story and shop tests. The last test checks SpriteAnimator's frame lookup alone, without a phone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The map: walking, exits, the collision grid, townsfolk and containers (jobs 14, 15, 16, 18). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldTest {

	/**
	 * A new game with the prologue left as its skip leaves it, but no story scene started: the
	 * story stands at the given stage and the hero arrives on map/position by TownMap.setPosition.
	 */
	static GameScreen start(Phone phone, int stage, int map, int position) {
		phone.newGame();
		GameScreen g = phone.game();
		phone.paused(() -> {
			// The prologue fields are cleared and the stage written before setPosition, in one
			// paused block, so the arrival's stage check sees the chosen stage.
			g.introMode = false;
			g.storyText = null;
			g.canSkipStory = false;
			g.campaign.statePanel.offset = stage;
			g.world.setPosition(map, position);
		});
		// The arrival's stop request (hero.finished) is taken by the next frame's step.
		phone.await("map " + map, 5000, () -> g.world != null && g.world.mapId == map && g.hero.state == 0 && !g.hero.finished);
		return g;
	}

	/** Holds a direction key until the condition holds, then lets it go. */
	static void walk(Phone phone, int key, String until, BooleanSupplier condition) {
		// Only the down event is sent while waiting, so the key reads as held the whole time.
		phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		try {
			phone.await(until, 15000, condition);
		} finally {
			// The release sits in finally, so even a timed-out wait leaves no key held; the 150 ms
			// of play lets the release take effect.
			phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			phone.play(150);
		}
	}

	/** Places the hero as setupMap does (x, y and the frame that shows where he faces). */
	static void place(Phone phone, int x, int y, int frame) {
		GameScreen g = phone.game();
		// Frames used in these tests: 6 faces up, 1 down and 11 left.
		phone.paused(() -> g.hero.setFrame(x, y, frame));
	}

	@Test
	public void walkingIntoAnExitLoadsTheNextMap() {
		try (Phone phone = new Phone()) {
			GameScreen g = start(phone, 2, 2, 2);
			// Map 2 position 2 puts the hero at (108, 102); coming back through the hall's door
			// lands on the same point.
			assertEquals(108, g.hero.getX());
			assertEquals(102, g.hero.getY());

			// Up from the mansion's yard into the main hall: map 3, position 1.
			walk(phone, Phone.UP, "map 3", () -> g.world.mapId == 3);
			assertEquals(1, g.world.mapVariant);
			// Map 3 position 1 is (111, 225), with the hero standing (state 0).
			assertEquals(111, g.hero.getX());
			assertEquals(225, g.hero.getY());
			assertEquals(0, g.hero.state);
			// Both the picture and the collision grid are loaded for the new map.
			assertTrue(g.world.mapImage != null && g.world.mapEffects.blockMap != null);

			// Down through the hall's door: back to the yard at position 2.
			walk(phone, Phone.DOWN, "map 2", () -> g.world.mapId == 2);
			assertEquals(2, g.world.mapVariant);
			assertEquals(108, g.hero.getX());
			assertEquals(102, g.hero.getY());
		}
	}

	@Test
	public void blockedCellsOfTheGridStopTheHero() {
		try (Phone phone = new Phone()) {
			GameScreen g = start(phone, 2, 3, 1);
			byte[][] grid = g.world.mapEffects.blockMap;
			// The hall's picture starts at x 32: the cell under x 30 is blocked, the one under 33 free.
			assertEquals(1, grid[30 / 3][(225 + 30) / 3]);
			assertEquals(0, grid[33 / 3][(225 + 30) / 3]);

			walk(phone, Phone.LEFT, "the west wall", () -> g.hero.getX() <= 30);
			// Holding LEFT 500 ms longer must not move him past x 30.
			phone.hold(Phone.LEFT, 500);
			assertEquals(30, g.hero.getX());
			assertEquals(225, g.hero.getY());

			// The top wall: the feet (y + 27) stop on the first free row below y 50 + 27.
			walk(phone, Phone.UP, "the north wall", () -> g.hero.getY() <= 48);
			// He stops at y 48; 500 ms more of UP keeps him there, still at x 30 and on map 3.
			phone.hold(Phone.UP, 500);
			assertEquals(48, g.hero.getY());
			assertEquals(30, g.hero.getX());
			assertEquals(3, g.world.mapId);
		}
	}

	@Test
	public void facingATownsmanInHisZoneStartsHisLine() {
		try (Phone phone = new Phone()) {
			GameScreen g = start(phone, 2, 3, 1);
			// Below the governor in the hall (x 99..123, y 135..141), facing up.
			place(phone, 111, 138, 6);
			phone.press(Phone.FIRE);
			phone.await("the governor's line", 3000, () -> g.world.delegating);
			assertTrue(g.world.keyHandler instanceof DialogueScene);
			assertTrue(g.inDialogue);
			String line = g.world.keyHandler.pageText.toString();
			// The governor says one of three lines, so any of them passes.
			assertTrue(line, line.equals("既然由我负责镇守此镇，一定不能出任何事情。/*")
					|| line.equals("这几天吐蕃动向也有些不明，若被他们趁虚而入就糟了。/*")
					|| line.equals("辅熙，记得别太勉强了，若有危险一定要回来。/*"));

			// While he talks the hero does not walk; confirm reads the line to its end.
			phone.hold(Phone.DOWN, 300);
			assertEquals(138, g.hero.getY());
			// At most six confirms, 300 ms apart, must end the line; the loop stops early once
			// delegating clears.
			for (int i = 0; i < 6 && g.world.delegating; i++) {
				phone.press(Phone.FIRE);
				phone.play(300);
			}
			assertFalse(g.world.delegating);
			assertFalse(g.inDialogue);
			// After the talk, DOWN moves him again.
			phone.hold(Phone.DOWN, 300);
			assertTrue(g.hero.getY() > 138);
		}
	}

	@Test
	public void aTownsmanTalksOnlyWhenFacedInHisZone() {
		try (Phone phone = new Phone()) {
			GameScreen g = start(phone, 2, 3, 1);
			// Facing up but below the zone (the arrival point).
			phone.press(Phone.FIRE);
			phone.play(300);
			assertFalse(g.world.delegating);
			// In the zone but facing down.
			place(phone, 111, 138, 1);
			phone.press(Phone.FIRE);
			phone.play(300);
			assertFalse(g.world.delegating);
			// In the zone, facing left.
			place(phone, 111, 138, 11);
			phone.press(Phone.FIRE);
			phone.play(300);
			assertFalse(g.world.delegating);
			// Right of the zone, facing up.
			place(phone, 126, 138, 6);
			phone.press(Phone.FIRE);
			phone.play(300);
			assertFalse(g.world.delegating);
			// None of the presses opened a menu either.
			assertNull(g.menu);
			// In the zone, facing up: he talks.
			place(phone, 123, 135, 6);
			phone.press(Phone.FIRE);
			phone.await("the governor's line", 3000, () -> g.world.delegating);
		}
	}

	/** How many of the item the bag holds, over all its slots. */
	static int inBag(GameScreen g, String item) {
		Inventory bag = g.campaign.battleState.board;
		// Sums over every slot, since one item can fill several; an item that is absent gives 0.
		int n = 0;
		for (int i = 0; i < bag.itemNames.length; i++) {
			if (item.equals(bag.itemNames[i])) {
				n += bag.itemQuantities[i];
			}
		}
		return n;
	}

	@Test
	public void openingACabinetPutsItsItemsInTheBagOnce() {
		try (Phone phone = new Phone()) {
			GameScreen g = start(phone, 2, 3, 1);
			int herbs = inBag(g, "草药");
			// Facing up below the hall's cabinet (x 162..183, y <= 84).
			place(phone, 171, 81, 6);
			phone.press(Phone.FIRE);
			phone.await("the find message", 3000, () -> g.worldPaused);
			assertEquals(herbs + 2, inBag(g, "草药"));
			assertEquals("在柜子中发现了2个草药。*", g.world.dialog.message.toString());
			// The world waits until the message is read out; then confirm closes it.
			phone.hold(Phone.LEFT, 300);
			assertEquals(171, g.hero.getX());
			// Confirm is sent only once finished is set, when the message has been read out.
			phone.await("the message read out", 5000, () -> g.world.dialog.finished);
			phone.press(Phone.FIRE);
			assertFalse(g.worldPaused);

			// Opened a second time it is empty.
			phone.press(Phone.FIRE);
			phone.await("the empty message", 3000, () -> g.worldPaused);
			assertEquals("柜子里什么也没有了。*", g.world.dialog.message.toString());
			assertEquals(herbs + 2, inBag(g, "草药"));
		}
	}

	@Test
	public void aLockedChestWithoutTheLockPickOpensTheOfferWhichGivesNothingUnpaid() {
		try (Phone phone = new Phone()) {
			GameScreen g = start(phone, 7, 5, 1);
			int money = g.campaign.mainPanel.money;
			// In this test canLoad decides the lock-pick: false makes the chest open the offer
			// instead.
			phone.paused(() -> g.canLoad = false);
			// The cave's chest at the far end (scrollX -111, x 135..156, y <= 69), slot 5: 飞火石.
			assertEquals(-111, g.world.scrollX);
			place(phone, 141, 66, 6);
			int stones = inBag(g, "飞火石");
			phone.press(Phone.FIRE);
			phone.await("the lock-pick offer", 3000, () -> g.world.subMenu != null);
			assertTrue(g.world.inSubMenu);
			assertTrue(g.world.isBoss);
			// The offer opens with the private selectedIndex at 41 and isBoss set, while the world
			// is not paused.
			assertEquals(41, Phone.get(g.world.subMenu, "selectedIndex"));
			assertFalse(g.worldPaused);

			// Send (left soft key): the SMS answers unpaid, and back leaves the offer.
			javax.microedition.io.Connector.sendSucceeds = false;
			javax.microedition.io.Connector.sent.clear();
			phone.press(Phone.SOFT1);
			// Either the sub menu closes or its state becomes 1 or 2, the send's answer.
			phone.await("the send's answer", 3000, () -> g.world.subMenu == null || g.world.subMenu.state == 1 || g.world.subMenu.state == 2);
			phone.press(Phone.SOFT2);
			phone.await("the offer closed", 3000, () -> !g.world.inSubMenu && g.world.subMenu == null);
			// No send was recorded, canLoad stays false, flags[5] stays unset, and neither the
			// stones nor the money change.
			assertTrue(javax.microedition.io.Connector.sent.isEmpty());
			assertFalse(g.canLoad);
			assertFalse(g.flags[5]);
			assertEquals(stones, inBag(g, "飞火石"));
			assertEquals(money, g.campaign.mainPanel.money);

			// With the lock-pick the same chest opens.
			phone.paused(() -> g.canLoad = true);
			phone.press(Phone.FIRE);
			phone.await("the find message", 3000, () -> g.worldPaused);
			assertEquals(stones + 1, inBag(g, "飞火石"));
			assertTrue(g.flags[5]);
		}
	}

	@Test
	public void theCampRefusesAHeroBelowLevelSevenWithItsHint() {
		try (Phone phone = new Phone()) {
			// Stage 12 on map 8 at position 2.
			GameScreen g = start(phone, 12, 8, 2);
			// Map 8 position 2 stands the hero at x 213 facing the camp's exit (x >= 219).
			phone.paused(() -> {
				// Between the refusal and the entry only levelB rises, from 6 to 7, so the gate
				// follows levelB while levelA already meets 7.
				g.campaign.mainPanel.levelA = 7;
				g.campaign.mainPanel.levelB = 6;
			});
			walk(phone, Phone.RIGHT, "the hint", () -> g.world.messageShowing);
			assertEquals("提示：等级达到7级时才可进入军营。", g.world.message);
			assertEquals(8, g.world.mapId);

			phone.paused(() -> g.campaign.mainPanel.levelB = 7);
			walk(phone, Phone.RIGHT, "the camp", () -> g.world.mapId == 7);
			// Entering reaches map 7 at variant 1.
			assertEquals(1, g.world.mapVariant);
		}
	}

	@Test
	public void exitsAreGatedByStageAndByLevel() {
		try (Phone phone = new Phone()) {
			// The town's west gate (map 1 position 3) at stage 1: go to the pharmacy first.
			GameScreen g = start(phone, 1, 1, 3);
			walk(phone, Phone.LEFT, "the hint", () -> g.world.messageShowing);
			assertEquals("提示：现在应该去药铺。", g.world.message);
			assertEquals(1, g.world.mapId);
			phone.paused(() -> g.campaign.statePanel.offset = 3);
			walk(phone, Phone.LEFT, "outside the town", () -> g.world.mapId == 6);

			// The lair's entrance in the forest (map 10 position 4, x 141..162, y <= 138).
			phone.paused(() -> {
				// Stage 26 refuses the lair with the stage hint.
				g.campaign.statePanel.offset = 26;
				g.world.setPosition(10, 4);
			});
			// The arrival's stop request and any message must clear before the walk starts.
			phone.await("the forest", 3000, () -> !g.hero.finished && !g.world.messageShowing);
			walk(phone, Phone.UP, "the stage-26 hint", () -> g.world.messageShowing);
			assertEquals("提示：现在不能进去。", g.world.message);
			assertEquals(10, g.world.mapId);

			// The hint must be gone first, because the next walk waits for messageShowing.
			phone.await("the hint gone", 3000, () -> !g.world.messageShowing);
			phone.paused(() -> {
				g.campaign.statePanel.offset = 28;
				g.campaign.mainPanel.levelA = 15;
				g.campaign.mainPanel.levelB = 14;
				g.randomCheckTicks = 0;
			});
			// place puts him back at (141, 141) facing up, just below the entrance's y 138 limit.
			place(phone, 141, 141, 6);
			// At stage 28, levelB 14 gives the level hint, and levelB 15 lets him into map 16.
			walk(phone, Phone.UP, "the level hint", () -> g.world.messageShowing);
			assertEquals("提示：等级达到15级时才可进入。", g.world.message);
			assertEquals(10, g.world.mapId);

			phone.paused(() -> {
				g.campaign.mainPanel.levelB = 15;
				g.randomCheckTicks = 0;
			});
			place(phone, 141, 141, 6);
			walk(phone, Phone.UP, "the lair", () -> g.world.mapId == 16);
			assertEquals(1, g.world.mapVariant);
		}
	}

	// Sheets are read row-major from frame 1: a sheet taller than wide still finds a later row.
	@Test
	public void aFrameInALaterRowOfATallSheetIsFound() throws java.io.IOException {
		// The sheet is cut into 70 × 10 cells; counting row-major from 1, frame 3 at row 2, column
		// 0 means each row of this sheet holds a single frame.
		SpriteAnimator sheet = new SpriteAnimator(com.app.platform.ui.Image.createImage("/fight/num.png"), 70, 10);
		sheet.setAnim(3);
		assertEquals(2, Phone.get(sheet, "row"));
		assertEquals(0, Phone.get(sheet, "column"));
	}
}
