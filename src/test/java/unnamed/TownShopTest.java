/*
 * Tests buying and selling in the pharmacy. atThePharmacyCounter sets the hero's silver, walks him
 * to the counter and pages the keeper's greeting until the buy/sell choice waits; each test then
 * picks a row and checks money and bag counts. Buying opens an ItemCatalog in g.menu and selling
 * an UpgradeDialog in g.subScreen. Leaving either screen plays a farewell line, which farewell
 * reads to its end before control returns to the map. The private result fields of MenuScreen2 are
 * read by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The town shops: talk to the keeper, then buy (job 43) or sell (job 44). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TownShopTest {

	/**
	 * In the pharmacy (map 55) at stage 2: up to the counter, talk to the keeper, read his line and
	 * leave the choice box open.
	 */
	static GameScreen atThePharmacyCounter(Phone phone, int money) {
		// Stage 2, so entering the pharmacy starts no scene and the keeper can be reached.
		GameScreen g = WorldTest.start(phone, 2, 55, 1);
		phone.paused(() -> g.campaign.mainPanel.money = money);
		// Walking stops once the counter blocks the hero; frame 6 shows he faces up, which talking
		// needs.
		WorldTest.walk(phone, Phone.UP, "the counter", () -> g.hero.blocked);
		assertEquals(6, g.hero.mover.frame);
		phone.press(Phone.FIRE);
		phone.await("the keeper's line", 3000, () -> g.world.delegating);
		assertEquals("宝剑防身，丹药防命！公子您有什么需要？/*", g.world.keyHandler.pageText.toString());
		// Confirm pages the greeting until the key handler switches to inputMode, the open choice
		// box.
		StoryTest.confirmUntil(phone, "the buy/sell box", 5000, () -> g.world.keyHandler.inputMode);
		return g;
	}

	static boolean showingResult(MenuScreen2 shop) {
		// Phone.get returns Object, hence the Boolean cast.
		return (Boolean) Phone.get(shop, MenuScreen2.class, "showingResult");
	}

	/** The farewell line after the shop screen is left, read to its end. */
	static void farewell(Phone phone, GameScreen g, String line) {
		phone.await("the farewell", 3000, () -> g.world.delegating);
		assertEquals(line, g.world.keyHandler.pageText.toString());
		// Reading to the end clears delegating and inDialogue, which hands control back to the
		// map.
		StoryTest.confirmUntil(phone, "the farewell's end", 5000, () -> !g.world.delegating);
		assertFalse(g.inDialogue);
	}

	@Test
	public void buyingTakesThePriceAndAddsTheItemAndTooLittleSilverIsRefused() {
		try (Phone phone = new Phone()) {
			GameScreen g = atThePharmacyCounter(phone, 500);
			// The first row buys.
			phone.press(Phone.FIRE);
			phone.await("the pharmacy's stock", 3000, () -> g.menu != null);
			// FIRE on the first row opens the stock, with pendingIndex 2.
			assertEquals(2, g.pendingIndex);
			assertTrue(g.menu instanceof ItemCatalog);
			assertEquals("草药", g.menu.itemNames[0]);

			int herbs = WorldTest.inBag(g, "草药");
			phone.press(Phone.FIRE);
			// Buying one 草药 from 500 leaves 300, so it costs 200; resultCode 0 goes with a
			// completed purchase.
			assertEquals(300, g.campaign.mainPanel.money);
			assertEquals(herbs + 1, WorldTest.inBag(g, "草药"));
			assertEquals(0, Phone.get(g.menu, MenuScreen2.class, "resultCode"));
			// Each next key is sent only after the result display ends, so no press lands on it.
			phone.await("the result shown", 3000, () -> !showingResult(g.menu));

			// 生辰草 costs 300: affordable once, then refused.
			phone.press(Phone.RIGHT);
			phone.press(Phone.FIRE);
			assertEquals(0, g.campaign.mainPanel.money);
			assertEquals(1, WorldTest.inBag(g, "生辰草"));
			phone.await("the result shown", 3000, () -> !showingResult(g.menu));
			phone.press(Phone.FIRE);
			assertEquals(3, Phone.get(g.menu, MenuScreen2.class, "resultCode"));
			assertEquals(0, g.campaign.mainPanel.money);
			assertEquals(1, WorldTest.inBag(g, "生辰草"));
			// After the refusal the silver offer opens; back closes it, back again leaves the shop.
			phone.await("the silver offer", 3000, () -> (Boolean) Phone.get(g.menu, MenuScreen2.class, "panelOpen"));
			phone.press(Phone.SOFT2);
			assertFalse((Boolean) Phone.get(g.menu, MenuScreen2.class, "panelOpen"));
			phone.press(Phone.SOFT2);
			phone.await("the shop closed", 3000, () -> g.menu == null);
			farewell(phone, g, "公子走好，欢迎再来。/*");
			// The herb count shows exactly the one bought.
			assertEquals(herbs + 1, WorldTest.inBag(g, "草药"));
		}
	}

	@Test
	public void sellingPaysHalfThePriceAndRefusesTheCauldron() {
		try (Phone phone = new Phone()) {
			GameScreen g = atThePharmacyCounter(phone, 1000);
			// A herb is added so there is surely one to sell; its slot is found by name because
			// the index depends on the bag's layout.
			phone.paused(() -> g.campaign.addItem("草药"));
			// Slot 0 holds 乾坤鼎, which is where the first FIRE lands.
			assertEquals("乾坤鼎", g.campaign.battleState.board.itemNames[0]);
			int slot = java.util.Arrays.asList(g.campaign.battleState.board.itemNames).indexOf("草药");
			int herbs = WorldTest.inBag(g, "草药");
			// The second row sells.
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			phone.await("the sell screen", 3000, () -> g.subScreen != null);
			assertTrue(g.subScreen instanceof UpgradeDialog);
			assertNull(g.menu);

			// The cauldron (slot 0) is not for sale.
			phone.press(Phone.FIRE);
			// effectFrame 5 goes with the refusal, and the money stays at 1000.
			assertEquals(5, g.subScreen.effectFrame);
			assertEquals(1000, g.campaign.mainPanel.money);
			assertEquals("乾坤鼎", g.campaign.battleState.board.itemNames[0]);

			// Each RIGHT moves selectedSlot one step from 0, so slot presses reach the herb.
			for (int i = 0; i < slot; i++) {
				phone.press(Phone.RIGHT);
			}
			assertEquals(slot, g.campaign.battleState.board.selectedSlot);
			phone.press(Phone.FIRE);
			assertEquals(0, g.subScreen.effectFrame);
			// The herb sells for 100, half of the 200 paid in the buying test.
			assertEquals(1100, g.campaign.mainPanel.money);
			assertEquals(herbs - 1, WorldTest.inBag(g, "草药"));

			phone.press(Phone.SOFT2);
			phone.await("the sell screen closed", 3000, () -> g.subScreen == null);
			farewell(phone, g, "公子走好，欢迎再来。/*");
		}
	}
}
