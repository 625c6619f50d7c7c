/*
 * Runs an item screen over a 4x9 board grid, where onKey sends each key to one of three modes:
 * browsing the board, a two-row action menu, or a combination panel. draw paints whichever mode is
 * active each frame. Work is split between the two: handleKey only raises flags (tutorialPending,
 * dialogOpen, exitRequested), and draw carries them out on its next frame, so keys in the panel
 * take effect only once draw runs again. tryCombine removes ingredients from board and records an
 * outcome in state. drawFlashBox then shows the word for that state for four frames, and onKey
 * drops every key during that time.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import main.GameMidlet;

public final class InventoryScreen {
   public GameUi game;
   /**
    * Main item grid; tryCombine drives its selectedSlot and cursor coordinates directly, and draw
    * resets them when the panel closes.
    */
   public Inventory board;
   /**
    * Grid for the combination panel; it is null whenever the panel is closed, and draw creates it
    * on the first frame after panelOpen becomes true.
    */
   public Inventory panelMenu;
   /**
    * Built by draw on the first frame after dialogOpen is set; draw releases it and sets it to
    * null once it reports finished.
    */
   public SmsPurchaseScreen dialog;
   /**
    * True while the two-row action menu covers the board; onKey then moves the chevron or confirms
    * instead of passing keys to board.
    */
   public boolean menuOpen;
   public boolean panelOpen;
   /**
    * Set by a confirm key in the panel when game.host.canSave is true; draw runs applyRecipe on
    * its next panel frame and clears the flag, so each press applies a recipe once.
    */
   public boolean tutorialPending;
   /**
    * Enables the shortcut where confirming on the top-left cell (cursor 10,42) opens the panel
    * instead of the menu.
    */
   public boolean tutorialMode;
   /**
    * While true, drawFlashBox paints the result box and onKey drops every key.
    */
   private boolean flashActive;
   /**
    * Frame counter for the flash; it resets when the flash ends.
    */
   public byte flashTick;
   /**
    * Y of the menu chevron: 59 selects the first row and 80 the second; onKey's confirm branch and
    * equipItem test for exactly 59.
    */
   public int cursorY = 59;
   /**
    * Word index passed to paintWordSmall in the flash box. tryCombine leaves 4 when an ingredient
    * is missing, 2 when stacking is refused and 6 on success. beginSell and beginCombine set 1
    * while the menu is open, and consumeItem and the equip methods reset it to 0.
    */
   public int state;
   /**
    * Set by the back key in the panel; draw closes the panel and resets the board cursor on its
    * next frame.
    */
   public boolean exitRequested;
   /**
    * While true, every panel key goes to dialog, and draw paints only the dialog.
    */
   public boolean dialogOpen;

   public InventoryScreen(GameUi game) {
      this.game = game;
      this.board = new Inventory();
   }

   /**
    * Draws three nested rectangles, each 1px inside the last, with the state word inside.
    * flashTick becomes 1, 2, 3, 4 on four successive draws; at 4 (greater than 3) it resets to 0
    * and clears flashActive, so the box stays up for four frames.
    */
   private void drawFlashBox(Graphics g) {
      int offsetX;
      int offsetY;
      // Screen mode 2 shifts the whole layout
      if (GameMidlet.level == 2) {
         offsetY = 50;
         offsetX = 32;
      } else {
         offsetY = 0;
         offsetX = 0;
      }

      if (this.flashActive) {
         g.setColor(3224101);
         g.fillRect(offsetX + 11, offsetY + 22, 61, 19);
         g.setColor(14408652);
         g.fillRect(offsetX + 12, offsetY + 23, 59, 17);
         g.setColor(7632232);
         g.fillRect(offsetX + 13, offsetY + 24, 57, 15);
         this.game.paintWordSmall(g, offsetX + 14, offsetY + 25, this.state);
         ++this.flashTick;
         if (this.flashTick > 3) {
            this.flashTick = 0;
            this.flashActive = false;
         }
      }

   }

   /**
    * While the dialog is open it takes every key; one that comes before the next frame builds it
    * is dropped. The back key only sets a flag, and draw closes
    * the panel on its next frame. A confirm key still reaches panelMenu after it queues a recipe
    * or opens the dialog.
    */
   private void handleKey(int key) {
      if (this.dialogOpen) {
         if (this.dialog != null) this.dialog.onKey(key);
      } else if (key == -7) {
         if (!this.exitRequested) {
            this.exitRequested = true;
         }
      } else {
         if (key == -6 || key == -5 || key == '5') {
            if (this.game.host.canSave) {
               if (!this.tutorialPending) {
                  this.tutorialPending = true;
               }
            } else {
               this.dialogOpen = true;
            }
         }

         this.panelMenu.handleKey(key);
      }
   }

   /**
    * Static so that UpgradeDialog can draw the same separator: four 1px lines from y 19 to 22,
    * starting at x 7, 6, 5 and 3 with widths 162, 164, 166 and 170.
    */
   public static void drawDivider(Graphics g) {
      int offsetX;
      int offsetY;
      if (GameMidlet.level == 2) {
         offsetY = 50;
         offsetX = 32;
      } else {
         offsetY = 0;
         offsetX = 0;
      }

      g.setColor(0);
      g.fillRect(offsetX + 7, offsetY + 19, 162, 1);
      g.setColor(14738850);
      g.fillRect(offsetX + 6, offsetY + 20, 164, 1);
      g.setColor(7369302);
      g.fillRect(offsetX + 5, offsetY + 21, 166, 1);
      g.setColor(0);
      g.fillRect(offsetX + 3, offsetY + 22, 170, 1);
   }

   // Consumes the named ingredients and adds the selected recipe's item
   private void tryCombine(String first, String second, String third) {
      // State 4 stays unless every named ingredient is found, so a missing ingredient leaves 4 for
      // the flash box.
      this.state = 4;
      int thirdIndex = -1;
      int secondIndex = -1;
      int firstIndex = -1;

      // Each match overwrites the index, so the last slot holding a name wins; when third is null,
      // its check is skipped.
      int slot;
      for(slot = 0; slot < this.board.itemNames.length; ++slot) {
         if (this.board.itemNames[slot] != null) {
            if (this.board.itemNames[slot].equals(first)) {
               firstIndex = slot;
            }

            if (this.board.itemNames[slot].equals(second)) {
               secondIndex = slot;
            }

            if (third != null && this.board.itemNames[slot].equals(third)) {
               thirdIndex = slot;
            }
         }
      }

      // Outcome 1 means the result is added to board; 2 means it was stacked onto the battle-state
      // board instead; -1 means stacking failed, nothing is removed and state becomes 2.
      int outcome = 0;
      if (third == null) {
         if (firstIndex != -1 && secondIndex != -1) {
            // With 36 or more items on the battle-state board, the result can only go there
            // through stackItem, and the first ingredient is removed only after stacking succeeds.
            if (this.game.battleState.board.countItems() >= 36) {
               if (this.game.battleState.board.stackItem(this.panelMenu.itemIds[this.panelMenu.selectedSlot])) {
                  outcome = 2;
                  // selectedSlot and the cursor are set together before each removeItem call, so
                  // they agree on the found slot when it is removed.
                  this.board.selectedSlot = firstIndex;
                  this.updateCursorPos();
                  this.board.removeItem();
               } else {
                  outcome = -1;
               }
            } else {
               outcome = 1;
               this.board.selectedSlot = firstIndex;
               this.updateCursorPos();
               this.board.removeItem();
            }

            // The second name is searched again after the first removal, so its index matches the
            // board as it now stands. For example, first at slot 3, second at slot 7, with 20
            // battle-state items: outcome 1, slot 3 removed, second found again and removed,
            // recipe item added, state 6.
            if (outcome != -1) {
               for(int nameSlot = 0; nameSlot < this.board.itemNames.length; ++nameSlot) {
                  if (this.board.itemNames[nameSlot] != null && this.board.itemNames[nameSlot].equals(second)) {
                     secondIndex = nameSlot;
                  }
               }

               this.board.selectedSlot = secondIndex;
               this.updateCursorPos();
               this.board.removeItem();
               if (outcome != 2) {
                  this.board.addItem(this.panelMenu.itemIds[this.panelMenu.selectedSlot]);
               }

               this.state = 6;
            } else {
               this.state = 2;
            }
         }
      } else if (firstIndex != -1 && secondIndex != -1 && thirdIndex != -1) {
         if (this.game.battleState.board.countItems() >= 36) {
            if (this.game.battleState.board.stackItem(this.panelMenu.itemIds[this.panelMenu.selectedSlot])) {
               outcome = 2;
               this.board.selectedSlot = firstIndex;
               this.updateCursorPos();
               this.board.removeItem();
            } else {
               outcome = -1;
            }
         } else {
            outcome = 1;
            this.board.selectedSlot = firstIndex;
            this.updateCursorPos();
            this.board.removeItem();
         }

         if (outcome != -1) {
            int nameSlot;
            for(nameSlot = 0; nameSlot < this.board.itemNames.length; ++nameSlot) {
               if (this.board.itemNames[nameSlot] != null && this.board.itemNames[nameSlot].equals(second)) {
                  secondIndex = nameSlot;
               }
            }

            this.board.selectedSlot = secondIndex;
            this.updateCursorPos();
            this.board.removeItem();

            for(nameSlot = 0; nameSlot < this.board.itemNames.length; ++nameSlot) {
               if (this.board.itemNames[nameSlot] != null && this.board.itemNames[nameSlot].equals(third)) {
                  thirdIndex = nameSlot;
               }
            }

            this.board.selectedSlot = thirdIndex;
            this.updateCursorPos();
            this.board.removeItem();
            if (outcome != 2) {
               this.board.addItem(this.panelMenu.itemIds[this.panelMenu.selectedSlot]);
            }

            this.state = 6;
         } else {
            this.state = 2;
         }
      }

   }

   /**
    * Starts the flash and calls game.onPress for the selected item only if game.canLeave accepts
    * it; state is then set to 1 only if the menu is still open after that call.
    */
   private void beginCombine() {
      this.flashActive = true;
      if (this.game.canLeave(this.board.findSelectedIndex())) {
         this.commitSelection();
      }

      if (this.menuOpen) {
         this.state = 1;
      }

   }

   private void commitSelection() {
      this.game.onPress(this.board.findSelectedIndex());
   }

   private void openPanel() {
      this.panelMenu = new Inventory();
      this.game.onEnter();
   }

   private void closePanel() {
      this.panelMenu.dispose();
      this.panelMenu = null;
      this.panelOpen = false;
   }

   /**
    * Same flow as beginCombine, but gated by game.canEnter instead of canLeave.
    */
   private void beginSell() {
      this.flashActive = true;
      if (this.game.canEnter(this.board.findSelectedIndex())) {
         this.commitSelection();
      }

      if (this.menuOpen) {
         this.state = 1;
      }

   }

   /**
    * Maps a slot to 17px cells on a 9-wide grid whose first cell is at (10,42). Slot 11 is column
    * 2, row 1, giving (44, 59).
    */
   private void updateCursorPos() {
      this.board.cursorX = this.board.selectedSlot % 9 * 17 + 10;
      this.board.cursorY = this.board.selectedSlot / 9 * 17 + 42;
   }

   /**
    * Each panel index names two or three ingredients for tryCombine. An index past 18 matches no
    * case, so the flash still starts but shows the previous state.
    */
   private void applyRecipe() {
      this.flashActive = true;
      switch (this.panelMenu.findSelectedIndex()) {
         case 0:
            this.tryCombine("生辰草", "行军散", null);
            break;
         case 1:
            this.tryCombine("灵归散", "丹砂", null);
            break;
         case 2:
            this.tryCombine("飞火石", "无双戒", null);
            break;
         case 3:
            this.tryCombine("八卦石", "磐纹玉", null);
            break;
         case 4:
            this.tryCombine("雷鸣石", "嗜血珠", "太虚丹");
            break;
         case 5:
            this.tryCombine("嗜血珠", "雷鸣石", "玉刚酒");
            break;
         case 6:
            this.tryCombine("飞火石", "草药", null);
            break;
         case 7:
            this.tryCombine("飞火石", "酒", null);
            break;
         case 8:
            this.tryCombine("飞火石", "龙角散", null);
            break;
         case 9:
            this.tryCombine("八卦石", "丹砂", null);
            break;
         case 10:
            this.tryCombine("八卦石", "人参", null);
            break;
         case 11:
            this.tryCombine("八卦石", "窃仙草", null);
            break;
         case 12:
            this.tryCombine("雷鸣石", "仙人酒", null);
            break;
         case 13:
            this.tryCombine("雷鸣石", "百辟刀", "嗜血珠");
            break;
         case 14:
            this.tryCombine("嗜血珠", "七圣杖", "雷鸣石");
            break;
         case 15:
            this.tryCombine("雷鸣石", "细鳞甲", "嗜血珠");
            break;
         case 16:
            this.tryCombine("嗜血珠", "白蛟甲", "雷鸣石");
            break;
         case 17:
            this.tryCombine("雷鸣石", "定天盔", "嗜血珠");
            break;
         case 18:
            this.tryCombine("嗜血珠", "风驰盔", "雷鸣石");
      }

   }

   /**
    * Whether the menu may open depends only on game.isLoaded().
    */
   private boolean canSpend() {
      this.board.findSelectedIndex();
      return this.game.isLoaded();
   }

   /**
    * On the first panel frame, openPanel runs and the board view is drawn as usual; later panel
    * frames draw the panel and return before reaching the board view.
    */
   public final void draw(Graphics g) {
      int offsetX;
      int offsetY;
      if (GameMidlet.level == 2) {
         offsetY = 50;
         offsetX = 32;
      } else {
         offsetY = 0;
         offsetX = 0;
      }

      if (this.panelOpen) {
         if (this.panelMenu == null) {
            this.openPanel();
         } else {
            UiDrawer.drawMenuBackground(g, this.game.images[0]);
            g.setClip(0, 0, 240, 320);

            int row;
            int column;
            for(row = 0; row < 4; ++row) {
               for(column = 0; column < 9; ++column) {
                  g.drawImage(this.game.images[4], offsetX + 11 + column * 17, offsetY + 42 + row * 17, 20);
               }
            }

            this.game.paintWordRow(g, offsetX + 45, offsetY + 5, 20);
            drawDivider(g);
            g.setClip(offsetX + 27, offsetY + 4, 15, 15);
            g.drawImage(this.game.images[7], offsetX + 27, offsetY + 4, 20);
            UiDrawer.drawLargePanel(g, this.game.images[0], 9, 115);
            g.setClip(0, 0, 240, 320);
            this.game.paintPreview(g, offsetX + 139, offsetY + 194, 0);
            this.game.paintPreview(g, offsetX + 8, offsetY + 194, 4);
            this.panelMenu.paint(g, this.game.images[7], this.game.images[8], this.game.images[9]);
            this.drawFlashBox(g);
            // The queued recipe is applied after this frame's flash box is painted, so its result
            // box appears from the next frame.
            if (this.tutorialPending) {
               this.applyRecipe();
               this.tutorialPending = false;
            }

            // The dialog covers the panel. On its first frame it is only created and opened; from
            // the next frame it is rendered until finished, then released so that a later press
            // builds a new one.
            if (this.dialogOpen) {
               UiDrawer.drawMenuBackground(g, this.game.images[0]);
               if (this.dialog == null) {
                  this.dialog = new SmsPurchaseScreen(this.game.host);
                  this.dialog.open(37);
               } else {
                  this.dialog.render(g);
                  if (this.dialog.finished) {
                     this.dialogOpen = false;
                     this.dialog.release();
                     this.dialog = null;
                  }
               }
               return;
            }

            // Closing resets the chevron and puts the board cursor on slot 0 at (10,42), which
            // matches updateCursorPos for slot 0, and sets selectedIndex to -1.
            if (this.exitRequested) {
               this.exitRequested = false;
               this.closePanel();
               this.cursorY = 59;
               this.board.cursorX = 10;
               this.board.cursorY = 42;
               this.board.selectedSlot = 0;
               this.board.textScroll = 0;
               this.board.selectedIndex = -1;
            }
            return;
         }
      }

      this.drawFlashBox(g);
      // board.expanded follows game.inTransition on every frame of the board view.
      if (this.game.inTransition) {
         this.board.expanded = true;
      } else {
         this.board.expanded = false;
      }

      this.game.paintPreview(g, offsetX + 139, offsetY + 194, 0);
      this.game.paintPreview(g, offsetX + 8, offsetY + 194, 2);
      UiDrawer.drawLargePanel(g, this.game.images[0], 9, 115);
      g.setClip(offsetX + 104, offsetY + 25, 25, 13);
      g.drawImage(this.game.images[10], offsetX + 29, -53 + offsetY, 20);
      g.setClip(offsetX + 132, offsetY + 28, 4, 8);
      g.drawImage(this.game.images[10], offsetX + 66, -99 + offsetY, 20);
      g.setClip(0, 0, 240, 320);
      this.game.drawNumber(this.game.images[6], g, this.game.mainPanel.money, offsetX + 139, offsetY + 28, true);
      this.game.paintIconRow(g, offsetX + 88, offsetY + 24, 12);

      // Four rows of nine cells at a 17px pitch, drawn one pixel right of the origin that
      // updateCursorPos uses.
      for(int row = 0; row < 4; ++row) {
         for(int column = 0; column < 9; ++column) {
            g.drawImage(this.game.images[4], column * 17 + 11 + offsetX, row * 17 + 42 + offsetY, 20);
         }
      }

      this.board.paint(g, this.game.images[7], this.game.images[8], this.game.images[9]);
      // The chevron is drawn at cursorY plus the layout offset, so 59 and 80 sit beside the word
      // rows drawn at 57 and 78.
      if (this.menuOpen) {
         UiDrawer.drawHeader(g, this.game.images[0], offsetX + 53, offsetY + 50);
         this.game.paintWordRow(g, offsetX + 73, offsetY + 57, 0);
         this.game.paintWordRow(g, offsetX + 73, offsetY + 78, 1);
         this.game.paintChevron(g, offsetX + 57, this.cursorY + offsetY);
      }

   }

   /**
    * Removes the board's current selection and returns to board browsing with state 0.
    */
   public final void consumeItem() {
      this.board.removeItem();
      this.menuOpen = false;
      this.state = 0;
   }

   /**
    * In board browsing, every key is also passed to board.handleKey after any confirm or back
    * handling.
    */
   public final void onKey(int key) {
      if (!this.flashActive) {
         if (this.panelOpen) {
            this.handleKey(key);
         } else if (this.menuOpen) {
            switch (key) {
               case -7:
                  this.menuOpen = false;
                  break;
               case -6:
               case -5:
               case 53:
                  // Row 59 goes through beginSell's canEnter check, row 80 through beginCombine's
                  // canLeave check.
                  if (this.cursorY == 59) {
                     this.beginSell();
                  } else {
                     this.beginCombine();
                  }
                  break;
               case -2:
               case -1:
               case 50:
               case 56:
                  // Toggle between the two menu rows
                  if (this.cursorY == 59) {
                     this.cursorY = 80;
                  } else {
                     this.cursorY = 59;
                  }
            }
         } else {
            if (key == -6 || key == -5 || key == 53) {
               if (this.tutorialMode) {
                  // In tutorial mode, confirming on the top-left cell opens the panel, and draw
                  // builds panelMenu on the next frame.
                  if (this.board.cursorX == 10 && this.board.cursorY == 42) {
                     this.panelOpen = true;
                  } else if (this.canSpend()) {
                     this.menuOpen = true;
                  }
               } else if (this.canSpend()) {
                  this.menuOpen = true;
               }
            } else if (key == -7) {
               // The back key clears game.inTransition, which draw copies into board.expanded.
               this.game.inTransition = false;
            }

            this.board.handleKey(key);
         }
      }
   }

   /**
    * cursorY 59 targets listPanel.equippedSlots and 80 targets backpackSlots, where -1 marks an
    * empty slot. An occupied slot's item goes back to the board through its itemIds entry before
    * the current selection is removed and itemIndex is stored; the menu then closes with state 0.
    */
   public final void equipItem(int slotIndex, int itemIndex) {
      if (this.cursorY == 59) {
         if (this.game.listPanel.equippedSlots[slotIndex] != -1) {
            this.board.addItem(this.board.itemIds[this.game.listPanel.equippedSlots[slotIndex]]);
            this.game.listPanel.clearSlot(false, slotIndex);
         }

         this.board.removeItem();
         this.game.listPanel.equippedSlots[slotIndex] = itemIndex;
      } else {
         if (this.game.listPanel.backpackSlots[slotIndex] != -1) {
            this.board.addItem(this.board.itemIds[this.game.listPanel.backpackSlots[slotIndex]]);
            this.game.listPanel.clearSlot(true, slotIndex);
         }

         this.board.removeItem();
         this.game.listPanel.backpackSlots[slotIndex] = itemIndex;
      }

      this.menuOpen = false;
      this.state = 0;
   }

   /**
    * Same as equipItem with cursorY at 59.
    */
   public final void equipFirstHero(int slotIndex, int itemIndex) {
      if (this.game.listPanel.equippedSlots[slotIndex] != -1) {
         this.board.addItem(this.board.itemIds[this.game.listPanel.equippedSlots[slotIndex]]);
         this.game.listPanel.clearSlot(false, slotIndex);
      }

      this.board.removeItem();
      this.game.listPanel.equippedSlots[slotIndex] = itemIndex;
      this.menuOpen = false;
      this.state = 0;
   }

   /**
    * Same as equipItem with cursorY at 80.
    */
   public final void equipSecondHero(int slotIndex, int itemIndex) {
      if (this.game.listPanel.backpackSlots[slotIndex] != -1) {
         this.board.addItem(this.board.itemIds[this.game.listPanel.backpackSlots[slotIndex]]);
         this.game.listPanel.clearSlot(true, slotIndex);
      }

      this.board.removeItem();
      this.game.listPanel.backpackSlots[slotIndex] = itemIndex;
      this.menuOpen = false;
      this.state = 0;
   }
}
