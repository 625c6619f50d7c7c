/*
 * Runs one battle between two heroes and one to three monsters (fighters), with subclasses
 * supplying frame tables, positions, images and the ultimate through the abstract hooks the
 * constructor calls. Each paint draws the field, lets a monster attack through
 * checkFighterTargets, then advances whichever action is running: a monster hit (turnDone), a hero
 * action (needsRedraw, through updateTurn), or floating hero damage (fightEnding, through
 * drawDamage). When none is running on a hero's turn, the menu chosen by subState is drawn, and
 * keyPressed sends keys to the handler for that same subState. side, phase, subState, subIndex and
 * the selected target are shared by the key handlers and the paint steps. actionLocked keeps
 * monsters from attacking while a hero menu or action holds the turn.
 */
package unnamed;

import java.io.IOException;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

public abstract class BattleScreen {
	/**
	 * Strip of 29-pixel-wide buttons cut by drawButton; also drawn clipped in the menus.
	 */
	public Image preImage;
	/**
	 * Name of the drop chosen by dropName at victory; it is added to the bag at result step 12.
	 */
	public String rewardText;
	/**
	 * Set once the current action's animation or effect has been started, so the per-paint
	 * handlers start it only on the first paint; resetTurnState clears it.
	 */
	public boolean actionStarted;
	/**
	 * Shop prices, parallel to itemNames and indexed by itemMenu.findSelectedIndex().
	 */
	public int[] skillCosts;
	public Image beiImage;
	public Image wordImage;
	public Image uiChImage;
	public Image fightChImage;
	public Image chDownImage;
	/**
	 * Digit strip of 7 by 10 cells, digit d at x = d * 7, with one 10-pixel row per number kind
	 * chosen in drawClippedImage.
	 */
	public Image numImage;
	public Image missImage;
	/**
	 * Hero portrait strip; hero 1's cells start at column hitFlagA and hero 2's at hitFlagB + 4
	 * (drawHeroIcons).
	 */
	public Image heImage;
	public Image nnImage;
	public Image icImage;
	/**
	 * Rows of 13-pixel status text drawn by drawCountdown, one row per field item.
	 */
	public Image adwImage;
	/**
	 * True from the frame where the xp effect reaches panelFlag until the floating amount has been
	 * added in drawItemPhase.
	 */
	public boolean attackPending;
	/**
	 * Guards the once-per-attack work in drawDamage, the critical roll and the buff countdowns;
	 * resetTurnState clears it.
	 */
	public boolean frameUpdated;
	/**
	 * Paint count of the floating damage number in drawDamage; it drives shakeY.
	 */
	public int frameCounter;
	/**
	 * Set by checkBattleEnd when every fighter sprite is hidden; paint then shows
	 * drawResultMessage and keys go to handleVictoryKey.
	 */
	public boolean battleOver;
	public Image backgroundImage;
	/**
	 * While true checkFighterTargets lets no monster attack, because a hero menu, a hero action or
	 * a monster hit owns the turn.
	 */
	public boolean actionLocked;
	/**
	 * While true paint calls updateTurn every frame to run the chosen hero action, and the hero
	 * menus and their keys are skipped.
	 */
	public boolean needsRedraw;
	/**
	 * Asks drawDamage to call resetTurnState once the floating damage and any death effect have
	 * finished.
	 */
	public boolean needsReset;
	/**
	 * Attacks left with +50% damage for hero 1 (buffB for hero 2); the skillIds[2] item sets both
	 * to 3 and drawDamage counts the acting hero's down once per attack.
	 */
	public int buffA;
	public int buffB;
	/**
	 * Monster hits left that applyDefense halves for hero 1 (slowB for hero 2); the skillIds[1]
	 * item sets both to 3.
	 */
	public int slowA;
	public int slowB;
	public int guardA;
	public int guardB;
	/**
	 * Attacks left with hero 1's critical chance raised from 1 in 10 to 2 in 10 (buffD for hero
	 * 2); see rollCritical.
	 */
	public int buffC;
	public int buffD;
	/**
	 * Monster attacks left with the miss chance on hero 1 raised to 2 in 10 (boostB for hero 2);
	 * see rollEnemyHit.
	 */
	public int boostA;
	public int boostB;
	/**
	 * Picks row 3 of the digit strip when no heal or mp flag outranks it; drawPoisonDamage clears
	 * it when its damage lands.
	 */
	public boolean extraDamageFlag;
	/**
	 * Damage of the current monster attack, copied from the attacker in checkFighterTargets and
	 * reduced by applyDefense to at least 1.
	 */
	public int damageLeft;
	/**
	 * While true paint runs drawEnemyAttack each frame; drawEnemyAttack clears it once the hit has
	 * been applied.
	 */
	public boolean turnDone;
	/**
	 * Hero struck by the monster attack, 1 or 2.
	 */
	public byte attackType;
	/**
	 * Outcome of rollEnemyHit: 0 normal, 1 doubled, 2 miss.
	 */
	public int hitKind;
	/**
	 * Vertical jitter, then upward drift, of numbers floating over a hero; stepped by shakeTick.
	 */
	public int shakeOffset;
	public int shakeTick;
	/**
	 * Makes applyDefense run once per monster attack rather than once per paint.
	 */
	public boolean tickDone;
	/**
	 * Shows defeat title 16; the next confirm key calls exitBattle.
	 */
	public boolean defeatPending;
	/**
	 * Level at which a hero gains no more experience.
	 */
	public int expThreshold;
	/**
	 * Step of the victory sequence: which line drawResultMessage shows and what the next key in
	 * handleVictoryKey does.
	 */
	public byte resultState;
	/**
	 * Draw mode for drawScene: 0 idle, 1 single-target action, 2 area action, 3 death effect.
	 */
	public int screenState;
	public boolean escapeSucceeded;
	public boolean escapeRolled;
	public Image fightUiImage;
	public Image huiImage;
	public Image hunImage;
	public Image hImage;
	public Image zeroImage;
	public Image tsImage;
	/**
	 * Hero sprites, hero effects and hero position tables; most hero animation runs through it.
	 */
	public RolePanel ui;
	/**
	 * Monsters; the drawing and targeting code branches on a length of 1, 2 or 3.
	 */
	public Monster[] fighters;
	public GameUi gameState;
	/**
	 * Who acts: 0 for a monster, 1 or 2 for a hero.
	 */
	public byte side;
	/**
	 * Hero action chosen in the command menu: 0 attack, 1 skill, 2 item, 3 escape, 4 ultimate
	 * (also left set while the shop is open).
	 */
	public byte phase;
	/**
	 * Fighter the running hero action strikes, copied from targetIndex when the action starts.
	 */
	public int selectedIndex;
	public Inventory itemMenu;
	public String[] itemNames;
	/**
	 * Set when the pending item restores hp; also picks the heal row of the digit strip.
	 */
	public boolean addHealFlag;
	public boolean addMpFlag;
	/**
	 * While true paint calls drawDamage to float and apply the hero's damage.
	 */
	public boolean fightEnding;
	/**
	 * Set by checkDodge; drawDamage then draws the miss image and applies no damage.
	 */
	public boolean dodged;
	/**
	 * Doubles hero damage in drawDamage, marks a doubled monster hit, and marks the counterIds[4]
	 * item that restores hp and mp together; it also picks the critical row of the digit strip.
	 */
	public boolean critical;
	/**
	 * Death effect started when a fighter falls; drawScene advances it and drawDamage drops it at
	 * frame 15.
	 */
	public EffectSprite effectSprite;
	public int animTickB;
	/**
	 * Hero an hp or mp item is aimed at, 1 or 2.
	 */
	public int targetSide;
	/**
	 * Fighter under the target cursor.
	 */
	public int targetIndex;
	/**
	 * Command menu row, 0 to 4.
	 */
	public int menuIndex;
	/**
	 * Row in the skill list; updateTurn and drawDamage read it as the skill number, and drawDamage
	 * treats 0 and 1 as single-target.
	 */
	public int subIndex;
	/**
	 * Four-step bob counter for drawBobbing.
	 */
	private byte animTick;
	/**
	 * Open hero menu, which also picks the key handler: 0 commands, 1 skills, 2 bag, 3 item
	 * target, 4 ultimate intro, 5 shop, 6 fighter target; paint also draws status screens for -1
	 * and -3.
	 */
	public int subState;
	/**
	 * Cost of the selected skill stored by canPayCost and paid only when the skill starts.
	 */
	public int pendingCost;
	/**
	 * True while the mp warning shows; handleSkillKey ignores keys until drawNoMpMessage clears
	 * it.
	 */
	public boolean msgBusy;
	public int msgTick;
	/**
	 * Popup word drawn over the bag; 0 means none and lets bag keys through.
	 */
	public int menuMode;
	public int tick2;
	public int itemId;
	/**
	 * Set when the chosen item is a field item from skillIds, sending drawItemPhase down its first
	 * branch.
	 */
	public boolean guardAlive;
	/**
	 * Amount the pending hp or mp item restores, taken from hitValues.
	 */
	public int healAmount;
	/**
	 * Set for the counterIds[3] item, which also clears the target hero's hit state in ui.
	 */
	public boolean reviveFlag;
	/**
	 * Which message box the transition opens: types 0 to 3 open boxes 0, 38, 39 and 40.
	 */
	public int transType;
	public boolean transitioning;
	public int[] skillIds;
	public int[] counterIds;
	public int[] escapeIds;
	public int[] specialIds;
	public String[] resultTexts;
	/**
	 * Restore amounts for the hp and mp items, indexed as applySkillItem maps them.
	 */
	public int[] hitValues;
	/**
	 * Selects the second ultimate: paint waits on reviveUltimateDone and drawMenuTitle uses
	 * resultTexts 3 to 5.
	 */
	public boolean reviveMode;
	/**
	 * Set by a confirm in the bag; drawItemMenu handles it after painting.
	 */
	public boolean pendingDraw;
	/**
	 * Paint count of the escape result title in drawEscapePhase.
	 */
	public int ticker;
	public boolean escapeBlocked;
	/**
	 * -1 when idle; otherwise counts paints of title 12 in the command menu, during which command
	 * keys are ignored.
	 */
	public int selectorTick;
	/**
	 * Latches per fighter that the death effect has been placed on it in drawScene state 3, so it
	 * keeps drawing there.
	 */
	public boolean deadA;
	public boolean deadB;
	public boolean deadC;
	public int hitTick;
	public int shakeTick2;
	public int shakeIndex;
	/**
	 * Ultimate effect sprites dropped by finishUltimate; beginUltimate starts the ultimate only
	 * while transitionNextA is null.
	 */
	public EffectSprite transitionNextA;
	public EffectSprite transitionNextB;
	/**
	 * While true paint runs the 30-paint shake, then the ultimate drawing.
	 */
	public boolean transitionPending;
	/**
	 * Paint counter shared by the ultimate intro (subState 4) and the shake that follows it.
	 */
	public int transitionTick;
	/**
	 * Message box screen built lazily by paint while transitioning.
	 */
	public SmsPurchaseScreen transitionScreen;
	/**
	 * Background y offset, 2 or 0 during the shake.
	 */
	public int bgOffsetY;
	/**
	 * Hero 1 animation frame tables from setGuardTables; idsF to idsJ below hold hero 2's from
	 * setItemMenuTables.
	 */
	public int[] idsA;
	public int[] idsB;
	public int[] idsC;
	public int[] idsD;
	public int[] idsE;
	public int[] idsF;
	public int[] idsG;
	public int[] idsH;
	public int[] idsI;
	public int[] idsJ;
	/**
	 * Hero 2's xp effect position and the effect frame that starts the floating amount; see
	 * setItemEffectPosition.
	 */
	public int panelX2;
	public int panelY2;
	public int panelFlag;
	public int menuX1;
	public int menuY1;
	public int menuX2;
	public int menuY2;
	public int menuW;
	public int menuH;
	public int menuSpanW;
	public int menuSpanH;
	public int hudX1;
	public int hudY1;
	public int hudX2;
	public int hudY2;
	public boolean showNamePanel;
	public int panelResult;
	public boolean panelPending;
	public String name1;
	public String name2;
	public String[] itemLabels;
	/**
	 * Levels at which a hero's skill count becomes 2, 3 and 4 in handleVictoryKey.
	 */
	public int[] levelCosts;
	public int skillXa;
	public int skillYa;
	public int skillXb;
	public int skillYb;
	public int guardXa;
	public int guardYa;
	public int guardXb;
	public int guardYb;
	public int effectXa;
	public int effectYa;
	public int effectXb;
	public int effectYb;
	public int effectXc;
	public int effectYc;
	public int effectXd;
	public int effectYd;
	public int panelX1;
	public int panelY1;
	/**
	 * X of the scrolling skill description in the title bar.
	 */
	public int cursorX;
	/**
	 * Paint count of the shop result popup.
	 */
	public int introTick;
	/**
	 * Rise of the field item status line in drawCountdown.
	 */
	public int messageY;
	public int offsetY;
	/**
	 * Hero damage being floated; recomputed each paint until applied, then zeroed.
	 */
	public int damageShown;
	/**
	 * Hero 1 portrait column in heImage and its status marker read by drawPoisonDamage; hitFlagB
	 * is the same for hero 2.
	 */
	public int hitFlagA;
	public int hitFlagB;
	/**
	 * Status damage shown and applied by drawPoisonDamage.
	 */
	public int lastDamage;
	/**
	 * Vertical offset of the floating hero damage; the damage lands when it reaches -10.
	 */
	public int shakeY;
	/**
	 * Last random index from pickRandom, starting as the constructor's scene number;
	 * handleVictoryKey passes it to dropName.
	 */
	public int rollIndex;
	public int moneyGain;
	/**
	 * Menu origin shift: 32 and 50 on level 2, otherwise 0.
	 */
	public int offsetX;
	public GameScreen game;
	/**
	 * Experience each hero gains from this battle, totalled by the constructor.
	 */
	public int expGain;

	/**
	 * Setup order matters. ui is built first because the init methods write into it.
	 * createFighters must run before finishSetup, whose setFighterTables fills every fighter.
	 * Rewards are then totalled: exp sums expReward and money sums moneyReward over all
	 * fighters, each doubled by its game flag. Two fighters with 30 and 20 give 50 exp, or 100
	 * when doubled.
	 */
	public BattleScreen(GameScreen game, GameUi gameState, int rollIndex) {
		// The skill description ticker starts at x 200; drawSkillTicker moves it left.
		this.cursorX = 200;
		this.introTick = 0;
		this.messageY = 0;
		this.shakeY = 0;
		this.damageShown = 0;
		this.hitFlagA = 0;
		this.hitFlagB = 0;
		this.lastDamage = 0;
		// -1 means title 12 is not showing, so command keys are accepted.
		this.selectorTick = -1;
		this.shakeTick2 = 0;
		this.shakeIndex = 0;
		String[] offers = new String[]{"觉得银两不够用？兑换5000银两。", "全体阵亡！怎么能出师未捷身先死！立刻原地复活全体重新起来战斗吧！生命真气全部加满，并赠送玲珑丹2个。", "霸气惊天，威武夺人！突火成炎，炽焰照天！超绚的效果！超强的攻击力！快激活火药机吧！", "想要体验更高级更绚丽强大的法术？立刻激活全体所有法术吧！并赠送2000银两。"};
		this.bgOffsetY = 0;
		this.game = game;
		this.gameState = gameState;
		this.rollIndex = rollIndex;
		this.ui = new RolePanel(this, gameState.mainPanel);
		// The init hooks fill the frame tables, ids, texts and positions through the set* methods,
		// which apply the level 2 shifts from GameMidlet.level.
		this.initHeroA();
		this.initHeroB();
		this.initHeroAFrames();
		this.initHeroBFrames();
		this.initMeleeTargets();
		this.initCastTargets();
		this.initMeleeTargetsB();
		this.initCastTargetsB();
		this.initItemIds();
		this.initCounterIds();
		this.initEscapeIds();
		this.initSpecialIds();
		this.initHitValues();
		this.initLevelCosts();
		this.initResultTexts();
		this.initItemLabels();
		this.initShop();
		this.initEffectPositions();
		this.initHudPositions();
		this.initGuardPositions();
		this.initSkillPositions();
		this.ui.resetRoles();
		// The scene number goes to createFighters here and then, through loadResources, to
		// selectScene and initBattleMusic.
		this.createFighters(rollIndex);
		this.loadResources(rollIndex);
		this.finishSetup();

		for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
			this.expGain += this.fighters[fighter].expReward;
			this.moneyGain += this.fighters[fighter].moneyReward;
		}

		if(game.doubleExp) {
			this.expGain *= 2;
		}

		if(game.doubleMoney) {
			this.moneyGain *= 2;
		}

		// Level 2 menus move by 32 and 50; other levels keep offset 0.
		if(GameMidlet.level == 2) {
			this.offsetX = 32;
			this.offsetY = 50;
		}

	}

	/**
	 * Keys for picking the fighter to strike (subState 6): back returns to the menu that led here,
	 * confirm pays any skill cost and starts the action, and the two move keys step through live
	 * fighters.
	 */
	private void handleFighterTargetKey(int key) {
		switch(key) {
		case -7:
			// menuIndex 0 is the attack entry, so back returns to the command menu; from a skill
			// it returns to the skill list.
			if(this.menuIndex == 0) {
				this.subState = 0;
			} else if(this.menuIndex == 1) {
				this.subState = 1;
			}
			break;
		case -6:
		case -5:
		case 53:
			// The cost was checked and stored by canPayCost; only a skill (phase 1) pays it, from
			// hero 1's maxIndex or hero 2's currentIndex.
			switch(this.side) {
			case 1:
				if(this.phase == 1) {
					this.gameState.mainPanel.maxIndex -= this.pendingCost;
				}
				break;
			case 2:
				if(this.phase == 1) {
					this.gameState.mainPanel.currentIndex -= this.pendingCost;
				}
			}

			// Keeps subIndex at 0 or 1 so drawDamage treats the action as single-target.
			if(this.subIndex > 1) {
				this.subIndex = 0;
			}

			// Copying targetIndex into selectedIndex and setting needsRedraw hands control to
			// updateTurn on the next paint.
			this.selectedIndex = this.targetIndex;
			this.needsRedraw = true;
			break;
		case -2:
		case 56:
			// Down with two fighters flips to the other if it is alive. With three the order is 0
			// to 2, 1 to 0, 2 to 1, falling back to the remaining fighter when that one is down;
			// example target 0 with fighter 2 dead and fighter 1 alive gives 1. With no other live
			// fighter the target stays.
			if(this.fighters.length == 2) {
				if(this.targetIndex == 0) {
					if(this.fighters[1].hp > 0) {
						this.targetIndex = 1;
					}
				} else if(this.fighters[0].hp > 0) {
					this.targetIndex = 0;
				}
			} else if(this.fighters.length == 3) {
				if(this.targetIndex == 0) {
					if(this.fighters[2].hp > 0) {
						this.targetIndex = 2;
					} else if(this.fighters[1].hp > 0) {
						this.targetIndex = 1;
					}
				} else if(this.targetIndex == 1) {
					if(this.fighters[0].hp > 0) {
						this.targetIndex = 0;
					} else if(this.fighters[2].hp > 0) {
						this.targetIndex = 2;
					}
				} else if(this.targetIndex == 2) {
					if(this.fighters[1].hp > 0) {
						this.targetIndex = 1;
					} else if(this.fighters[0].hp > 0) {
						this.targetIndex = 0;
					}
				}
			}
			break;
		case -1:
		case 50:
			// Up is the reverse cycle, 0 to 1, 1 to 2, 2 to 0, with the same fallback past dead
			// fighters. A lone fighter never moves.
			if(this.fighters.length == 2) {
				if(this.targetIndex == 0) {
					if(this.fighters[1].hp > 0) {
						this.targetIndex = 1;
					}
				} else if(this.fighters[0].hp > 0) {
					this.targetIndex = 0;
				}
			} else if(this.fighters.length == 3) {
				if(this.targetIndex == 0) {
					if(this.fighters[1].hp > 0) {
						this.targetIndex = 1;
					} else if(this.fighters[2].hp > 0) {
						this.targetIndex = 2;
					}
				} else if(this.targetIndex == 1) {
					if(this.fighters[2].hp > 0) {
						this.targetIndex = 2;
					} else if(this.fighters[0].hp > 0) {
						this.targetIndex = 0;
					}
				} else if(this.targetIndex == 2) {
					if(this.fighters[0].hp > 0) {
						this.targetIndex = 0;
					} else if(this.fighters[1].hp > 0) {
						this.targetIndex = 1;
					}
				}
			}
		}

	}

	/**
	 * Keys for the skill list (subState 1); every key is ignored while the mp warning shows.
	 */
	private void handleSkillKey(int key) {
		if(!this.msgBusy) {
			switch(key) {
			case -7:
				this.subState = 0;
				break;
			case -6:
			case -5:
			case 53:
				// canPayCost stores the cost in pendingCost; it is taken from the hero only when
				// the skill actually starts.
				if(!this.canPayCost()) {
					this.msgBusy = true;
					return;
				}

				// Skills 0 and 1 hit one fighter and go to target picking. Skills 2 and 3 hit
				// every fighter; they pay and start at once, but only while game.vibrateEnabled is
				// set. Otherwise message box 40 opens.
				if(this.subIndex < 2) {
					this.subState = 6;
					this.autoSelectSlot();
				} else if(this.game.vibrateEnabled) {
					if(this.side == 1) {
						this.gameState.mainPanel.maxIndex -= this.pendingCost;
					} else {
						this.gameState.mainPanel.currentIndex -= this.pendingCost;
					}

					this.selectedIndex = this.targetIndex;
					this.needsRedraw = true;
				} else {
					// transType 3 makes paint open message box 40 instead of casting.
					this.transType = 3;
					this.transitioning = true;
				}
				break;
			case -2:
			case 56:
				// With more than one skill, moving restarts the description at x 176 so the new
				// text scrolls in again.
				if(this.side == 1) {
					if(this.gameState.skillPanel.collapsedCount > 1) {
						this.cursorX = 176;
					}
				} else if(this.gameState.skillPanel.expandedCount > 1) {
					this.cursorX = 176;
				}

				if(this.side == 1) {
					++this.subIndex;
					// collapsedCount and expandedCount hold how many skills each hero has. handleVictoryKey
					// raises them to 2, 3 and 4 at set levels.
					if(this.subIndex >= this.gameState.skillPanel.collapsedCount) {
						this.subIndex = 0;
					}
				} else {
					++this.subIndex;
					if(this.subIndex >= this.gameState.skillPanel.expandedCount) {
						this.subIndex = 0;
					}
				}
				break;
			case -1:
			case 50:
				if(this.side == 1) {
					if(this.gameState.skillPanel.collapsedCount > 1) {
						this.cursorX = 176;
					}
				} else if(this.gameState.skillPanel.expandedCount > 1) {
					this.cursorX = 176;
				}

				// Up wraps from the first skill to the hero's last; example hero 2 with
				// expandedCount 3 at subIndex 0 goes to 2.
				--this.subIndex;
				if(this.subIndex < 0) {
					if(this.side == 1) {
						this.subIndex = this.gameState.skillPanel.collapsedCount - 1;
					} else {
						this.subIndex = this.gameState.skillPanel.expandedCount - 1;
					}
				}
			}

		}
	}

	/**
	 * Keys for the bag (subState 2), ignored while a popup word shows. Every other key also
	 * reaches the board, which moves its own cursor.
	 */
	private void handleItemKey(int key) {
		if(this.menuMode == 0) {
			if(key == -6 || key == -5 || key == 53) {
				// Confirm only flags the choice; drawItemMenu calls applySkillItem on the next
				// paint, after the board has handled this key.
				if(!this.pendingDraw) {
					this.pendingDraw = true;
				}
			} else if(key == -7) {
				this.subState = 0;
			}

			this.gameState.battleState.board.handleKey(key);
		}
	}

	/**
	 * Chooses which hero an hp or mp item goes to (subState 3). The toggle can reach only a hero
	 * with hp above 0. Confirm uses up the item and hands the action to drawItemPhase.
	 */
	private void handleItemTargetKey(int key) {
		switch(key) {
		case -7:
			this.subState = 2;
			break;
		case -6:
		case -5:
		case 53:
			// Only here does the hp or mp item leave the bag; needsRedraw with phase 2 sends
			// updateTurn into drawItemPhase, which plays the xp effect on the target.
			this.gameState.battleState.board.removeItem();
			this.needsRedraw = true;
			break;
		case -2:
		case -1:
		case 50:
		case 56:
			// targetSide 1 is hero 1, whose hp is currentMana; targetSide 2 is hero 2, whose hp is
			// spirit.
			if(this.targetSide == 2) {
				if(this.gameState.mainPanel.currentMana > 0) {
					this.targetSide = 1;
				}
			} else if(this.gameState.mainPanel.spirit > 0) {
				this.targetSide = 2;
			}
		}

	}

	/**
	 * Keys for the shop (subState 5), ignored while the purchase result popup shows. Every key
	 * first goes to itemMenu to move its selection.
	 */
	private void handleShopKey(int key) {
		if(!this.showNamePanel) {
			this.itemMenu.handleKey(key);
			if(key == -6 || key == -5 || key == 53) {
				// The purchase itself runs in drawShop through buyItem on the next paint.
				if(!this.panelPending) {
					this.panelPending = true;
				}
			} else if(key == -7) {
				// Back leaves the shop for the command menu and clears the phase 4 that
				// handleCommandKey set on entry.
				this.phase = 0;
				this.subState = 0;
			} else if(key == 48) {
				this.transitioning = true;
				this.transType = 0;
			}
		}

	}

	/**
	 * Plays one paint of the chosen hero action while needsRedraw is set. Each branch starts its
	 * animation once (actionStarted), then compares ui sprite frames with the subclass tables: a
	 * hit frame rolls checkDodge and shakes the target, and an end frame releases the turn and
	 * sets fightEnding and needsReset, so drawDamage applies the damage and then resets the turn.
	 * Items, escape and the ultimate go to their own methods.
	 */
	private void updateTurn(Graphics g) {
		if(this.side == 1) {
			if(this.phase == 0) {
				if(!this.actionStarted) {
					this.ui.role1Attack(this.fighters[this.selectedIndex].index, this.selectedIndex);
					this.actionStarted = true;
					// screenState 1 layers the heroes around the single target in drawScene.
					this.screenState = 1;
				}

				// idsA[0] is hero 1's melee hit frame and idsA[1] its last frame.
				if(this.ui.role1Sprite.frame == this.idsA[0] && !this.checkDodge()) {
					this.fighters[this.selectedIndex].shaking = true;
				}

				if(this.ui.role1Sprite.frame == this.idsA[1]) {
					this.ui.resetRoles();
					this.clearActionState();
					this.fightEnding = true;
					this.needsReset = true;
				}
			} else if(this.phase == 1) {
				switch(this.subIndex) {
				case 0:
					if(!this.actionStarted) {
						this.ui.role1Skill1(this.fighters[this.selectedIndex].index, this.selectedIndex);
						this.actionStarted = true;
						this.hitFlagA = 1;
						this.screenState = 1;
					}

					// At idsB[0] hero 1 returns to stance and the skill's effect sprite takes
					// over; idsD[0] is its hit frame and idsE[0] its end frame.
					if(this.ui.role1Sprite.frame == this.idsB[0]) {
						this.hitFlagA = 0;
						this.ui.resetRoles();
						this.ui.effectStarted = true;
					}

					if(this.ui.effectSprite.frame == this.idsD[0] && !this.checkDodge()) {
						this.fighters[this.selectedIndex].shaking = true;
					}

					if(this.ui.effectSprite.frame == this.idsE[0]) {
						this.ui.stopEffect();
						this.clearActionState();
						this.fightEnding = true;
						this.needsReset = true;
					}
					break;
				case 1:
					if(!this.actionStarted) {
						this.ui.role1Skill2(this.fighters[this.selectedIndex].index, this.selectedIndex);
						this.actionStarted = true;
						this.hitFlagA = 1;
						this.screenState = 1;
					}

					// Skill 2 has a hit frame for each idsC entry, and each match rolls its own
					// dodge.
					for(int hit = 0; hit < this.idsC.length; ++hit) {
						if(this.ui.role1Sprite.frame == this.idsC[hit] && !this.checkDodge()) {
							this.fighters[this.selectedIndex].shaking = true;
						}
					}

					if(this.ui.role1Sprite.frame == this.idsB[1]) {
						this.ui.effectStarted = true;
					}

					if(this.ui.role1Sprite.frame == this.idsE[1]) {
						this.clearActionState();
						this.ui.stopEffect();
						this.ui.resetRoles();
						this.fightEnding = true;
						this.needsReset = true;
					}
					break;
				case 2:
					if(!this.actionStarted) {
						this.ui.role1Skill3();
						this.actionStarted = true;
						this.hitFlagA = 1;
						// Area skills use screenState 2, which draws hit overlays on every visible
						// fighter.
						this.screenState = 2;
					}

					if(this.ui.role1Sprite.frame == this.idsB[2]) {
						this.ui.resetRoles();
						this.ui.poseVisible = true;
					}

					// One dodge roll covers every fighter struck by this area hit.
					if(this.ui.effectSprite.frame == this.idsD[1] && !this.checkDodge()) {
						for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
							if(this.fighters[fighter].hp >= 0) {
								this.fighters[fighter].shaking = true;
							}
						}
					}

					if(this.ui.effectSprite.frame == this.idsE[2]) {
						this.ui.stopEffect();
						this.clearActionState();
						this.fightEnding = true;
						this.needsReset = true;
					}
					break;
				case 3:
					if(!this.actionStarted) {
						this.ui.role1Skill4();
						this.actionStarted = true;
						this.hitFlagA = 1;
						this.screenState = 2;
					}

					if(this.ui.role1Sprite.frame == this.idsB[3]) {
						this.ui.resetRoles();
						this.ui.poseVisible = true;
					}

					if(this.ui.effectSprite.frame == this.idsD[2] && !this.checkDodge()) {
						for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
							if(this.fighters[fighter].hp >= 0) {
								this.fighters[fighter].shaking = true;
							}
						}
					}

					if(this.ui.effectSprite.frame == this.idsE[3]) {
						this.ui.stopEffect();
						this.clearActionState();
						this.fightEnding = true;
						this.needsReset = true;
					}
				}
			} else if(this.phase == 2) {
				this.drawItemPhase(g);
			} else if(this.phase == 3) {
				this.drawEscapePhase(g);
			} else if(this.phase == 4) {
				this.beginUltimate();
			}
		} else if(this.phase == 0) {
			if(!this.actionStarted) {
				this.ui.role2Attack(this.fighters[this.selectedIndex].index, this.selectedIndex);
				this.actionStarted = true;
				this.screenState = 1;
			}

			if(this.ui.role2Sprite.frame == this.idsF[0]) {
				this.ui.effectStarted = true;
				if(!this.checkDodge()) {
					this.fighters[this.selectedIndex].shaking = true;
				}
			}

			if(this.ui.effectSprite.frame == this.idsG[0]) {
				this.ui.stopEffect();
				this.clearActionState();
				this.fightEnding = true;
				this.needsReset = true;
			}

			if(this.ui.role2Sprite.frame == this.idsH[0]) {
				this.ui.resetRoles();
			}
		} else if(this.phase == 1) {
			switch(this.subIndex) {
			case 0:
				if(!this.actionStarted) {
					this.ui.role2Skill1(this.fighters[this.selectedIndex].index, this.selectedIndex);
					this.actionStarted = true;
					this.hitFlagB = 1;
					this.screenState = 1;
				}

				if(this.ui.role2Sprite.frame == this.idsH[1]) {
					this.ui.resetRoles();
				}

				if(this.ui.role2Sprite.frame == this.idsF[1]) {
					this.ui.effectStarted = true;
					if(!this.checkDodge()) {
						this.fighters[this.selectedIndex].shaking = true;
					}
				}

				if(this.ui.effectSprite.frame == this.idsG[1]) {
					this.ui.stopEffect();
					this.clearActionState();
					this.fightEnding = true;
					this.needsReset = true;
				}
				break;
			case 1:
				if(!this.actionStarted) {
					this.ui.role2Skill2(this.fighters[this.selectedIndex].index, this.selectedIndex);
					this.actionStarted = true;
					this.hitFlagB = 1;
					this.screenState = 1;
				}

				if(this.ui.role2Sprite.frame == this.idsF[2]) {
					this.ui.effectStarted = true;
					if(!this.checkDodge()) {
						this.fighters[this.selectedIndex].shaking = true;
					}
				}

				if(this.ui.role2Sprite.frame == this.idsH[2]) {
					this.ui.resetRoles();
				}

				if(this.ui.effectSprite.frame == this.idsG[2]) {
					this.ui.stopEffect();
					this.clearActionState();
					this.fightEnding = true;
					this.needsReset = true;
				}
				break;
			case 2:
				if(!this.actionStarted) {
					this.ui.role2Skill3();
					this.actionStarted = true;
					this.hitFlagB = 1;
					this.screenState = 2;
				}

				if(this.ui.role2Sprite.frame == this.idsF[3]) {
					this.ui.poseVisible = true;
				}

				if(this.ui.role2Sprite.frame == this.idsH[3]) {
					this.ui.resetRoles();
				}

				// idsI lists every hit frame of hero 2's third skill, idsJ those of the fourth;
				// each match is one area hit with its own dodge roll.
				for(int hit = 0; hit < this.idsI.length; ++hit) {
					if(this.ui.effectSprite.frame == this.idsI[hit] && !this.checkDodge()) {
						for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
							if(this.fighters[fighter].hp >= 0) {
								this.fighters[fighter].shaking = true;
							}
						}
					}
				}

				if(this.ui.effectSprite.frame == this.idsG[3]) {
					this.ui.stopEffect();
					this.clearActionState();
					this.fightEnding = true;
					this.needsReset = true;
				}
				break;
			case 3:
				if(!this.actionStarted) {
					this.ui.role2Skill4();
					this.actionStarted = true;
					this.hitFlagB = 1;
					this.screenState = 2;
				}

				if(this.ui.role2Sprite.frame == this.idsF[4]) {
					this.ui.poseVisible = true;
				}

				if(this.ui.role2Sprite.frame == this.idsH[4]) {
					this.ui.resetRoles();
				}

				for(int hit = 0; hit < this.idsJ.length; ++hit) {
					if(this.ui.effectSprite.frame == this.idsJ[hit] && !this.checkDodge()) {
						for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
							if(this.fighters[fighter].hp >= 0) {
								this.fighters[fighter].shaking = true;
							}
						}
					}
				}

				if(this.ui.effectSprite.frame == this.idsG[4]) {
					this.ui.stopEffect();
					this.clearActionState();
					this.fightEnding = true;
					this.needsReset = true;
				}
				break;
			// A skill number above 3 does nothing.
			default:
				return;
			}
		} else if(this.phase == 2) {
			this.drawItemPhase(g);
		} else if(this.phase == 3) {
			this.drawEscapePhase(g);
		} else if(this.phase == 4) {
			this.beginUltimate();
		}

	}

	/**
	 * Returns a fighter-slot coordinate from the table for slot 0, 1 or 2; axis 0 picks x. Level 2
	 * adds x +18 and y +75, +65 or +83 by slot, as setHitTables does. Any other slot gives 0.
	 */
	public static int pickFighterBase(int slot, int axis, int index, int[] xs1, int[] ys1, int[] xs2, int[] ys2, int[] xs3, int[] ys3) {
		int value = 0;
		switch(slot) {
		case 0:
			if(axis == 0) {
				if(GameMidlet.level == 2) {
					value = xs1[index] + 18;
				} else {
					value = xs1[index];
				}
			} else if(GameMidlet.level == 2) {
				value = ys1[index] + 75;
			} else {
				value = ys1[index];
			}
			break;
		case 1:
			if(axis == 0) {
				if(GameMidlet.level == 2) {
					value = xs2[index] + 18;
				} else {
					value = xs2[index];
				}
			} else if(GameMidlet.level == 2) {
				value = ys2[index] + 65;
			} else {
				value = ys2[index];
			}
			break;
		case 2:
			if(axis == 0) {
				if(GameMidlet.level == 2) {
					value = xs3[index] + 18;
				} else {
					value = xs3[index];
				}
			} else if(GameMidlet.level == 2) {
				value = ys3[index] + 83;
			} else {
				value = ys3[index];
			}
		}

		return value;
	}

	/**
	 * Draws the one-line title bar for a title kind; kinds 0, 3 and 6 equal the subState of the
	 * menu they head, and an unknown kind leaves the bar empty.
	 */
	private void drawMenuTitle(Graphics g, int kind) {
		String text = null;
		// Bar width follows the layout: 240 on level 2, 176 otherwise.
		int width = 176;
		if(GameMidlet.level == 2) {
			width = 240;
		}

		// Fill, inner border and outer border are drawn before the text colour is set.
		g.setColor(5527103);
		g.fillRect(0, 0, width, GameMidlet.font.getHeight() + 5);
		g.setColor(14408652);
		g.drawRect(1, 1, width - 3, GameMidlet.font.getHeight() + 3);
		g.setColor(3224101);
		g.drawRect(0, 0, width - 1, GameMidlet.font.getHeight() + 5);
		g.setColor(15658683);
		switch(kind) {
		case 0:
			if(this.side == 1) {
				text = new StringBuffer(String.valueOf(this.name1)).append("行动中").toString();
			} else {
				text = new StringBuffer(String.valueOf(this.name2)).append("行动中").toString();
			}
			break;
		case 3:
			if(this.targetSide == 1) {
				text = new StringBuffer("选择目标-").append(this.name1).toString();
			} else {
				text = new StringBuffer("选择目标-").append(this.name2).toString();
			}
			break;
		case 6:
			text = new StringBuffer("选择目标-").append(this.fighters[this.targetIndex].label).toString();
			break;
		case 7:
			if(this.side == 1) {
				text = new StringBuffer(String.valueOf(this.name1)).append("-").append(this.itemLabels[0]).toString();
			} else {
				text = new StringBuffer(String.valueOf(this.name2)).append("-").append(this.itemLabels[0]).toString();
			}
			break;
		case 8:
			if(this.side == 1) {
				text = new StringBuffer(String.valueOf(this.name1)).append("-").append(this.itemLabels[1]).toString();
			} else {
				text = new StringBuffer(String.valueOf(this.name2)).append("-").append(this.itemLabels[1]).toString();
			}
			break;
		case 9:
			if(this.side == 1) {
				text = new StringBuffer(String.valueOf(this.name1)).append("-").append(this.itemLabels[2]).toString();
			} else {
				text = new StringBuffer(String.valueOf(this.name2)).append("-").append(this.itemLabels[2]).toString();
			}
			break;
		case 10:
			text = "逃跑失败";
			break;
		case 11:
			text = "逃跑成功";
			break;
		case 12:
			text = "当前不能逃跑";
			break;
		case 13:
			if(this.reviveMode) {
				text = this.resultTexts[3];
			} else {
				text = this.resultTexts[0];
			}
			break;
		case 14:
			if(this.reviveMode) {
				text = this.resultTexts[4];
			} else {
				text = this.resultTexts[1];
			}
			break;
		case 15:
			if(this.reviveMode) {
				text = this.resultTexts[5];
			} else {
				text = this.resultTexts[2];
			}
			break;
		case 16:
			text = "战斗失败";
		}

		if(text != null) {
			// Anchor 17 is Graphics.HCENTER | TOP, so the text is centred on half the bar width, 4
			// pixels down.
			g.drawString(text, width >> 1, 4, 17);
		}

	}

	/**
	 * Draws one cell of a strip image: the width by height clip window at (x, y) shows the part of
	 * the image starting at (srcX, srcY), moved down the strip by whole 10-pixel rows.
	 */
	private void drawClippedImage(Graphics g, Image image, int srcX, int srcY, int x, int y, int width, int height) {
		// the number strip has one row per damage kind; the last matching flag picks the row
		int critRow = this.critical ? 4 : 0;
		int extraRow = this.extraDamageFlag ? 3 : critRow;
		int healRow = this.addHealFlag ? 1 : extraRow;
		int row = this.addMpFlag ? 2 : healRow;
		// Example: srcX 21 (digit 3) with addMpFlag set gives row 2, so the strip is drawn 21
		// pixels left of and 20 pixels above the window.
		g.setClip(x, y, width, height);
		g.drawImage(image, x - srcX, y - srcY - row * 10, 20);
		// Each clipped draw in this class restores the full 240 by 320 clip afterwards.
		g.setClip(0, 0, 240, 320);
	}

	/**
	 * Draws a hero's portrait cell from heImage, 45 by 61 on level 2 and 32 by 43 otherwise. Hero
	 * 1 uses column hitFlagA and hero 2 column hitFlagB + 4; example level 2 with hitFlagB 1 draws
	 * the strip 225 pixels left of x 93. Level 1 raises the cell 12 pixels.
	 */
	private void drawHeroIcons(Graphics g, boolean first) {
		byte shift;
		if(GameMidlet.level == 1) {
			shift = -12;
		} else {
			shift = 0;
		}

		if(first) {
			if(GameMidlet.level == 2) {
				g.setClip(3, 256, 45, 61);
				g.drawImage(this.heImage, 3 - this.hitFlagA * 45, 256, 20);
			} else {
				g.setClip(3, shift + 174, 32, 43);
				g.drawImage(this.heImage, 3 - this.hitFlagA * 32, shift + 174, 20);
			}
		} else if(GameMidlet.level == 2) {
			g.setClip(93, 256, 45, 61);
			g.drawImage(this.heImage, 93 - (this.hitFlagB + 4) * 45, 256, 20);
		} else {
			g.setClip(72, shift + 174, 32, 43);
			g.drawImage(this.heImage, 72 - (this.hitFlagB + 4) * 32, shift + 174, 20);
		}

		g.setClip(0, 0, 240, 320);
	}

	/**
	 * Gives the monsters their turn. Only when a hero still has hp, the battle is not won, no
	 * damage is floating and nothing holds actionLocked, each fighter in index order is asked
	 * advanceAttack, and the first to return true takes the turn.
	 */
	private void checkFighterTargets() {
		if((this.gameState.mainPanel.currentMana > 0 || this.gameState.mainPanel.spirit > 0) && !this.battleOver && !this.fightEnding && !this.actionLocked) {
			for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
				if(this.fighters[fighter].advanceAttack()) {
					// The locks hand the turn to the monster: side 0 hides the hero menus and
					// drops their keys, and damageLeft starts at the attacker's damage before
					// applyDefense.
					this.actionLocked = true;
					this.screenState = 0;
					this.fighters[fighter].active = true;
					this.damageLeft = this.fighters[fighter].damage;
					this.side = 0;
					this.subState = 0;
					return;
				}
			}

			// When no fighter attacks this paint, ui ends the round.
			this.ui.endRound();
		}
	}

	private void chargeGauge() {
		if(this.phase != 4) {
			this.gameState.mainPanel.gauge += 3;
			// Each landed hit adds 3 and the gauge stops at 36, so twelve landed hits fill it. An
			// area hit charges once per fighter struck. Phase 4 does not charge, so the ultimate
			// cannot refill the gauge that finishUltimate empties.
			if(this.gameState.mainPanel.gauge > 36) {
				this.gameState.mainPanel.gauge = 36;
			}
		}

	}

	/**
	 * Declares victory when every fighter sprite is hidden, which drawDamage does at frame 10 of a
	 * death effect.
	 */
	private void checkBattleEnd() {
		int allDown = 1;

		for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
			if(this.fighters[fighter].sprite.visible) {
				allDown = 0;
			}
		}

		if(allDown != 0) {
			// The victory music plays once; battleOver then routes keys to handleVictoryKey.
			this.game.midlet.playMusic("ok", false);
			GameMidlet.setupVolume();
			this.battleOver = true;
			this.ui.victory();
		}

	}

	/**
	 * Returns to the start of a turn: clears the per-attack flags, puts the menu and bag cursors
	 * on their first entries and clears needsReset. With side 0 no hero menu shows until a hero's
	 * side is set again.
	 */
	private void resetTurnState() {
		this.frameUpdated = false;
		this.dodged = false;
		this.critical = false;
		this.side = 0;
		this.subState = 0;
		this.actionStarted = false;
		this.menuIndex = 0;
		this.subIndex = 0;
		this.gameState.battleState.cursorY = 59;
		this.gameState.battleState.board.cursorX = 10;
		this.gameState.battleState.board.cursorY = 42;
		this.gameState.battleState.board.selectedSlot = 0;
		this.gameState.battleState.board.textScroll = 0;
		this.gameState.battleState.board.selectedIndex = -1;
		this.needsReset = false;
	}

	/**
	 * survivesDefeat decides between setting pendingReset and asking the game to dispose this screen
	 * while keeping it alive.
	 */
	private void exitBattle() {
		if(this.survivesDefeat()) {
			this.game.pendingReset = true;
		} else {
			this.game.keepAlive = true;
			this.game.disposeRequested = true;
		}

	}

	/**
	 * Gives the same result as pickFighterBase with index and axis in the other order.
	 */
	public static int pickFighterOffset(int slot, int index, int axis, int[] xs1, int[] ys1, int[] xs2, int[] ys2, int[] xs3, int[] ys3) {
		int value = 0;
		switch(slot) {
		case 0:
			if(axis == 0) {
				if(GameMidlet.level == 2) {
					value = xs1[index] + 18;
				} else {
					value = xs1[index];
				}
			} else if(GameMidlet.level == 2) {
				value = ys1[index] + 75;
			} else {
				value = ys1[index];
			}
			break;
		case 1:
			if(axis == 0) {
				if(GameMidlet.level == 2) {
					value = xs2[index] + 18;
				} else {
					value = xs2[index];
				}
			} else if(GameMidlet.level == 2) {
				value = ys2[index] + 65;
			} else {
				value = ys2[index];
			}
			break;
		case 2:
			if(axis == 0) {
				if(GameMidlet.level == 2) {
					value = xs3[index] + 18;
				} else {
					value = xs3[index];
				}
			} else if(GameMidlet.level == 2) {
				value = ys3[index] + 83;
			} else {
				value = ys3[index];
			}
		}

		return value;
	}

	/**
	 * messageY falls a pixel per call, so the 13-pixel line rises. row picks the line of adwImage:
	 * itemId 47 gives row 2, the third line. Heroes in role state 2 get no text, and
	 * drawItemPhase zeroes messageY afterwards.
	 */
	private void drawCountdown(Graphics g, int row) {
		--this.messageY;
		if(this.ui.role1State != 2) {
			g.setClip(this.hudX1, this.hudY1 + this.messageY, 34, 13);
			g.drawImage(this.adwImage, this.hudX1, this.hudY1 - row * 13 + this.messageY, 20);
			g.setClip(0, 0, 240, 320);
		}

		if(this.ui.role2State != 2) {
			g.setClip(this.hudX2, this.hudY2 + this.messageY, 34, 13);
			g.drawImage(this.adwImage, this.hudX2, this.hudY2 - row * 13 + this.messageY, 20);
			g.setClip(0, 0, 240, 320);
		}

	}

	/**
	 * Plays a strip of width-wide frames in place, advancing one frame every second call and
	 * wrapping at frames. Example frames 2: calls 1 and 2 show frame 0, calls 3 and 4 frame 1, and
	 * call 4 wraps both counters to 0.
	 */
	private void drawSlideImage(Image image, int x, int y, int width, int height, Graphics g, int frames) {
		g.setClip(x, y, width, height);
		g.drawImage(image, x - this.shakeIndex * width, y, 20);
		g.setClip(0, 0, 240, 320);
		++this.shakeTick2;
		if(this.shakeTick2 % 2 == 0) {
			++this.shakeIndex;
		}

		if(this.shakeIndex == frames) {
			this.shakeIndex = 0;
			this.shakeTick2 = 0;
		}

	}

	/**
	 * Runs after a hero's hp is clamped at 0 and acts only when both heroes are at 0. On stage 24
	 * the defeat title shows at once; elsewhere message box 38 opens first, and paint sets
	 * defeatPending when it closes only if hero 1's hp is still 0.
	 */
	private void checkPartyDefeat() {
		if(this.gameState.mainPanel.currentMana <= 0 && this.gameState.mainPanel.spirit <= 0) {
			if(this.game.campaign.getStage() == 24) {
				this.defeatPending = true;
			} else {
				this.transType = 1;
				this.transitioning = true;
			}
		}

	}

	private void rollEscape() {
		if(!this.escapeRolled) {
			// A zero remainder (an even draw) counts as success. escapeRolled limits this to
			// one roll per attempt until drawEscapePhase clears it after a failure.
			if(Math.abs(this.game.random.nextInt() % 2) == 0) {
				this.escapeSucceeded = true;
			}

			this.escapeRolled = true;
		}

	}

	/**
	 * Starts the ultimate from updateTurn. The second ultimate (reviveMode) skips startUltimate;
	 * both set transitionPending, so paint runs the shake and then the ultimate's drawing and done
	 * check.
	 */
	private void beginUltimate() {
		if(this.transitionNextA == null) {
			if(!this.reviveMode) {
				this.startUltimate();
			}

			this.transitionPending = true;
		}

	}

	/**
	 * Ends either ultimate: drops its sprites, releases the turn, sets fightEnding so drawDamage
	 * applies 10000 to every live fighter, and empties the gauge. transitionNextA must be non-null
	 * here.
	 */
	private void finishUltimate() {
		this.transitionPending = false;
		this.transitionTick = 0;
		this.transitionNextA.image = null;
		this.transitionNextA = null;
		if(this.transitionNextB != null) {
			this.transitionNextB.image = null;
			this.transitionNextB = null;
		}

		this.clearActionState();
		this.fightEnding = true;
		this.needsReset = true;
		this.gameState.mainPanel.gauge = 0;
	}

	/**
	 * Puts the target cursor on the lowest-index live fighter. With one fighter, or when none is
	 * alive, targetIndex keeps its value.
	 */
	private void autoSelectSlot() {
		if(this.fighters.length == 2) {
			if(this.fighters[0].hp > 0) {
				this.targetIndex = 0;
			} else if(this.fighters[1].hp > 0) {
				this.targetIndex = 1;
			}
		} else if(this.fighters.length == 3) {
			if(this.fighters[0].hp > 0) {
				this.targetIndex = 0;
			} else if(this.fighters[1].hp > 0) {
				this.targetIndex = 1;
			} else if(this.fighters[2].hp > 0) {
				this.targetIndex = 2;
			}
		}

	}

	/**
	 * Sorts the item chosen in the bag. menuMode starts at 1, so an item that fits no list shows
	 * popup word 1, and each match clears it. Field items (skillIds) are used at once; hp items
	 * (counterIds) and mp items (escapeIds) go to hero targeting in subState 3 with healAmount
	 * from hitValues; special items start the ultimate intro in subState 4.
	 */
	private void applySkillItem() {
		this.reviveFlag = false;
		this.guardAlive = false;
		this.menuMode = 1;
		int slot = 0;
		while(slot < this.skillIds.length) {
			if(this.gameState.battleState.board.findSelectedIndex() != this.skillIds[slot]) {
				++slot;
				continue;
			}

			this.itemId = this.gameState.battleState.board.findSelectedIndex();
			// Field items are used up on confirm and play through the guardAlive branch of
			// drawItemPhase. The hp and mp items below stay in the bag until the target is
			// confirmed in handleItemTargetKey.
			this.gameState.battleState.board.removeItem();
			this.needsRedraw = true;
			this.targetSide = this.side;
			this.guardAlive = true;
			this.menuMode = 0;
			return;
		}

		for(int counter = 0; counter < this.counterIds.length; ++counter) {
			if(this.gameState.battleState.board.findSelectedIndex() == this.counterIds[counter]) {
				this.menuMode = 0;
				this.itemId = this.gameState.battleState.board.findSelectedIndex();
				this.subState = 3;
				this.targetSide = this.side;
				// Example: counterIds[1] restores hitValues[2]. counterIds[3] also revives, and
				// counterIds[4] sets critical, which makes drawItemPhase restore hp and mp by the
				// same amount.
				if(this.itemId == this.counterIds[0]) {
					this.healAmount = this.hitValues[0];
				} else if(this.itemId == this.counterIds[1]) {
					this.healAmount = this.hitValues[2];
				} else if(this.itemId == this.counterIds[2]) {
					this.healAmount = this.hitValues[4];
				} else if(this.itemId == this.counterIds[3]) {
					this.reviveFlag = true;
					this.healAmount = this.hitValues[7];
				} else if(this.itemId == this.counterIds[4]) {
					this.critical = true;
					this.healAmount = this.hitValues[6];
				} else if(this.itemId == this.counterIds[5]) {
					this.healAmount = this.hitValues[8];
				} else if(this.itemId == this.counterIds[6]) {
					this.healAmount = this.hitValues[9];
				}

				// counterIds[4] keeps addHealFlag off, so only the critical branch of
				// drawItemPhase adds its hp and it is not added twice.
				if(this.itemId != this.counterIds[4]) {
					this.addHealFlag = true;
				}

				return;
			}
		}

		for(int escape = 0; escape < this.escapeIds.length; ++escape) {
			if(this.gameState.battleState.board.findSelectedIndex() == this.escapeIds[escape]) {
				this.menuMode = 0;
				this.itemId = this.gameState.battleState.board.findSelectedIndex();
				this.subState = 3;
				this.targetSide = this.side;
				if(this.itemId == this.escapeIds[0]) {
					this.healAmount = this.hitValues[1];
				} else if(this.itemId == this.escapeIds[1]) {
					this.healAmount = this.hitValues[3];
				} else if(this.itemId == this.escapeIds[2]) {
					this.healAmount = this.hitValues[5];
				} else if(this.itemId == this.escapeIds[3]) {
					this.healAmount = this.hitValues[10];
				} else if(this.itemId == this.escapeIds[4]) {
					this.healAmount = this.hitValues[11];
				}

				// mp items later add to hero 1's maxIndex or hero 2's currentIndex.
				this.addMpFlag = true;
			}
		}

		if(this.gameState.battleState.board.findSelectedIndex() == this.specialIds[0]) {
			// Outside stage 6, the first special item needs game.soundEnabled; without it
			// message box 39 opens. With it, a gauge below 36 shows message 7 only.
			if(!this.game.soundEnabled && this.game.campaign.getStage() != 6) {
				this.transType = 2;
				this.transitioning = true;
				this.menuMode = 0;
			} else if(this.gameState.mainPanel.gauge != 36) {
				this.menuMode = 7;
			} else {
				this.reviveMode = false;
				this.subState = 4;
				this.menuMode = 0;
			}
		}

		if(this.specialIds.length > 1 && this.gameState.battleState.board.findSelectedIndex() == this.specialIds[1]) {
			if(this.gameState.mainPanel.gauge != 36) {
				this.menuMode = 7;
				return;
			}

			// reviveMode selects the second ultimate. paint then waits on reviveUltimateDone, and
			// beginUltimate skips startUltimate.
			this.reviveMode = true;
			this.subState = 4;
			this.menuMode = 0;
		}
	}

	/**
	 * Buys the shop's selected item and sets panelResult, the popup word drawShop shows next. Too
	 * little money gives 3. With 36 or more entries in the bag the item is bought only if
	 * stackItem can stack it, else 2. Otherwise the price is paid and the item added, giving 0.
	 * Example: money 100 and price 150 give 3 and change nothing.
	 */
	private void buyItem() {
		this.showNamePanel = true;
		if(this.gameState.mainPanel.money < this.skillCosts[this.itemMenu.findSelectedIndex()]) {
			this.panelResult = 3;
		} else if(this.gameState.battleState.board.countItems() >= 36) {
			if(this.gameState.battleState.board.stackItem(this.itemNames[this.itemMenu.findSelectedIndex()])) {
				this.gameState.mainPanel.money -= this.skillCosts[this.itemMenu.findSelectedIndex()];
				this.panelResult = 0;
			} else {
				this.panelResult = 2;
			}
		} else {
			this.gameState.mainPanel.money -= this.skillCosts[this.itemMenu.findSelectedIndex()];
			this.gameState.battleState.board.addItem(this.itemNames[this.itemMenu.findSelectedIndex()]);
			this.panelResult = 0;
		}
	}

	/**
	 * Bobs the chDown arrow over the chosen hero: two paints at y, two at y + 2. role 1 uses
	 * effectXa and effectYa; any other value uses hero 2's effectXb and effectYb.
	 */
	private void drawTargetArrow(Graphics g, int role) {
		int x;
		int y;
		if(role == 1) {
			x = this.effectXa;
			y = this.effectYa;
		} else {
			x = this.effectXb;
			y = this.effectYb;
		}

		if(this.animTickB >= 0 && this.animTickB < 2) {
			g.drawImage(this.chDownImage, x, y, 20);
		} else if(this.animTickB >= 2 && this.animTickB < 4) {
			g.drawImage(this.chDownImage, x, y + 2, 20);
		}

		if(this.animTickB++ == 3) {
			this.animTickB = 0;
		}
	}

	/**
	 * Paints the bag screen: a 4 by 9 grid of 17-pixel cells from (11, 42) plus the menu offset,
	 * the money, two buttons and the board. The choice flagged by handleItemKey is handled after
	 * painting.
	 */
	private void drawItemMenu(Graphics g) {
		UiDrawer.drawBackground(g, this.gameState.images[0]);
		InventoryScreen.drawDivider(g);
		for(int row = 0; row < 4; ++row) {
			for(int col = 0; col < 9; ++col) {
				g.drawImage(this.gameState.images[4], col * 17 + 11 + this.offsetX, row * 17 + 42 + this.offsetY, 20);
			}
		}

		this.gameState.paintIconRow(g, this.offsetX + 27, this.offsetY + 4, 22);
		this.gameState.paintWordRow(g, this.offsetX + 45, this.offsetY + 5, 23);
		this.gameState.paintIconRow(g, this.offsetX + 88, this.offsetY + 24, 12);
		this.gameState.drawNumber(this.gameState.images[6], g, this.gameState.mainPanel.money, this.offsetX + 139, this.offsetY + 28, true);
		UiDrawer.drawLargePanel(g, this.game.campaign.images[0], 9, 115);
		this.drawButton(g, this.offsetX + 139, this.offsetY + 194, 1);
		this.drawButton(g, this.offsetX + 8, this.offsetY + 194, 2);
		g.setClip(this.offsetX + 105, this.offsetY + 26, 30, 11);
		g.drawImage(this.preImage, this.offsetX + 17, this.offsetY + 22, 20);
		this.gameState.battleState.board.paint(g, this.gameState.battleState.game.images[7], this.gameState.battleState.game.images[8], this.gameState.battleState.game.images[9]);
		if(this.pendingDraw) {
			this.applySkillItem();
			this.pendingDraw = false;
		}
	}

	/**
	 * Paints the shop like the bag screen, with itemMenu as the list and the money shown. A
	 * purchase result popup stays for four paints, and a result of 3 then opens message box 0.
	 */
	private void drawShop(Graphics g) {
		UiDrawer.drawBackground(g, this.gameState.images[0]);
		InventoryScreen.drawDivider(g);
		for(int row = 0; row < 4; ++row) {
			for(int col = 0; col < 9; ++col) {
				g.drawImage(this.gameState.images[4], col * 17 + 11 + this.offsetX, row * 17 + 42 + this.offsetY, 20);
			}
		}

		this.gameState.paintIconRow(g, this.offsetX + 27, this.offsetY + 4, 23);
		this.gameState.paintWordRow(g, this.offsetX + 45, this.offsetY + 5, 27);
		this.gameState.paintIconRow(g, this.offsetX + 88, this.offsetY + 24, 12);
		this.gameState.drawNumber(this.gameState.images[6], g, this.gameState.mainPanel.money, this.offsetX + 139, this.offsetY + 28, true);
		UiDrawer.drawLargePanel(g, this.game.campaign.images[0], 9, 115);
		this.drawButton(g, this.offsetX + 139, this.offsetY + 194, 1);
		this.drawButton(g, this.offsetX + 8, this.offsetY + 194, 0);
		g.setClip(this.offsetX + 105, this.offsetY + 26, 30, 11);
		g.drawImage(this.preImage, this.offsetX + 17, this.offsetY + 22, 20);
		g.setClip(0, 0, 240, 320);
		if(GameMidlet.level == 1) {
			g.drawImage(this.zeroImage, 46, 187, 20);
		} else {
			g.drawImage(this.zeroImage, this.offsetX + 46, this.offsetY + 194, 20);
		}

		this.itemMenu.paint(g, this.gameState.images[7], this.gameState.images[8], this.gameState.images[9]);
		if(this.showNamePanel) {
			g.setColor(3224101);
			g.fillRect(this.offsetX + 11, this.offsetY + 22, 61, 19);
			g.setColor(14408652);
			g.fillRect(this.offsetX + 12, this.offsetY + 23, 59, 17);
			g.setColor(7632232);
			g.fillRect(this.offsetX + 13, this.offsetY + 24, 57, 15);
			this.gameState.paintWordSmall(g, this.offsetX + 14, this.offsetY + 25, this.panelResult);
			++this.introTick;
			if(this.introTick > 3) {
				this.introTick = 0;
				this.showNamePanel = false;
				if(this.panelResult == 3) {
					this.transitioning = true;
					this.transType = 0;
				}
			}
		}

		// The purchase flagged by handleShopKey runs after painting, so its popup appears from the
		// next paint.
		if(this.panelPending) {
			this.buyItem();
			this.panelPending = false;
		}
	}

	/**
	 * Runs an item action over several paints. Field items (guardAlive): the hero's use animation
	 * reaches its frame (menuW for hero 1, menuH for hero 2), the fz effect plays, its status line
	 * rises after frame menuSpanW, and at frame menuSpanH applyItem runs and the turn resets. Hp
	 * and mp items: the xp effect plays at the target hero until its frame panelFlag sets
	 * attackPending; the amount then floats for ten paints before it is added.
	 */
	private void drawItemPhase(Graphics g) {
		if(this.guardAlive) {
			if(this.side == 1) {
				if(!this.actionStarted) {
					this.ui.role1UseItem();
					this.actionStarted = true;
				}

				if(this.ui.role1Sprite.frame == this.menuW) {
					this.ui.resetRoles();
					this.ui.loadEffect("fz");
					this.ui.itemEffectActive = true;
				}

				if(this.ui.itemEffectActive) {
					if(this.ui.effectSprite.frame > this.menuSpanW) {
						this.drawCountdown(g, this.itemId - 45);
					}

					if(this.ui.effectSprite.frame == this.menuSpanH) {
						this.applyItem();
						this.clearActionState();
						this.ui.stopEffect();
						this.ui.itemEffectActive = false;
						this.messageY = 0;
						this.ui.resetRoles();
						this.resetTurnState();
					}
				}
			} else {
				if(!this.actionStarted) {
					this.ui.role2UseItem();
					this.actionStarted = true;
				}

				if(this.ui.role2Sprite.frame == this.menuH) {
					this.ui.resetRoles();
					this.ui.loadEffect("fz");
					this.ui.itemEffectActive = true;
				}

				if(this.ui.itemEffectActive) {
					if(this.ui.effectSprite.frame > this.menuSpanW) {
						this.drawCountdown(g, this.itemId - 45);
					}

					if(this.ui.effectSprite.frame == this.menuSpanH) {
						this.applyItem();
						this.clearActionState();
						this.ui.stopEffect();
						this.ui.itemEffectActive = false;
						this.messageY = 0;
						this.resetTurnState();
					}
				}
			}
		} else if(this.attackPending) {
			switch(this.targetSide) {
			case 1:
				this.drawNumber(g, this.healAmount, this.skillXa, this.skillYa + this.shakeOffset);
				break;
			case 2:
				this.drawNumber(g, this.healAmount, this.skillXb, this.skillYb + this.shakeOffset);
			}

			++this.shakeTick;
			// shakeTick is raised first, so case 0 never runs: paints 1 to 5 alternate +1 and -1,
			// and from paint 6 the number rises a pixel per paint. At the tenth paint the amount
			// is added and both counters reset.
			switch(this.shakeTick) {
			case 0:
			case 2:
			case 4:
				this.shakeOffset = -1;
				break;
			case 1:
			case 3:
			case 5:
				this.shakeOffset = 1;
				break;
			default:
				--this.shakeOffset;
			}

			if(this.shakeTick >= 10) {
				this.shakeOffset = 0;
				this.shakeTick = 0;
				// Hp items add to hero 1's currentMana or hero 2's spirit, capped at maxMana or
				// maxSpirit; example 150 of 200 plus 80 gives 200. A revive item also clears that
				// hero's hit state in ui.
				if(this.addHealFlag) {
					if(this.targetSide == 1) {
						this.gameState.mainPanel.currentMana += this.healAmount;
						if(this.gameState.mainPanel.currentMana > this.gameState.mainPanel.maxMana) {
							this.gameState.mainPanel.currentMana = this.gameState.mainPanel.maxMana;
						}

						if(this.reviveFlag) {
							this.ui.clearHit(1);
						}
					} else {
						this.gameState.mainPanel.spirit += this.healAmount;
						if(this.gameState.mainPanel.spirit > this.gameState.mainPanel.maxSpirit) {
							this.gameState.mainPanel.spirit = this.gameState.mainPanel.maxSpirit;
						}

						if(this.reviveFlag) {
							this.ui.clearHit(2);
						}
					}

					this.addHealFlag = false;
				}

				// mp items add to hero 1's maxIndex, capped at maxGuard, or hero 2's currentIndex,
				// capped at index.
				if(this.addMpFlag) {
					if(this.targetSide == 1) {
						this.gameState.mainPanel.maxIndex += this.healAmount;
						if(this.gameState.mainPanel.maxIndex > this.gameState.mainPanel.maxGuard) {
							this.gameState.mainPanel.maxIndex = this.gameState.mainPanel.maxGuard;
						}
					} else {
						this.gameState.mainPanel.currentIndex += this.healAmount;
						if(this.gameState.mainPanel.currentIndex > this.gameState.mainPanel.index) {
							this.gameState.mainPanel.currentIndex = this.gameState.mainPanel.index;
						}
					}

					this.addMpFlag = false;
				}

				// critical here marks the counterIds[4] item, so the same amount goes to both hp
				// and mp; resetTurnState clears it below.
				if(this.critical) {
					if(this.targetSide == 1) {
						this.gameState.mainPanel.currentMana += this.healAmount;
						if(this.gameState.mainPanel.currentMana > this.gameState.mainPanel.maxMana) {
							this.gameState.mainPanel.currentMana = this.gameState.mainPanel.maxMana;
						}

						this.gameState.mainPanel.maxIndex += this.healAmount;
						if(this.gameState.mainPanel.maxIndex > this.gameState.mainPanel.maxGuard) {
							this.gameState.mainPanel.maxIndex = this.gameState.mainPanel.maxGuard;
						}
					} else {
						this.gameState.mainPanel.spirit += this.healAmount;
						if(this.gameState.mainPanel.spirit > this.gameState.mainPanel.maxSpirit) {
							this.gameState.mainPanel.spirit = this.gameState.mainPanel.maxSpirit;
						}

						this.gameState.mainPanel.currentIndex += this.healAmount;
						if(this.gameState.mainPanel.currentIndex > this.gameState.mainPanel.index) {
							this.gameState.mainPanel.currentIndex = this.gameState.mainPanel.index;
						}
					}
				}

				this.attackPending = false;
				this.clearActionState();
				this.ui.resetRoles();
				this.resetTurnState();
			}
		} else {
			// First paint of an hp or mp item: the xp effect is placed at the target hero's item
			// effect position.
			if(!this.actionStarted) {
				this.ui.loadEffect("xp");
				if(this.targetSide == 1) {
					this.ui.effectSprite.setPosition(this.panelX1, this.panelY1);
				} else {
					this.ui.effectSprite.setPosition(this.panelX2, this.panelY2);
				}

				this.ui.effectStarted = true;
				this.actionStarted = true;
			}

			if(this.ui.effectSprite.frame == this.panelFlag) {
				this.attackPending = true;
				this.ui.stopEffect();
			}
		}
	}

	/**
	 * Outcome of the phase 3 roll. On success it shows title 11 and sets pendingReset after 11
	 * paints. On failure it shows title 10 for 16 paints, then returns control with
	 * escapeRolled cleared so the next try rolls again.
	 */
	private void drawEscapePhase(Graphics g) {
		this.rollEscape();
		if(this.escapeSucceeded) {
			this.drawMenuTitle(g, 11);
			++this.ticker;
			if(this.ticker > 10) {
				this.game.pendingReset = true;
			}
		} else {
			this.drawMenuTitle(g, 10);
			++this.ticker;
			if(this.ticker > 15) {
				this.escapeRolled = false;
				this.ticker = 0;
				// Clearing needsRedraw stops updateTurn, and clearing actionLocked lets
				// checkFighterTargets give the monsters their turn.
				this.needsRedraw = false;
				this.actionLocked = false;
				this.resetTurnState();
			}
		}
	}

	/**
	 * Draws the gauge, 0 to 36, as a bar filling upward: the clip is gauge pixels tall and ends at
	 * a fixed bottom. Example level 2 with gauge 12: the clip runs from y 301 to 313. A full gauge
	 * animates its icon through drawSlideImage.
	 */
	private void drawGauge(Graphics g) {
		int shift;
		if(GameMidlet.level == 1) {
			shift = -12;
		} else {
			shift = 0;
		}

		if(GameMidlet.level == 2) {
			g.drawImage(this.huiImage, 187, 271, 20);
		} else {
			g.drawImage(this.huiImage, 141, shift + 185, 20);
		}

		if(GameMidlet.level == 2) {
			g.setClip(196, 36 - this.gameState.mainPanel.gauge + 277, 37, this.gameState.mainPanel.gauge);
			g.drawImage(this.hunImage, 196, 277, 20);
		} else {
			g.setClip(148, 215 - this.gameState.mainPanel.gauge + shift, 25, this.gameState.mainPanel.gauge);
			g.drawImage(this.hunImage, 148, shift + 190, 20);
		}

		if(this.gameState.mainPanel.gauge == 36) {
			if(GameMidlet.level == 2) {
				this.drawSlideImage(this.hImage, 205, 284, 20, 20, g, 2);
			} else {
				this.drawSlideImage(this.hImage, 151, shift + 191, 20, 20, g, 2);
			}
		} else if(GameMidlet.level == 2) {
			g.setClip(205, 284, 20, 20);
			g.drawImage(this.hImage, 205, 284, 20);
		} else {
			g.setClip(151, shift + 191, 20, 20);
			g.drawImage(this.hImage, 151, shift + 191, 20);
		}

		g.setClip(0, 0, 240, 320);
	}

	/**
	 * Shows the mp warning across the full 240-pixel bar for 11 paints, then clears msgBusy so
	 * handleSkillKey accepts keys again.
	 */
	private void drawNoMpMessage(Graphics g) {
		g.setColor(5527103);
		g.fillRect(0, 0, 240, GameMidlet.font.getHeight() + 5);
		g.setColor(14408652);
		g.drawRect(1, 1, 237, GameMidlet.font.getHeight() + 3);
		g.setColor(3224101);
		g.drawRect(0, 0, 239, GameMidlet.font.getHeight() + 5);
		g.setColor(15658683);
		g.drawString("真气不足，无法释放！", 120, 4, 17);
		++this.msgTick;
		if(this.msgTick > 10) {
			this.msgTick = 0;
			this.msgBusy = false;
		}
	}

	/**
	 * Keys for the five-entry command menu (subState 0), ignored while title 12 shows. Confirm
	 * sets phase and opens the next step: 0 fighter targeting, 1 skill list, 2 bag, 3 the escape
	 * roll at once through updateTurn, 4 the shop in subState 5. The move keys wrap between 0 and
	 * 4.
	 */
	private void handleCommandKey(int key) {
		if(this.selectorTick == -1) {
			switch(key) {
			case -6:
			case -5:
			case 53:
				switch(this.menuIndex) {
				case 0:
					this.phase = 0;
					this.subState = 6;
					this.autoSelectSlot();
					break;
				case 1:
					this.cursorX = 176;
					this.phase = 1;
					this.subState = 1;
					break;
				case 2:
					this.phase = 2;
					this.subState = 2;
					this.guardAlive = false;
					this.gameState.battleState.board.expanded = true;
					break;
				case 3:
					// escapeBlocked blocks this entry and shows title 12 for 16 paints instead.
					if(this.escapeBlocked) {
						this.selectorTick = 0;
						break;
					}

					this.phase = 3;
					this.needsRedraw = true;
					break;
				case 4:
					this.phase = 4;
					this.subState = 5;
				}
				break;
			case -2:
			case 56:
				++this.menuIndex;
				if(this.menuIndex > 4) {
					this.menuIndex = 0;
				}
				break;
			case -1:
			case 50:
				--this.menuIndex;
				if(this.menuIndex < 0) {
					this.menuIndex = 4;
				}
			}
		}
	}

	/**
	 * Mp cost of hero 1's skill 1 to 4 from maxGuard, the cap on hero 1's mp, using integer
	 * division. Example maxGuard 300 gives 70, 80, 95 and 60. Any other skill number costs 0.
	 */
	public final int skillCostA(int skill) {
		int cost = 0;
		switch(skill) {
		case 1:
			cost = this.game.campaign.mainPanel.maxGuard / 6 + 20;
			break;
		case 2:
			cost = this.game.campaign.mainPanel.maxGuard / 5 + 20;
			break;
		case 3:
			cost = this.game.campaign.mainPanel.maxGuard / 4 + 20;
			break;
		case 4:
			cost = this.game.campaign.mainPanel.maxGuard / 3 - 40;
		}

		return cost;
	}

	/**
	 * Mp cost of hero 2's skill 1 to 4 from index, the cap on hero 2's mp. Example index 300 gives
	 * 90, 110, 135 and 160; any other number costs 0.
	 */
	public final int skillCostB(int skill) {
		int cost = 0;
		switch(skill) {
		case 1:
			cost = this.game.campaign.mainPanel.index / 6 + 40;
			break;
		case 2:
			cost = this.game.campaign.mainPanel.index / 5 + 50;
			break;
		case 3:
			cost = this.game.campaign.mainPanel.index / 4 + 60;
			break;
		case 4:
			cost = this.game.campaign.mainPanel.index / 3 + 60;
		}

		return cost;
	}

	/**
	 * Scrolls the selected skill's description left 2 pixels a paint in the title bar, restarting
	 * at x 200 once it reaches x -500. Hero 1's skills use descriptions 0 to 3 and hero 2's 4 to
	 * 7.
	 */
	public final void drawSkillTicker(Graphics g) {
		String text = null;
		if(this.side == 1) {
			switch(this.subIndex) {
			case 0:
				if(this.cursorX <= -500) {
					this.cursorX = 200;
				}

				text = this.skillDescription(0);
				break;
			case 1:
				if(this.cursorX <= -500) {
					this.cursorX = 200;
				}

				text = this.skillDescription(1);
				break;
			case 2:
				if(this.cursorX <= -500) {
					this.cursorX = 200;
				}

				text = this.skillDescription(2);
				break;
			case 3:
				if(this.cursorX <= -500) {
					this.cursorX = 200;
				}

				text = this.skillDescription(3);
			}
		} else {
			switch(this.subIndex) {
			case 0:
				if(this.cursorX <= -500) {
					this.cursorX = 200;
				}

				text = this.skillDescription(4);
				break;
			case 1:
				if(this.cursorX <= -500) {
					this.cursorX = 200;
				}

				text = this.skillDescription(5);
				break;
			case 2:
				if(this.cursorX <= -500) {
					this.cursorX = 200;
				}

				text = this.skillDescription(6);
				break;
			case 3:
				if(this.cursorX <= -500) {
					this.cursorX = 200;
				}

				text = this.skillDescription(7);
			}
		}

		if(text != null) {
			this.cursorX -= 2;
			g.drawString(text, this.cursorX, 4, 20);
		}
	}

	/**
	 * Floats and applies a hero's damage, once per paint while fightEnding. The amount is
	 * recomputed while the number floats and lands when shakeY reaches -10, on the eleventh paint;
	 * any death effect then runs to frame 15 before the turn resets and checkBattleEnd runs.
	 */
	public final void drawDamage(Graphics g) {
		// First paint of the hit: roll the critical and spend one turn of the acting hero's damage
		// and critical buffs.
		if(!this.frameUpdated) {
			if(!this.dodged && this.rollCritical(this.side)) {
				this.critical = true;
			}

			if(this.side == 1) {
				if(this.buffA != 0) {
					--this.buffA;
				}

				if(this.buffC != 0) {
					--this.buffC;
				}
			} else {
				if(this.buffB != 0) {
					--this.buffB;
				}

				if(this.buffD != 0) {
					--this.buffD;
				}
			}

			this.frameUpdated = true;
		}

		// The ultimate never misses.
		if(this.phase == 4 && this.dodged) {
			this.dodged = false;
		}

		if(this.dodged) {
			// A missed single-target action shows one miss image; an area miss shows it on every
			// live fighter.
			if(this.subIndex < 2) {
				g.drawImage(this.missImage, this.fighters[this.selectedIndex].posX, this.fighters[this.selectedIndex].posY + this.shakeY, 20);
			} else {
				for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
					if(this.fighters[fighter].hp > 0) {
						g.drawImage(this.missImage, this.fighters[fighter].posX, this.fighters[fighter].posY + this.shakeY, 20);
					}
				}
			}
		} else if(this.shakeY > -10) {
			if(this.side == 1) {
				if(this.phase == 0) {
					this.damageShown = this.gameState.mainPanel.statValue(1);
				} else if(this.phase == 1) {
					switch(this.subIndex) {
					case 0:
						this.damageShown = this.gameState.mainPanel.skillDamage(1, 0);
						break;
					case 1:
						this.damageShown = this.gameState.mainPanel.skillDamage(1, 1);
						break;
					case 2:
						this.damageShown = this.gameState.mainPanel.skillDamage(1, 2);
						break;
					case 3:
						this.damageShown = this.gameState.mainPanel.skillDamage(1, 3);
					}
				} else if(this.phase == 4) {
					if(this.reviveMode) {}
					this.damageShown = 10000;
				}

				// +50% while buffA lasts; example 80 becomes 120, and 240 with a critical.
				if(this.buffA != 0) {
					this.damageShown += this.damageShown >> 1;
				}
			} else {
				if(this.phase == 0) {
					this.damageShown = this.gameState.mainPanel.statValue(2);
				} else if(this.phase == 1) {
					switch(this.subIndex) {
					case 0:
						this.damageShown = this.gameState.mainPanel.skillDamage(2, 0);
						break;
					case 1:
						this.damageShown = this.gameState.mainPanel.skillDamage(2, 1);
						break;
					case 2:
						this.damageShown = this.gameState.mainPanel.skillDamage(2, 2);
						break;
					case 3:
						this.damageShown = this.gameState.mainPanel.skillDamage(2, 3);
					}
				} else if(this.phase == 4) {
					if(this.reviveMode) {}
					this.damageShown = 10000;
				}

				if(this.buffB != 0) {
					this.damageShown += this.damageShown >> 1;
				}
			}

			// isInvulnerable zeroes the damage; a zero amount is neither applied nor charges the
			// gauge.
			if(this.isInvulnerable()) {
				this.damageShown = 0;
			}

			if(this.critical) {
				this.damageShown *= 2;
			}

			// Attacks and skills 0 and 1 show one number on the target; skills 2 and 3 and the
			// ultimate show it on every live fighter.
			if(this.subIndex < 2 && this.phase != 4) {
				this.drawNumber(g, this.damageShown, this.fighters[this.selectedIndex].posX, this.fighters[this.selectedIndex].posY + this.shakeY);
			} else {
				for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
					if(this.fighters[fighter].hp > 0) {
						this.drawNumber(g, this.damageShown, this.fighters[fighter].posX, this.fighters[fighter].posY + this.shakeY);
					}
				}
			}
		}

		// frameCounter 0 to 5 jitters shakeY, then it falls, and the extra decrement below doubles
		// every step. Trace after each paint: -2, 0, -2, 0, -2, 0, -2, -4, -6, -8, -10.
		switch(this.frameCounter) {
		case 0:
		case 2:
		case 4:
			this.shakeY = -1;
			break;
		case 1:
		case 3:
		case 5:
			this.shakeY = 1;
			break;
		default:
			--this.shakeY;
		}

		++this.frameCounter;
		--this.shakeY;
		if(this.shakeY <= -10) {
			// damageShown is zeroed once applied, so the later paints that wait for the death
			// effect cannot apply it again.
			if(this.phase == 0) {
				if(this.damageShown != 0) {
					this.fighters[this.selectedIndex].hp -= this.damageShown;
					this.chargeGauge();
					this.damageShown = 0;
					if(this.fighters[this.selectedIndex].hp <= 0) {
						// A fallen fighter starts the sw death effect; screenState 3 makes
						// drawScene advance and draw it.
						this.effectSprite = new EffectSprite("/sprite/sw.sprite", "/img/sw.png");
						this.effectSprite.setPosition(this.fighters[this.selectedIndex].centerX, this.fighters[this.selectedIndex].centerY);
						this.screenState = 3;
						this.deadA = false;
						this.deadB = false;
						this.deadC = false;
					}
				}
			} else if(this.subIndex < 2 && this.phase != 4) {
				if(this.damageShown != 0) {
					this.fighters[this.selectedIndex].hp -= this.damageShown;
					this.chargeGauge();
					this.damageShown = 0;
					if(this.fighters[this.selectedIndex].hp <= 0) {
						this.effectSprite = new EffectSprite("/sprite/sw.sprite", "/img/sw.png");
						this.screenState = 3;
						this.deadA = false;
						this.deadB = false;
						this.deadC = false;
					}
				}
			} else if(this.damageShown != 0) {
				// Area damage strikes every live fighter and charges the gauge once per fighter
				// struck.
				for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
					if(this.fighters[fighter].hp > 0) {
						this.fighters[fighter].hp -= this.damageShown;
						this.chargeGauge();
					}
				}

				int anyDown = 0;
				// Setting fighter to 99 ends the scan at the first fallen fighter.
				for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
					if(this.fighters[fighter].hp <= 0) {
						fighter = 99;
						anyDown = 1;
					}
				}

				if(anyDown != 0) {
					this.effectSprite = new EffectSprite("/sprite/sw.sprite", "/img/sw.png");
					this.screenState = 3;
					this.deadA = false;
					this.deadB = false;
					this.deadC = false;
				}

				this.damageShown = 0;
			}

			// Area actions and the ultimate: without a death effect, or after a miss, the hit ends
			// now; with one, fallen fighters are hidden at frame 10 and the hit ends at frame 15.
			if(this.subIndex >= 2 && this.phase == 1 || this.phase == 4) {
				if(!this.dodged && this.effectSprite != null) {
					if(this.effectSprite.frame == 10) {
						for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
							if(this.fighters[fighter].hp <= 0) {
								this.fighters[fighter].sprite.visible = false;
							}
						}
					}

					if(this.effectSprite.frame == 15) {
						this.screenState = 0;
						this.effectSprite.image = null;
						this.effectSprite = null;
						this.frameCounter = 0;
						this.fightEnding = false;
						this.shakeY = 0;
						if(this.needsReset) {
							this.resetTurnState();
						}

						this.checkBattleEnd();
					}
				} else {
					this.frameCounter = 0;
					this.fightEnding = false;
					this.shakeY = 0;
					if(this.needsReset) {
						this.resetTurnState();
					}

					this.checkBattleEnd();
				}
			} else if(this.fighters[this.selectedIndex].hp <= 0) {
				if(this.effectSprite.frame == 10) {
					this.fighters[this.selectedIndex].sprite.visible = false;
				}

				if(this.effectSprite.frame == 15) {
					if(this.phase != 4) {
						this.screenState = 0;
					}

					this.effectSprite.image = null;
					this.effectSprite = null;
					this.frameCounter = 0;
					this.fightEnding = false;
					this.shakeY = 0;
					if(this.needsReset) {
						this.resetTurnState();
					}

					this.checkBattleEnd();
				}
			} else {
				// A target that survived ends the hit at once.
				this.frameCounter = 0;
				this.fightEnding = false;
				this.shakeY = 0;
				if(this.needsReset) {
					this.resetTurnState();
				}
			}
		}
	}

	public abstract void initHeroA();

	/**
	 * Stores the two heroes' status text anchors. Level 2 shifts hero 1 positions by (47, 64) and
	 * hero 2 positions by (47, 82), as all the hero setters here do; example hero 2 at (10, 20)
	 * becomes (57, 102).
	 */
	public final void setHudRect(int hudX1, int hudY1, int hudX2, int hudY2) {
		if(GameMidlet.level == 2) {
			this.hudX1 = hudX1 + 47;
			this.hudY1 = hudY1 + 64;
			this.hudX2 = hudX2 + 47;
			this.hudY2 = hudY2 + 82;
		} else {
			this.hudX1 = hudX1;
			this.hudY1 = hudY1;
			this.hudX2 = hudX2;
			this.hudY2 = hudY2;
		}
	}

	public abstract void drawUltimate(Graphics g);

	/**
	 * Draws button frame of preImage, 29 by 18, at (x, y); level 1 raises it 7 pixels. Example
	 * frame 2 draws the strip 58 pixels left of x.
	 */
	public final void drawButton(Graphics g, int x, int y, int frame) {
		if(GameMidlet.level == 1) {
			y -= 7;
		}

		g.setClip(x, y, 29, 18);
		g.drawImage(this.preImage, x - frame * 29, y, 20);
		g.setClip(0, 0, 240, 320);
	}

	/**
	 * Draws image at x for two calls and at x + 2 for the next two. animTick is shared by every
	 * bobbing cursor, so two cursors in one paint advance it twice.
	 */
	public final void drawBobbing(Image image, Graphics g, int x, int y) {
		if(this.animTick >= 0 && this.animTick < 2) {
			g.drawImage(image, x, y, 20);
		} else if(this.animTick >= 2 && this.animTick < 4) {
			g.drawImage(image, x + 2, y, 20);
		}

		if(this.animTick++ == 3) {
			this.animTick = 0;
		}
	}

	/**
	 * Loads /fight/<name>.png as the background; on IOException the trace is printed and
	 * backgroundImage keeps its value.
	 */
	public final void loadFightImage(String name) {
		try {
			this.backgroundImage = Image.createImage(new StringBuffer("/fight/").append(name).append(".png").toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies hero 1's position tables into new arrays in ui with the level 2 shift, and sets the
	 * name used in the titles.
	 */
	public final void setSideOneNames(int[] xs, int[] ys, String name1) {
		this.ui.role1X = new int[xs.length];
		this.ui.role1Y = new int[ys.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs.length; ++i) {
				this.ui.role1X[i] = xs[i] + 47;
			}

			for(int i = 0; i < ys.length; ++i) {
				this.ui.role1Y[i] = ys[i] + 64;
			}
		} else {
			for(int i = 0; i < xs.length; ++i) {
				this.ui.role1X[i] = xs[i];
			}

			for(int i = 0; i < ys.length; ++i) {
				this.ui.role1Y[i] = ys[i];
			}
		}

		this.name1 = name1;
	}

	/**
	 * Copies hero 1's animation frame tables into new arrays. updateTurn reads idsA[0..1],
	 * idsB[0..3], every idsC entry, idsD[0..2] and idsE[0..3], so the tables need at least those
	 * lengths.
	 */
	public final void setGuardTables(int[] idsA, int[] idsB, int[] idsC, int[] idsD, int[] idsE) {
		this.idsA = new int[idsA.length];
		this.idsB = new int[idsB.length];
		this.idsC = new int[idsC.length];
		this.idsD = new int[idsD.length];
		this.idsE = new int[idsE.length];
		for(int i = 0; i < this.idsA.length; ++i) {
			this.idsA[i] = idsA[i];
		}

		for(int i = 0; i < this.idsB.length; ++i) {
			this.idsB[i] = idsB[i];
		}

		for(int i = 0; i < this.idsC.length; ++i) {
			this.idsC[i] = idsC[i];
		}

		for(int i = 0; i < this.idsD.length; ++i) {
			this.idsD[i] = idsD[i];
		}

		for(int i = 0; i < this.idsE.length; ++i) {
			this.idsE[i] = idsE[i];
		}
	}

	/**
	 * Copies the per-slot melee tables into ui. On level 2 x gains 18 and y gains 75, 65 or 83 by
	 * slot, as pickFighterBase does. Each y array is filled up to its x array's length, so it
	 * needs at least as many entries.
	 */
	public final void setHitTables(int[] xs1, int[] ys1, int[] xs2, int[] ys2, int[] xs3, int[] ys3) {
		this.ui.meleeX1 = new int[xs1.length];
		this.ui.meleeY1 = new int[ys1.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs1.length; ++i) {
				this.ui.meleeX1[i] = xs1[i] + 18;
				this.ui.meleeY1[i] = ys1[i] + 75;
			}
		} else {
			for(int i = 0; i < xs1.length; ++i) {
				this.ui.meleeX1[i] = xs1[i];
				this.ui.meleeY1[i] = ys1[i];
			}
		}

		this.ui.meleeX2 = new int[xs2.length];
		this.ui.meleeY2 = new int[ys2.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs2.length; ++i) {
				this.ui.meleeX2[i] = xs2[i] + 18;
				this.ui.meleeY2[i] = ys2[i] + 65;
			}
		} else {
			for(int i = 0; i < xs2.length; ++i) {
				this.ui.meleeX2[i] = xs2[i];
				this.ui.meleeY2[i] = ys2[i];
			}
		}

		this.ui.meleeX3 = new int[xs3.length];
		this.ui.meleeY3 = new int[ys3.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs3.length; ++i) {
				this.ui.meleeX3[i] = xs3[i] + 18;
				this.ui.meleeY3[i] = ys3[i] + 83;
			}
			return;
		}

		for(int i = 0; i < xs3.length; ++i) {
			this.ui.meleeX3[i] = xs3[i];
			this.ui.meleeY3[i] = ys3[i];
		}
	}

	/**
	 * itemNames and skillCosts are indexed by itemMenu.findSelectedIndex(), so prices needs at least as
	 * many entries as names.
	 */
	public final void setItemList(String[] names, String[] details, int[] prices, int[] icons) {
		this.itemNames = new String[names.length];
		this.skillCosts = new int[prices.length];
		for(int i = 0; i < this.itemNames.length; ++i) {
			this.itemNames[i] = names[i];
			this.skillCosts[i] = prices[i];
		}

		this.itemMenu = new Inventory();
		this.itemMenu.expanded = true;
		this.itemMenu.setEntries(names, details, icons);
		for(int i = 0; i < names.length; ++i) {
			this.itemMenu.addItem(names[i]);
		}
	}

	/**
	 * Releases the turn: updateTurn stops, and checkFighterTargets may let a monster attack.
	 */
	public final void clearActionState() {
		this.needsRedraw = false;
		this.actionLocked = false;
	}

	/**
	 * Applies a field item once its effect ends. skillIds[0] adds half of each max hp and mp to
	 * every hero whose role state is not 2, capped at the max; example maxMana 200 and hp 150
	 * gives 200. skillIds[1] to [5] each start a three-turn counter for both heroes, and
	 * skillIds[6] is handled by ui.
	 */
	public final void applyItem() {
		if(this.itemId == this.skillIds[0]) {
			if(this.ui.role1State != 2) {
				this.gameState.mainPanel.currentMana += this.gameState.mainPanel.maxMana / 2;
				this.gameState.mainPanel.maxIndex += this.gameState.mainPanel.maxGuard / 2;
			}

			if(this.ui.role2State != 2) {
				this.gameState.mainPanel.spirit += this.gameState.mainPanel.maxSpirit / 2;
				this.gameState.mainPanel.currentIndex += this.gameState.mainPanel.index / 2;
			}

			if(this.gameState.mainPanel.currentMana > this.gameState.mainPanel.maxMana) {
				this.gameState.mainPanel.currentMana = this.gameState.mainPanel.maxMana;
			}

			if(this.gameState.mainPanel.spirit > this.gameState.mainPanel.maxSpirit) {
				this.gameState.mainPanel.spirit = this.gameState.mainPanel.maxSpirit;
			}

			if(this.gameState.mainPanel.maxIndex > this.gameState.mainPanel.maxGuard) {
				this.gameState.mainPanel.maxIndex = this.gameState.mainPanel.maxGuard;
			}

			if(this.gameState.mainPanel.currentIndex > this.gameState.mainPanel.index) {
				this.gameState.mainPanel.currentIndex = this.gameState.mainPanel.index;
			}
		} else if(this.itemId == this.skillIds[1]) {
			this.slowA = 3;
			this.slowB = 3;
		} else if(this.itemId == this.skillIds[2]) {
			this.buffA = 3;
			this.buffB = 3;
		} else if(this.itemId == this.skillIds[3]) {
			this.buffC = 3;
			this.buffD = 3;
		} else if(this.itemId == this.skillIds[4]) {
			this.boostA = 3;
			this.boostB = 3;
		} else if(this.itemId == this.skillIds[5]) {
			this.guardA = 3;
			this.guardB = 3;
		} else if(this.itemId == this.skillIds[6]) {
			this.ui.applySpecialItem();
		}
	}

	/**
	 * Rolls a monster hit on the hero in attackType; hitKind stays 0 for a normal hit. A miss is 1
	 * in 10, or 2 in 10 while that hero's boost lasts, and each roll spends a turn of boost. A hit
	 * that is not a miss is doubled 1 in 5, but a boosted roll returns before that check.
	 */
	public final void rollEnemyHit() {
		// The remainder of nextInt() lies in -9 to 9, so its absolute value is 0 to 9.
		int roll = Math.abs(this.game.random.nextInt() % 10);
		// side is 0 on enemy turns; the attacking monster sets attackType to the hero it faces
		// before this roll, so each hero's own dodge boost (boostA or boostB) is consulted.
		if(this.attackType == 1) {
			if(this.boostA != 0) {
				--this.boostA;
				if(roll != 0 && roll != 1) {
					return;
				}

				this.hitKind = 2;
				return;
			}

			if(roll == 0) {
				this.hitKind = 2;
				return;
			}
		} else {
			if(this.boostB != 0) {
				--this.boostB;
				if(roll != 0 && roll != 1) {
					return;
				}

				this.hitKind = 2;
				return;
			}

			if(roll == 0) {
				this.hitKind = 2;
				return;
			}
		}

		if(Math.abs(this.game.random.nextInt() % 5) == 0) {
			this.hitKind = 1;
			this.critical = true;
		}
	}

	/**
	 * Subtracts the struck hero's defence from damageLeft: mana for hero 1, endFrame for hero 2.
	 * While slowed the shift halves the difference, since - binds tighter than >>. Example 50
	 * damage and 10 defence: 40, or 20 slowed. The result is at least 1.
	 */
	public final void applyDefense() {
		if(this.attackType == 1) {
			if(this.slowA != 0) {
				--this.slowA;
				this.damageLeft = this.damageLeft - this.gameState.mainPanel.mana >> 1;
			} else {
				this.damageLeft -= this.gameState.mainPanel.mana;
			}
		} else if(this.attackType == 2) {
			if(this.slowB != 0) {
				--this.slowB;
				this.damageLeft = this.damageLeft - this.gameState.mainPanel.endFrame >> 1;
			} else {
				this.damageLeft -= this.gameState.mainPanel.endFrame;
			}
		}

		if(this.damageLeft <= 0) {
			this.damageLeft = 1;
		}
	}

	/**
	 * itemMenu must exist here, so initShop must have called setItemList.
	 */
	public final void release() {
		this.backgroundImage = null;
		this.fightUiImage = null;
		this.beiImage = null;
		this.wordImage = null;
		this.uiChImage = null;
		this.fightChImage = null;
		this.preImage = null;
		this.chDownImage = null;
		this.numImage = null;
		this.missImage = null;
		this.heImage = null;
		this.nnImage = null;
		this.icImage = null;
		this.adwImage = null;
		this.huiImage = null;
		this.hunImage = null;
		this.hImage = null;
		this.tsImage = null;
		this.ui.release();
		// Each fighter is released and its slot set to null; the null check skips slots already
		// cleared.
		for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
			if(this.fighters[fighter] != null) {
				this.fighters[fighter].release();
				this.fighters[fighter] = null;
			}
		}

		this.rewardText = null;
		if(this.itemNames != null) {
			for(int i = 0; i < this.itemNames.length; ++i) {
				this.itemNames[i] = null;
			}

			this.itemNames = null;
		}

		this.skillCosts = null;
		this.itemMenu.dispose();
		this.itemMenu = null;
	}

	/**
	 * Restores both heroes' hp and mp to full in campaign.mainPanel, adds two of the named item to
	 * the campaign, and clears both heroes' status effects and hold counts.
	 */
	public final void reviveAll() {
		this.ui.hpEffect = null;
		this.ui.mpEffect = null;
		this.game.campaign.mainPanel.currentMana = this.game.campaign.mainPanel.maxMana;
		this.game.campaign.mainPanel.maxIndex = this.game.campaign.mainPanel.maxGuard;
		this.game.campaign.mainPanel.spirit = this.game.campaign.mainPanel.maxSpirit;
		this.game.campaign.mainPanel.currentIndex = this.game.campaign.mainPanel.index;
		this.game.campaign.addItem("玲珑丹");
		this.game.campaign.addItem("玲珑丹");
		this.ui.mpHoldFrames = 0;
		this.ui.mpHitValue = 0;
		this.ui.hpHoldFrames = 0;
		this.ui.hpHitValue = 0;
		this.ui.resetRoles();
	}

	/**
	 * Returns true and sets dodged with a 1 in 10 chance, and never on stage 6. dodged stays set
	 * until resetTurnState, so one dodge turns the whole action into a miss in drawDamage.
	 */
	public final boolean checkDodge() {
		boolean dodge = true;
		if(Math.abs(this.game.random.nextInt() % 10) == 0 && this.game.campaign.getStage() != 6) {
			this.dodged = true;
		} else {
			dodge = false;
		}

		return dodge;
	}

	/**
	 * Polled each paint after the 30-paint shake while drawUltimate draws the first ultimate; true
	 * ends it through finishUltimate.
	 */
	public abstract boolean ultimateDone();

	/**
	 * Polled each paint after the shake for the second ultimate; true ends it through
	 * finishUltimate.
	 */
	public abstract boolean reviveUltimateDone();

	public abstract void initGuardPositions();

	public abstract void initSkillPositions();

	public abstract void loadExtraImages();

	public abstract void finishSetup();

	/**
	 * Decides what exitBattle does once the defeat title is confirmed.
	 */
	public abstract boolean survivesDefeat();

	/**
	 * True zeroes every hero damage in drawDamage.
	 */
	public abstract boolean isInvulnerable();

	public abstract int role1AttackPosition(int slot, int index, int axis);

	public abstract void initHeroB();

	/**
	 * Shows and applies a monster's hit on a hero, once per paint while turnDone. The number
	 * floats for ten paints as in drawItemPhase, then the hit (doubled for hitKind 1, nothing on a
	 * miss) comes off hero 1's currentMana or hero 2's spirit, clamped at 0 with a defeat check,
	 * and every attack flag resets.
	 */
	public final void drawEnemyAttack(Graphics g) {
		if(!this.tickDone) {
			this.applyDefense();
			this.tickDone = true;
		}

		switch(this.attackType) {
		case 1:
			if(this.hitKind == 0) {
				this.drawNumber(g, this.damageLeft, this.skillXa, this.skillYa + this.shakeOffset);
				break;
			}

			if(this.hitKind == 1) {
				this.drawNumber(g, this.damageLeft * 2, this.skillXa, this.skillYa + this.shakeOffset);
				break;
			}

			// hitKind 2 draws the miss image at the hero's guard position.
			g.drawImage(this.missImage, this.guardXa, this.guardYa + this.shakeOffset, 20);
			break;
		case 2:
			if(this.hitKind == 0) {
				this.drawNumber(g, this.damageLeft, this.skillXb, this.skillYb + this.shakeOffset);
				break;
			}

			if(this.hitKind == 1) {
				this.drawNumber(g, this.damageLeft * 2, this.skillXb, this.skillYb + this.shakeOffset);
				break;
			}

			g.drawImage(this.missImage, this.guardXb, this.guardYb + this.shakeOffset, 20);
		}

		++this.shakeTick;
		switch(this.shakeTick) {
		case 0:
		case 2:
		case 4:
			this.shakeOffset = -1;
			break;
		case 1:
		case 3:
		case 5:
			this.shakeOffset = 1;
			break;
		default:
			--this.shakeOffset;
		}

		if(this.shakeTick >= 10) {
			if(this.attackType == 1) {
				if(this.hitKind == 0) {
					this.gameState.mainPanel.currentMana -= this.damageLeft;
				} else if(this.hitKind == 1) {
					this.gameState.mainPanel.currentMana -= this.damageLeft * 2;
				}
			} else if(this.attackType == 2) {
				if(this.hitKind == 0) {
					this.gameState.mainPanel.spirit -= this.damageLeft;
				} else if(this.hitKind == 1) {
					this.gameState.mainPanel.spirit -= this.damageLeft * 2;
				}
			}

			// Each hero at 0 triggers checkPartyDefeat, which acts only when both are.
			if(this.gameState.mainPanel.currentMana <= 0) {
				this.gameState.mainPanel.currentMana = 0;
				this.checkPartyDefeat();
			}

			if(this.gameState.mainPanel.spirit <= 0) {
				this.gameState.mainPanel.spirit = 0;
				this.checkPartyDefeat();
			}

			this.ui.resetRoles();
			this.actionLocked = false;
			this.turnDone = false;
			this.shakeTick = 0;
			this.shakeOffset = 0;
			this.critical = false;
			this.hitKind = 0;
			this.tickDone = false;
		}
	}

	/**
	 * Draws value in 7 by 10 digits with its first digit at x. Example 345: offset 12, so 5 lands
	 * at x + 12, 4 at x + 6 and 3 at x. Zero draws the single 0 cell from the first row, whatever
	 * the row flags say.
	 */
	public final void drawNumber(Graphics g, int value, int x, int y) {
		if(value != 0) {
			int length = String.valueOf(value).length();
			// digits are drawn right to left with a one pixel overlap
			int offset = (length - 1) * 7 - (length - 1);
			for(int digit = 0; digit < length; ++digit) {
				this.drawClippedImage(g, this.numImage, value % 10 * 7, 0, x - digit * 7 + digit + offset, y, 7, 10);
				value /= 10;
			}
			return;
		}

		g.setClip(x, y, 7, 10);
		g.drawImage(this.numImage, x, y, 20);
		g.setClip(0, 0, 240, 320);
	}

	/**
	 * Starts the named music looping.
	 */
	public final void playBattleMusic(String name) {
		this.game.midlet.playMusic(name, true);
	}

	public final void setSkillIds(int[] ids) {
		this.skillIds = new int[ids.length];
		for(int i = 0; i < this.skillIds.length; ++i) {
			this.skillIds[i] = ids[i];
		}
	}

	/**
	 * Hero 2 counterpart of setSideOneNames, with the level 2 shift (47, 82).
	 */
	public final void setSideTwoNames(int[] xs, int[] ys, String name2) {
		this.ui.role2X = new int[xs.length];
		this.ui.role2Y = new int[ys.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs.length; ++i) {
				this.ui.role2X[i] = xs[i] + 47;
			}

			for(int i = 0; i < ys.length; ++i) {
				this.ui.role2Y[i] = ys[i] + 82;
			}
		} else {
			for(int i = 0; i < xs.length; ++i) {
				this.ui.role2X[i] = xs[i];
			}

			for(int i = 0; i < ys.length; ++i) {
				this.ui.role2Y[i] = ys[i];
			}
		}

		this.name2 = name2;
	}

	/**
	 * Copies hero 2's frame tables into new arrays. updateTurn reads idsF[0..4], idsG[0..4],
	 * idsH[0..4] and every entry of idsI and idsJ.
	 */
	public final void setItemMenuTables(int[] idsF, int[] idsG, int[] idsH, int[] idsI, int[] idsJ) {
		this.idsF = new int[idsF.length];
		this.idsG = new int[idsG.length];
		this.idsH = new int[idsH.length];
		this.idsI = new int[idsI.length];
		this.idsJ = new int[idsJ.length];
		for(int i = 0; i < this.idsF.length; ++i) {
			this.idsF[i] = idsF[i];
		}

		for(int i = 0; i < this.idsG.length; ++i) {
			this.idsG[i] = idsG[i];
		}

		for(int i = 0; i < this.idsH.length; ++i) {
			this.idsH[i] = idsH[i];
		}

		for(int i = 0; i < this.idsI.length; ++i) {
			this.idsI[i] = idsI[i];
		}

		for(int i = 0; i < this.idsJ.length; ++i) {
			this.idsJ[i] = idsJ[i];
		}
	}

	/**
	 * Same layout and level 2 shifts as setHitTables, for ui's cast tables.
	 */
	public final void setHitTablesB(int[] xs1, int[] ys1, int[] xs2, int[] ys2, int[] xs3, int[] ys3) {
		this.ui.castX1 = new int[xs1.length];
		this.ui.castY1 = new int[ys1.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs1.length; ++i) {
				this.ui.castX1[i] = xs1[i] + 18;
				this.ui.castY1[i] = ys1[i] + 75;
			}
		} else {
			for(int i = 0; i < xs1.length; ++i) {
				this.ui.castX1[i] = xs1[i];
				this.ui.castY1[i] = ys1[i];
			}
		}

		this.ui.castX2 = new int[xs2.length];
		this.ui.castY2 = new int[ys2.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs2.length; ++i) {
				this.ui.castX2[i] = xs2[i] + 18;
				this.ui.castY2[i] = ys2[i] + 65;
			}
		} else {
			for(int i = 0; i < xs2.length; ++i) {
				this.ui.castX2[i] = xs2[i];
				this.ui.castY2[i] = ys2[i];
			}
		}

		this.ui.castX3 = new int[xs3.length];
		this.ui.castY3 = new int[ys3.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs3.length; ++i) {
				this.ui.castX3[i] = xs3[i] + 18;
				this.ui.castY3[i] = ys3[i] + 83;
			}
			return;
		}

		for(int i = 0; i < xs3.length; ++i) {
			this.ui.castX3[i] = xs3[i];
			this.ui.castY3[i] = ys3[i];
		}
	}

	public final void setResultTexts(String[] texts) {
		this.resultTexts = new String[texts.length];
		for(int i = 0; i < this.resultTexts.length; ++i) {
			this.resultTexts[i] = texts[i];
		}
	}

	/**
	 * True 1 in 4 times, or always while game.alwaysDrop is set; handleVictoryKey then names a
	 * drop.
	 */
	public final boolean rollDrop() {
		return (this.game.alwaysDrop ? 0 : Math.abs(this.game.random.nextInt() % 4)) == 0;
	}

	/**
	 * Checks whether the acting hero's mp covers the selected skill: hero 1's maxIndex against
	 * skillCostA, hero 2's currentIndex against skillCostB, with subIndex 0 to 3 meaning skill 1
	 * to 4. When it does, the cost goes into pendingCost but is not yet paid. Example: maxIndex 75
	 * and cost 80 return false and keep the old pendingCost.
	 */
	public final boolean canPayCost() {
		boolean paid = true;
		boolean affordable = false;
		if(this.side == 1) {
			switch(this.subIndex) {
			case 0:
				if(this.gameState.mainPanel.maxIndex >= this.skillCostA(1)) {
					this.pendingCost = this.skillCostA(1);
					affordable = true;
				}
				return affordable;
			case 1:
				if(this.gameState.mainPanel.maxIndex >= this.skillCostA(2)) {
					this.pendingCost = this.skillCostA(2);
					affordable = true;
				}
				return affordable;
			case 2:
				if(this.gameState.mainPanel.maxIndex >= this.skillCostA(3)) {
					this.pendingCost = this.skillCostA(3);
					affordable = true;
				}
				return affordable;
			case 3:
				if(this.gameState.mainPanel.maxIndex >= this.skillCostA(4)) {
					this.pendingCost = this.skillCostA(4);
					// Skill 4 breaks out instead of returning; paid is still true, so the method
					// returns true.
					break;
				}
				return affordable;
			default:
				paid = false;
			}

			affordable = paid;
		} else {
			switch(this.subIndex) {
			case 0:
				if(this.gameState.mainPanel.currentIndex >= this.skillCostB(1)) {
					this.pendingCost = this.skillCostB(1);
					affordable = true;
				}
				break;
			case 1:
				if(this.gameState.mainPanel.currentIndex >= this.skillCostB(2)) {
					this.pendingCost = this.skillCostB(2);
					affordable = true;
				}
				break;
			case 2:
				if(this.gameState.mainPanel.currentIndex >= this.skillCostB(3)) {
					this.pendingCost = this.skillCostB(3);
					affordable = true;
				}
				break;
			case 3:
				if(this.gameState.mainPanel.currentIndex >= this.skillCostB(4)) {
					this.pendingCost = this.skillCostB(4);
					affordable = true;
				}
			}
		}

		return affordable;
	}

	public abstract int role1Skill1EffectPosition(int slot, int index, int axis);

	public abstract void initItemIds();

	public abstract void selectScene(int scene);

	/**
	 * Status damage on the acting hero (subState -3): lastDamage shows for ten paints at a fixed
	 * spot by the hero, then at paint 20 comes off that hero's hp, clamped at 0 with a defeat
	 * check. If the hero's hitFlag is not 3 the hero keeps the turn; otherwise the turn resets.
	 */
	public final void drawPoisonDamage(Graphics g) {
		if(this.shakeTick < 10) {
			if(this.side == 1) {
				this.drawNumber(g, this.lastDamage, 183, this.shakeOffset + 35 + 64);
			} else {
				this.drawNumber(g, this.lastDamage, 185, this.shakeOffset + 94 + 82);
			}
		}

		++this.shakeTick;
		switch(this.shakeTick) {
		case 0:
		case 2:
		case 4:
			this.shakeOffset = -1;
			break;
		case 1:
		case 3:
		case 5:
			this.shakeOffset = 1;
			break;
		default:
			--this.shakeOffset;
		}

		if(this.shakeTick >= 20) {
			// resetTurnState below clears side, so the status turn is spent by the hero read here
			int hero = this.side;
			this.shakeTick = 0;
			this.shakeOffset = 0;
			this.extraDamageFlag = false;
			if(this.side == 1) {
				this.gameState.mainPanel.currentMana -= this.lastDamage;
				if(this.gameState.mainPanel.currentMana <= 0) {
					this.gameState.mainPanel.currentMana = 0;
					this.checkPartyDefeat();
				}

				this.ui.resetRoles();
				if(this.hitFlagA != 3) {
					this.side = 1;
				} else {
					this.resetTurnState();
					this.clearActionState();
				}
			} else {
				this.gameState.mainPanel.spirit -= this.lastDamage;
				if(this.gameState.mainPanel.spirit <= 0) {
					this.gameState.mainPanel.spirit = 0;
					this.checkPartyDefeat();
				}

				this.ui.resetRoles();
				if(this.hitFlagB != 3) {
					this.side = 2;
				} else {
					this.resetTurnState();
					this.clearActionState();
				}
			}

			// One status turn is spent; the status clears once its count falls below 0.
			if(hero == 1) {
				--this.ui.hpHoldFrames;
				if(this.ui.hpHoldFrames < 0) {
					this.ui.hpHitValue = 0;
				}
			} else {
				--this.ui.mpHoldFrames;
				if(this.ui.mpHoldFrames < 0) {
					this.ui.mpHitValue = 0;
				}
			}

			this.subState = 0;
		}
	}

	/**
	 * Keeps exactly seven hp item ids; ids needs at least seven entries, or the copy throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void setCounterIds(int[] ids) {
		this.counterIds = new int[7];
		for(int i = 0; i < this.counterIds.length; ++i) {
			this.counterIds[i] = ids[i];
		}
	}

	/**
	 * Same layout and level 2 shifts as setHitTables, for ui's second melee tables.
	 */
	public final void setItemTables(int[] xs1, int[] ys1, int[] xs2, int[] ys2, int[] xs3, int[] ys3) {
		this.ui.meleeBX1 = new int[xs1.length];
		this.ui.meleeBY1 = new int[ys1.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs1.length; ++i) {
				this.ui.meleeBX1[i] = xs1[i] + 18;
				this.ui.meleeBY1[i] = ys1[i] + 75;
			}
		} else {
			for(int i = 0; i < xs1.length; ++i) {
				this.ui.meleeBX1[i] = xs1[i];
				this.ui.meleeBY1[i] = ys1[i];
			}
		}

		this.ui.meleeBX2 = new int[xs2.length];
		this.ui.meleeBY2 = new int[ys2.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs2.length; ++i) {
				this.ui.meleeBX2[i] = xs2[i] + 18;
				this.ui.meleeBY2[i] = ys2[i] + 65;
			}
		} else {
			for(int i = 0; i < xs2.length; ++i) {
				this.ui.meleeBX2[i] = xs2[i];
				this.ui.meleeBY2[i] = ys2[i];
			}
		}

		this.ui.meleeBX3 = new int[xs3.length];
		this.ui.meleeBY3 = new int[ys3.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs3.length; ++i) {
				this.ui.meleeBX3[i] = xs3[i] + 18;
				this.ui.meleeBY3[i] = ys3[i] + 83;
			}
			return;
		}

		for(int i = 0; i < xs3.length; ++i) {
			this.ui.meleeBX3[i] = xs3[i];
			this.ui.meleeBY3[i] = ys3[i];
		}
	}

	public final void setItemLabels(String[] labels) {
		this.itemLabels = new String[labels.length];
		for(int i = 0; i < this.itemLabels.length; ++i) {
			this.itemLabels[i] = labels[i];
		}
	}

	public abstract int role1Skill2Position(int slot, int index, int axis);

	/**
	 * Picks an entry at random and keeps its index in rollIndex for dropName; an empty array makes
	 * the modulo throw ArithmeticException.
	 */
	public final String pickRandom(String[] choices) {
		this.rollIndex = Math.abs(this.game.random.nextInt() % choices.length);
		return choices[this.rollIndex];
	}

	public abstract void initMeleeTargets();

	public abstract void createFighters(int scene);

	/**
	 * Stores where the xp effect plays for each hero, with the level 2 shifts, and panelFlag, the
	 * effect frame at which the amount starts to float.
	 */
	public final void setItemEffectPosition(int panelX1, int panelY1, int panelX2, int panelY2, int panelFlag) {
		if(GameMidlet.level == 2) {
			this.panelX1 = panelX1 + 47;
			this.panelY1 = panelY1 + 64;
			this.panelX2 = panelX2 + 47;
			this.panelY2 = panelY2 + 82;
		} else {
			this.panelX1 = panelX1;
			this.panelY1 = panelY1;
			this.panelX2 = panelX2;
			this.panelY2 = panelY2;
		}

		this.panelFlag = panelFlag;
	}

	/**
	 * Hero 1 anchors with the level 2 shift: skillXa and skillYa place floating numbers, guardXa
	 * and guardYa the miss image, effectXa and effectYa the target arrow.
	 */
	public final void setOffsets(int skillXa, int skillYa, int guardXa, int guardYa, int effectXa, int effectYa, int effectXc, int effectYc) {
		if(GameMidlet.level == 2) {
			this.skillXa = skillXa + 47;
			this.skillYa = skillYa + 64;
			this.guardXa = guardXa + 47;
			this.guardYa = guardYa + 64;
			this.effectXa = effectXa + 47;
			this.effectYa = effectYa + 64;
			this.effectXc = effectXc + 47;
			this.effectYc = effectYc + 64;
		} else {
			this.skillXa = skillXa;
			this.skillYa = skillYa;
			this.guardXa = guardXa;
			this.guardYa = guardYa;
			this.effectXa = effectXa;
			this.effectYa = effectYa;
			this.effectXc = effectXc;
			this.effectYc = effectYc;
		}
	}

	/**
	 * Title bar text for the current victory step. Experience shows as +0 for a hero at or above
	 * expThreshold; steps 6 to 11 pair a hero name with itemLabels 3 to 8, and step 12 names the
	 * drop.
	 */
	public final void drawResultMessage(Graphics g) {
		String text = null;
		int width = 176;
		if(GameMidlet.level == 2) {
			width = 240;
		}

		g.setColor(5527103);
		g.fillRect(0, 0, width, GameMidlet.font.getHeight() + 5);
		g.setColor(14408652);
		g.drawRect(1, 1, width - 3, GameMidlet.font.getHeight() + 3);
		g.setColor(3224101);
		g.drawRect(0, 0, width - 1, GameMidlet.font.getHeight() + 5);
		g.setColor(15658683);
		switch(this.resultState) {
		case 0:
			text = "战斗胜利";
			break;
		case 1:
			if(this.game.campaign.mainPanel.levelA < this.expThreshold) {
				text = new StringBuffer(String.valueOf(this.name1)).append("经验+").append(this.expGain).toString();
				break;
			}

			text = new StringBuffer(String.valueOf(this.name1)).append("经验+0").toString();
			break;
		case 2:
			if(this.game.campaign.mainPanel.levelB < this.expThreshold) {
				text = new StringBuffer(String.valueOf(this.name2)).append("经验+").append(this.expGain).toString();
				break;
			}

			text = new StringBuffer(String.valueOf(this.name2)).append("经验+0").toString();
			break;
		case 3:
			text = new StringBuffer("银两+").append(this.moneyGain).toString();
			break;
		case 4:
			text = new StringBuffer(String.valueOf(this.name1)).append("升级").toString();
			break;
		case 5:
			text = new StringBuffer(String.valueOf(this.name2)).append("升级").toString();
			break;
		case 6:
			text = new StringBuffer(String.valueOf(this.name1)).append(this.itemLabels[3]).toString();
			break;
		case 7:
			text = new StringBuffer(String.valueOf(this.name1)).append(this.itemLabels[4]).toString();
			break;
		case 8:
			text = new StringBuffer(String.valueOf(this.name1)).append(this.itemLabels[5]).toString();
			break;
		case 9:
			text = new StringBuffer(String.valueOf(this.name2)).append(this.itemLabels[6]).toString();
			break;
		case 10:
			text = new StringBuffer(String.valueOf(this.name2)).append(this.itemLabels[7]).toString();
			break;
		case 11:
			text = new StringBuffer(String.valueOf(this.name2)).append(this.itemLabels[8]).toString();
			break;
		case 12:
			text = new StringBuffer("得到：").append(this.rewardText).toString();
		}

		if(text != null) {
			g.drawString(text, width >> 1, 4, 17);
		}
	}

	/**
	 * Keeps exactly five mp item ids; ids needs at least five entries.
	 */
	public final void setExitIds(int[] ids) {
		this.escapeIds = new int[5];
		for(int i = 0; i < this.escapeIds.length; ++i) {
			this.escapeIds[i] = ids[i];
		}
	}

	/**
	 * Same layout and level 2 shifts as setHitTables, for ui's second cast tables.
	 */
	public final void setSkillTables(int[] xs1, int[] ys1, int[] xs2, int[] ys2, int[] xs3, int[] ys3) {
		this.ui.castBX1 = new int[xs1.length];
		this.ui.castBY1 = new int[ys1.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs1.length; ++i) {
				this.ui.castBX1[i] = xs1[i] + 18;
				this.ui.castBY1[i] = ys1[i] + 75;
			}
		} else {
			for(int i = 0; i < xs1.length; ++i) {
				this.ui.castBX1[i] = xs1[i];
				this.ui.castBY1[i] = ys1[i];
			}
		}

		this.ui.castBX2 = new int[xs2.length];
		this.ui.castBY2 = new int[ys2.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs2.length; ++i) {
				this.ui.castBX2[i] = xs2[i] + 18;
				this.ui.castBY2[i] = ys2[i] + 65;
			}
		} else {
			for(int i = 0; i < xs2.length; ++i) {
				this.ui.castBX2[i] = xs2[i];
				this.ui.castBY2[i] = ys2[i];
			}
		}

		this.ui.castBX3 = new int[xs3.length];
		this.ui.castBY3 = new int[ys3.length];
		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs3.length; ++i) {
				this.ui.castBX3[i] = xs3[i] + 18;
				this.ui.castBY3[i] = ys3[i] + 83;
			}
			return;
		}

		for(int i = 0; i < xs3.length; ++i) {
			this.ui.castBX3[i] = xs3[i];
			this.ui.castBY3[i] = ys3[i];
		}
	}

	public abstract int role1Skill2EffectPosition(int slot, int index, int axis);

	public abstract void initHeroAFrames();

	/**
	 * selectScene runs before any image loads. ts.png is loaded only on stage 6, the only stage
	 * where paint draws tsImage. An IOException skips the images after the one that failed, but
	 * loadExtraImages and initBattleMusic still run.
	 */
	public final void loadResources(int scene) {
		this.selectScene(scene);
		try {
			this.fightUiImage = Image.createImage("/fight/ui.png");
			this.beiImage = Image.createImage("/ui/bei.png");
			this.wordImage = Image.createImage("/fight/word.png");
			this.fightChImage = Image.createImage("/fight/ch.png");
			this.preImage = Image.createImage("/fight/pre.png");
			this.chDownImage = Image.createImage("/fight/ch_down.png");
			this.numImage = Image.createImage("/fight/num.png");
			this.missImage = Image.createImage("/fight/miss.png");
			this.heImage = Image.createImage("/fight/he.png");
			this.nnImage = Image.createImage("/fight/nn.png");
			this.icImage = Image.createImage("/fight/ic.png");
			this.adwImage = Image.createImage("/fight/adw.png");
			this.huiImage = Image.createImage("/fight/hui.png");
			this.hunImage = Image.createImage("/fight/hun.png");
			this.hImage = Image.createImage("/fight/h.png");
			if(this.game.campaign.getStage() == 6) {
				this.tsImage = Image.createImage("/fight/ts.png");
			}

			this.zeroImage = Image.createImage("/ui/0.png");
			this.uiChImage = Image.createImage("/ui/ch.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.loadExtraImages();
		this.initBattleMusic(scene);
		GameMidlet.setupVolume();
	}

	/**
	 * Hero 2 counterpart of setOffsets, with the level 2 shift (47, 82).
	 */
	public final void setRoleBAnchors(int skillXb, int skillYb, int guardXb, int guardYb, int effectXb, int effectYb, int effectXd, int effectYd) {
		if(GameMidlet.level == 2) {
			this.skillXb = skillXb + 47;
			this.skillYb = skillYb + 82;
			this.guardXb = guardXb + 47;
			this.guardYb = guardYb + 82;
			this.effectXb = effectXb + 47;
			this.effectYb = effectYb + 82;
			this.effectXd = effectXd + 47;
			this.effectYd = effectYd + 82;
		} else {
			this.skillXb = skillXb;
			this.skillYb = skillYb;
			this.guardXb = guardXb;
			this.guardYb = guardYb;
			this.effectXb = effectXb;
			this.effectYb = effectYb;
			this.effectXd = effectXd;
			this.effectYd = effectYd;
		}
	}

	/**
	 * Draws the fighters so that later draws cover earlier ones. With two, an active fighter 0
	 * with no overlay and facing other than 1 is drawn last; otherwise the order is 0, 1. With
	 * three the default is 1, 0, 2; fighter 0 or 1 moves to the end under the same test, and an
	 * active fighter 2 with no overlay and facing 1 gives 1, 2, 0.
	 */
	public final void drawFighters(Graphics g) {
		if(this.fighters.length == 1) {
			this.fighters[0].draw(g);
		} else if(this.fighters.length == 2) {
			if(this.fighters[0].active) {
				if(this.fighters[0].hasOverlay) {
					this.fighters[0].draw(g);
					this.fighters[1].draw(g);
				} else if(this.fighters[0].facing == 1) {
					this.fighters[0].draw(g);
					this.fighters[1].draw(g);
				} else {
					this.fighters[1].draw(g);
					this.fighters[0].draw(g);
				}
			} else if(this.fighters[1].active) {
				this.fighters[0].draw(g);
				this.fighters[1].draw(g);
			} else {
				this.fighters[0].draw(g);
				this.fighters[1].draw(g);
			}
		} else if(this.fighters.length == 3) {
			if(this.fighters[0].active) {
				if(!this.fighters[0].hasOverlay && this.fighters[0].facing != 1) {
					this.fighters[1].draw(g);
					this.fighters[2].draw(g);
					this.fighters[0].draw(g);
					return;
				}
			} else if(this.fighters[1].active) {
				if(!this.fighters[1].hasOverlay && this.fighters[1].facing != 1) {
					this.fighters[0].draw(g);
					this.fighters[2].draw(g);
					this.fighters[1].draw(g);
					return;
				}
			} else if(this.fighters[2].active && !this.fighters[2].hasOverlay) {
				if(this.fighters[2].facing == 1) {
					this.fighters[1].draw(g);
					this.fighters[2].draw(g);
					this.fighters[0].draw(g);
					return;
				}

				this.fighters[1].draw(g);
				this.fighters[0].draw(g);
				this.fighters[2].draw(g);
				return;
			}

			this.fighters[1].draw(g);
			this.fighters[0].draw(g);
			this.fighters[2].draw(g);
		}
	}

	/**
	 * Special item ids; applySkillItem reads entry 0 and, when present, entry 1.
	 */
	public final void setPauseIds(int[] ids) {
		this.specialIds = new int[ids.length];
		for(int i = 0; i < this.specialIds.length; ++i) {
			this.specialIds[i] = ids[i];
		}
	}

	/**
	 * Every fighter gets its own copy of the same three cursor tables, shifted on level 2 by slot
	 * as in setHitTables; drawScene picks the table by the fighter's slot and the entry by
	 * fighter.index. Every array needs at least xs1.length entries.
	 */
	public final void setFighterTables(int[] xs1, int[] ys1, int[] xs2, int[] ys2, int[] xs3, int[] ys3) {
		for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
			this.fighters[fighter].cursorX1 = new int[xs1.length];
			this.fighters[fighter].cursorY1 = new int[ys1.length];
			this.fighters[fighter].cursorX2 = new int[xs2.length];
			this.fighters[fighter].cursorY2 = new int[ys2.length];
			this.fighters[fighter].cursorX3 = new int[xs3.length];
			this.fighters[fighter].cursorY3 = new int[ys3.length];
		}

		if(GameMidlet.level == 2) {
			for(int i = 0; i < xs1.length; ++i) {
				for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
					this.fighters[fighter].cursorX1[i] = xs1[i] + 18;
					this.fighters[fighter].cursorY1[i] = ys1[i] + 75;
					this.fighters[fighter].cursorX2[i] = xs2[i] + 18;
					this.fighters[fighter].cursorY2[i] = ys2[i] + 65;
					this.fighters[fighter].cursorX3[i] = xs3[i] + 18;
					this.fighters[fighter].cursorY3[i] = ys3[i] + 83;
				}
			}
			return;
		}

		for(int i = 0; i < xs1.length; ++i) {
			for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
				this.fighters[fighter].cursorX1[i] = xs1[i];
				this.fighters[fighter].cursorY1[i] = ys1[i];
				this.fighters[fighter].cursorX2[i] = xs2[i];
				this.fighters[fighter].cursorY2[i] = ys2[i];
				this.fighters[fighter].cursorX3[i] = xs3[i];
				this.fighters[fighter].cursorY3[i] = ys3[i];
			}
		}
	}

	public abstract int role2Skill1EffectPosition(int slot, int index, int axis);

	public abstract void initHeroBFrames();

	public abstract void initBattleMusic(int scene);

	/**
	 * Stores item animation positions and frames: menuW and menuH are hero 1's and hero 2's
	 * use-animation frames where the fz effect starts, menuSpanW the effect frame after which the
	 * status line rises, and menuSpanH the frame at which applyItem runs.
	 */
	public final void setFlashIds(int menuX1, int menuY1, int menuX2, int menuY2, int menuW, int menuH, int menuSpanW, int menuSpanH) {
		if(GameMidlet.level == 2) {
			this.menuX1 = menuX1 + 47;
			this.menuY1 = menuY1 + 64;
			this.menuX2 = menuX2 + 47;
			this.menuY2 = menuY2 + 82;
		} else {
			this.menuX1 = menuX1;
			this.menuY1 = menuY1;
			this.menuX2 = menuX2;
			this.menuY2 = menuY2;
		}

		this.menuW = menuW;
		this.menuH = menuH;
		this.menuSpanW = menuSpanW;
		this.menuSpanH = menuSpanH;
	}

	/**
	 * Draws the heroes and fighters in the order screenState needs.
	 */
	public final void drawScene(Graphics g) {
		switch(this.screenState) {
		case 0:
			this.ui.drawRoles(g);
			this.drawFighters(g);
			if(this.defeatPending) {
				this.drawMenuTitle(g, 16);
			}
			break;
		case 1:
			// Single target: the heroes are layered just after the target, so fighters drawn later
			// stay in front of them. Example three fighters, target 0: 1, 0, heroes, 2.
			if(this.selectedIndex == 0) {
				if(this.fighters.length == 3) {
					this.fighters[1].draw(g);
					this.fighters[0].draw(g);
					this.ui.drawRoles(g);
					this.fighters[2].draw(g);
					break;
				}

				if(this.fighters.length == 2) {
					this.fighters[0].draw(g);
					this.ui.drawRoles(g);
					this.fighters[1].draw(g);
					break;
				}

				this.fighters[0].draw(g);
				this.ui.drawRoles(g);
				break;
			}

			if(this.selectedIndex == 1) {
				if(this.fighters.length == 2) {
					this.fighters[0].draw(g);
					this.fighters[1].draw(g);
					this.ui.drawRoles(g);
					break;
				}

				this.fighters[1].draw(g);
				this.ui.drawRoles(g);
				this.fighters[0].draw(g);
				if(this.fighters.length == 3) {
					this.fighters[2].draw(g);
				}
				break;
			}

			if(this.selectedIndex == 2) {
				this.drawFighters(g);
				this.ui.drawRoles(g);
			}
			break;
		case 2:
			// Area action: ui.updateFrames runs once a paint, and each visible fighter gets a hit
			// overlay for its slot.
			if(this.fighters.length == 1) {
				this.ui.drawRoles(g);
				this.ui.updateFrames();
				if(this.fighters[0].sprite.visible) {
					this.fighters[0].draw(g);
					this.ui.drawHitCenter(g);
				}
				break;
			}

			if(this.fighters.length == 2) {
				this.ui.drawRoles(g);
				this.ui.updateFrames();
				if(this.fighters[0].sprite.visible) {
					this.fighters[0].draw(g);
					this.ui.drawHitUpper(g);
				}

				if(this.fighters[1].sprite.visible) {
					this.fighters[1].draw(g);
					this.ui.drawHitLower(g);
				}
				break;
			}

			if(this.fighters.length == 3) {
				this.ui.drawRoles(g);
				this.ui.updateFrames();
				if(this.fighters[1].sprite.visible) {
					this.fighters[1].draw(g);
					this.ui.drawHitUpper(g);
				}

				if(this.fighters[0].sprite.visible) {
					this.fighters[0].draw(g);
					this.ui.drawHitCenter(g);
				}

				if(this.fighters[2].sprite.visible) {
					this.fighters[2].draw(g);
					this.ui.drawHitLower(g);
				}
			}
			break;
		// Death effect: it advances once a paint and moves onto each fallen fighter still visible;
		// the dead flags latch so it keeps drawing there.
		case 3:
			this.ui.drawRoles(g);
			if(this.fighters.length == 1) {
				this.effectSprite.setPosition(this.fighters[0].centerX, this.fighters[0].centerY);
				this.fighters[0].draw(g);
				this.effectSprite.nextFrame();
				this.effectSprite.draw(g);
				break;
			}

			if(this.fighters.length == 2) {
				this.effectSprite.nextFrame();
				this.fighters[0].draw(g);
				if(this.fighters[0].hp <= 0 && this.fighters[0].sprite.visible) {
					this.effectSprite.setPosition(this.fighters[0].centerX, this.fighters[0].centerY);
					this.deadB = true;
				}

				if(this.deadB) {
					this.effectSprite.draw(g);
				}

				this.fighters[1].draw(g);
				if(this.fighters[1].hp <= 0 && this.fighters[1].sprite.visible) {
					this.effectSprite.setPosition(this.fighters[1].centerX, this.fighters[1].centerY);
					this.deadA = true;
				}

				if(this.deadA) {
					this.effectSprite.draw(g);
				}
				break;
			}

			if(this.fighters.length == 3) {
				this.effectSprite.nextFrame();
				this.fighters[1].draw(g);
				if(this.fighters[1].hp <= 0 && this.fighters[1].sprite.visible) {
					this.effectSprite.setPosition(this.fighters[1].centerX, this.fighters[1].centerY);
					this.deadA = true;
				}

				if(this.deadA) {
					this.effectSprite.draw(g);
				}

				this.fighters[0].draw(g);
				if(this.fighters[0].hp <= 0 && this.fighters[0].sprite.visible) {
					this.effectSprite.setPosition(this.fighters[0].centerX, this.fighters[0].centerY);
					this.deadB = true;
				}

				if(this.deadB) {
					this.effectSprite.draw(g);
				}

				this.fighters[2].draw(g);
				if(this.fighters[2].hp <= 0 && this.fighters[2].sprite.visible) {
					this.effectSprite.setPosition(this.fighters[2].centerX, this.fighters[2].centerY);
					this.deadC = true;
				}

				if(this.deadC) {
					this.effectSprite.draw(g);
				}
			}
		}
	}

	/**
	 * Keeps exactly twelve amounts; values needs at least twelve entries.
	 */
	public final void setTickValues(int[] values) {
		this.hitValues = new int[12];
		for(int i = 0; i < this.hitValues.length; ++i) {
			this.hitValues[i] = values[i];
		}
	}

	public abstract int role2Skill2EffectPosition(int slot, int index, int axis);

	public abstract void initMeleeTargetsB();

	/**
	 * Top of each frame. While transitioning only the message box screen shows. Otherwise it draws
	 * the field or the ultimate, lets a monster take its turn, draws the HUD, runs whichever
	 * action is in progress, and finally the open hero menu.
	 */
	public final void paint(Graphics g) {
		if(this.transitioning) {
			g.setColor(0);
			g.fillRect(0, 0, 240, 320);
			UiDrawer.drawBackground(g, this.gameState.images[0]);
			// The box screen is built on the first paint and opened on the box for transType;
			// later paints render it until it finishes, then it is released.
			if(this.transitionScreen == null) {
				this.transitionScreen = new SmsPurchaseScreen(this.game);
				switch(this.transType) {
				case 0:
					this.transitionScreen.open(0);
					break;
				case 1:
					this.transitionScreen.open(38);
					break;
				case 2:
					this.transitionScreen.open(39);
					break;
				case 3:
					this.transitionScreen.open(40);
				}
			} else {
				this.transitionScreen.render(g);
				if(this.transitionScreen.finished) {
					this.transitioning = false;
					this.transitionScreen.release();
					this.transitionScreen = null;
					if(this.transType == 1 && this.game.campaign.mainPanel.currentMana == 0) {
						this.defeatPending = true;
					}
				}
			}
		} else {
			g.drawImage(this.backgroundImage, 0, this.bgOffsetY, 20);
			// Checked every paint, so a monster attacks as soon as the locks allow.
			this.checkFighterTargets();
			if(this.transitionPending) {
				++this.transitionTick;
				// 30 paints of shake: live fighters and heroes move 2 down on even ticks and 2 up
				// on odd ones, so each pair leaves them where they began. A hero in role state 2
				// shakes through ui.shakeDelta instead of its sprite.
				if(this.transitionTick <= 30) {
					this.drawScene(g);
					// shake the whole field up and down on alternate frames
					if(this.transitionTick % 2 == 0) {
						for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
							if(this.fighters[fighter].hp > 0) {
								this.fighters[fighter].sprite.move(0, 2);
							}
						}

						if(this.ui.role1State != 2) {
							this.ui.role1Sprite.move(0, 2);
						} else {
							this.ui.shakeDelta = 2;
						}

						if(this.ui.role2State != 2) {
							this.ui.role2Sprite.move(0, 2);
						} else {
							this.ui.shakeDelta = 2;
						}

						this.bgOffsetY = 2;
					} else {
						for(int fighter = 0; fighter < this.fighters.length; ++fighter) {
							if(this.fighters[fighter].hp > 0) {
								this.fighters[fighter].sprite.move(0, -2);
							}
						}

						if(this.ui.role1State != 2) {
							this.ui.role1Sprite.move(0, -2);
						} else {
							this.ui.shakeDelta = -2;
						}

						if(this.ui.role2State != 2) {
							this.ui.role2Sprite.move(0, -2);
						} else {
							this.ui.shakeDelta = -2;
						}

						this.bgOffsetY = 0;
					}
				} else {
					// After the shake the field turns black and the ultimate plays until its done
					// check returns true.
					this.bgOffsetY = 0;
					g.setColor(0);
					g.fillRect(0, 0, 240, 320);
					if(this.reviveMode) {
						if(this.reviveUltimateDone()) {
							this.finishUltimate();
						}
					} else {
						this.drawUltimate(g);
						if(this.ultimateDone()) {
							this.finishUltimate();
						}
					}
				}
			} else {
				this.drawScene(g);
			}

			// The HUD panel sits at y 173 on level 1, 271 on level 2 and 185 otherwise.
			if(GameMidlet.level == 1) {
				g.drawImage(this.fightUiImage, 0, 173, 20);
			} else if(GameMidlet.level == 2) {
				g.drawImage(this.fightUiImage, 0, 271, 20);
			} else {
				g.drawImage(this.fightUiImage, 0, 185, 20);
			}

			this.ui.drawHud(g);
			// The gauge is drawn from stage 6 on.
			if(this.game.campaign.getStage() >= 6) {
				this.drawGauge(g);
			}

			// A monster hit is not drawn after victory.
			if(this.turnDone) {
				if(this.battleOver) {
					return;
				}

				this.drawEnemyAttack(g);
			}

			if(this.needsRedraw && !this.battleOver) {
				this.updateTurn(g);
			}

			this.drawHeroIcons(g, true);
			this.drawHeroIcons(g, false);
			if(this.battleOver) {
				this.drawResultMessage(g);
			} else {
				if(this.fightEnding) {
					this.drawDamage(g);
				}

				if(this.game.campaign.getStage() == 6 && this.transitionNextA == null && this.gameState.mainPanel.gauge == 36) {
					g.drawImage(this.tsImage, 47, 240, 20);
				}

				// Hero menus draw only on a hero's turn with no action running; subState picks
				// which.
				if(this.actionLocked && this.side != 0 && !this.needsRedraw) {
					switch(this.subState) {
					case -3:
						this.drawPoisonDamage(g);
						this.drawMenuTitle(g, 9);
						break;
					// -1 shows the acting hero's status title, 7 when its hit value is 2 and 8
					// otherwise.
					case -1:
						if(this.side == 1) {
							if(this.ui.hpHitValue == 2) {
								this.drawMenuTitle(g, 7);
							} else {
								this.drawMenuTitle(g, 8);
							}
						} else if(this.ui.mpHitValue == 2) {
							this.drawMenuTitle(g, 7);
						} else {
							this.drawMenuTitle(g, 8);
						}

						++this.hitTick;
						// The status title holds for 16 paints, then one status turn is spent.
						// hpHitValue or mpHitValue is cleared only once its count goes below zero.
						if(this.hitTick > 15) {
							if(this.side == 1) {
								--this.ui.hpHoldFrames;
								if(this.ui.hpHoldFrames < 0) {
									this.ui.hpHitValue = 0;
								}
							} else {
								--this.ui.mpHoldFrames;
								if(this.ui.mpHoldFrames < 0) {
									this.ui.mpHitValue = 0;
								}
							}

							this.hitTick = 0;
							this.actionLocked = false;
							this.subState = 0;
						}
						break;
					// Command menu: the cursor bobs beside row menuIndex, rows 19 pixels apart.
					case 0:
						UiDrawer.drawPanel(g, this.beiImage);
						g.drawImage(this.wordImage, this.offsetX + 71, this.offsetY + 49, 20);
						this.drawBobbing(this.uiChImage, g, this.offsetX + 48, this.menuIndex * 19 + 52 + this.offsetY);
						if(this.selectorTick != -1) {
							++this.selectorTick;
							if(this.selectorTick > 15) {
								this.selectorTick = -1;
							}

							this.drawMenuTitle(g, 12);
							break;
						}

						this.drawMenuTitle(g, this.subState);
						break;
					case 1: {
						UiDrawer.drawPanel(g, this.beiImage);
						this.drawBobbing(this.uiChImage, g, this.offsetX + 43 + 3, this.subIndex * 19 + 49 + this.offsetY);
						if(this.side == 1) {
							// Only the skills the hero has are listed, one row every 19 pixels.
							if(this.gameState.skillPanel.collapsedCount >= 1) {
								this.gameState.paintIconRow(g, this.offsetX + 65 + 2, this.offsetY + 46, 4);
								this.gameState.paintWordRow(g, this.offsetX + 82, this.offsetY + 47, 6);
							}

							if(this.gameState.skillPanel.collapsedCount >= 2) {
								this.gameState.paintIconRow(g, this.offsetX + 65 + 2, this.offsetY + 65, 5);
								this.gameState.paintWordRow(g, this.offsetX + 82, this.offsetY + 66, 7);
							}

							if(this.gameState.skillPanel.collapsedCount >= 3) {
								this.gameState.paintIconRow(g, this.offsetX + 65 + 2, this.offsetY + 84, 6);
								this.gameState.paintWordRow(g, this.offsetX + 82, this.offsetY + 85, 8);
							}

							if(this.gameState.skillPanel.collapsedCount >= 4) {
								this.gameState.paintIconRow(g, this.offsetX + 65 + 2, this.offsetY + 103, 7);
								this.gameState.paintWordRow(g, this.offsetX + 82, this.offsetY + 104, 9);
							}
						} else if(this.side == 2) {
							if(this.gameState.skillPanel.expandedCount >= 1) {
								this.gameState.paintIconRow(g, this.offsetX + 65 + 2, this.offsetY + 46, 8);
								this.gameState.paintWordRow(g, this.offsetX + 82, this.offsetY + 47, 10);
							}

							if(this.gameState.skillPanel.expandedCount >= 2) {
								this.gameState.paintIconRow(g, this.offsetX + 65 + 2, this.offsetY + 65, 9);
								this.gameState.paintWordRow(g, this.offsetX + 82, this.offsetY + 66, 11);
							}

							if(this.gameState.skillPanel.expandedCount >= 3) {
								this.gameState.paintIconRow(g, this.offsetX + 65 + 2, this.offsetY + 84, 10);
								this.gameState.paintWordRow(g, this.offsetX + 82, this.offsetY + 85, 12);
							}

							if(this.gameState.skillPanel.expandedCount >= 4) {
								this.gameState.paintIconRow(g, this.offsetX + 65 + 2, this.offsetY + 103, 11);
								this.gameState.paintWordRow(g, this.offsetX + 82, this.offsetY + 104, 13);
							}
						}

						int width = 176;
						if(GameMidlet.level == 2) {
							width = 240;
						}

						g.setColor(5527103);
						g.fillRect(0, 0, width, GameMidlet.font.getHeight() + 5);
						g.setColor(15658683);
						// The mp warning replaces the description while msgBusy.
						if(this.msgBusy) {
							this.drawNoMpMessage(g);
						} else {
							this.drawSkillTicker(g);
						}

						g.setColor(14408652);
						g.drawRect(1, 1, width - 3, GameMidlet.font.getHeight() + 3);
						g.setColor(3224101);
						--width;
						g.drawRect(0, 0, width, GameMidlet.font.getHeight() + 5);
						g.setColor(0);
						g.fillRect(this.offsetX + 83, this.offsetY + 42 - 5, 3, 85);
						g.fillRect(this.offsetX + 42 + 3, this.offsetY + 119 + 2, 86, 3);
						g.setColor(14738850);
						g.fillRect(this.offsetX + 84, this.offsetY + 42 - 5, 1, 86);
						g.fillRect(this.offsetX + 42 + 3, this.offsetY + 120 + 2, 86, 1);
						g.setClip(this.offsetX + 48 + 2, this.offsetY + 124 + 7, 29, 17);
						g.drawImage(this.preImage, this.offsetX - 10 + 2, this.offsetY + 124 + 7, 20);
						g.setClip(this.offsetX + 99 - 2, this.offsetY + 124 + 7, 29, 17);
						g.drawImage(this.preImage, this.offsetX + 70 - 2, this.offsetY + 124 + 7, 20);
						g.setClip(0, 0, 240, 320);
						break;
					}
					// Bag screen, with the popup word for menuMode kept on top for four paints.
					case 2:
						this.drawItemMenu(g);
						if(this.menuMode != 0) {
							g.setColor(3224101);
							g.fillRect(this.offsetX + 11, this.offsetY + 22, 61, 19);
							g.setColor(14408652);
							g.fillRect(this.offsetX + 12, this.offsetY + 23, 59, 17);
							g.setColor(7632232);
							g.fillRect(this.offsetX + 13, this.offsetY + 24, 57, 15);
							this.gameState.paintWordSmall(g, this.offsetX + 14, this.offsetY + 25, this.menuMode);
							++this.tick2;
							if(this.tick2 > 3) {
								this.tick2 = 0;
								this.menuMode = 0;
							}
						}
						break;
					case 3:
						this.drawTargetArrow(g, this.targetSide);
						this.drawMenuTitle(g, this.subState);
						break;
					// Ultimate intro: titles 13, 14 and 15 for 20 paints each, then phase 4 with
					// needsRedraw starts it through updateTurn. transitionTick is reset to 0
					// before the shake counts with it.
					case 4:
						++this.transitionTick;
						if(this.transitionTick < 20) {
							this.drawMenuTitle(g, 13);
							break;
						}

						if(this.transitionTick >= 20 && this.transitionTick < 40) {
							this.drawMenuTitle(g, 14);
							break;
						}

						if(this.transitionTick >= 40 && this.transitionTick < 60) {
							this.drawMenuTitle(g, 15);
							break;
						}

						if(this.transitionTick >= 60) {
							this.transitionTick = 0;
							this.needsRedraw = true;
							this.phase = 4;
						}
						break;
					case 5:
						this.drawShop(g);
						break;
					// Target cursor over the fighter at targetIndex, from its slot's table: table
					// 1 for a lone fighter or slot 0 of three, table 2 for slot 0 of two or slot 1
					// of three, table 3 for the last slot.
					case 6:
						if(this.fighters.length == 1) {
							this.drawBobbing(this.fightChImage, g, this.fighters[0].cursorX1[this.fighters[0].index], this.fighters[0].cursorY1[this.fighters[0].index]);
						} else if(this.fighters.length == 2) {
							if(this.targetIndex == 0) {
								this.drawBobbing(this.fightChImage, g, this.fighters[0].cursorX2[this.fighters[0].index], this.fighters[0].cursorY2[this.fighters[0].index]);
							} else {
								this.drawBobbing(this.fightChImage, g, this.fighters[1].cursorX3[this.fighters[1].index], this.fighters[1].cursorY3[this.fighters[1].index]);
							}
						} else if(this.fighters.length == 3) {
							if(this.targetIndex == 0) {
								this.drawBobbing(this.fightChImage, g, this.fighters[0].cursorX1[this.fighters[0].index], this.fighters[0].cursorY1[this.fighters[0].index]);
							} else if(this.targetIndex == 1) {
								this.drawBobbing(this.fightChImage, g, this.fighters[1].cursorX2[this.fighters[1].index], this.fighters[1].cursorY2[this.fighters[1].index]);
							} else if(this.targetIndex == 2) {
								this.drawBobbing(this.fightChImage, g, this.fighters[2].cursorX3[this.fighters[2].index], this.fighters[2].cursorY3[this.fighters[2].index]);
							}
						}

						this.drawMenuTitle(g, this.subState);
					}
				}
			}
		}
	}

	/**
	 * Stores levelCosts; handleVictoryKey reads entries 0 to 2.
	 */
	public final void setIconIds(int[] costs) {
		this.levelCosts = new int[costs.length];
		for(int i = 0; i < this.levelCosts.length; ++i) {
			this.levelCosts[i] = costs[i];
		}
	}

	public abstract int role2AttackEffectPosition(int slot, int index, int axis);

	public abstract void initCastTargets();

	public abstract int monsterSpritePosition(int slot, int index, int axis);

	/**
	 * Text for description 0 to 7 as drawSkillTicker numbers them.
	 */
	public abstract String skillDescription(int skill);

	public abstract void initCastTargetsB();

	public abstract int monsterPosition(int slot, int index, int axis);

	/**
	 * Names the item dropped at victory for the given rollIndex.
	 */
	public abstract String dropName(int roll);

	public abstract void initCounterIds();

	public abstract int monsterCenter(int slot, int index, int axis);

	public abstract void initEscapeIds();

	public abstract void initSpecialIds();

	public abstract void initHitValues();

	public abstract void initLevelCosts();

	/**
	 * Routes a key by what is on screen, in priority order: the box screen, a confirm on the
	 * defeat title, the victory steps, then the open hero menu. Keys are dropped while a hero
	 * action runs or on a monster turn, and subStates 4, -1 and -3 take none.
	 */
	public final void keyPressed(int key) {
		if(this.transitioning) {
			if(this.transitionScreen != null) this.transitionScreen.onKey(key);
		} else if(this.defeatPending && (key == -6 || key == -5 || key == 53)) {
			this.exitBattle();
		} else if(this.battleOver) {
			this.handleVictoryKey(key);
		} else if(!this.needsRedraw && this.actionLocked && this.side != 0) {
			switch(this.subState) {
			case 0:
				this.handleCommandKey(key);
				break;
			case 1:
				this.handleSkillKey(key);
				break;
			case 2:
				this.handleItemKey(key);
				break;
			case 3:
				this.handleItemTargetKey(key);
				break;
			case 5:
				this.handleShopKey(key);
				break;
			case 6:
				this.handleFighterTargetKey(key);
			}
		}
	}

	public abstract void initResultTexts();

	public abstract void initItemLabels();

	/**
	 * Advances the victory steps on a confirm or down key; drawResultMessage shows each step.
	 * Order: 0 title, 1 hero 1 experience, 4 and 6 to 8 for its level-up, 2 hero 2 experience, 5
	 * and 9 to 11 for its level-up, 3 money, 12 drop, then game.pendingReset. A hero in role state
	 * 2 is skipped.
	 */
	public final void handleVictoryKey(int key) {
		if(key == -5 || key == -6 || key == 53 || key == -2 || key == 56) {
			switch(this.resultState) {
			case 0:
				if(this.ui.role1State != 2) {
					this.resultState = 1;
					break;
				}

				this.resultState = 2;
				break;
			case 1:
				// Experience is added when leaving step 1, after the text showed it. Example statU
				// 90, maxCurrent 100, expGain 15: 105 is capped at 100, the hero levels up and
				// step 4 follows.
				if(this.gameState.mainPanel.levelA != this.expThreshold) {
					this.gameState.mainPanel.statU += this.expGain;
				}

				if(this.gameState.mainPanel.statU >= this.gameState.mainPanel.maxCurrent) {
					this.gameState.mainPanel.statU = this.gameState.mainPanel.maxCurrent;
					this.gameState.mainPanel.levelUp(1);
					this.resultState = 4;
					break;
				}

				if(this.ui.role2State != 2) {
					this.resultState = 2;
					break;
				}

				this.resultState = 3;
				break;
			case 2:
				if(this.gameState.mainPanel.levelB != this.expThreshold) {
					this.gameState.mainPanel.currentValue += this.expGain;
				}

				if(this.gameState.mainPanel.currentValue >= this.gameState.mainPanel.maxValue) {
					this.gameState.mainPanel.currentValue = this.gameState.mainPanel.maxValue;
					this.gameState.mainPanel.levelUp(2);
					this.resultState = 5;
					break;
				}

				this.resultState = 3;
				break;
			case 3:
				this.gameState.mainPanel.money += this.moneyGain;
				// Money is capped at 99999.
				if(this.gameState.mainPanel.money >= 99999) {
					this.gameState.mainPanel.money = 99999;
				}

				if(this.rollDrop()) {
					this.rewardText = this.dropName(this.rollIndex);
					this.resultState = 12;
					break;
				}

				this.game.pendingReset = true;
				break;
			case 4:
				// Reaching levelCosts[0], [1] or [2] raises the hero's skill count to 2, 3 or 4,
				// which the skill menu reads.
				if(this.gameState.mainPanel.levelA == this.levelCosts[0]) {
					this.resultState = 6;
					this.gameState.skillPanel.collapsedCount = 2;
					break;
				}

				if(this.gameState.mainPanel.levelA == this.levelCosts[1]) {
					this.resultState = 7;
					this.gameState.skillPanel.collapsedCount = 3;
					break;
				}

				if(this.gameState.mainPanel.levelA == this.levelCosts[2]) {
					this.resultState = 8;
					this.gameState.skillPanel.collapsedCount = 4;
					break;
				}

				if(this.ui.role2State != 2) {
					this.resultState = 2;
					break;
				}

				this.resultState = 3;
				break;
			case 5:
				if(this.gameState.mainPanel.levelB == this.levelCosts[0]) {
					this.resultState = 9;
					this.gameState.skillPanel.expandedCount = 2;
					break;
				}

				if(this.gameState.mainPanel.levelB == this.levelCosts[1]) {
					this.resultState = 10;
					this.gameState.skillPanel.expandedCount = 3;
					break;
				}

				if(this.gameState.mainPanel.levelB == this.levelCosts[2]) {
					this.resultState = 11;
					this.gameState.skillPanel.expandedCount = 4;
					break;
				}

				this.resultState = 3;
				break;
			case 6:
			case 7:
			case 8:
				if(this.ui.role2State != 2) {
					this.resultState = 2;
					break;
				}

				this.resultState = 3;
				break;
			case 9:
			case 10:
			case 11:
				this.resultState = 3;
				break;
			case 12:
				// The drop joins the bag only on this last confirm.
				this.gameState.battleState.board.addItem(this.rewardText);
				this.game.pendingReset = true;
			}
		}
	}

	public abstract void initHudPositions();

	public abstract void initShop();

	public abstract void initEffectPositions();

	/**
	 * Called from beginUltimate for the first ultimate only.
	 */
	public abstract void startUltimate();

	/**
	 * Critical chance for a hero: 1 in 10, or 2 in 10 while buffC (hero 1) or buffD (hero 2)
	 * lasts. Any role other than 1 counts as hero 2.
	 */
	public final boolean rollCritical(int role) {
		boolean hit = false;
		if(role == 1) {
			if(this.buffC != 0) {
				int roll = Math.abs(this.game.random.nextInt() % 10);
				if(roll == 0 || roll == 1) {
					hit = true;
				}
			} else if(Math.abs(this.game.random.nextInt() % 10) == 0) {
				hit = true;
			}
		} else if(this.buffD != 0) {
			int roll = Math.abs(this.game.random.nextInt() % 10);
			if(roll == 0 || roll == 1) {
				hit = true;
			}
		} else if(Math.abs(this.game.random.nextInt() % 10) == 0) {
			hit = true;
		}

		return hit;
	}

}
