/*
 * Drives the attribute menu from end to end through Phone: it starts a new game on the map,
 * presses soft1 and then further keys, and asserts on the live GameUi fields and tab panels rather
 * than on drawn pixels. The helpers build on each other. openMenu must run first, openTab expects
 * the bar cursor to be on tab 0, and moveTo, useOn, pressAndSettle and openRefining expect the
 * items tab to be open. Each test creates its own Phone, and closePhone releases it whatever the
 * outcome. State that the game keeps in statics, such as MenuScreen's music and help fields, is
 * set by the tests that read it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The attribute menu (soft1 on the map) and its six tabs: status, equipment, skills, items (with
 * the 乾坤鼎 refining panel), task and system (music, help and about pages).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttributeMenuTest {
	/**
	 * Set by openMenu; it is still null when a test fails before that, which closePhone checks.
	 */
	private Phone phone;
	private GameScreen game;
	/**
	 * The game's campaign GameUi, whose slot and panel fields and tab panels the tests read.
	 */
	private GameUi menu;

	@After
	public void closePhone() {
		if (phone != null) {
			phone.close();
		}
	}

	/** A new game on the map, then soft1: the attribute menu. */
	private void openMenu() {
		phone = new Phone();
		phone.toMap();
		game = phone.game();
		menu = game.campaign;
		phone.press(Phone.SOFT1);
		// Opening the menu takes game frames, so the flag is awaited for up to 3 s rather than
		// asserted right after the key.
		phone.await("the attribute menu", 3000, () -> game.inAttributeMenu);
	}

	/** From the tab bar (cursor on tab 0): right n times, then fire. */
	private void openTab(int n) {
		for (int i = 0; i < n; i++) {
			phone.press(Phone.RIGHT);
		}
		phone.press(Phone.FIRE);
		// inTransition is true while a tab's panel holds the keys; back clears it and returns the
		// keys to the bar.
		assertTrue(menu.inTransition);
		// panel is read by name through Phone.get, on the GameUi class.
		assertEquals(n, Phone.get(menu, GameUi.class, "panel"));
	}

	/** Presses a key in the items tab; waits for a queued recipe to run and its flash word to end. */
	private void pressAndSettle(int key) {
		phone.press(key);
		// Read once after the press, so the lambda below watches the InventoryScreen that is
		// current at that moment.
		InventoryScreen items = menu.battleState;
		// Waits while a recipe is still queued or its flash word is still shown, so the next
		// assertion sees the finished result.
		phone.await("the flash word to end", 5000,
				() -> !items.tutorialPending && !(Boolean) Phone.get(items, "flashActive"));
	}

	private Inventory bag() {
		return menu.battleState.board;
	}

	private int count(String item) {
		int n = 0;
		// Adds up every slot that holds the name, so an item split over several cells is counted
		// in full; an item that is absent gives 0.
		for (int i = 0; i < bag().itemNames.length; i++) {
			if (item.equals(bag().itemNames[i])) {
				n += bag().itemQuantities[i];
			}
		}
		return n;
	}

	private int slotOf(String item) {
		// Returns the first slot with that name, or -1 when the item is absent.
		return Arrays.asList(bag().itemNames).indexOf(item);
	}

	/** In the items tab, moves the bag cursor right to the item's cell. */
	private void moveTo(String item) {
		int target = slotOf(item);
		// target > 0 also rules out slot 0, which openRefining shows holds 乾坤鼎.
		assertTrue(item + " in the bag", target > 0);
		// Each press moves the cursor one cell toward the target, to the right or to the left.
		while (bag().selectedSlot != target) {
			phone.press(bag().selectedSlot < target ? Phone.RIGHT : Phone.LEFT);
		}
		assertEquals(item, bag().itemNames[bag().selectedSlot]);
	}

	/** In the items tab, on the item's cell: fire opens the hero box, the row is chosen, fire. */
	private void useOn(String item, boolean secondHero) {
		moveTo(item);
		phone.press(Phone.FIRE);
		assertTrue("the hero box", menu.battleState.menuOpen);
		// The box keeps the row chosen last; down toggles between the two rows.
		int row = secondHero ? 80 : 59;
		// One DOWN switches rows, so it is pressed only when the box is not already on the wanted
		// row.
		if (menu.battleState.cursorY != row) {
			phone.press(Phone.DOWN);
		}
		assertEquals(row, menu.battleState.cursorY);
		pressAndSettle(Phone.FIRE);
	}

	// J30
	@Test
	public void tabBarMovesWithWrapFireEntersAndBackLeaves() {
		openMenu();
		// The bar starts on tab 0. LEFT wraps round to the last of the six tabs, 5, and three
		// RIGHTs from 5 wrap to 2 (5, 0, 1, 2).
		assertEquals(0, Phone.get(menu, GameUi.class, "slot"));
		phone.press(Phone.LEFT);
		assertEquals(5, Phone.get(menu, GameUi.class, "slot"));
		phone.press(Phone.RIGHT);
		phone.press(Phone.RIGHT);
		phone.press(Phone.RIGHT);
		assertEquals(2, Phone.get(menu, GameUi.class, "slot"));
		phone.press(Phone.FIRE);
		assertTrue(menu.inTransition);
		assertEquals(2, Phone.get(menu, GameUi.class, "panel"));
		// There is one SOFT2 for each level: this one hands the keys back to the bar, and the next
		// one closes the menu.
		phone.press(Phone.SOFT2);
		assertFalse("back leaves the tab for the bar", menu.inTransition);
		assertTrue(game.inAttributeMenu);
		phone.press(Phone.SOFT2);
		phone.await("the menu closed", 3000, () -> !game.inAttributeMenu);
		// Closing puts the bar cursor back on tab 0 for the next time the menu opens.
		assertEquals(0, Phone.get(menu, GameUi.class, "slot"));
		// The same GameScreen and a loop that is still running show that closing returned to the
		// map without starting anything new.
		assertSame("still the same game", game, phone.game());
		assertTrue(phone.loopAlive());
		// On the map again, soft1 opens the menu once more.
		phone.press(Phone.SOFT1);
		phone.await("the menu again", 3000, () -> game.inAttributeMenu);
	}

	// J31
	@Test
	public void statusTabShowsOneHeroAndFireTogglesToTheOther() {
		openMenu();
		openTab(0);
		StatusPanel status = menu.mainPanel;
		assertFalse(status.altView);
		// A new game's first hero is at level 1 with a maximum HP of 160, which the tests read
		// from maxMana.
		assertEquals(1, status.levelA);
		assertEquals(160, status.maxMana);
		phone.press(Phone.FIRE);
		assertTrue("fire shows the second hero", status.altView);
		// Lets 200 ms of frames draw the second hero's view before switching back.
		phone.play(200);
		phone.press(Phone.FIRE);
		assertFalse(status.altView);
		assertTrue("the panel draws without failing", phone.loopAlive());
	}

	// J32
	@Test
	public void equipmentTabUnequipGivesTheStatsBackAndTheItemToTheBag() {
		openMenu();
		// addItem puts the weapon straight into the bag, without a shop or a drop.
		menu.addItem("凤仪刀");
		// spriteX holds the first hero's attack, so the weapon's bonus is checked as a difference
		// from this value.
		int attack = menu.mainPanel.spriteX;
		openTab(3);
		useOn("凤仪刀", false);
		// Worked: 凤仪刀 adds 70 to the attack, and it leaves the bag while it is worn.
		assertEquals("equipping raises the attack", attack + 70, menu.mainPanel.spriteX);
		assertEquals(0, count("凤仪刀"));
		// equippedSlots[0] is the first hero's weapon slot; it reads 2 while this weapon is worn
		// and -1 once it is taken off.
		assertEquals(2, menu.listPanel.equippedSlots[0]);
		// Back to the bar; two LEFTs from the items tab (3) reach the equipment tab (1), and FIRE
		// opens it.
		phone.press(Phone.SOFT2);
		phone.press(Phone.LEFT);
		phone.press(Phone.LEFT);
		phone.press(Phone.FIRE);
		assertEquals(1, Phone.get(menu, GameUi.class, "panel"));
		assertFalse("the first hero is shown", menu.listPanel.showingEquipped);
		assertEquals(0, menu.listPanel.cursor);
		// SOFT1 takes off the piece under the cursor, which here is the weapon.
		phone.press(Phone.SOFT1);
		assertEquals("unequipping takes the bonus back", attack, menu.mainPanel.spriteX);
		assertEquals(-1, menu.listPanel.equippedSlots[0]);
		assertEquals(1, count("凤仪刀"));
		phone.play(200);
		assertTrue(phone.loopAlive());
	}

	// J32 rules: a replaced piece returns to the bag and only the new bonus counts; taking off a
	// piece that raised the maximum HP brings the current HP down to the new maximum.
	@Test
	public void replacingAndRemovingEquipmentKeepsTheStatsRight() {
		openMenu();
		menu.addItem("凤仪刀");
		menu.addItem("唐陌刀");
		menu.addItem("细鳞甲");
		menu.addItem("铁杖");
		menu.addItem("战龙盔");
		int attack = menu.mainPanel.spriteX;
		int maxHp = menu.mainPanel.maxMana;
		// spriteY holds the second hero's attack.
		int heroTwoAttack = menu.mainPanel.spriteY;
		openTab(3);
		// A helmet either hero can wear goes to the row chosen: here the second hero.
		useOn("战龙盔", true);
		assertEquals(heroTwoAttack + 50, menu.mainPanel.spriteY);
		assertEquals(attack, menu.mainPanel.spriteX);
		// backpackSlots lists the second hero's pieces; index 2 is the helmet's place, and it
		// reads -1 when empty.
		assertEquals(18, menu.listPanel.backpackSlots[2]);
		useOn("凤仪刀", false);
		// The second weapon replaces the first, so the attack ends at attack + 120 rather than
		// attack + 70 + 120.
		useOn("唐陌刀", false);
		assertEquals("only the new weapon counts", attack + 120, menu.mainPanel.spriteX);
		assertEquals("the old one is back in the bag", 1, count("凤仪刀"));
		assertEquals(0, count("唐陌刀"));
		useOn("细鳞甲", false);
		assertEquals(maxHp + 50, menu.mainPanel.maxMana);
		// Fills the HP up to the raised maximum, so that taking the armour off has to pull it
		// down.
		menu.mainPanel.currentMana = maxHp + 50;
		// Hero 1 cannot wear the staff: the box stays open, nothing changes.
		useOn("铁杖", false);
		assertEquals(1, count("铁杖"));
		assertEquals(-1, menu.listPanel.backpackSlots[0]);
		assertTrue(menu.battleState.menuOpen);
		phone.press(Phone.SOFT2);
		assertFalse(menu.battleState.menuOpen);
		// Leaves the items tab; the two LEFTs and FIRE then reopen the equipment tab for the first
		// hero.
		phone.press(Phone.SOFT2);
		phone.press(Phone.LEFT);
		phone.press(Phone.LEFT);
		phone.press(Phone.FIRE);
		// One DOWN moves to the first hero's second slot, where the armour sits.
		phone.press(Phone.DOWN);
		assertEquals(1, menu.listPanel.cursor);
		phone.press(Phone.SOFT1);
		assertEquals(maxHp, menu.mainPanel.maxMana);
		assertEquals("the current HP follows the maximum down", maxHp, menu.mainPanel.currentMana);
		assertEquals(1, count("细鳞甲"));
		// The second hero: soft1 on an empty slot does nothing; on the helmet it takes it off.
		phone.press(Phone.FIRE);
		assertTrue(menu.listPanel.showingEquipped);
		phone.press(Phone.SOFT1);
		assertEquals(heroTwoAttack + 50, menu.mainPanel.spriteY);
		phone.press(Phone.DOWN);
		phone.press(Phone.SOFT1);
		assertEquals(heroTwoAttack, menu.mainPanel.spriteY);
		// The first hero's attack is not touched by the second hero's change.
		assertEquals(attack + 120, menu.mainPanel.spriteX);
		assertEquals(-1, menu.listPanel.backpackSlots[2]);
		assertEquals(1, count("战龙盔"));
	}

	// J33
	@Test
	public void skillsTabListsEachHerosSkillsAndFireSwitches() {
		openMenu();
		// After this call the first hero's list has three entries, so selectedIndex runs from 0 to
		// 2.
		menu.unlockLeadSkill(3);
		openTab(2);
		MenuPanel2 skills = menu.skillPanel;
		assertFalse(skills.expanded);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		// Three DOWNs from 0 stop at the last entry instead of wrapping round.
		assertEquals("down stops at the last learnt skill", 2, skills.selectedIndex);
		phone.press(Phone.UP);
		assertEquals(1, skills.selectedIndex);
		phone.press(Phone.FIRE);
		assertTrue("fire shows the second hero", skills.expanded);
		// Switching hero puts the cursor back at the top.
		assertEquals(0, skills.selectedIndex);
		phone.press(Phone.DOWN);
		assertEquals("the second hero knows one skill", 0, skills.selectedIndex);
		phone.play(200);
		assertTrue(phone.loopAlive());
	}

	// J34
	@Test
	public void itemsTabMedicineHealsAndIsUsedUpAndGearIsEquippedFromTheBag() {
		openMenu();
		menu.addItem("草药");
		menu.addItem("草药");
		menu.addItem("铁杖");
		// maxSpirit and spirit are the second hero's maximum and current HP. A maximum of 500
		// leaves room for the full heal, so 10 + 180 = 190.
		menu.mainPanel.maxSpirit = 500;
		menu.mainPanel.spirit = 10;
		int heroTwoAttack = menu.mainPanel.spriteY;
		openTab(3);
		useOn("草药", true);
		assertEquals("草药 heals the second hero by 180", 190, menu.mainPanel.spirit);
		assertEquals(1, count("草药"));
		// Using the medicine closes the hero box.
		assertFalse(menu.battleState.menuOpen);
		useOn("铁杖", true);
		// The second hero can wear 铁杖: his attack rises by 55, and his weapon slot
		// backpackSlots[0] reads 6 while it is on.
		assertEquals(heroTwoAttack + 55, menu.mainPanel.spriteY);
		assertEquals(6, menu.listPanel.backpackSlots[0]);
		assertEquals(0, count("铁杖"));
		phone.press(Phone.SOFT2);
		assertFalse("back leaves the bag for the tab bar", menu.inTransition);
	}

	// J34 rules: healing stops at the maximum (the medicine is still used up); a medicine for the
	// first hero does not touch the second; MP medicine fills MP.
	@Test
	public void medicineIsCappedAtTheMaximumAndGoesToTheChosenHero() {
		openMenu();
		menu.addItem("行军散");
		menu.addItem("行军散");
		menu.addItem("酒");
		// maxIndex holds the first hero's MP; it starts at 10, so 酒's +50 gives 60 below.
		menu.mainPanel.currentMana = 100;
		menu.mainPanel.maxIndex = 10;
		int heroTwoHp = menu.mainPanel.spirit;
		openTab(3);
		useOn("行军散", false);
		// 100 plus the heal passes the maximum, so HP is held at maxMana.
		assertEquals(menu.mainPanel.maxMana, menu.mainPanel.currentMana);
		// spirit is the second hero's HP, which the first hero's medicine leaves as it was.
		assertEquals(heroTwoHp, menu.mainPanel.spirit);
		useOn("行军散", false);
		assertEquals("used up even at full HP", 0, count("行军散"));
		useOn("酒", false);
		assertEquals(60, menu.mainPanel.maxIndex);
		assertEquals(0, count("酒"));
	}

	/** Items tab, fire on the first cell (乾坤鼎): the refining panel with its 19 recipes. */
	private Inventory openRefining() {
		openTab(3);
		assertEquals("乾坤鼎", bag().itemNames[0]);
		phone.press(Phone.FIRE);
		// The panel is built on the game loop, so panelMenu is awaited first, and then 100 ms more
		// of play runs before any keys are sent.
		phone.await("the refining panel", 3000, () -> menu.battleState.panelMenu != null);
		phone.play(100);
		return menu.battleState.panelMenu;
	}

	private void chooseRecipe(Inventory recipes, String result) {
		// Moves the recipe cursor one cell per press toward the slot that holds the result.
		int target = Arrays.asList(recipes.itemNames).indexOf(result);
		while (recipes.selectedSlot != target) {
			phone.press(recipes.selectedSlot < target ? Phone.RIGHT : Phone.LEFT);
		}
	}

	// J35
	@Test
	public void refiningMakesTheItemFromItsMaterialsAndRefusesWithoutThem() {
		openMenu();
		// With canSave true the 乾坤鼎 gate is open; the next test closes it and gets the purchase
		// offer instead.
		game.canSave = true;
		// the materials in the bag's second row, slots 11 and 12
		for (String gear : new String[] {"凤仪刀", "唐陌刀", "玄甲", "明光甲", "细鳞甲", "皂绢甲", "金缕衣", "战龙盔", "镇岳盔", "定天盔"}) {
			menu.addItem(gear);
		}
		// The ten gear pieces fill slots 1 to 10 after 乾坤鼎 in slot 0, so these two materials land
		// in slots 11 and 12.
		menu.addItem("飞火石");
		menu.addItem("草药");
		assertEquals(12, slotOf("草药"));
		Inventory recipes = openRefining();
		assertEquals(19, recipes.countItems());
		chooseRecipe(recipes, "太虚丹");
		pressAndSettle(Phone.FIRE);
		// state is 6 after a successful refine, and 4 when a recipe is refused, as the second
		// attempt below shows.
		assertEquals(6, menu.battleState.state);
		// the bag's cursor stays on the grid, at the cell of the slot it selects (row 1, column 1)
		assertEquals(10, bag().selectedSlot);
		assertEquals(27, bag().cursorX);
		assertEquals(59, bag().cursorY);
		assertEquals(1, count("太虚丹"));
		assertEquals(0, count("飞火石"));
		assertEquals(0, count("草药"));
		// The same recipe again, now that its materials have been used up.
		pressAndSettle(Phone.FIRE);
		assertEquals("the materials are gone: refused", 4, menu.battleState.state);
		assertEquals(1, count("太虚丹"));
		// Back closes the refining panel on the loop, while the bag stays open (inTransition is
		// still true).
		phone.press(Phone.SOFT2);
		phone.await("the panel closed", 3000, () -> menu.battleState.panelMenu == null);
		assertFalse(menu.battleState.panelOpen);
		assertTrue("back in the bag", menu.inTransition);
	}

	// J35 rules: three-material recipes; 嗜血珠 from 八卦石 and the catalogue's 磐纹玉; with the
	// 乾坤鼎 gate closed the purchase offer opens instead, answers unpaid, and nothing is made.
	@Test
	public void refiningRecipesAndTheClosedGate() {
		openMenu();
		game.canSave = true;
		menu.addItem("八卦石");
		menu.addItem("磐纹玉");
		menu.addItem("雷鸣石");
		menu.addItem("百辟刀");
		Inventory recipes = openRefining();
		chooseRecipe(recipes, "嗜血珠");
		pressAndSettle(Phone.FIRE);
		assertEquals(6, menu.battleState.state);
		assertEquals(1, count("嗜血珠"));
		assertEquals(0, count("磐纹玉"));
		// A three-material recipe that uses the 嗜血珠 just made, together with 雷鸣石 and 百辟刀.
		chooseRecipe(recipes, "昆吾刀");
		pressAndSettle(Phone.FIRE);
		assertEquals(1, count("昆吾刀"));
		assertEquals(0, count("嗜血珠") + count("雷鸣石") + count("百辟刀"));

		menu.addItem("飞火石");
		menu.addItem("酒");
		// Closes the gate before the next recipe is chosen, so FIRE opens the offer instead of
		// refining.
		game.canSave = false;
		chooseRecipe(recipes, "玉刚酒");
		// a second key before the next frame builds the offer is dropped
		phone.paused(() -> {
			phone.press(Phone.FIRE);
			phone.press(Phone.FIRE);
			// The first key raises dialogOpen at once, but dialog stays null until a frame builds
			// it; the second key finds no dialog to answer.
			assertTrue(menu.battleState.dialogOpen);
			assertNull(menu.battleState.dialog);
		});
		// A dialog state of -1 means the offer is waiting for an answer; after SOFT1 sends, state
		// 2 marks the failed send.
		phone.await("the 乾坤鼎 offer", 3000, () -> menu.battleState.dialog != null
				&& menu.battleState.dialog.state == -1);
		assertEquals(1, count("飞火石"));
		phone.press(Phone.SOFT1);
		phone.await("the send to fail", 3000, () -> menu.battleState.dialog.state == 2);
		phone.press(Phone.SOFT2);
		phone.await("the offer closed", 3000, () -> !menu.battleState.dialogOpen);
		assertFalse("the gate stays closed", game.canSave);
		assertEquals(0, count("玉刚酒"));
		assertEquals(1, count("飞火石"));
		// A pendingCount of 0 and an empty Connector.sent list show that the unanswered offer left
		// nothing queued or sent.
		assertEquals(0, GameScreen.pendingCount);
		assertTrue(javax.microedition.io.Connector.sent.isEmpty());
	}

	// J36
	@Test
	public void taskTabShowsTheStageHintOrNothingWithoutFailing() {
		openMenu();
		// statePanel.offset is the story stage that the task tab looks up.
		menu.statePanel.offset = 3;
		openTab(4);
		phone.await("the task text", 3000, () -> menu.statePanel.text != null);
		phone.play(200);
		assertEquals("stage 3 has no hint", "", menu.statePanel.text.toString());
		assertTrue(phone.loopAlive());
		phone.press(Phone.SOFT2);
		phone.press(Phone.SOFT2);
		phone.await("the menu closed", 3000, () -> !game.inAttributeMenu);
		assertNull("closing forgets the text", menu.statePanel.text);
		// Stage 2 has a hint. SOFT1 from the map reopens the menu, so the text is built again from
		// the new stage.
		menu.statePanel.offset = 2;
		phone.press(Phone.SOFT1);
		openTab(4);
		phone.await("the task text", 3000, () -> menu.statePanel.text != null);
		assertEquals("在镇内各处探索，寻找僵尸的出现地点。", menu.statePanel.text.toString());
	}

	/** Tab 5, down to the page, fire. */
	private MenuPanel openPage(int page) {
		openTab(5);
		MenuPanel system = menu.resultPanel;
		// DOWN from page 0 reaches the requested page; FIRE on page 0 itself closes the menu, as
		// the about test shows.
		for (int i = 0; i < page; i++) {
			phone.press(Phone.DOWN);
		}
		assertEquals(page, system.page);
		phone.press(Phone.FIRE);
		assertTrue(system.active);
		return system;
	}

	// J39
	@Test
	public void systemMusicPageSetsTheVolume() {
		openMenu();
		// MenuScreen's music fields are static, so they are set to a known starting point before
		// the page is opened.
		MenuScreen.musicIndex = 0;
		MenuScreen.musicPlaying = false;
		MenuPanel system = openPage(2);
		// Two RIGHTs from 0 give index 2, which turns the music on and sets the player's level to
		// 60.
		phone.press(Phone.RIGHT);
		phone.press(Phone.RIGHT);
		assertEquals(2, MenuScreen.musicIndex);
		assertTrue(MenuScreen.musicPlaying);
		assertEquals(60, Phone.get(main.GameMidlet.player, "level"));
		phone.press(Phone.LEFT);
		phone.press(Phone.LEFT);
		// Two LEFTs bring the index back to 0, which turns the music off.
		assertEquals(0, MenuScreen.musicIndex);
		assertFalse("off stops the music", MenuScreen.musicPlaying);
		phone.press(Phone.SOFT2);
		assertFalse(system.active);
		assertTrue("back to the page list", menu.inTransition);
		phone.press(Phone.SOFT2);
		assertFalse(menu.inTransition);
	}

	// J40
	@Test
	public void systemHelpPageShowsATopicsTextAndBackReturns() {
		openMenu();
		MenuPanel system = openPage(3);
		assertFalse(MenuScreen.slotSelected);
		// slotIndex is the help topic cursor, and DOWN must move it.
		int topic = MenuScreen.slotIndex;
		phone.press(Phone.DOWN);
		assertTrue(MenuScreen.slotIndex != topic);
		phone.press(Phone.FIRE);
		assertTrue("the topic's text", MenuScreen.slotSelected);
		// The chosen topic's text starts at that topic's entry in rangeStarts.
		assertEquals(MenuScreen.rangeStarts[MenuScreen.slotIndex], MenuScreen.textStart);
		int y = system.scrollY;
		// A falling scrollY shows that the text scrolls up by itself.
		phone.await("the text to scroll up", 3000, () -> system.scrollY < y);
		// the text reaches its end mark in the text window's clip; the whole screen is given back
		phone.paused(() -> assertEquals(new android.graphics.Rect(0, 0, 240, 320), Phone.clip(game.graphics)));
		// The first SOFT2 leaves the topic's text for the topic list, and the second leaves the
		// help page.
		phone.press(Phone.SOFT2);
		assertFalse(MenuScreen.slotSelected);
		assertTrue(system.active);
		phone.press(Phone.SOFT2);
		assertFalse(system.active);
		assertTrue(phone.loopAlive());
	}

	// J41
	@Test
	public void systemAboutPageShowsAndBackReturns() {
		openMenu();
		MenuPanel system = openPage(4);
		phone.play(300);
		assertTrue(MenuScreen.optionLabels.length > 0);
		assertTrue(phone.loopAlive());
		phone.press(Phone.SOFT2);
		assertFalse(system.active);
		// The page cursor stays on 4 after leaving the page; four UPs reach page 0, and FIRE there
		// closes the menu.
		assertEquals(4, system.page);
		phone.press(Phone.UP);
		phone.press(Phone.UP);
		phone.press(Phone.UP);
		phone.press(Phone.UP);
		phone.press(Phone.FIRE);
		phone.await("page 0 closes the menu", 3000, () -> !game.inAttributeMenu);
	}
}
