/*
 * Drives the two player roles of a battle screen: it swaps each role's animation sprite as its
 * state changes, draws the roles, a shared effect sprite, status icons and the HUD bars, and runs
 * the action gauges that pick which role acts next. resetRoles maps each role's current and
 * maximum stat from the StatusPanel to state 0, 1 or 2. The attack, skill and item methods set
 * state 3 with a fresh sprite and often a loaded effect, and victory sets state 4. endRound fills
 * both gauges and, once one reaches 35, writes side, actionLocked and subState into the
 * BattleScreen; values from applyStatus and applySpecialItem change that handoff. Every sprite
 * swap drops the old sprite's image reference before building the replacement.
 */
package unnamed;

import java.io.IOException;

import main.GameMidlet;

public final class RolePanel {
   /**
    * Vertical offset added to both defeat images when drawRoles draws them.
    */
   public int shakeDelta;
   /**
    * Role1's defeat image, loaded by setRole1Defeated and drawn at role1 slot 8; mpEffect plays
    * the same part for role2 at role2 slot 9.
    */
   public com.app.platform.ui.Image hpEffect;
   public com.app.platform.ui.Image mpEffect;
   /**
    * Gates the three drawHit methods and updateFrames, which all use effectSprite, so effectSprite
    * must be loaded while this is true; stopEffect clears it.
    */
   public boolean poseVisible;
   public boolean effectStarted;
   /**
    * When set, drawRoles advances effectSprite and draws it at the menu position of each role that
    * is not in state 2.
    */
   public boolean itemEffectActive;
   /**
    * Decremented once per full action gauge in endRound, not once per frame.
    */
   public int hpHoldFrames = 0;
   /**
    * Role1's status value: 0 is none, 1 to 3 change the subState that endRound hands to the
    * battle, and 4 comes from applySpecialItem. It also selects the icon column in drawHitIcons,
    * and mpHitValue does the same for role2.
    */
   public int hpHitValue = 0;
   public int mpHoldFrames = 0;
   public int mpHitValue = 0;
   /**
    * Counts calls since the last gauge gain; tickHpRegen resets it once it reaches its threshold.
    */
   public int hpTick;
   public int mpTick;
   /**
    * Role1's action gauge in pixels, usually 0 to 35; a gain of 4 from 34 reaches 38. If both
    * gauges fill in the same endRound only role1's is emptied, so mpGain can take one more gain,
    * and be drawn wider, before the next call empties it.
    */
   public int hpGain;
   public int mpGain;
   /**
    * Shared counter for shakeSprite; both role1Shake and role2Shake advance it, and reaching 12
    * clears both flags.
    */
   public int shakeFrame = 0;
   public boolean role1Shake;
   public boolean role2Shake;

   // Draws n with 5x7 digit glyphs, least significant digit first and moving left;
   // with flag set the number is shifted so that it starts at x.
   private void drawNumber(com.app.platform.ui.Graphics g, int n, int x, int y, boolean flag) {
      // Zero is drawn as the strip's first 5x7 cell, the same cell the loop would use for digit 0.
      if (n == 0) {
         g.setClip(x, y, 5, 7);
         g.drawImage(battle.nnImage, x, y, 20);
         g.setClip(0, 0, 240, 320);
      } else {
         // len is the digit count, e.g. 350 gives 3 and three loop passes.
         int len = String.valueOf(n).length();
         int loops = len - 1;
         // extra0 equals (len - 1) * 4, the span from first to last glyph, so with flag set the
         // leftmost digit lands at x; for 350 it is 8.
         int extra0 = flag ? ((len - 1) * 5 - (len - 1)) : 0;

         for (int i = 0; i < loops + 1; ++i) {
            int v = n % 10;
            int off = v * 5;
            // Each pass takes the lowest digit, picks its 5 px column from the strip and places it
            // 4 px left of the previous glyph, so glyphs overlap by one pixel. For 350 without
            // flag: 0 at x, 5 at x - 4, 3 at x - 8.
            drawImageClipped(g, battle.nnImage, off, 0, x - i * 5 + i + extra0, y, 5, 7);
            n /= 10;
         }
      }
   }

   /**
    * Copies the w by h region at (srcX, srcY) of img to (destX, destY) by clipping to the
    * destination and offsetting the whole image, then restores the full-screen clip so later
    * drawing is not cut.
    */
   private static void drawImageClipped(com.app.platform.ui.Graphics g, com.app.platform.ui.Image img, int srcX, int srcY,
                                        int destX, int destY, int w, int h) {
      g.setClip(destX, destY, w, h);
      g.drawImage(img, destX - srcX, destY - srcY, 20);
      g.setClip(0, 0, 240, 320);
   }

   /**
    * Places effectSprite at the table entries picked by the index field of fighter side, then
    * draws it; the sprite is not advanced here, updateFrames does that.
    */
   private void drawPose(com.app.platform.ui.Graphics g, int[] fxXs, int[] fxYs, int side) {
      this.effectSprite.setPosition(fxXs[battle.fighters[side].index], fxYs[battle.fighters[side].index]);
      this.effectSprite.draw(g);
   }

   /**
    * Draws the effect over the upper target, with the tables chosen by battle.side and by whether
    * subIndex is 2.
    */
   public final void drawHitUpper(com.app.platform.ui.Graphics g) {
      if (this.poseVisible) {
         // The upper slot holds fighter 1 of three, but fighter 0 of a pair (drawScene draws it
         // just before this).
         int upper = battle.fighters.length == 2 ? 0 : 1;
         if (battle.side == 1) {
            if (battle.subIndex == 2) {
               this.drawPose(g, this.meleeX2, this.meleeY2, upper);
            } else {
               this.drawPose(g, this.castX2, this.castY2, upper);
            }
         } else if (battle.subIndex == 2) {
            this.drawPose(g, this.meleeBX2, this.meleeBY2, upper);
         } else {
            this.drawPose(g, this.castBX2, this.castBY2, upper);
         }
      }
   }

   /**
    * Draws the effect over the last fighter, index 1 of a pair or 2 of three, choosing tables as
    * drawHitUpper does.
    */
   public final void drawHitLower(com.app.platform.ui.Graphics g) {
      if (this.poseVisible) {
         if (battle.side == 1) {
            if (battle.subIndex == 2) {
               if (battle.fighters.length == 2) {
                  this.drawPose(g, this.meleeX3, this.meleeY3, 1);
               } else {
                  this.drawPose(g, this.meleeX3, this.meleeY3, 2);
               }
            } else if (battle.fighters.length == 2) {
               this.drawPose(g, this.castX3, this.castY3, 1);
            } else {
               this.drawPose(g, this.castX3, this.castY3, 2);
            }
         } else if (battle.subIndex == 2) {
            if (battle.fighters.length == 2) {
               this.drawPose(g, this.meleeBX3, this.meleeBY3, 1);
            } else {
               this.drawPose(g, this.meleeBX3, this.meleeBY3, 2);
            }
         } else if (battle.fighters.length == 2) {
            this.drawPose(g, this.castBX3, this.castBY3, 1);
         } else {
            this.drawPose(g, this.castBX3, this.castBY3, 2);
         }
      }
   }

   /**
    * Draws the effect over fighter 0, which with a pair is the same fighter drawHitUpper uses.
    */
   public final void drawHitCenter(com.app.platform.ui.Graphics g) {
      if (this.poseVisible) {
         if (battle.side == 1) {
            if (battle.subIndex == 2) {
               this.drawPose(g, this.meleeX1, this.meleeY1, 0);
            } else {
               this.drawPose(g, this.castX1, this.castY1, 0);
            }
         } else if (battle.subIndex == 2) {
            this.drawPose(g, this.meleeBX1, this.meleeBY1, 0);
         } else {
            this.drawPose(g, this.castBX1, this.castBY1, 0);
         }
      }
   }

   // Draws both roles' action gauges, HP and MP bars with their numbers.
   public final void drawHud(com.app.platform.ui.Graphics g) {
      int role2OffsetX;
      int role1OffsetX;
      int offsetY;
      // Level 1 lifts the HUD 12 px, level 2 moves it down 94 px and right 17 px for role1 and 38
      // px for role2, and any other level uses the base layout.
      if (GameMidlet.level == 1) {
         role2OffsetX = 0;
         role1OffsetX = 0;
         offsetY = -12;
      } else if (GameMidlet.level == 2) {
         role2OffsetX = 38;
         role1OffsetX = 17;
         offsetY = 94;
      } else {
         role2OffsetX = 0;
         role1OffsetX = 0;
         offsetY = 0;
      }

      // Black 37x3 backings for the gauge, first bar and second bar rows of each role; the colored
      // 1 px lines drawn over them start one pixel inside.
      g.setColor(0);
      g.fillRect(role1OffsetX + 35, offsetY + 189, 37, 3);
      g.fillRect(role1OffsetX + 35, offsetY + 201, 37, 3);
      g.fillRect(role1OffsetX + 35, offsetY + 213, 37, 3);
      g.fillRect(role2OffsetX + 104, offsetY + 189, 37, 3);
      g.fillRect(role2OffsetX + 104, offsetY + 201, 37, 3);
      g.fillRect(role2OffsetX + 104, offsetY + 213, 37, 3);
      g.setColor(16777101);
      // hpGain fills role1's action gauge and mpGain fills role2's. endRound empties them once
      // they reach 35.
      g.fillRect(role1OffsetX + 36, offsetY + 189, this.hpGain, 1);
      g.setColor(16762368);
      g.fillRect(role1OffsetX + 36, offsetY + 190, this.hpGain, 1);
      g.setColor(16777101);
      g.fillRect(role2OffsetX + 105, offsetY + 189, this.mpGain, 1);
      g.setColor(16762368);
      g.fillRect(role2OffsetX + 105, offsetY + 190, this.mpGain, 1);
      // The bar width is currentMana / (maxMana / 35), at most 35 px. For example, max 700 gives
      // a divisor of 20, so 350 HP gives 17 px. maxMana below 35 makes the divisor 0 and
      // throws.
      g.setClip(role1OffsetX + 36, offsetY + 201, this.roleStats.currentMana / (this.roleStats.maxMana / 35), 2);
      g.setColor(16756398);
      g.fillRect(role1OffsetX + 36, offsetY + 201, 35, 1);
      g.setColor(16711680);
      g.fillRect(role1OffsetX + 36, offsetY + 202, 35, 1);
      // The second bar scales maxIndex against maxGuard the same way, e.g. maxGuard 350 gives a
      // divisor of 10, so 120 gives 12 px.
      g.setClip(role1OffsetX + 36, offsetY + 213, this.roleStats.maxIndex / (this.roleStats.maxGuard / 35), 2);
      g.setColor(8304895);
      g.fillRect(role1OffsetX + 36, offsetY + 213, 35, 1);
      g.setColor(1076187);
      g.fillRect(role1OffsetX + 36, offsetY + 214, 35, 1);
      // drawNumber sets and restores its own clip for each glyph, which is why the role2 section
      // needs no reset before its numbers.
      g.setClip(0, 0, 240, 320);
      // Current values end at offset 47 and grow left, maximums start at offset 55 and grow right,
      // leaving a gap between them.
      this.drawNumber(g, this.roleStats.currentMana, role1OffsetX + 47, offsetY + 193, false);
      this.drawNumber(g, this.roleStats.maxMana, role1OffsetX + 55, offsetY + 193, true);
      this.drawNumber(g, this.roleStats.maxIndex, role1OffsetX + 47, offsetY + 205, false);
      this.drawNumber(g, this.roleStats.maxGuard, role1OffsetX + 55, offsetY + 205, true);
      // This uses the same 35 px scaling as role1, so maxSpirit below 35 makes the divisor 0.
      g.setClip(role2OffsetX + 105, offsetY + 201, this.roleStats.spirit / (this.roleStats.maxSpirit / 35), 2);
      g.setColor(16756398);
      g.fillRect(role2OffsetX + 105, offsetY + 201, 35, 1);
      g.setColor(16711680);
      g.fillRect(role2OffsetX + 105, offsetY + 202, 35, 1);
      // Second role2 bar: currentIndex against index, scaled like the others.
      g.setClip(role2OffsetX + 105, offsetY + 213, this.roleStats.currentIndex / (this.roleStats.index / 35), 2);
      g.setColor(8304895);
      g.fillRect(role2OffsetX + 105, offsetY + 213, 35, 1);
      g.setColor(1076187);
      g.fillRect(role2OffsetX + 105, offsetY + 214, 35, 1);
      this.drawNumber(g, this.roleStats.spirit, role2OffsetX + 116, offsetY + 193, false);
      this.drawNumber(g, this.roleStats.maxSpirit, role2OffsetX + 124, offsetY + 193, true);
      this.drawNumber(g, this.roleStats.currentIndex, role2OffsetX + 116, offsetY + 205, false);
      this.drawNumber(g, this.roleStats.index, role2OffsetX + 124, offsetY + 205, true);
   }

   /**
    * Defeat images go first so sprites appear over them, then role sprites, effects and hit icons;
    * the shake moves sprites after they are drawn, so each shift shows on the next call.
    */
   public final void drawRoles(com.app.platform.ui.Graphics g) {
      if (this.hpEffect != null) {
         g.drawImage(this.hpEffect, this.role1X[8], this.role1Y[8] + this.shakeDelta, 20);
      }

      if (this.mpEffect != null) {
         g.drawImage(this.mpEffect, this.role2X[9], this.role2Y[9] + this.shakeDelta, 20);
      }

      if (this.role1Sprite != null) {
         // In state 4 the sprite stops advancing at frame 21 for role1 and frame 9 for role2 and
         // keeps drawing that frame.
         if (this.role1State != 4 || this.role1Sprite.frame != 21) {
            this.role1Sprite.nextFrame();
         }

         this.role1Sprite.draw(g);
      }

      if (this.role2Sprite != null) {
         if (this.role2State != 4 || this.role2Sprite.frame != 9) {
            this.role2Sprite.nextFrame();
         }

         this.role2Sprite.draw(g);
      }

      if (this.itemEffectActive) {
         this.effectSprite.nextFrame();
         // The one effect sprite is repositioned and drawn once per role, skipping a role in state
         // 2.
         if (this.role1State != 2) {
            this.effectSprite.setPosition(battle.menuX1, battle.menuY1);
            this.effectSprite.draw(g);
         }

         if (this.role2State != 2) {
            this.effectSprite.setPosition(battle.menuX2, battle.menuY2);
            this.effectSprite.draw(g);
         }
      }

      if (this.effectStarted) {
         // If itemEffectActive is also set, the effect advances twice in the same call.
         this.effectSprite.nextFrame();
         this.effectSprite.draw(g);
      }

      this.drawHitIcons(g);
      if (this.role1Shake) {
         this.shakeSprite(this.role1Sprite);
      }

      if (this.role2Shake) {
         this.shakeSprite(this.role2Sprite);
      }
   }

   // Moves the sprite left and right for a few frames, then ends the shake.
   private void shakeSprite(EffectSprite sp) {
      // Frames 1 to 3 do nothing, then 4 and 5 shift +4 px in total, 6 and 7 -4, 8 and 9 +4, 10
      // and 11 -4, so the sprite ends where it began. When both roles start shaking together the
      // counter advances twice per drawRoles; role1 gets odd frames, role2 even ones, and each
      // still nets zero.
      ++this.shakeFrame;
      switch (this.shakeFrame) {
         case 4:
         case 5:
            sp.move(2, 0);
            break;
         case 6:
         case 7:
            sp.move(-2, 0);
            break;
         case 8:
         case 9:
            sp.move(2, 0);
            break;
         case 10:
         case 11:
            sp.move(-2, 0);
            break;
         // Frame 12 ends the shake for both roles at once.
         case 12:
            this.shakeFrame = 0;
            this.role1Shake = false;
            this.role2Shake = false;
            break;
         default:
            break;
      }

   }

   private void drawHitIcons(com.app.platform.ui.Graphics g) {
      // icImage is a strip of 13 px icons, and value v selects column v-1. Nothing is drawn while
      // the role is in hit state 3, which resetRoles sets on defeat.
      if (this.hpHitValue != 0 && battle.hitFlagA != 3) {
         g.setClip(battle.effectXc, battle.effectYc, 13, 13);
         g.drawImage(battle.icImage, battle.effectXc - (this.hpHitValue - 1) * 13, battle.effectYc, 20);
         g.setClip(0, 0, 240, 320);
      }

      if (this.mpHitValue != 0 && battle.hitFlagB != 3) {
         g.setClip(battle.effectXd, battle.effectYd, 13, 13);
         g.drawImage(battle.icImage, battle.effectXd - (this.mpHitValue - 1) * 13, battle.effectYd, 20);
         g.setClip(0, 0, 240, 320);
      }

   }

   /**
    * Starts at -1, which matches none of the target states, so the first resetRoles always loads
    * a sprite.
    */
   public int role1State = -1;
   /**
    * Same states as role1State: 0, 1 and 2 from resetRoles, 3 while acting, 4 after victory.
    */
   public int role2State = -1;
   public EffectSprite role1Sprite;
   public EffectSprite role2Sprite;
   public EffectSprite effectSprite;
   /**
    * Pose positions for role2 by slot: 0 for the state 0 sprite, 1 attack, 2 to 5 skills one to
    * four, 6 item use, 7 state 1, 8 victory, 9 the defeat image; the Y array uses the same slots.
    */
   public int[] role2X;
   public int[] role2Y;
   /**
    * Pose positions for role1 by slot: 0 state 0 sprite, 1 skill one, 3 skill three, 4 skill four,
    * 5 item use, 6 state 1, 7 victory, 8 defeat image. Role1's attack and skill two take their
    * positions from the BattleScreen instead.
    */
   public int[] role1X;
   public int[] role1Y;
   /**
    * Effect positions per fighter index, read by drawPose. Suffix 1, 2 or 3 serves drawHitCenter,
    * drawHitUpper or drawHitLower; melee tables serve subIndex 2, cast tables any other value, and
    * the B tables apply when battle.side is not 1.
    */
   public int[] meleeX1;
   public int[] meleeY1;
   public int[] meleeX2;
   public int[] meleeY2;
   public int[] meleeX3;
   public int[] meleeY3;
   public int[] castX1;
   public int[] castY1;
   public int[] castX2;
   public int[] castY2;
   public int[] castX3;
   public int[] castY3;
   public int[] castBX2;
   public int[] castBY2;
   public int[] meleeBX1;
   public int[] meleeBY1;
   public int[] meleeBX2;
   public int[] meleeBY2;
   public int[] meleeBX3;
   public int[] meleeBY3;
   public int[] castBX1;
   public int[] castBY1;
   public int[] castBX3;
   public int[] castBY3;
   /**
    * Battle state read and written here: side, subState, actionLocked, hit flags, guard counters
    * and the position helpers.
    */
   public BattleScreen battle;
   /**
    * Supplies both roles' current and maximum stats and the two step values that set gauge speed.
    */
   public StatusPanel roleStats;

   /**
    * Chosen by resetRoles when currentMana is at least a third of maxMana; loads the dj sprite at
    * role1 slot 0.
    */
   private void setRole1Healthy() {
      if (this.role1Sprite != null) {
         if (this.hpEffect != null) {
            this.hpEffect = null;
         }

         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 0;
      this.role1Sprite = new EffectSprite("/sprite/role1_dj.sprite", "/img/role1_dj.png");
      this.role1Sprite.setPosition(this.role1X[0], this.role1Y[0]);
   }

   /**
    * Chosen by resetRoles when currentMana is positive but below a third of maxMana; loads the zs
    * sprite at slot 6.
    */
   private void setRole1Wounded() {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 1;
      this.role1Sprite = new EffectSprite("/sprite/role1_zs.sprite", "/img/role1_zs.png");
      this.role1Sprite.setPosition(this.role1X[6], this.role1Y[6]);
   }

   /**
    * No sprite is created, so drawRoles shows only hpEffect for role1. hpGain is zeroed and the
    * regen tick skips dead roles, so the gauge stays empty.
    */
   private void setRole1Defeated() {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 2;
      this.hpHoldFrames = 0;
      this.hpHitValue = 0;

      // If the image fails to load, the stack trace is printed and hpEffect keeps its previous
      // value.
      try {
         this.hpEffect = com.app.platform.ui.Image.createImage("/img/sw1.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      // Clearing the tick and gauge as well means role1 starts from an empty gauge if resetRoles
      // later moves it out of state 2.
      this.hpTick = 0;
      this.hpGain = 0;
   }

   /**
    * Role2 counterpart of setRole1Healthy, chosen when spirit is at least a third of maxSpirit;
    * uses slot 0.
    */
   private void setRole2Healthy() {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 0;
      this.role2Sprite = new EffectSprite("/sprite/role2_dj.sprite", "/img/role2_dj.png");
      this.role2Sprite.setPosition(this.role2X[0], this.role2Y[0]);
   }

   /**
    * Chosen when spirit is positive but below a third of maxSpirit; loads role2's zs sprite at
    * slot 7.
    */
   private void setRole2Wounded() {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 1;
      this.role2Sprite = new EffectSprite("/sprite/role2_zs.sprite", "/img/role2_zs.png");
      this.role2Sprite.setPosition(this.role2X[7], this.role2Y[7]);
   }

   /**
    * Same steps as setRole1Defeated for role2, using sw2, mpEffect and role2's tick and gauge.
    */
   private void setRole2Defeated() {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 2;
      this.mpHoldFrames = 0;
      this.mpHitValue = 0;

      try {
         this.mpEffect = com.app.platform.ui.Image.createImage("/img/sw2.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.mpTick = 0;
      this.mpGain = 0;
   }

   private void tickHpRegen() {
      // The gauge gains every (10 - shakeStep) calls. With shakeStep 4 it adds 2 every 6 calls, reaching
      // 35 after 18 steps (108 calls). shakeStep of 9 or more makes it gain on every call, and a
      // defeated role gains nothing.
      int threshold = 10 - this.roleStats.shakeStep;
      ++this.hpTick;
      if (this.hpTick >= threshold) {
         this.hpTick = 0;
         // A role with currentMana 0 or below never gains, though its tick keeps cycling; a
         // nonzero guardA doubles each gain to 4.
         if (this.roleStats.currentMana > 0) {
            if (battle.guardA != 0) {
               this.hpGain += 4;
            } else {
               this.hpGain += 2;
            }
         }
      }

   }

   /**
    * Same scheme as tickHpRegen for role2, driven by altShakeStep, spirit and guardB; altShakeStep
    * 0 gives threshold 10, so 2 px every 10 calls and 35 px after 180 calls.
    */
   private void tickMpRegen() {
      int threshold = 10 - this.roleStats.altShakeStep;
      ++this.mpTick;
      if (this.mpTick >= threshold) {
         this.mpTick = 0;
         if (this.roleStats.spirit > 0) {
            if (battle.guardB != 0) {
               this.mpGain += 4;
            } else {
               this.mpGain += 2;
            }
         }
      }

   }

   /**
    * Only the two collaborators are stored; the position tables must be assigned before drawRoles
    * or any pose change reads them.
    */
   public RolePanel(BattleScreen b, StatusPanel p) {
      this.battle = b;
      this.roleStats = p;
   }

   /**
    * Acts only on a state change, so repeated calls don't reload sprites. A role in state 3 or 4
    * is switched back to its stat-based pose on the next call.
    */
   public final void resetRoles() {
      if (this.roleStats.currentMana <= 0) {
         if (this.role1State != 2) {
            battle.hitFlagA = 3;
            this.setRole1Defeated();
         }
      } else if (this.roleStats.currentMana < this.roleStats.maxMana / 3 && this.roleStats.currentMana >= 0) {
         if (this.role1State != 1) {
            battle.hitFlagA = 2;
            this.setRole1Wounded();
         }
      } else if (this.roleStats.currentMana >= this.roleStats.maxMana / 3) {
         if (this.role1State != 0) {
            battle.hitFlagA = 0;
            this.setRole1Healthy();
         }
      }

      if (this.roleStats.spirit <= 0) {
         if (this.role2State != 2) {
            battle.hitFlagB = 3;
            this.setRole2Defeated();
         }
      } else if (this.roleStats.spirit < this.roleStats.maxSpirit / 3 && this.roleStats.spirit >= 0) {
         if (this.role2State != 1) {
            battle.hitFlagB = 2;
            this.setRole2Wounded();
         }
      } else if (this.roleStats.spirit >= this.roleStats.maxSpirit / 3) {
         if (this.role2State != 0) {
            battle.hitFlagB = 0;
            this.setRole2Healthy();
         }
      }

   }

   /**
    * type 1 targets role1; any other value targets role2.
    */
   public final void clearHit(int type) {
      if (type == 1) {
         // Value 4 comes from applySpecialItem and is left for endRound to count down.
         if (this.hpHitValue != 4) {
            this.hpHitValue = 0;
            this.hpHoldFrames = 0;
         }
      } else if (this.mpHitValue != 4) {
         this.mpHitValue = 0;
         this.mpHoldFrames = 0;
      }

   }

   /**
    * Both gauges tick on every call, but only one role takes a turn per call, role1 first; each
    * turn lowers the acting role's guard counter by one while it is nonzero.
    */
   public final void endRound() {
      this.tickHpRegen();
      this.tickMpRegen();
      if (this.hpGain >= 35) {
         if (battle.guardA != 0) {
            --battle.guardA;
         }

         // Hit values 1 to 3 return without clearing the hit value, so they stay set until
         // clearHit or applySpecialItem.
         if (this.hpHitValue == 2 || this.hpHitValue == 3) {
            battle.actionLocked = true;
            battle.side = 1;
            battle.subState = -1;
            this.hpGain = 0;
            return;
         }

         if (this.hpHitValue == 1) {
            battle.extraDamageFlag = true;
            battle.actionLocked = true;
            battle.side = 1;
            battle.subState = -3;
            this.hpGain = 0;
            return;
         }

         // Value 4 lasts through four full gauges: a hold of 3 counts to 2, 1 and 0 on the first
         // three turns and the fourth clears it. The turn then proceeds as a plain one.
         if (this.hpHitValue == 4) {
            if (this.hpHoldFrames != 0) {
               --this.hpHoldFrames;
            } else {
               this.hpHitValue = 0;
            }
         }

         // A plain turn sets side and actionLocked but leaves subState as it was.
         this.hpGain = 0;
         battle.actionLocked = true;
         battle.side = 1;
      } else if (this.mpGain >= 35) {
         if (battle.guardB != 0) {
            --battle.guardB;
         }

         if (this.mpHitValue == 2 || this.mpHitValue == 3) {
            battle.actionLocked = true;
            battle.side = 2;
            battle.subState = -1;
            this.mpGain = 0;
            return;
         }

         if (this.mpHitValue == 1) {
            battle.extraDamageFlag = true;
            battle.actionLocked = true;
            battle.side = 2;
            battle.subState = -3;
            this.mpGain = 0;
            return;
         }

         if (this.mpHitValue == 4) {
            if (this.mpHoldFrames != 0) {
               --this.mpHoldFrames;
            } else {
               this.mpHitValue = 0;
            }
         }

         this.mpGain = 0;
         battle.actionLocked = true;
         battle.side = 2;
      }

   }

   /**
    * Drops the effect and clears its two flags only when one is loaded; itemEffectActive is left
    * unchanged.
    */
   public final void stopEffect() {
      if (this.effectSprite != null) {
         this.effectSprite.image = null;
         this.effectSprite = null;
         this.effectStarted = false;
         this.poseVisible = false;
      }

   }

   /**
    * Builds "/sprite/" + name + ".sprite" and "/img/" + name + ".png", e.g. role2_gjx gives
    * /sprite/role2_gjx.sprite; poseVisible and effectStarted are left unchanged.
    */
   public final void loadEffect(String name) {
      if (this.effectSprite != null) {
         this.effectSprite.image = null;
         this.effectSprite = null;
      }

      this.effectSprite = new EffectSprite(new StringBuffer("/sprite/").append(name).append(".sprite").toString(), new StringBuffer("/img/").append(name).append(".png").toString());
   }

   /**
    * The drawHit methods only draw, so this is what animates the effect while it is shown over a
    * target.
    */
   public final void updateFrames() {
      if (this.poseVisible) {
         this.effectSprite.nextFrame();
      }

   }

   /**
    * roleStats is cleared, so drawHud, resetRoles and endRound throw if called after
    * this.
    */
   public final void release() {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      if (this.effectSprite != null) {
         this.effectSprite.image = null;
         this.effectSprite = null;
      }

      this.roleStats = null;
      if (this.hpEffect != null) {
         this.hpEffect = null;
      }

      if (this.mpEffect != null) {
         this.mpEffect = null;
      }

   }

   /**
    * clearHit leaves a value of 4 alone, so these calls only clear other values; the lines after
    * set 4 with a fresh hold of 3 for both roles either way.
    */
   public final void applySpecialItem() {
      this.clearHit(1);
      this.clearHit(2);
      this.hpHitValue = 4;
      this.mpHitValue = 4;
      this.hpHoldFrames = 3;
      this.mpHoldFrames = 3;
   }

   /**
    * With two fighters enemyIndex is shifted up by one, so a pair uses position entries 1 and 2;
    * the last helper argument picks x (0) or y (1). Unlike role2's attack, this loads no effect
    * sprite.
    */
   public final void role1Attack(int type, int enemyIndex) {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 3;
      if (battle.fighters.length == 2) {
         ++enemyIndex;
      }

      this.role1Sprite = new EffectSprite("/sprite/role1_gj.sprite", "/img/role1_gj.png");
      this.role1Sprite.setPosition(battle.role1AttackPosition(enemyIndex, type, 0), battle.role1AttackPosition(enemyIndex, type, 1));
   }

   /**
    * Loads the gjx effect and places it by target, while role2 itself stands at slot 1.
    */
   public final void role2Attack(int type, int enemyIndex) {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 3;
      this.loadEffect("role2_gjx");
      this.role2Sprite = new EffectSprite("/sprite/role2_gj.sprite", "/img/role2_gj.png");
      this.role2Sprite.setPosition(this.role2X[1], this.role2Y[1]);
      if (battle.fighters.length == 2) {
         ++enemyIndex;
      }

      this.effectSprite.setPosition(battle.role2AttackEffectPosition(enemyIndex, type, 0), battle.role2AttackEffectPosition(enemyIndex, type, 1));
   }

   /**
    * Same pattern with the s1x effect; role2 stands at slot 2.
    */
   public final void role2Skill1(int type, int enemyIndex) {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 3;
      this.loadEffect("role2_s1x");
      this.role2Sprite = new EffectSprite("/sprite/role2_s1.sprite", "/img/role2_s1.png");
      this.role2Sprite.setPosition(this.role2X[2], this.role2Y[2]);
      if (battle.fighters.length == 2) {
         ++enemyIndex;
      }

      this.effectSprite.setPosition(battle.role2Skill1EffectPosition(enemyIndex, type, 0), battle.role2Skill1EffectPosition(enemyIndex, type, 1));
   }

   /**
    * Same pattern with the s2x effect; role2 stands at slot 3.
    */
   public final void role2Skill2(int type, int enemyIndex) {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 3;
      this.loadEffect("role2_s2x");
      this.role2Sprite = new EffectSprite("/sprite/role2_s2.sprite", "/img/role2_s2.png");
      this.role2Sprite.setPosition(this.role2X[3], this.role2Y[3]);
      if (battle.fighters.length == 2) {
         ++enemyIndex;
      }

      this.effectSprite.setPosition(battle.role2Skill2EffectPosition(enemyIndex, type, 0), battle.role2Skill2EffectPosition(enemyIndex, type, 1));
   }

   /**
    * Untargeted: the s3x effect is loaded but not positioned here, and role2 stands at slot 4.
    */
   public final void role2Skill3() {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 3;
      this.loadEffect("role2_s3x");
      this.role2Sprite = new EffectSprite("/sprite/role2_s3.sprite", "/img/role2_s3.png");
      this.role2Sprite.setPosition(this.role2X[4], this.role2Y[4]);
   }

   /**
    * Untargeted like role2Skill3, with the s4x effect and role2 at slot 5.
    */
   public final void role2Skill4() {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 3;
      this.loadEffect("role2_s4x");
      this.role2Sprite = new EffectSprite("/sprite/role2_s4.sprite", "/img/role2_s4.png");
      this.role2Sprite.setPosition(this.role2X[5], this.role2Y[5]);
   }

   /**
    * The effect is loaded before its position is set, since loadEffect replaces effectSprite.
    */
   public final void role1Skill1(int type, int enemyIndex) {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 3;
      this.loadEffect("role1_s1x");
      if (battle.fighters.length == 2) {
         ++enemyIndex;
      }

      this.effectSprite.setPosition(battle.role1Skill1EffectPosition(enemyIndex, type, 0), battle.role1Skill1EffectPosition(enemyIndex, type, 1));
      this.role1Sprite = new EffectSprite("/sprite/role1_s1.sprite", "/img/role1_s1.png");
      this.role1Sprite.setPosition(this.role1X[1], this.role1Y[1]);
   }

   /**
    * Unlike other role1 actions, role1 itself is placed by target through role1Skill2Position,
    * alongside its effect.
    */
   public final void role1Skill2(int type, int enemyIndex) {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 3;
      this.role1Sprite = new EffectSprite("/sprite/role1_s2.sprite", "/img/role1_s2.png");
      this.loadEffect("role1_s2x");
      if (battle.fighters.length == 2) {
         ++enemyIndex;
      }

      this.role1Sprite.setPosition(battle.role1Skill2Position(enemyIndex, type, 0), battle.role1Skill2Position(enemyIndex, type, 1));
      this.effectSprite.setPosition(battle.role1Skill2EffectPosition(enemyIndex, type, 0), battle.role1Skill2EffectPosition(enemyIndex, type, 1));
   }

   /**
    * Untargeted: the s3x effect is loaded but not positioned here, and role1 stands at slot 3.
    */
   public final void role1Skill3() {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 3;
      this.loadEffect("role1_s3x");
      this.role1Sprite = new EffectSprite("/sprite/role1_s3.sprite", "/img/role1_s3.png");
      this.role1Sprite.setPosition(this.role1X[3], this.role1Y[3]);
   }

   /**
    * Untargeted like role1Skill3, with the s4x effect and role1 at slot 4.
    */
   public final void role1Skill4() {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 3;
      this.loadEffect("role1_s4x");
      this.role1Sprite = new EffectSprite("/sprite/role1_s4.sprite", "/img/role1_s4.png");
      this.role1Sprite.setPosition(this.role1X[4], this.role1Y[4]);
   }

   /**
    * Item use loads no effect sprite of its own; role1 stands at slot 5.
    */
   public final void role1UseItem() {
      if (this.role1Sprite != null) {
         this.role1Sprite.image = null;
         this.role1Sprite = null;
      }

      this.role1State = 3;
      this.role1Sprite = new EffectSprite("/sprite/role1_fz.sprite", "/img/role1_fz.png");
      this.role1Sprite.setPosition(this.role1X[5], this.role1Y[5]);
   }

   /**
    * Role2 counterpart of role1UseItem, at slot 6.
    */
   public final void role2UseItem() {
      if (this.role2Sprite != null) {
         this.role2Sprite.image = null;
         this.role2Sprite = null;
      }

      this.role2State = 3;
      this.role2Sprite = new EffectSprite("/sprite/role2_fz.sprite", "/img/role2_fz.png");
      this.role2Sprite.setPosition(this.role2X[6], this.role2Y[6]);
   }

   // Switches every role that is still standing to its "sl" animation.
   public final void victory() {
      // A role in state 2 keeps its defeat image; others get state 4, and hitFlagA 0 matches what
      // resetRoles sets for state 0.
      if (this.role1State != 2) {
         this.role1State = 4;
         if (this.role1Sprite != null) {
            this.role1Sprite.image = null;
            this.role1Sprite = null;
         }

         battle.hitFlagA = 0;
         this.role1Sprite = new EffectSprite("/sprite/role1_sl.sprite", "/img/role1_sl.png");
         this.role1Sprite.setPosition(this.role1X[7], this.role1Y[7]);
      }

      if (this.role2State != 2) {
         this.role2State = 4;
         if (this.role2Sprite != null) {
            this.role2Sprite.image = null;
            this.role2Sprite = null;
         }

         battle.hitFlagB = 0;
         this.role2Sprite = new EffectSprite("/sprite/role2_sl.sprite", "/img/role2_sl.png");
         this.role2Sprite.setPosition(this.role2X[8], this.role2Y[8]);
      }

   }

   /**
    * Takes effect only when no status is active, so a new value never replaces an existing one;
    * the hold of 3 is counted down by endRound only for value 4.
    */
   public final void applyStatus(int type, int value) {
      if (type == 1) {
         if (this.hpHitValue == 0) {
            this.hpHitValue = value;
            this.hpHoldFrames = 3;
         }
      } else if (this.mpHitValue == 0) {
         this.mpHitValue = value;
         this.mpHoldFrames = 3;
      }

   }
}
