/*
 * Tests for the paid mall opened with SOFT2 on the map, and for the SMS purchase screen its rows
 * open. The stub Connector records each message in its static sent list, and its sendSucceeds
 * switch decides whether a send fails or succeeds. The tests read money, game flags,
 * GameScreen.pendingCount and the "sms" and "one" record stores to see what a purchase gave. Every
 * test builds its own Phone through openMall; closePhone shuts it down after the test, and
 * Phone.close also resets the statics that the purchases change.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The paid mall (商城, soft2 on the map) and the SMS purchase screen it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest {
	/**
	 * Set by openMall and shut by closePhone; it stays null if a test fails before opening the
	 * mall.
	 */
	private Phone phone;
	private GameScreen game;

	@After
	public void closePhone() {
		// A test that failed before openMall leaves no Phone to close.
		if (phone != null) {
			phone.close();
		}
	}

	/** A new game on the map, then soft2: the mall's main page. */
	private ShopMenu openMall() {
		phone = new Phone();
		phone.toMap();
		game = phone.game();
		phone.press(Phone.SOFT2);
		// The mall's main page is up only when menuOpen is set and shopMenu is non-null.
		phone.await("the mall", 3000, () -> game.menuOpen && game.shopMenu != null);
		return (ShopMenu) game.shopMenu;
	}

	/** Fire on the main page's row: the offer's prompt. */
	private SmsPurchaseScreen offer(ShopMenu mall) {
		phone.press(Phone.FIRE);
		// inSubPanel with actionStarted means the offer's prompt is open. State -1 is the prompt
		// before SOFT1 sends; the tests then wait for 2 after a failed send, 3 after a success,
		// and 5 for a refused pack.
		phone.await("the offer's prompt", 3000, () -> mall.inSubPanel && mall.actionStarted);
		assertEquals(-1, mall.actionPanel.state);
		return mall.actionPanel;
	}

	/** The records of a record store, or null when the store was never created. */
	private static int records(String store) throws IOException {
		try {
			// Opening with create false throws FileNotFoundException for a store that was never
			// written, and that case counts as zero records.
			return javax.microedition.rms.RecordStore.openRecordStore(store, false).getNumRecords();
		} catch (java.io.FileNotFoundException e) {
			return 0;
		}
	}

	// J45
	@Test
	public void mallRowsAndColumnsAndBackReturnsToTheMap() {
		ShopMenu mall = openMall();
		assertEquals(0, mall.selectedMenu);
		phone.press(Phone.RIGHT);
		// RIGHT leaves row 0 on column 0.
		assertEquals("rows 0-2 have one column", 0, mall.selectedColumn);
		for (int i = 0; i < 5; i++) {
			phone.press(Phone.DOWN);
		}
		// Five DOWN presses from row 0 end on row 4.
		assertEquals(4, mall.selectedMenu);
		phone.press(Phone.RIGHT);
		assertEquals(1, mall.selectedColumn);
		phone.press(Phone.UP);
		assertEquals(3, mall.selectedMenu);
		assertEquals(1, mall.selectedColumn);
		phone.press(Phone.UP);
		// Moving from row 3 up to row 2 resets the column to 0, while rows 3 and 4 keep column 1.
		assertEquals("leaving the two-column rows returns to column 0", 0, mall.selectedColumn);
		phone.press(Phone.SOFT2);
		phone.await("the mall closed", 3000, () -> !game.menuOpen);
		assertNull(game.shopMenu);
		// The short play after closing lets any failing frame end the game loop before loopAlive
		// checks it.
		phone.play(300);
		assertSame("the same game goes on", game, phone.game());
		assertTrue(phone.loopAlive());
		assertNull("not the title menu", phone.menu());
		assertTrue(game.world != null && game.hero != null);
		phone.press(Phone.SOFT2);
		phone.await("the mall again", 3000, () -> game.menuOpen && game.shopMenu != null);
	}

	// J46
	@Test
	public void unpaidPurchaseShowsTheFailureAndGivesNothing() throws IOException {
		ShopMenu mall = openMall();
		// Money before the offer; a failed send must leave it unchanged.
		int money = game.campaign.mainPanel.money;
		SmsPurchaseScreen sms = offer(mall);
		phone.press(Phone.SOFT1);
		// State 2 is the failed send.
		phone.await("the send to fail", 3000, () -> sms.state == 2);
		phone.play(200);
		assertEquals(money, game.campaign.mainPanel.money);
		// A failed send changes nothing: pendingCount stays 0, the "sms" store has no records, and
		// the Connector stub sent nothing.
		assertEquals(0, GameScreen.pendingCount);
		assertEquals("nothing paid is recorded", 0, records("sms"));
		assertTrue(javax.microedition.io.Connector.sent.isEmpty());
		phone.press(Phone.SOFT2);
		phone.await("the offer closed", 3000, () -> !mall.inSubPanel);
		assertEquals(money, game.campaign.mainPanel.money);
		assertTrue("back on the mall page", game.menuOpen);
	}

	// J46 with the test's own switch: the message goes out, the success text shows, back gives the
	// reward and the "sms" record is written.
	@Test
	public void paidPurchaseGivesTheRewardAndIsRecorded() throws IOException {
		ShopMenu mall = openMall();
		// Set after openMall so the Phone's start-up is not affected; Phone.close turns it off
		// again.
		javax.microedition.io.Connector.sendSucceeds = true;
		int money = game.campaign.mainPanel.money;
		SmsPurchaseScreen sms = offer(mall);
		phone.press(Phone.SOFT1);
		phone.await("the success text", 3000, () -> sms.state == 3);
		assertEquals(1, javax.microedition.io.Connector.sent.size());
		// Each entry in sent is a String[] holding the message address and its text.
		assertArrayEquals(new String[] { "sms://10086", "400" }, javax.microedition.io.Connector.sent.get(0));
		// pendingCount rises to 2 once the send succeeds, before the reward is given.
		assertEquals(2, GameScreen.pendingCount);
		assertEquals(1, records("sms"));
		assertEquals("no reward before the text is closed", money, game.campaign.mainPanel.money);
		phone.press(Phone.SOFT2);
		phone.await("the offer closed", 3000, () -> !mall.inSubPanel);
		// The 5000 is added only when SOFT2 closes the success text.
		assertEquals(money + 5000, game.campaign.mainPanel.money);
		// Record 1 of "sms" starts with an int per offer, sent counts first, so offer 0's count is
		// read first.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(javax.microedition.rms.RecordStore.openRecordStore("sms", false).getRecord(1)));
		assertEquals("sent count of offer 0, reset after the purchase", 0, in.readInt());
	}

	// J46 rules: a pack that is already owned is refused with its failure text and sends nothing;
	// a bought pack sets its flags and saves them; the paid 嗜血珠 packs give the catalogue's
	// 嗜血珠 (a refining material).
	@Test
	public void ownedPacksAreRefusedAndPaidItemsAreCatalogueItems() throws IOException {
		ShopMenu mall = openMall();
		javax.microedition.io.Connector.sendSucceeds = true;
		// All three flags are cleared first, so the purchase is what sets them.
		game.doubleExp = false;
		game.alwaysDrop = false;
		game.doubleMoney = false;
		// Two DOWN presses select row 2, whose offer is the pack that sets these flags.
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		SmsPurchaseScreen sms = offer(mall);
		phone.press(Phone.SOFT1);
		phone.await("the success text", 3000, () -> sms.state == 3);
		phone.press(Phone.SOFT2);
		phone.await("the offer closed", 3000, () -> !mall.inSubPanel);
		assertTrue(game.doubleExp && game.alwaysDrop && game.doubleMoney);
		assertEquals("the flags are saved", 1, records("one"));

		// FIRE on the same row now opens state 5, the refusal, instead of the prompt.
		phone.press(Phone.FIRE);
		phone.await("the refusal", 3000, () -> mall.inSubPanel && sms.state == 5);
		phone.press(Phone.SOFT1);
		phone.play(200);
		assertEquals("soft1 sends nothing", 5, sms.state);
		// The refusal sends nothing: sent still holds only the first purchase's message.
		assertEquals(1, javax.microedition.io.Connector.sent.size());
		phone.press(Phone.SOFT2);
		phone.await("the refusal closed", 3000, () -> !mall.inSubPanel);

		// The stone lists have no way in from the main page: the offer is opened where the list
		// would open it.
		sms.open(34);
		// These are the two flags offer() waits for; setting them makes the mall treat the offer
		// as opened from a list.
		mall.actionStarted = true;
		mall.inSubPanel = true;
		phone.press(Phone.SOFT1);
		phone.await("the success text", 3000, () -> sms.state == 3);
		phone.press(Phone.SOFT2);
		phone.await("the offer closed", 3000, () -> !mall.inSubPanel);
		Inventory bag = game.campaign.battleState.board;
		int slot = java.util.Arrays.asList(bag.itemNames).indexOf("嗜血珠");
		// The slot must be above 0, because a new game's bag already holds its starting item in
		// slot 0.
		assertTrue("嗜血珠 in the bag", slot > 0);
		assertEquals(4, bag.itemQuantities[slot]);
		bag.selectedSlot = slot;
		// findSelectedIndex maps the selected bag slot to its index in the item catalogue, here
		// 30.
		assertEquals("a catalogue item", 30, bag.findSelectedIndex());
	}
}
