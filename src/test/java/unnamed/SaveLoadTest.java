/*
 * Tests saving and loading through the system tab's slot page and continuing a save from the
 * title. It also checks the bytes the record stores hold. openSavePage and chooseSlot are the key
 * sequences for the slot page and a slot's save/load box, and walkToMansion walks the hero through
 * a door so the save lands on a different map. One test saves, builds a second Phone (a new
 * activity over the same files) and checks that every changed value comes back. Another loads from
 * inside a running game. A third buys a locked slot through the SMS offer and reads the "sms",
 * "one", "t2" and "d2" records directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.File;

import main.GameMidlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J37 save and J38 load from the system tab, J6 continue from the title, and what the records hold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveLoadTest {

	/** Attribute menu (-6), system tab (5), page 1: the save/load slot list. */
	static MenuPanel openSavePage(Phone phone) {
		GameScreen game = phone.game();
		phone.press(Phone.SOFT1);
		assertTrue(game.inAttributeMenu);
		for (int i = 0; i < 5; i++) {
			phone.press(Phone.RIGHT);
		}
		phone.press(Phone.FIRE);
		// The page list opens on page 0; DOWN selects page 1 and FIRE opens it.
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		MenuPanel panel = game.campaign.resultPanel;
		assertEquals(1, panel.page);
		assertTrue(panel.active);
		return panel;
	}

	/** On the slot list: slot, then its box row 1 (save) or row 2 (load). */
	static void chooseSlot(Phone phone, MenuPanel panel, int slot, boolean load) {
		// Each DOWN moves the slot cursor from where it stands, so callers must have the cursor on
		// slot 0 first.
		for (int i = 0; i < slot; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		assertTrue(panel.slotOpen);
		if (load) {
			// The box opens on row 1 (save); one DOWN moves to row 2 (load).
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
	}

	/** Walks the hero right and then down through main hall's south door (x 105..120, y >= 231) to map 2. */
	static void walkToMansion(Phone phone, GameScreen game) {
		phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Phone.RIGHT));
		// RIGHT is held down until the hero's x reaches 107, then released.
		phone.await("the hero at the door's x", 8000, () -> game.hero.getX() >= 107);
		phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, Phone.RIGHT));
		phone.await("the hero standing", 3000, () -> game.hero.state == 0);
		// LEFT is tapped, at most ten times, until x is 118 or less, so the hero stands inside the
		// door's range of 105..120.
		for (int i = 0; i < 10 && game.hero.getX() > 118; i++) {
			phone.press(Phone.LEFT);
			phone.await("the hero standing", 3000, () -> game.hero.state == 0);
		}
		phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Phone.DOWN));
		// DOWN is held until map 2 has loaded.
		phone.await("the governor's mansion", 10000, () -> game.world != null && game.world.mapId == 2);
		phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, Phone.DOWN));
		phone.await("the hero standing", 3000, () -> game.hero.state == 0);
	}

	@Test
	public void savedGameContinuesFromTheTitleAfterTheActivityIsRecreated() {
		// These values are captured in the first Phone and compared in the second, after the
		// activity has been rebuilt.
		int x, y, frame, scrollX, scrollY;
		String summary;
		try (Phone phone = new Phone()) {
			phone.toMap();
			GameScreen game = phone.game();
			walkToMansion(phone, game);
			int arrivalX = game.hero.mover.x;
			// Walking left after arriving makes the saved position differ from the map's entry
			// point.
			phone.hold(Phone.LEFT, 300);
			phone.await("the hero standing", 3000, () -> game.hero.state == 0);
			assertTrue(game.hero.mover.x != arrivalX);
			// what play would have changed: silver, a stat, an item, a chest flag
			StatusPanel party = game.campaign.mainPanel;
			party.money = 4321;
			party.levelA = 7;
			party.currentMana = 99;
			party.spirit = 88;
			party.levelB = 5;
			// One value per panel is changed, so the load test shows each panel is saved.
			game.campaign.listPanel.equippedSlots[0] = 3;
			game.campaign.skillPanel.collapsedCount = 2;
			game.campaign.battleState.board.addItem("草药");
			game.campaign.battleState.board.addItem("草药");
			game.flags[4] = true;
			game.doubleExp = true; // a purchase flag, kept in "one"
			x = game.hero.mover.x;
			y = game.hero.mover.y;
			frame = game.hero.mover.frame;
			scrollX = game.world.scrollX;
			scrollY = game.world.scrollY;

			MenuPanel panel = openSavePage(phone);
			// Slot index 2 is the third slot, and its stores are named d3 and t3. Slot 1's store
			// d1 must not exist.
			chooseSlot(phone, panel, 2, false);
			phone.await("the save to end", 5000, () -> !panel.slotOpen);
			summary = GameMidlet.currentMidi;
			assertTrue(GameMidlet.pendingFlag);
			// The summary is a date and time followed by the place name.
			assertTrue(summary, summary.matches("\\d{4}-\\d{1,2}-\\d{1,2}/\\d{1,2}:\\d{1,2}\\+地点:节度府"));
			// The runtime keeps each record store as a file named after the store plus ".rs" in
			// the app's files directory.
			File files = phone.activity.getFilesDir();
			assertTrue(new File(files, "d3.rs").exists());
			assertTrue(new File(files, "t3.rs").exists());
			assertTrue(new File(files, "one.rs").exists());
			assertFalse(new File(files, "d1.rs").exists());
		}

		try (Phone phone = new Phone()) {
			// J50: the summaries are read at start
			assertEquals(summary, GameMidlet.currentMidi);
			assertTrue(GameMidlet.pendingFlag);
			// The first slot was never written, so its summary fields keep their empty values.
			assertEquals("没有记录", GameMidlet.lastSoundName);
			assertFalse(GameMidlet.soundOn);
			phone.toTitle();
			// RIGHT and FIRE pick the title's second entry, which opens state 5, the slot list;
			// two DOWN presses then select slot index 2.
			phone.press(Phone.RIGHT);
			phone.press(Phone.FIRE);
			assertEquals(5, phone.menu().screenState);
			phone.press(Phone.DOWN);
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			phone.await("the saved game", 30000, () -> phone.game() != null && phone.game().running);
			GameScreen game = phone.game();
			assertFalse(game.introMode);
			assertEquals(2, game.world.mapId);
			assertEquals(x, game.hero.mover.x);
			assertEquals(y, game.hero.mover.y);
			assertEquals(frame, game.hero.mover.frame);
			assertEquals(scrollX, game.world.scrollX);
			assertEquals(scrollY, game.world.scrollY);
			StatusPanel party = game.campaign.mainPanel;
			assertEquals(4321, party.money);
			assertEquals(7, party.levelA);
			assertEquals(99, party.currentMana);
			assertEquals(88, party.spirit);
			// maxMana was not changed before saving and comes back as a new game's 160.
			assertEquals(160, party.maxMana);
			assertEquals(5, party.levelB);
			assertEquals(3, game.campaign.listPanel.equippedSlots[0]);
			assertEquals(2, game.campaign.skillPanel.collapsedCount);
			// Stage 1 is the stage left by story scene 1, as in the prologue test.
			assertEquals(1, game.campaign.getStage());
			Inventory bag = game.campaign.battleState.board;
			assertEquals("乾坤鼎", bag.itemNames[0]);
			assertEquals("草药", bag.itemNames[1]);
			assertEquals(2, bag.itemQuantities[1]);
			assertTrue(game.flags[4]);
			// A flag that was never set loads as false.
			assertFalse(game.flags[3]);
			assertTrue(game.doubleExp);
		}
	}

	@Test
	public void loadFromTheSystemTabRefusesAnEmptySlotAndReturnsToTheSavedGame() {
		try (Phone phone = new Phone()) {
			phone.toMap();
			GameScreen game = phone.game();
			game.campaign.mainPanel.money = 555;
			int x = game.hero.mover.x, y = game.hero.mover.y;
			MenuPanel panel = openSavePage(phone);
			chooseSlot(phone, panel, 0, false);
			phone.await("the save to end", 5000, () -> !panel.slotOpen);
			// Saving to slot index 0 sets soundOn, the first slot's flag.
			assertTrue(GameMidlet.soundOn);

			// play on: close the menu (page 0), walk, spend
			phone.press(Phone.SOFT2);
			phone.press(Phone.UP);
			phone.press(Phone.FIRE);
			assertFalse(game.inAttributeMenu);
			phone.hold(Phone.DOWN, 400);
			phone.await("the hero standing", 3000, () -> game.hero.state == 0);
			assertTrue(game.hero.mover.y != y);
			// Money changes after the save, so the load must bring back 555, not 1.
			game.campaign.mainPanel.money = 1;

			MenuPanel again = openSavePage(phone);
			// slot 2 holds nothing: the message, then the box again, the game goes on
			chooseSlot(phone, again, 1, true);
			// saving stays true while the empty-slot message shows, and the box stays open after
			// it ends.
			assertTrue(again.saving);
			phone.await("the empty-slot message to end", 5000, () -> !again.saving);
			assertTrue(again.slotOpen);
			assertFalse(game.disposeRequested);
			assertTrue(game.running);
			// SOFT2 closes the box and UP moves the cursor from slot 1 back to 0, because
			// chooseSlot counts its DOWN presses from the current slot.
			phone.press(Phone.SOFT2);
			phone.press(Phone.UP);

			// slot 1: the loading bar, then the saved game
			chooseSlot(phone, again, 0, true);
			// Loading stops the running game and goes through the menu's loading bar (state 4)
			// before a new GameScreen runs.
			phone.await("the loading bar", 5000, () -> phone.menu() != null && phone.menu().screenState == 4);
			assertFalse(game.running);
			phone.await("the loaded game", 30000, () -> phone.game() != null && phone.game() != game && phone.game().running);
			GameScreen loaded = phone.game();
			// The loaded game is at the place and money of the save, not the later walk and
			// spending.
			assertEquals(3, loaded.world.mapId);
			assertEquals(x, loaded.hero.mover.x);
			assertEquals(y, loaded.hero.mover.y);
			assertEquals(555, loaded.campaign.mainPanel.money);
			assertFalse(loaded.introMode);
		}
	}

	/** The one record of a store the game wrote, read through the runtime's record store. */
	static byte[] record(String store) {
		try {
			javax.microedition.rms.RecordStore rs = javax.microedition.rms.RecordStore.openRecordStore(store, false);
			// Exactly one record must exist. It is read through an enumeration, so no record id is
			// assumed.
			assertEquals(store, 1, rs.getNumRecords());
			return rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Locked slots 2/3 (save slots not bought): the slot opens offer 43; unpaid it stays locked, paid
	 * it unlocks, and the stores hold slot data (d2), summary (t2), flags (one) and SMS counters (sms).
	 */
	@Test
	public void lockedSlotOffersItsPurchaseAndTheStoresHoldWhatWasSaved() {
		try (Phone phone = new Phone()) {
			phone.toMap();
			GameScreen game = phone.game();
			// canSkip false leaves the bought slots locked; pendingCount is cleared so the byte
			// check below starts from 0.
			game.canSkip = false;
			GameScreen.pendingCount = 0;
			MenuPanel panel = openSavePage(phone);
			// DOWN selects slot index 1. On a locked slot FIRE opens the purchase offer as the
			// subPanel, instead of the save box.
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			assertFalse(panel.slotOpen);
			phone.await("offer 43", 3000, () -> panel.subPanel != null);
			assertTrue(panel.continueMode);
			assertEquals(43, Phone.get(panel.subPanel, "selectedIndex"));
			phone.press(Phone.SOFT1);
			phone.await("the send to fail", 3000, () -> panel.subPanel.state == 2);
			phone.press(Phone.SOFT2);
			phone.await("the offer to close", 3000, () -> panel.subPanel == null);
			// The failed send leaves the slots locked.
			assertFalse(game.canSkip);

			javax.microedition.io.Connector.sendSucceeds = true;
			phone.press(Phone.FIRE);
			phone.await("offer 43", 3000, () -> panel.subPanel != null);
			phone.press(Phone.SOFT1);
			phone.await("the send to succeed", 3000, () -> panel.subPanel.state == 3);
			// The switch is turned off right after the send, so no later step can send
			// successfully by mistake.
			javax.microedition.io.Connector.sendSucceeds = false;
			phone.press(Phone.SOFT2);
			phone.await("the offer to close", 3000, () -> panel.subPanel == null);
			assertTrue(game.canSkip);
			// Money is 3200 where a new game starts with 1200.
			assertEquals(3200, game.campaign.mainPanel.money);
			// sms: 45 sent counts, then 45 remaining counts
			byte[] sms = record("sms");
			// 45 ints of sent counts, then 45 ints of remaining counts, at 4 bytes each: 360
			// bytes.
			assertEquals(2 * 45 * 4, sms.length);
			// one: 6 booleans, pendingCount, maxRounds, canLoad, canSkip, hintEnabled, soundEnabled
			byte[] one = record("one");
			// 6 boolean bytes at 0..5, pendingCount as an int at 6..9, maxRounds at 10..13, then
			// canLoad at 14, canSkip at 15, and two more booleans: 18 bytes.
			assertEquals(18, one.length);
			assertEquals(2, java.nio.ByteBuffer.wrap(one, 6, 4).getInt());
			assertEquals(1, one[15]);

			// Now unlocked, the slot opens its box on FIRE, and a second FIRE on row 1 saves.
			phone.press(Phone.FIRE);
			assertTrue(panel.slotOpen);
			phone.press(Phone.FIRE);
			phone.await("the save to end", 5000, () -> !panel.slotOpen);
			assertTrue(GameMidlet.loaded);
			java.io.DataInputStream t2 = new java.io.DataInputStream(new java.io.ByteArrayInputStream(record("t2")));
			// t2 holds a boolean and then the summary as a UTF string, the same string as
			// GameMidlet.pendingName.
			assertTrue(t2.readBoolean());
			assertEquals(GameMidlet.pendingName, t2.readUTF());
			assertTrue(GameMidlet.pendingName.endsWith("+地点:节度府正厅"));
			// d2: 20 chest flags, then map id 3
			assertEquals(3, java.nio.ByteBuffer.wrap(record("d2"), 20, 4).getInt());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		} finally {
			javax.microedition.io.Connector.sendSucceeds = false;
			GameScreen.pendingCount = 0;
		}

		// the bought slots stay unlocked in the next new game
		try (Phone phone = new Phone()) {
			phone.newGame();
			// The new game reads canSkip back from the "one" store, so the bought slots stay
			// unlocked.
			assertTrue(phone.game().canSkip);
		} finally {
			GameScreen.pendingCount = 0;
		}
	}
}
