/*
 * Plays whole battles through Phone with GameScreen's random source replaced by Dice, so every
 * roll the battle makes comes from values the test controls. battle leads into the encounter the
 * game starts by itself, and still freezes the automatic gauges. turn and enemyAttack hand out
 * single actions by filling one gauge, and settle waits for the field to come to rest before the
 * next assertion. Each test opens its own Phone in try-with-resources, so the phone is closed even
 * when an assertion fails. The expected numbers are worked out from the heroes' and monsters'
 * stats, as each test's comments show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J21-J29, the battle: every test starts a new game, reaches the map and lets the game start its
 * own battle (the random encounter's fade, saveLevelState, startBattle builds BossMonster).
 * The game's dice (GameScreen.random) are replaced by {@link Dice} so that line-ups, misses,
 * crits and rolls are known. Most tests hold the automatic turn gauges still and hand turns out
 * by filling a gauge, so that only the action under test happens; J21's test lets them run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest {

	/** The game's dice: nextInt() gives the queued values first, then value. */
	static final class Dice extends Random {
		/**
		 * The queue and the volatile value are written by the test thread and read by the game
		 * loop, which runs the battle between the test's waits.
		 */
		final ConcurrentLinkedQueue<Integer> next = new ConcurrentLinkedQueue<>();
		volatile int value;

		Dice(int value, Integer... first) {
			this.value = value;
			next.addAll(Arrays.asList(first));
		}

		@Override
		public int nextInt() {
			Integer v = next.poll();
			// Once the queue is empty the fixed value is returned: Dice(1, 0, 0) gives 0, then 0,
			// then 1 on every call after that.
			return v != null ? v : value;
		}
	}

	/**
	 * Used as the heroes' gauge step and as the monsters' speed; a large negative value keeps
	 * every gauge from filling during a test.
	 */
	static final int SLOW = -1000;

	/** New game, the map, then the game's own battle start at the given story stage. */
	static BattleScreen battle(Phone phone, int stage, Dice dice) {
		phone.toMap();
		GameScreen game = phone.game();
		// All three are set with the loop paused, so the frame that starts the fade already sees
		// the chosen stage and dice.
		phone.paused(() -> {
			game.campaign.statePanel.offset = stage;
			game.random = dice;
			game.fading = true;
		});
		// dialog holds the BattleScreen once the battle starts, and world is null while the battle
		// runs.
		phone.await("the battle", 5000, () -> game.dialog != null);
		assertNull("the map is released", game.world);
		return game.dialog;
	}

	/** Holds every turn gauge still: heroes and monsters act only when a test fills a gauge. */
	static void still(Phone phone, BattleScreen b) {
		phone.paused(() -> {
			b.gameState.mainPanel.shakeStep = SLOW;
			b.gameState.mainPanel.altShakeStep = SLOW;
			for (Monster m : b.fighters) {
				m.speed = SLOW;
			}
		});
	}

	static boolean commandMenu(BattleScreen b, int side) {
		// subState 0 is the command list itself; the tests show 1 for the skill list, 2 for the
		// bag, 3 for the hero choice, 5 for the shop and 6 for the target choice.
		return b.actionLocked && b.side == side && !b.needsRedraw && !b.fightEnding && b.subState == 0
				&& !b.transitioning;
	}

	/** Fills hero side's gauge (1 王辅熙, 2 小鹤) and waits for its command menu. */
	static void turn(Phone phone, BattleScreen b, int side) {
		// Waits for the field to be at rest first, so that filling the gauge starts a fresh turn.
		phone.await("the battle to rest", 10000, () -> !b.actionLocked && !b.fightEnding && !b.needsRedraw);
		if (side == 1) {
			// 35 is the value these tests use for a full gauge: hpGain for 王辅熙 and mpGain for 小鹤.
			b.ui.hpGain = 35;
		} else {
			b.ui.mpGain = 35;
		}
		phone.await("hero " + side + "'s command menu", 5000, () -> commandMenu(b, side));
	}

	/** Waits until the hero's action has played out and the field is at rest again. */
	static void settle(Phone phone, BattleScreen b) {
		// battleOver also ends the wait, because a winning blow leaves the battle in its victory
		// state rather than at rest.
		phone.await("the action to end", 15000, () -> b.battleOver
				|| (!b.needsRedraw && !b.fightEnding && !b.actionLocked && b.effectSprite == null));
	}

	/** Fills monster m's gauge with the dice rolls queued and waits for its attack to land. */
	static void enemyAttack(Phone phone, BattleScreen b, Dice dice, Monster m, Integer... rolls) {
		phone.await("the battle to rest", 10000, () -> !b.actionLocked && !b.fightEnding && !b.needsRedraw);
		// The rolls are queued before the gauge fills, so the attack's first roll already comes
		// from them.
		dice.next.addAll(Arrays.asList(rolls));
		m.attackProgress = 35;
		// side 0 is the monsters' side: the attack must first start and then finish.
		phone.await("the monster's attack", 5000, () -> b.actionLocked && b.side == 0);
		phone.await("the attack to land", 10000, () -> !b.actionLocked);
		// No rolls may be left over, so a test that passes more rolls than the attack uses fails
		// here; a miss, for example, makes no crit roll.
		assertTrue("all rolls used", dice.next.isEmpty());
	}

	/** Command menu entry: 0 attack, 1 skills, 2 items, 3 escape, 4 shop. */
	static void command(Phone phone, int entry) {
		// Each DOWN moves one entry further from attack, which is entry 0.
		for (int i = 0; i < entry; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
	}

	/** Moves the battle bag's cursor from slot 0 to the named item. */
	static void pick(Phone phone, BattleScreen b, String item) {
		Inventory bag = b.gameState.battleState.board;
		int slot = Arrays.asList(bag.itemNames).indexOf(item);
		assertTrue(item + " in the bag", slot >= 0);
		// Presses RIGHT slot times starting from slot 0, so the bag cursor must be on slot 0 when
		// pick is called.
		for (int i = 0; i < slot; i++) {
			phone.press(Phone.RIGHT);
		}
		assertEquals(slot, bag.selectedSlot);
	}

	/** Fire, watching for a message that shows only a few frames (4 paints). */
	static void fireFor(Phone phone, String message, BooleanSupplier shown) {
		// Sends key down on its own, waits for the short-lived message while the key is held, and
		// only then sends key up; the 60 ms of play let the release be handled.
		phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Phone.FIRE));
		phone.await(message, 3000, shown);
		phone.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, Phone.FIRE));
		phone.play(60);
	}

	static int count(BattleScreen b, String item) {
		Inventory bag = b.gameState.battleState.board;
		int slot = Arrays.asList(bag.itemNames).indexOf(item);
		// Looks only at the first slot with that name; an item that is not in the bag counts as 0.
		return slot < 0 ? 0 : bag.itemQuantities[slot];
	}

	// ---------------------------------------------------------------- J21 turn gauge, status

	@Test
	public void turnGaugesFillAndAPoisonedHeroLosesHpOnItsTurn() {
		try (Phone phone = new Phone()) {
			// Stage 14: the scripted 赤血蛇 (speed 6, attack 77, poison). Dice 1: it faces 小鹤,
			// never misses or crits, and its poison takes.
			BattleScreen b = battle(phone, 14, new Dice(1));
			StatusPanel p = b.gameState.mainPanel;
			assertEquals(1, b.fighters.length);
			assertEquals("赤血蛇", b.fighters[0].label);
			// lastDamage holds the poison's tick, which is 35 for this snake, as 小鹤's later loss
			// shows.
			assertEquals(35, b.lastDamage);
			// Both gauges reach 10 by themselves, which shows the automatic fill is running.
			phone.await("the gauges to fill", 5000, () -> b.ui.hpGain >= 10 && b.ui.mpGain >= 10);
			assertFalse("no hero acts before a full gauge", b.actionLocked && b.side != 0);

			// The snake is faster and acts first: 77 - 小鹤's defence 40, and poison for 3 turns.
			phone.await("the snake's bite", 10000, () -> p.spirit < 140);
			phone.await("the bite to end", 5000, () -> !b.actionLocked);
			// spirit is 小鹤's HP, which starts at 140; the bite takes 37 of it.
			assertEquals(140 - 37, p.spirit);
			// mpHitValue 1 marks 小鹤 as poisoned, and mpHoldFrames counts the poison's turns left.
			assertEquals(1, b.ui.mpHitValue);
			assertEquals(3, b.ui.mpHoldFrames);

			// 王辅熙's gauge fills next: his command menu, gauge emptied.
			phone.await("王辅熙's turn", 10000, () -> commandMenu(b, 1));
			// The gauge is emptied as soon as the menu opens.
			assertEquals(0, b.ui.hpGain);
			// Two FIREs choose attack and then the only target, so the snake's 1500 HP loses 王辅熙's
			// attack of 65.
			phone.press(Phone.FIRE);
			phone.press(Phone.FIRE);
			phone.await("the hit", 10000, () -> b.fighters[0].hp == 1500 - 65);

			// 小鹤's turn starts with the poison title, then she loses 35 hp and may act.
			phone.await("the poison on 小鹤's turn", 15000, () -> b.side == 2 && b.subState == -3);
			phone.await("小鹤's command menu", 5000, () -> commandMenu(b, 2));
			assertEquals(140 - 37 - 35, p.spirit);
			// One poison turn has been spent, so the count goes from 3 to 2.
			assertEquals(2, b.ui.mpHoldFrames);
		}
	}

	@Test
	public void stunSkipsTheTurnAndImmunityKeepsPoisonOff() {
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 14, new Dice(1));
			StatusPanel p = b.gameState.mainPanel;
			phone.paused(() -> {
				b.ui.hpHitValue = 2; // 王辅熙 stunned (眩晕), for this turn only
				b.ui.hpHoldFrames = 0;
				b.ui.mpHitValue = 4; // 小鹤 immune for 3 turns, as 无依丹 gives
				b.ui.mpHoldFrames = 3;
			});
			// The bite lands on 小鹤, but the immunity keeps the poison off.
			phone.await("the snake's bite", 10000, () -> p.spirit < 140);
			phone.await("the bite to end", 5000, () -> !b.actionLocked);
			// Still 4 and not 1: the immunity kept the poison from taking its place.
			assertEquals(4, b.ui.mpHitValue);

			// 王辅熙's full gauge shows the stun title and passes: no menu, the status is spent.
			phone.await("王辅熙's stunned turn", 10000, () -> b.side == 1 && b.subState == -1);
			assertEquals("眩晕", b.itemLabels[0]);
			phone.await("the stunned turn to pass", 5000, () -> !b.actionLocked);
			// The stun is cleared after the skipped turn, and the snake's untouched 1500 HP shows
			// that no attack was made.
			assertEquals(0, b.ui.hpHitValue);
			assertEquals(1500, b.fighters[0].hp);

			// 小鹤 gets her menu at once; her immunity counts one turn down.
			phone.await("小鹤's command menu", 10000, () -> commandMenu(b, 2));
			assertEquals(4, b.ui.mpHitValue);
			assertEquals(2, b.ui.mpHoldFrames);
			assertEquals(140 - 37, p.spirit);
		}
	}

	@Test
	public void stageNinesPoisonHitsFor110AndAHeroItKillsSpendsOnlyHisOwnStatusTurn() {
		try (Phone phone = new Phone()) {
			// Stage 9's fixed line-up: monster 9, whose poison takes 110 (stage 33's takes 500).
			BattleScreen b = battle(phone, 9, new Dice(1));
			assertEquals(1, b.fighters.length);
			assertEquals(9, b.fighters[0].index);
			assertEquals(110, b.lastDamage);
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			phone.paused(() -> {
				b.ui.hpHitValue = 1; // 王辅熙 poisoned, with less hp than the poison takes
				b.ui.hpHoldFrames = 3;
				p.currentMana = 100;
				b.ui.mpHitValue = 4; // 小鹤 immune for 3 turns
				b.ui.mpHoldFrames = 3;
			});
			phone.await("the battle to rest", 10000, () -> !b.actionLocked && !b.fightEnding && !b.needsRedraw);
			// The gauge is filled directly rather than through turn, which would wait for a
			// command menu that this dying hero never gets.
			b.ui.hpGain = 35;
			phone.await("the poison on 王辅熙's turn", 10000, () -> b.side == 1 && b.subState == -3);
			// 100 HP against a tick of 110 ends at 0, not at -10.
			phone.await("the poison to kill him", 10000, () -> p.currentMana == 0 && !b.actionLocked);
			// role1State reads 2 once the poison has felled 王辅熙.
			assertEquals(2, b.ui.role1State);
			// His death ends his turn; 小鹤's immunity keeps its three turns.
			assertEquals(4, b.ui.mpHitValue);
			assertEquals(3, b.ui.mpHoldFrames);
			assertFalse(b.transitioning);
		}
	}

	// ---------------------------------------------------------------- J22 attack, damage, misses

	@Test
	public void attackLowersTheChosenMonstersHpByTheHerosAttack() {
		try (Phone phone = new Phone()) {
			// Map 3's pool at stage 2 with dice 1: two 吐蕃兵 of 900 hp.
			BattleScreen b = battle(phone, 2, new Dice(1));
			still(phone, b);
			assertEquals(2, b.fighters.length);
			assertEquals("吐蕃兵", b.fighters[1].label);
			turn(phone, b, 1);
			command(phone, 0);
			assertEquals("target choice", 6, b.subState);
			assertEquals(0, b.targetIndex);
			phone.press(Phone.DOWN);
			assertEquals(1, b.targetIndex);
			phone.press(Phone.FIRE);
			settle(phone, b);
			// 65 is 王辅熙's attack; only the chosen target is hit, and the other 吐蕃兵 keeps its 900.
			assertEquals(900 - 65, b.fighters[1].hp);
			assertEquals(900, b.fighters[0].hp);

			turn(phone, b, 2);
			command(phone, 0);
			// A single FIRE confirms the target the cursor starts on, monster 0.
			phone.press(Phone.FIRE);
			settle(phone, b);
			// 50 is 小鹤's attack.
			assertEquals(900 - 50, b.fighters[0].hp);
		}
	}

	@Test
	public void heroHitsCritDoubleBuffAddsHalfAndAMissDoesNothing() {
		Dice dice = new Dice(1);
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, dice);
			still(phone, b);
			Monster m = b.fighters[0];

			// Hit roll 1 (no miss), crit roll 0: twice 65.
			turn(phone, b, 1);
			// The rolls are queued once the menu is up, so they feed this attack's hit and crit
			// rolls.
			dice.next.addAll(Arrays.asList(1, 0));
			command(phone, 0);
			phone.press(Phone.FIRE);
			settle(phone, b);
			assertEquals(900 - 130, m.hp);

			// Hit roll 0: a miss, no damage.
			turn(phone, b, 2);
			dice.next.add(0);
			command(phone, 0);
			phone.press(Phone.FIRE);
			settle(phone, b);
			assertEquals(900 - 130, m.hp);

			// 烈火酒's turns (buffA): half again, 65 + 32; one turn of it spent.
			b.buffA = 3;
			turn(phone, b, 1);
			command(phone, 0);
			phone.press(Phone.FIRE);
			settle(phone, b);
			// The extra half is rounded down (65 / 2 = 32), so the hit is 97; the attack also
			// spends one turn of buffA.
			assertEquals(900 - 130 - 97, m.hp);
			assertEquals(2, b.buffA);
		}
	}

	@Test
	public void monsterHitsLoseDefenceCritDoubleAndMissOrDodge() {
		Dice dice = new Dice(1);
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, dice);
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			Monster m = b.fighters[0]; // 吐蕃兵, attack 95

			// Facing roll 0 (王辅熙), hit roll 1, crit roll 1: 95 - defence 45.
			enemyAttack(phone, b, dice, m, 0, 1, 1);
			// currentMana is 王辅熙's HP, 160 at the start: 95 - 45 = 50.
			assertEquals(160 - 50, p.currentMana);
			// Crit roll 0: twice that.
			p.currentMana = 160;
			enemyAttack(phone, b, dice, m, 0, 1, 0);
			assertEquals(160 - 100, p.currentMana);
			// 玉刚酒's turns (slowA): what is left after defence is halved.
			p.currentMana = 160;
			b.slowA = 3;
			enemyAttack(phone, b, dice, m, 0, 1, 1);
			// (95 - 45) / 2 = 25.
			assertEquals(160 - 25, p.currentMana);
			assertEquals(2, b.slowA);
			// A defence above the attack still loses 1.
			p.currentMana = 160;
			// mana holds 王辅熙's defence.
			p.mana = 500;
			enemyAttack(phone, b, dice, m, 0, 1, 1);
			assertEquals(159, p.currentMana);
			// Facing roll 1 (小鹤), hit roll 0: a miss.
			enemyAttack(phone, b, dice, m, 1, 0);
			assertEquals(140, p.spirit);

			// 寸心丹 (boostA, boostB): the attacked hero's own boost widens the miss to roll 1
			// and is spent; the other hero's boost is kept.
			b.boostA = 3;
			b.boostB = 3;
			// Only two rolls are given, because a miss makes no crit roll; enemyAttack's check on
			// the empty queue confirms this.
			enemyAttack(phone, b, dice, m, 0, 1);
			assertEquals(159, p.currentMana);
			assertEquals(2, b.boostA);
			assertEquals(3, b.boostB);
			enemyAttack(phone, b, dice, m, 1, 1);
			assertEquals(140, p.spirit);
			assertEquals(2, b.boostB);
			// A roll of 2 hits even with the boost (and skips the crit roll).
			enemyAttack(phone, b, dice, m, 1, 2);
			// 95 minus 小鹤's defence of 40 is 55.
			assertEquals(140 - 55, p.spirit);
		}
	}

	// ---------------------------------------------------------------- J23 skills

	@Test
	public void skillCostsMpAndHitsHalfAgainHarder() {
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, new Dice(1));
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			turn(phone, b, 1);
			command(phone, 1);
			assertEquals("skill list", 1, b.subState);
			phone.press(Phone.FIRE);
			assertEquals("target choice", 6, b.subState);
			assertEquals("paid on the target's confirm", 80, p.maxIndex);
			phone.press(Phone.FIRE);
			settle(phone, b);
			// The cost is a sixth of the MP plus 20: 80 / 6 = 13, so 33 is spent and 47 is left.
			// The hit is 65 + 65 / 2 = 97.
			assertEquals(80 - (80 / 6 + 20), p.maxIndex);
			assertEquals(900 - (65 + 32), b.fighters[0].hp);
		}
	}

	@Test
	public void skillNeedsMpGroupSkillsHitAllAndNeedTheSpellPurchase() {
		// Two monsters of different kinds: a 毒蛾 (155 hp) above, a 吐蕃兵 (900 hp) below.
		Dice dice = new Dice(1, 1, 0, 1);
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, dice);
			still(phone, b);
			GameScreen game = phone.game();
			StatusPanel p = b.gameState.mainPanel;
			Monster upper = b.fighters[0];
			Monster lower = b.fighters[1];
			assertEquals("毒蛾", upper.label);
			assertEquals("吐蕃兵", lower.label);
			// Both heroes get three skills, so two DOWNs reach the third one, the group skill.
			b.gameState.skillPanel.collapsedCount = 3;
			b.gameState.skillPanel.expandedCount = 3;

			// Too little mp: "真气不足", nothing paid, the list stays.
			p.maxIndex = 20;
			turn(phone, b, 1);
			command(phone, 1);
			phone.press(Phone.FIRE);
			// msgBusy shows the refusal message; the list stays open (subState 1) and no MP is
			// spent.
			assertTrue(b.msgBusy);
			assertEquals(1, b.subState);
			assertEquals(20, p.maxIndex);
			phone.await("the message to go", 3000, () -> !b.msgBusy);

			// The group skill without the spell purchase opens SMS offer 40, which answers unpaid.
			p.maxIndex = 80;
			// vibrateEnabled is the flag that the group skill checks as its purchase: false opens
			// the offer, and true lets the skill through.
			game.vibrateEnabled = false;
			phone.press(Phone.DOWN);
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			phone.await("SMS offer 40", 3000, () -> b.transitionScreen != null);
			// selectedIndex 40 identifies which SMS offer has opened.
			assertEquals(40, Phone.get(b.transitionScreen, "selectedIndex"));
			phone.press(Phone.SOFT1);
			phone.await("the send to fail", 3000, () -> b.transitionScreen.state == 2);
			phone.press(Phone.SOFT2);
			phone.await("the offer to close", 3000, () -> !b.transitioning);
			// The failed send leaves the purchase flag off.
			assertFalse(game.vibrateEnabled);
			assertEquals(80, p.maxIndex);
			assertEquals(155, upper.hp);
			assertEquals(1, b.subState);

			// Bought: the group skill (skill 3) hits every monster for 1.5 times the attack.
			game.vibrateEnabled = true;
			// The lower monster is brought down to 50 HP, so that a hit of 97 fells it.
			lower.hp = 50;
			phone.press(Phone.FIRE);
			settle(phone, b);
			// A quarter of 80 is 20, plus 20, so 40 MP is spent.
			assertEquals(80 - (80 / 4 + 20), p.maxIndex);
			assertEquals(155 - 97, upper.hp);
			assertTrue(lower.hp <= 0);
			assertFalse(lower.sprite.visible);

			// 小鹤's group skill on the upper monster alone: its hit picture is placed by the
			// upper monster's kind.
			turn(phone, b, 2);
			command(phone, 1);
			phone.press(Phone.DOWN);
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			// The position is copied inside the wait, while the hit picture is shown, before
			// settle plays the skill to its end.
			int[] at = new int[2];
			phone.await("the hit picture", 5000, () -> {
				EffectSprite hit = b.ui.effectSprite;
				if (!b.ui.poseVisible || hit == null || hit.posX == 0) {
					return false;
				}
				at[0] = hit.posX;
				at[1] = hit.posY;
				return true;
			});
			// The placement tables are indexed by the monster's kind (index), not by its place in
			// the line-up.
			assertEquals(b.ui.meleeBX2[upper.index], at[0]);
			assertEquals(b.ui.meleeBY2[upper.index], at[1]);
			settle(phone, b);
			// currentIndex is 小鹤's MP, 120 at the start: a quarter is 30, plus 60, so 90 is spent.
			assertEquals(120 - (120 / 4 + 60), p.currentIndex);
			// The upper monster had 58 HP left after taking 97, and 小鹤's hit of 50 × 1.5 = 75
			// fells it, which ends the battle.
			assertTrue(b.battleOver);
		}
	}

	// ---------------------------------------------------------------- J24 items

	@Test
	public void herbRestoresTheHerosHpAndIsUsedUp() {
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, new Dice(1));
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			b.gameState.addItem("草药");
			b.gameState.addItem("草药");
			p.currentMana = 20;
			turn(phone, b, 1);
			command(phone, 2);
			assertEquals("the bag", 2, b.subState);
			pick(phone, b, "草药");
			phone.press(Phone.FIRE);
			phone.await("the hero choice", 3000, () -> b.subState == 3);
			// The hero choice opens on 王辅熙 (side 1).
			assertEquals(1, b.targetSide);
			phone.press(Phone.FIRE);
			settle(phone, b);
			assertEquals(160, p.currentMana); // 20 + 180, held at the maximum
			assertEquals(1, count(b, "草药"));
		}
	}

	@Test
	public void itemsGoToTheChosenLivingHeroPillsActAtOnceAndOthersAreRefused() {
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, new Dice(1));
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			b.gameState.addItem("酒");
			b.gameState.addItem("烈火酒");

			// 乾坤鼎 is no battle item: message 1, nothing used, the bag stays.
			turn(phone, b, 1);
			command(phone, 2);
			// menuMode 1 is the refusal message, and it goes back to 0 once the message has gone.
			fireFor(phone, "the refusal", () -> b.menuMode == 1);
			assertEquals(2, b.subState);
			assertEquals(1, count(b, "乾坤鼎"));
			phone.await("the message to go", 3000, () -> b.menuMode == 0);

			// 酒 (+50 mp) given to 小鹤 with the hero toggle.
			p.currentIndex = 30;
			pick(phone, b, "酒");
			phone.press(Phone.FIRE);
			phone.await("the hero choice", 3000, () -> b.subState == 3);
			phone.press(Phone.DOWN);
			assertEquals(2, b.targetSide);
			phone.press(Phone.FIRE);
			settle(phone, b);
			// 30 + 50 = 80.
			assertEquals(80, p.currentIndex);
			assertEquals(0, count(b, "酒"));

			// 烈火酒 is used at once on both heroes: three turns of +50% attack each.
			turn(phone, b, 2);
			command(phone, 2);
			pick(phone, b, "烈火酒");
			phone.press(Phone.FIRE);
			settle(phone, b);
			assertEquals(3, b.buffA);
			assertEquals(3, b.buffB);
			assertEquals(0, count(b, "烈火酒"));

			// A fallen hero cannot be chosen: the toggle stays on 王辅熙.
			b.gameState.addItem("酒");
			// With spirit at 0, 小鹤 counts as fallen.
			p.spirit = 0;
			turn(phone, b, 1);
			command(phone, 2);
			pick(phone, b, "酒");
			phone.press(Phone.FIRE);
			phone.await("the hero choice", 3000, () -> b.subState == 3);
			phone.press(Phone.DOWN);
			// DOWN would switch the choice to side 2, but it stays on 1.
			assertEquals(1, b.targetSide);
		}
	}

	// ---------------------------------------------------------------- J25 火药机

	@Test
	public void fullGaugeGunpowderMachineStrikesEveryMonster() {
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 7, new Dice(1));
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			b.gameState.addItem("火药机");
			// The gauge is already full (36) when stage 7's battle starts.
			assertEquals(36, p.gauge);
			turn(phone, b, 1);
			command(phone, 2);
			pick(phone, b, "火药机");
			phone.press(Phone.FIRE);
			// subState 4 shows the countdown titles before the strike.
			phone.await("the countdown titles", 3000, () -> b.subState == 4);
			phone.await("the ultimate", 10000, () -> b.transitionNextA != null);
			phone.await("the battle won", 15000, () -> b.battleOver);
			// Each monster takes 10000 damage, so its HP stays well below zero.
			assertEquals(900 - 10000, b.fighters[0].hp);
			assertEquals(900 - 10000, b.fighters[1].hp);
			assertEquals(0, p.gauge);
			assertEquals("the machine stays", 1, count(b, "火药机"));
		}
	}

	@Test
	public void gunpowderMachineNeedsAFullGaugeAndItsPurchase() {
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 7, new Dice(1));
			still(phone, b);
			GameScreen game = phone.game();
			StatusPanel p = b.gameState.mainPanel;
			b.gameState.addItem("火药机");

			// Gauge short of 36: message 7 only.
			p.gauge = 33;
			turn(phone, b, 1);
			command(phone, 2);
			pick(phone, b, "火药机");
			fireFor(phone, "the refusal", () -> b.menuMode == 7);
			assertEquals(2, b.subState);

			// Not bought (outside stage 6): SMS offer 39, which answers unpaid and gives nothing.
			p.gauge = 36;
			phone.await("the message to go", 3000, () -> b.menuMode == 0);
			// soundEnabled is the flag that the machine checks as its purchase; with it false,
			// FIRE opens offer 39.
			game.soundEnabled = false;
			phone.press(Phone.FIRE);
			phone.await("SMS offer 39", 3000, () -> b.transitionScreen != null);
			assertEquals(39, Phone.get(b.transitionScreen, "selectedIndex"));
			phone.press(Phone.SOFT1);
			phone.await("the send to fail", 3000, () -> b.transitionScreen.state == 2);
			phone.press(Phone.SOFT2);
			phone.await("the offer to close", 3000, () -> !b.transitioning);
			// Half a second of play shows that nothing starts after the offer closes.
			phone.play(500);
			assertFalse(game.soundEnabled);
			assertEquals(2, b.subState);
			assertNull(b.transitionNextA);
			assertEquals(36, p.gauge);
			assertEquals(900, b.fighters[0].hp);
		}
	}

	// ---------------------------------------------------------------- J26 escape

	@Test
	public void escapeEndsTheBattleAndReturnsToTheMapAndAFailedTryLosesTheTurn() {
		Dice dice = new Dice(1);
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, dice);
			still(phone, b);
			GameScreen game = phone.game();

			// Roll 1: "逃跑失败", and the turn is gone.
			turn(phone, b, 1);
			// With roll 1 the escape fails, and the turn passes to the monsters' side (0).
			command(phone, 3);
			phone.await("the failed escape", 5000, () -> !b.actionLocked);
			assertEquals(0, b.side);
			assertNotNull(game.dialog);

			// Roll 0: "逃跑成功", the battle ends and the map comes back where it was.
			turn(phone, b, 1);
			// With roll 0 the escape succeeds.
			dice.value = 0;
			command(phone, 3);
			phone.await("the map", 10000, () -> game.dialog == null && game.world != null);
			// The map comes back as map 3, where the encounter began.
			assertEquals(3, game.world.mapId);
			assertNotNull(game.hero);
		}
	}

	@Test
	public void escapeIsRefusedInAScriptedBattle() {
		try (Phone phone = new Phone()) {
			// Stage 3's scripted 僵尸.
			BattleScreen b = battle(phone, 3, new Dice(0));
			still(phone, b);
			assertEquals("僵尸", b.fighters[0].label);
			assertTrue(b.escapeBlocked);
			turn(phone, b, 1);
			command(phone, 3);
			// selectorTick counts while the refusal title is shown and goes back to -1 afterwards.
			assertTrue("当前不能逃跑", b.selectorTick >= 0);
			phone.await("the title to go", 3000, () -> b.selectorTick == -1);
			assertTrue("the turn is kept", commandMenu(b, 1));
			assertNotNull(phone.game().dialog);
		}
	}

	// ---------------------------------------------------------------- J27 shop

	@Test
	public void shopSellsAPillForSilver() {
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, new Dice(1));
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			// money is the silver; 5000 covers 玉刚酒's price of 3000.
			p.money = 5000;
			turn(phone, b, 1);
			command(phone, 4);
			assertEquals("the shop", 5, b.subState);
			phone.press(Phone.RIGHT); // 玉刚酒
			phone.press(Phone.FIRE);
			// 5000 - 3000 = 2000.
			phone.await("the sale", 3000, () -> p.money == 2000);
			// panelResult 0 means the sale went through.
			assertEquals(0, b.panelResult);
			assertEquals(1, count(b, "玉刚酒"));
			// Once the result has gone, SOFT2 returns to the command menu with the turn kept.
			phone.await("the result to go", 3000, () -> !b.showNamePanel);
			phone.press(Phone.SOFT2);
			assertTrue("back to the commands", commandMenu(b, 1));
		}
	}

	@Test
	public void shopRefusesWithoutEnoughSilverOrRoomInTheBag() {
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 2, new Dice(1));
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			assertEquals("a new game's silver", 1200, p.money);
			turn(phone, b, 1);
			command(phone, 4);

			// 1200 < 3000: result 3, then SMS offer 0 (5000 silver), which answers unpaid.
			phone.press(Phone.FIRE);
			phone.await("SMS offer 0", 3000, () -> b.transitionScreen != null);
			assertEquals(3, b.panelResult);
			assertEquals(0, Phone.get(b.transitionScreen, "selectedIndex"));
			phone.press(Phone.SOFT1);
			phone.await("the send to fail", 3000, () -> b.transitionScreen.state == 2);
			phone.press(Phone.SOFT2);
			phone.await("the offer to close", 3000, () -> !b.transitioning);
			assertEquals(1200, p.money);
			assertEquals(0, count(b, "太虚丹"));
			assertEquals(5, b.subState);

			// A full bag (36 kinds) takes no new kind: result 2, no silver taken.
			String[] names = b.gameState.battleState.board.itemIds;
			// Adds distinct kinds from itemIds, starting at id 2, until the bag holds 36 kinds.
			for (int id = 2; b.gameState.battleState.board.countItems() < 36; id++) {
				b.gameState.addItem(names[id]);
			}
			p.money = 5000;
			// FIRE on the same shop entry, now with enough silver but no room in the bag.
			phone.press(Phone.FIRE);
			// panelResult 2 means the bag has no room, and the silver is left alone.
			phone.await("the refusal", 3000, () -> b.panelResult == 2);
			assertEquals(5000, p.money);
			assertEquals(0, count(b, "太虚丹"));
		}
	}

	// ---------------------------------------------------------------- J28 victory

	@Test
	public void aKillGivesTheMonstersExperienceAndSilverThenTheMap() {
		try (Phone phone = new Phone()) {
			// One 毒蛾: 155 hp, worth 65 experience and 45 silver.
			BattleScreen b = battle(phone, 2, new Dice(1, 0, 0));
			still(phone, b);
			GameScreen game = phone.game();
			StatusPanel p = b.gameState.mainPanel;
			assertEquals(1, b.fighters.length);
			assertEquals("毒蛾", b.fighters[0].label);
			p.spriteX = 200; // 王辅熙's attack, as a strong weapon gives
			turn(phone, b, 1);
			command(phone, 0);
			phone.press(Phone.FIRE);
			phone.await("the win", 10000, () -> b.battleOver);
			// Each FIRE moves one result step forward: 0 is the victory title, 1 and 2 the
			// experience steps, and 3 the last step before the silver.
			assertEquals("战斗胜利", 0, b.resultState);
			phone.press(Phone.FIRE);
			assertEquals(1, b.resultState);
			phone.press(Phone.FIRE);
			// statU is 王辅熙's experience, and currentValue below is 小鹤's; each hero gets the full
			// 65.
			assertEquals(65, p.statU);
			assertEquals(2, b.resultState);
			phone.press(Phone.FIRE);
			assertEquals(65, p.currentValue);
			assertEquals(3, b.resultState);
			phone.press(Phone.FIRE); // dice 1: no drop
			// The 45 silver is added as the last result step is passed.
			assertEquals(1200 + 45, p.money);
			phone.await("the map", 10000, () -> game.dialog == null && game.world != null);
			assertEquals(3, game.world.mapId);
			// 65 experience is not enough to raise 王辅熙's level.
			assertEquals(1, p.levelA);
		}
	}

	@Test
	public void levelUpAtTheThresholdTeachesASkillAndDropsGoToTheBag() {
		try (Phone phone = new Phone()) {
			Dice dice = new Dice(1, 0, 0);
			phone.toMap();
			GameScreen g = phone.game();
			StatusPanel p = g.campaign.mainPanel;
			phone.paused(() -> {
				g.doubleExp = true; // 伏魔礼包's double experience: 65 becomes 130
				p.levelA = 4; // 王辅熙 one short of level 5, where his second skill comes
				// maxCurrent is the experience needed for a level-up, 4 × 300 at level 4.
				p.maxCurrent = 4 * 300;
				p.statU = 1100;
				p.levelB = 30; // 小鹤 at the top level gets nothing
				p.money = 99990;
				g.campaign.statePanel.offset = 2;
				g.random = dice;
				g.fading = true;
			});
			phone.await("the battle", 5000, () -> g.dialog != null);
			BattleScreen b = g.dialog;
			still(phone, b);
			assertEquals(130, b.expGain);
			p.spriteX = 200;
			int maxHp = p.maxMana;
			turn(phone, b, 1);
			command(phone, 0);
			phone.press(Phone.FIRE);
			phone.await("the win", 10000, () -> b.battleOver);
			phone.press(Phone.FIRE);
			phone.press(Phone.FIRE); // 1100 + 130 reaches 4 * 300: level 5
			assertEquals(5, p.levelA);
			// 1100 + 130 = 1230 passes 1200, and experience restarts at 0 rather than carrying the
			// extra 30 over.
			assertEquals(0, p.statU);
			// The next threshold is 5 × 300.
			assertEquals(5 * 300, p.maxCurrent);
			// Max HP rises by 40, and current HP is refilled to the new maximum.
			assertEquals(maxHp + 4 * 10, p.maxMana);
			assertEquals(p.maxMana, p.currentMana);
			assertEquals("升级", 4, b.resultState);
			phone.press(Phone.FIRE);
			assertEquals("领悟<弧月斩>", 6, b.resultState);
			// collapsedCount, the first hero's skill count, goes up to 2.
			assertEquals(2, b.gameState.skillPanel.collapsedCount);
			phone.press(Phone.FIRE);
			phone.press(Phone.FIRE);
			// 小鹤 is at level 30 and gains no experience.
			assertEquals(0, p.currentValue);
			assertEquals(3, b.resultState);
			dice.value = 0; // the drop roll, then the first of the pool
			phone.press(Phone.FIRE);
			// 99990 plus the silver would pass the cap.
			assertEquals("silver stops at 99999", 99999, p.money);
			assertEquals("得到：", 12, b.resultState);
			assertEquals("生辰草", b.rewardText);
			phone.press(Phone.FIRE);
			// The drop goes into the bag.
			assertEquals(1, count(b, "生辰草"));
			phone.await("the map", 10000, () -> g.dialog == null && g.world != null);
		}
	}

	// ---------------------------------------------------------------- J29 defeat

	@Test
	public void bothHeroesDownOffersReviveAndUnpaidTheGameIsOver() {
		Dice dice = new Dice(1);
		try (Phone phone = new Phone()) {
			// Stage 3's 僵尸 (attack 70) against heroes at 1 hp.
			BattleScreen b = battle(phone, 3, dice);
			still(phone, b);
			GameScreen game = phone.game();
			StatusPanel p = b.gameState.mainPanel;
			p.currentMana = 1;
			p.spirit = 1;
			Monster m = b.fighters[0];
			// The rolls give facing 1 (小鹤), hit 1 and crit 1: an attack of 70 against her 1 HP.
			enemyAttack(phone, b, dice, m, 1, 1, 1);
			assertEquals(0, p.spirit);
			assertFalse("one hero left fights on", b.transitioning);
			// 小鹤 is down, so the zombie turns to 王辅熙.
			dice.next.addAll(Arrays.asList(1, 1, 1));
			m.attackProgress = 35;
			phone.await("the revive offer", 10000, () -> b.transitionScreen != null);
			assertEquals(0, p.currentMana);
			// Offer 38 is the revive offer.
			assertEquals(38, Phone.get(b.transitionScreen, "selectedIndex"));
			phone.press(Phone.SOFT1);
			phone.await("the send to fail", 3000, () -> b.transitionScreen.state == 2);
			phone.press(Phone.SOFT2);
			phone.await("战斗失败", 3000, () -> b.defeatPending && !b.transitioning);
			// Unpaid, so there is no revive: 王辅熙 stays at 0, and no 玲珑丹 is given.
			assertEquals(0, p.currentMana);
			assertEquals(0, count(b, "玲珑丹"));
			phone.press(Phone.FIRE);
			// FIRE on the defeat title leads to CreditsScroller, with the battle released.
			phone.await("the game over", 5000, () -> game.transition instanceof CreditsScroller);
			assertNull(game.dialog);
			assertTrue(game.keepAlive);
		}
	}

	@Test
	public void aKeyBeforeTheDefeatOfferOpensIsDroppedThenTheOfferTakesKeys() {
		Dice dice = new Dice(1);
		try (Phone phone = new Phone()) {
			BattleScreen b = battle(phone, 3, dice);
			still(phone, b);
			StatusPanel p = b.gameState.mainPanel;
			// Both heroes down and the offer raised as checkPartyDefeat does; no frame has built it yet.
			phone.paused(() -> {
				p.currentMana = 0;
				p.spirit = 0;
				// transType 1 together with transitioning is the defeat state, raised before any
				// frame has built the offer screen.
				b.transType = 1;
				b.transitioning = true;
				phone.press(Phone.FIRE);
				assertNull(b.transitionScreen);
			});
			// The next frame builds offer 38, and that offer still takes the keys that follow.
			phone.await("the revive offer", 5000, () -> b.transitionScreen != null);
			assertEquals(38, Phone.get(b.transitionScreen, "selectedIndex"));
			phone.press(Phone.SOFT1);
			phone.await("the send to fail", 3000, () -> b.transitionScreen.state == 2);
			phone.press(Phone.SOFT2);
			phone.await("战斗失败", 3000, () -> b.defeatPending && !b.transitioning);
		}
	}

	@Test
	public void defeatAtStage24GoesOnWithTheStoryWithoutAnOffer() {
		Dice dice = new Dice(1);
		try (Phone phone = new Phone()) {
			// Stage 24's 牛鬼王 hits for 99999.
			BattleScreen b = battle(phone, 24, dice);
			still(phone, b);
			GameScreen game = phone.game();
			StatusPanel p = b.gameState.mainPanel;
			assertEquals("牛鬼王", b.fighters[0].label);
			// Two attacks, both with facing roll 1: the first fells 小鹤, and the second then turns
			// on 王辅熙.
			enemyAttack(phone, b, dice, b.fighters[0], 1, 1, 1);
			enemyAttack(phone, b, dice, b.fighters[0], 1, 1, 1);
			assertEquals(0, p.currentMana);
			assertEquals(0, p.spirit);
			assertTrue(b.defeatPending);
			// At stage 24 the defeat is marked pending without a revive offer being raised.
			assertFalse("no revive offer", b.transitioning);
			phone.press(Phone.FIRE);
			// Waits for the map to be loaded and the hero to be movable again, not just for the
			// map to be present.
			phone.await("the map", 10000, () -> game.dialog == null && game.world != null && game.world.mapImage != null && !game.hero.finished);
			// The story goes on at map 16, with both heroes fully healed.
			assertEquals(16, game.world.mapId);
			assertEquals(p.maxMana, p.currentMana);
			assertEquals(p.maxSpirit, p.spirit);
		}
	}
}
