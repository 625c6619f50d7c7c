/*
 * Draws and drives an in-game pause menu: a six-entry main list and four sub-screens for save/load
 * slots, music volume, selectable scrolling texts and an option list. draw is called every frame
 * and handleKey on each key press. They share the page, active, slotOpen, saving, confirmSelected
 * and timer fields, so a key press only sets flags and draw does the work over the following
 * frames, including the save itself and the load request sent to the host. Music, speed and
 * text-slot state live as statics in MenuScreen. draw creates the purchase sub-screen when it is
 * first needed and drops it once it reports finished.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import main.GameMidlet;

public final class MenuPanel {
   /**
    * Frame counter for the timed save and load messages; draw puts it back to 0 when a message
    * ends.
    */
   public int timer;
   /**
    * Vertical offset of the level-2 credits text. It drops by MenuScreen.scrollSpeed each frame
    * and returns to 188 when the text loops or the text screen is left.
    */
   public int scrollY = 188;
   /**
    * Cursor on the main list (0 to 5, wrapping) and, once active, the sub-screen shown; only 1 to
    * 4 have screens, because confirming 0 or 5 acts at once.
    */
   public int page;
   public boolean active;
   /**
    * Slot cursor on the save screen, kept within 0..2 by handleKey.
    */
   public int selectedIndex;
   /**
    * Picks the code the purchase screen is opened with: 43 when true, 44 otherwise.
    */
   public boolean continueMode;
   public SmsPurchaseScreen subPanel;
   /**
    * Set by a confirm key in the slot popup. While set, handleKey ignores keys, and draw runs the
    * save or load until draw itself clears it.
    */
   public boolean saving;
   public GameUi owner;
   /**
    * True while the purchase screen takes over key handling and the page-1 drawing.
    */
   public boolean subPanelOpen;
   /**
    * True while the two-row save/load popup is shown over the slot list.
    */
   public boolean slotOpen;
   /**
    * Popup row: false for the first row, which saves, and true for the second, which loads.
    */
   public boolean confirmSelected;

   public MenuPanel(GameUi owner) {
      this.owner = owner;
   }

   public final void draw(Graphics graphics) {
      int offsetX;
      int offsetY;
      // Level 2 shifts the menu drawing by (32, 50); the credits and the save message strip use
      // absolute coordinates.
      if(GameMidlet.level == 2) {
         offsetX = 32;
         offsetY = 50;
      } else {
         offsetY = 0;
         offsetX = 0;
      }

      if(this.active) {
         switch(this.page) {
         // Save/load screen: three slot rows 54 pixels apart, between separators at 19, 73, 127
         // and 181.
         case 1:
            UiDrawer.drawMenuBackground(graphics, this.owner.images[0]);
            this.owner.paintWordRow(graphics, offsetX + 45, offsetY + 5, 15);
            drawSeparator(graphics, offsetX + 3, offsetY + 19);
            drawSeparator(graphics, offsetX + 3, offsetY + 73);
            drawSeparator(graphics, offsetX + 3, offsetY + 127);
            drawSeparator(graphics, offsetX + 3, offsetY + 181);
            this.owner.paintIconRow(graphics, offsetX + 27, offsetY + 4, 14);
            this.owner.paintPreview(graphics, offsetX + 139, offsetY + 194, 0);
            this.owner.paintPreview(graphics, offsetX + 8, offsetY + 194, 3);
            // Each slot text is drawn twice, first one pixel right and down in a darker colour and
            // then in white, which gives a drop shadow. For slot 1, a set sound flag shows the
            // stored name with '+' line breaks; otherwise a "<Save 1>" heading sits above the
            // name.
            if(GameMidlet.soundOn) {
               graphics.setColor(3092511);
               drawWrappedText(graphics, GameMidlet.lastSoundName, offsetX + 29, offsetY + 26);
               graphics.setColor(16777215);
               drawWrappedText(graphics, GameMidlet.lastSoundName, offsetX + 28, offsetY + 25);
            } else {
               graphics.setColor(3092511);
               graphics.drawString("<存档1>", offsetX + 89, offsetY + 26, 17);
               graphics.drawString(GameMidlet.lastSoundName, offsetX + 89, offsetY + 46, 17);
               graphics.setColor(16777215);
               graphics.drawString("<存档1>", offsetX + 88, offsetY + 25, 17);
               graphics.drawString(GameMidlet.lastSoundName, offsetX + 88, offsetY + 45, 17);
            }

            if(GameMidlet.loaded) {
               graphics.setColor(3092511);
               drawWrappedText(graphics, GameMidlet.pendingName, offsetX + 29, offsetY + 80);
               graphics.setColor(16777215);
               drawWrappedText(graphics, GameMidlet.pendingName, offsetX + 28, offsetY + 79);
            } else if(this.owner.host.canSkip) {
               graphics.setColor(3092511);
               graphics.drawString("<存档2>", offsetX + 89, offsetY + 80, 17);
               graphics.drawString(GameMidlet.pendingName, offsetX + 89, offsetY + 100, 17);
               graphics.setColor(16777215);
               graphics.drawString("<存档2>", offsetX + 88, offsetY + 79, 17);
               graphics.drawString(GameMidlet.pendingName, offsetX + 88, offsetY + 99, 17);
            } else {
               graphics.setColor(3092511);
               graphics.drawString("<存档2>", offsetX + 89, offsetY + 80, 17);
               graphics.drawString("尚未激活", offsetX + 89, offsetY + 100, 17);
               graphics.setColor(16777215);
               graphics.drawString("<存档2>", offsetX + 88, offsetY + 79, 17);
               graphics.drawString("尚未激活", offsetX + 88, offsetY + 99, 17);
            }

            if(GameMidlet.pendingFlag) {
               graphics.setColor(3092511);
               drawWrappedText(graphics, GameMidlet.currentMidi, offsetX + 29, offsetY + 134);
               graphics.setColor(16777215);
               drawWrappedText(graphics, GameMidlet.currentMidi, offsetX + 28, offsetY + 133);
            } else if(this.owner.host.canSkip) {
               graphics.setColor(3092511);
               graphics.drawString("<存档3>", offsetX + 89, offsetY + 134, 17);
               graphics.drawString(GameMidlet.currentMidi, offsetX + 89, offsetY + 154, 17);
               graphics.setColor(16777215);
               graphics.drawString("<存档3>", offsetX + 88, offsetY + 133, 17);
               graphics.drawString(GameMidlet.currentMidi, offsetX + 88, offsetY + 153, 17);
            } else {
               graphics.setColor(3092511);
               graphics.drawString("<存档3>", offsetX + 89, offsetY + 134, 17);
               graphics.drawString("尚未激活", offsetX + 89, offsetY + 154, 17);
               graphics.setColor(16777215);
               graphics.drawString("<存档3>", offsetX + 88, offsetY + 133, 17);
               graphics.drawString("尚未激活", offsetX + 88, offsetY + 153, 17);
            }

            if(this.slotOpen) {
               if(this.saving) {
                  // The second popup row loads. A slot whose flag is set asks the host to dispose
                  // and load that slot number, and saving stays set so keys remain ignored.
                  if(this.confirmSelected) {
                     boolean handled = false;
                     if(this.selectedIndex == 0) {
                        if(GameMidlet.soundOn) {
                           this.owner.host.disposeRequested = true;
                           this.owner.host.loadRequested = true;
                           this.owner.host.saveSlot = 0;
                           handled = true;
                        }
                     } else if(this.selectedIndex == 1) {
                        if(GameMidlet.loaded) {
                           this.owner.host.disposeRequested = true;
                           this.owner.host.loadRequested = true;
                           this.owner.host.saveSlot = 1;
                           handled = true;
                        }
                     } else if(this.selectedIndex == 2) {
                        if(GameMidlet.pendingFlag) {
                           this.owner.host.disposeRequested = true;
                           this.owner.host.loadRequested = true;
                           this.owner.host.saveSlot = 2;
                           handled = true;
                        }
                     } else {
                        // Indexes outside 0..2 count as handled, so no message is shown for them.
                        handled = true;
                     }

                     // the chosen slot holds no save
                     if(!handled) {
                        graphics.setColor(0);
                        graphics.fillRect(offsetX + 0, offsetY + 102, 240, GameMidlet.font.getHeight() + 4);
                        graphics.setColor(16777215);
                        graphics.drawString("没有存档，不可读取！", offsetX + 88, offsetY + 104, 17);
                        // The "no save, cannot load" notice lasts 16 frames: timer runs from 1 to
                        // 16, and on the 16th the action state is reset while the popup stays
                        // open.
                        ++this.timer;
                        if(this.timer > 15) {
                           this.saving = false;
                           this.confirmSelected = false;
                           this.timer = 0;
                        }
                     }
                  } else {
                     // The first popup row saves.
                     graphics.setColor(0);
                     graphics.fillRect(0, offsetY + 102, 240, GameMidlet.font.getHeight() + 4);
                     graphics.setColor(16777215);
                     if(this.timer != 0) {
                        graphics.drawString("存档成功！", 120, offsetY + 104, 17);
                     }

                     // On the first frame the "saving, please wait" text is drawn before the
                     // blocking SaveManager.save call. Each save uses up one of the host's
                     // maxRounds, which is held at 0 or above.
                     if(this.timer == 0) {
                        graphics.drawString("存档中，请稍等...", 120, offsetY + 104, 17);
                        SaveManager saveManager = new SaveManager(this.owner.host);
                        saveManager.slot = this.selectedIndex;
                        saveManager.save();
                        ++this.timer;
                        --this.owner.host.maxRounds;
                        if(this.owner.host.maxRounds <= 0) {
                           this.owner.host.maxRounds = 0;
                        }
                     } else {
                        // Later frames show "save succeeded" while timer goes from 1 to 10, so for
                        // 10 frames, and then close the popup.
                        ++this.timer;
                        if(this.timer > 10) {
                           this.timer = 0;
                           this.saving = false;
                           this.slotOpen = false;
                        }
                     }
                  }
               } else {
                  // With no action pending, the popup shows two word rows. The chevron sits on the
                  // upper row at y 87 for save or the lower row at 108 for load.
                  UiDrawer.drawHeader(graphics, this.owner.images[0], offsetX + 54, offsetY + 77);
                  this.owner.paintWordRow(graphics, offsetX + 85, offsetY + 84, 25);
                  this.owner.paintWordRow(graphics, offsetX + 85, offsetY + 105, 26);
                  if(this.confirmSelected) {
                     this.owner.paintChevron(graphics, offsetX + 59, offsetY + 108);
                  } else {
                     this.owner.paintChevron(graphics, offsetX + 59, offsetY + 87);
                  }
               }
            } else {
               // The slot cursor y is 44 plus 54 per slot, e.g. 152 for slot 2.
               this.owner.paintChevron(graphics, offsetX + 5, offsetY + 44 + this.selectedIndex * 54);
               if(this.subPanelOpen) {
                  UiDrawer.drawMenuBackground(graphics, this.owner.images[0]);
                  // The purchase screen is created and opened on the first frame and rendered from
                  // the next one. Once it reports finished it is released and dropped, so each
                  // opening starts a new instance.
                  if(this.subPanel == null) {
                     this.subPanel = new SmsPurchaseScreen(this.owner.host);
                     if(this.continueMode) {
                        this.subPanel.open(43);
                     } else {
                        this.subPanel.open(44);
                     }
                  } else {
                     this.subPanel.render(graphics);
                     if(this.subPanel.finished) {
                        this.subPanelOpen = false;
                        this.subPanel.release();
                        this.subPanel = null;
                     }
                  }
               }
            }
            break;
         case 2:
            // The music screen shows "Music:< name >" for the current volume index.
            MenuScreen.drawCenteredText(graphics, (new StringBuffer("音乐:< ")).append(MenuScreen.volumeNames[MenuScreen.musicIndex]).append(" >").toString(), offsetY + 100);
            this.owner.paintPreview(graphics, offsetX + 139, offsetY + 194, 0);
            break;
         case 3:
            UiDrawer.drawMenuBackground(graphics, this.owner.images[0]);
            this.owner.paintWordRow(graphics, offsetX + 45, offsetY + 5, 17);
            drawSeparator(graphics, offsetX + 3, offsetY + 19);
            this.owner.paintIconRow(graphics, offsetX + 27, offsetY + 4, 16);
            this.owner.paintPreview(graphics, offsetX + 139, offsetY + 194, 0);
            // Before a text is chosen, up to four entries are listed 34 pixels apart, with the
            // cursor image at 34 plus 34 per slot. Entry 0 appears only when slotMode is 4, which
            // matches the cursor range handleKey allows.
            if(!MenuScreen.slotSelected) {
               this.owner.paintPreview(graphics, offsetX + 8, offsetY + 194, 3);
               drawSeparator(graphics, offsetX + 3, offsetY + 53);
               drawSeparator(graphics, offsetX + 3, offsetY + 87);
               drawSeparator(graphics, offsetX + 3, offsetY + 121);
               drawSeparator(graphics, offsetX + 3, offsetY + 155);
               if(MenuScreen.slotMode == 4) {
                  MenuScreen.drawCenteredText(graphics, MenuScreen.slotLabels[0], offsetY + 38 - GameMidlet.font.getHeight() / 2);
               }

               MenuScreen.drawCenteredText(graphics, MenuScreen.slotLabels[1], offsetY + 72 - GameMidlet.font.getHeight() / 2);
               MenuScreen.drawCenteredText(graphics, MenuScreen.slotLabels[2], offsetY + 106 - GameMidlet.font.getHeight() / 2);
               MenuScreen.drawCenteredText(graphics, MenuScreen.slotLabels[3], offsetY + 140 - GameMidlet.font.getHeight() / 2);
               graphics.drawImage(this.owner.images[3], offsetX + 21, offsetY + 34 + MenuScreen.slotIndex * 34, 20);
            } else if(GameMidlet.level == 2) {
               this.drawCredits(graphics);
            } else {
               MenuScreen.drawScrollText(graphics);
            }
            break;
         case 4:
            UiDrawer.drawMenuBackground(graphics, this.owner.images[0]);
            this.owner.paintWordRow(graphics, offsetX + 45, offsetY + 5, 18);
            drawSeparator(graphics, offsetX + 3, offsetY + 19);
            this.owner.paintIconRow(graphics, offsetX + 27, offsetY + 4, 17);
            this.owner.paintPreview(graphics, offsetX + 139, offsetY + 194, 0);

            // Option labels stack 20 pixels apart, starting at y 23.
            for(int labelIndex = 0; labelIndex < MenuScreen.optionLabels.length; ++labelIndex) {
               MenuScreen.drawCenteredText(graphics, MenuScreen.optionLabels[labelIndex], offsetY + 23 + labelIndex * 20);
            }
         }
      } else {
         // Main list: six icon and word rows 22 pixels apart, with the chevron at 50 + 22 * page,
         // e.g. 160 for page 5.
         this.owner.paintPreview(graphics, offsetX + 139, offsetY + 194, 0);
         this.owner.paintPreview(graphics, offsetX + 8, offsetY + 194, 3);
         UiDrawer.drawTallPanel(graphics, this.owner.images[0], 23, 45);
         this.owner.paintIconRow(graphics, offsetX + 55, offsetY + 47, 13);
         this.owner.paintIconRow(graphics, offsetX + 55, offsetY + 69, 14);
         this.owner.paintIconRow(graphics, offsetX + 55, offsetY + 91, 15);
         this.owner.paintIconRow(graphics, offsetX + 55, offsetY + 113, 16);
         this.owner.paintIconRow(graphics, offsetX + 55, offsetY + 135, 17);
         this.owner.paintIconRow(graphics, offsetX + 55, offsetY + 157, 18);
         this.owner.paintWordRow(graphics, offsetX + 72, offsetY + 48, 14);
         this.owner.paintWordRow(graphics, offsetX + 72, offsetY + 70, 15);
         this.owner.paintWordRow(graphics, offsetX + 72, offsetY + 92, 16);
         this.owner.paintWordRow(graphics, offsetX + 72, offsetY + 114, 17);
         this.owner.paintWordRow(graphics, offsetX + 72, offsetY + 136, 18);
         this.owner.paintWordRow(graphics, offsetX + 72, offsetY + 158, 19);
         this.owner.paintChevron(graphics, offsetX + 33, offsetY + 50 + this.page * 22);
      }

   }

   public final void handleKey(int keyCode) {
      // While the purchase screen is open it receives every key.
      if(this.subPanelOpen) {
         this.subPanel.onKey(keyCode);
      } else if(!this.saving) {
         if(this.active) {
            if(this.slotOpen) {
               // In the popup, up and down keys ('2', '8', -1, -2) flip between the two rows,
               // confirm keys start the chosen action, and -7 closes the popup.
               if(keyCode == -1 || keyCode == -2 || keyCode == 50 || keyCode == 56) {
                  if(this.confirmSelected) {
                     this.confirmSelected = false;
                  } else {
                     this.confirmSelected = true;
                  }
               } else if(keyCode == -5 || keyCode == -6 || keyCode == 53) {
                  this.saving = true;
               } else if(keyCode == -7) {
                  this.slotOpen = false;
                  this.confirmSelected = false;
               }
            } else {
               if(this.page != 3) {
                  if(this.page == 1) {
                     if(keyCode == -1 || keyCode == 50) {
                        --this.selectedIndex;
                        if(this.selectedIndex < 0) {
                           this.selectedIndex = 2;
                        }
                     } else if(keyCode == -2 || keyCode == 56) {
                        ++this.selectedIndex;
                        if(this.selectedIndex > 2) {
                           this.selectedIndex = 0;
                        }
                     }
                  } else if(this.page == 2) {
                     MenuScreen.adjustMusic(keyCode);
                  }
               } else if(MenuScreen.slotSelected) {
                  MenuScreen.adjustSpeed(keyCode);
               } else if(keyCode != -1 && keyCode != 50) {
                  if(keyCode == -2 || keyCode == 56) {
                     ++MenuScreen.slotIndex;
                     if(MenuScreen.slotIndex > 3) {
                        if(MenuScreen.slotMode == 4) {
                           MenuScreen.slotIndex = 0;
                        } else {
                           MenuScreen.slotIndex = 1;
                        }
                     }
                  } else if(keyCode == -5 || keyCode == 53 || keyCode == -6) {
                     // Choosing a slot copies its character range into MenuScreen.textStart and
                     // textEnd for the scrolling text.
                     MenuScreen.textStart = MenuScreen.rangeStarts[MenuScreen.slotIndex];
                     MenuScreen.textEnd = MenuScreen.rangeEnds[MenuScreen.slotIndex];
                     MenuScreen.slotSelected = true;
                  }
               } else {
                  if(MenuScreen.slotMode == 4) {
                     --MenuScreen.slotIndex;
                     if(MenuScreen.slotIndex < 0) {
                        MenuScreen.slotIndex = 3;
                     }
                  } else {
                     --MenuScreen.slotIndex;
                     if(MenuScreen.slotIndex < 1) {
                        MenuScreen.slotIndex = 3;
                     }
                  }
               }

               // This confirm check runs after the page handling above, so it acts only on page 1,
               // where it decides between the popup and the purchase screen.
               if(keyCode == -5 || keyCode == -6 || keyCode == 53) {
                  if(this.page == 1) {
                     if(this.owner.host.canSkip) {
                        // With canSkip, any slot opens the popup unless maxRounds is used up,
                        // pendingCount is at least 8 and hints are off; in that case the purchase
                        // screen opens with continueMode cleared.
                        if(this.owner.host.maxRounds <= 0 && GameScreen.pendingCount >= 8 && !this.owner.host.hintEnabled) {
                           this.continueMode = false;
                           this.subPanelOpen = true;
                        } else {
                           this.slotOpen = true;
                        }
                     } else if(this.selectedIndex == 0) {
                        if(this.owner.host.maxRounds <= 0 && GameScreen.pendingCount >= 8 && !this.owner.host.hintEnabled) {
                           this.subPanelOpen = true;
                           this.continueMode = false;
                        } else {
                           this.slotOpen = true;
                        }
                     } else if(this.owner.host.canSkip) {
                        this.slotOpen = true;
                     } else {
                        this.subPanelOpen = true;
                        this.continueMode = true;
                     }
                  }
               } else if(keyCode == -7) {
                  // Back on a text page resets both scroll positions and the speed. The first
                  // press returns to the text list; a second press leaves the sub-screen with the
                  // slot cursor on its first valid entry.
                  if(this.page == 3) {
                     MenuScreen.scrollY = 188;
                     MenuScreen.scrollSpeed = 1;
                     this.scrollY = 188;
                     if(MenuScreen.slotSelected) {
                        MenuScreen.slotSelected = false;
                     } else {
                        if(MenuScreen.slotMode == 4) {
                           MenuScreen.slotIndex = 0;
                        } else {
                           MenuScreen.slotIndex = 1;
                        }

                        this.selectedIndex = 0;
                        this.active = false;
                     }
                  } else {
                     this.selectedIndex = 0;
                     this.active = false;
                  }
               }
            }
         } else if(keyCode == -1 || keyCode == 50) {
            --this.page;
            if(this.page < 0) {
               this.page = 5;
            }
         } else if(keyCode == -2 || keyCode == 56) {
            ++this.page;
            if(this.page > 5) {
               this.page = 0;
            }
         } else if(keyCode == -5 || keyCode == -6 || keyCode == 53) {
            // Confirm on entry 0 ends the menu through the owner's reset, on entry 5 asks the host
            // to dispose, and on any other entry opens that sub-screen.
            if(this.page == 0) {
               this.owner.inTransition = false;
               this.owner.reset();
            } else if(this.page == 5) {
               this.owner.host.disposeRequested = true;
            } else {
               this.active = true;
            }
         } else if(keyCode == -7) {
            // -7 on the main list clears the owner's transition flag without calling reset.
            this.owner.inTransition = false;
         }
      }

   }

   /**
    * Scrolls the chosen text range upward inside a 168 by 165 clip at (37, 76). Lines wrap once
    * 150 pixels are used and step down by the font height plus 2. Text sits at 50 + lineY +
    * scrollY, so the start value 188 puts the first line at 238, just above the clip bottom at
    * 241.
    */
   private void drawCredits(Graphics graphics) {
      graphics.setColor(16776409);
      this.scrollY -= MenuScreen.scrollSpeed;
      graphics.drawImage(MenuScreen.jjImage, 58, 244, 20);
      graphics.setClip(37, 76, 168, 165);
      int charIndex = MenuScreen.textStart;
      int lineX = 0;
      int lineY = 0;

      while(true) {
         // Both exits restore the full 240 by 320 clip.
         if(charIndex >= MenuScreen.textEnd) {
            graphics.setClip(0, 0, 240, 320);
            return;
         }

         // '*' marks the end of the credits text
         if(GameMidlet.textBuffer.charAt(charIndex) == 42) {
            // The text loops once its last line has risen 35 pixels above the screen top. For
            // example, with lineY 100 it loops when scrollY reaches -135, and the second footer
            // line is then at y 65, already above the clip top at 76.
            if(lineY + this.scrollY <= -35) {
               this.scrollY = 188;
            }

            // Two fixed footer lines follow, 30 and 50 pixels below the last text line.
            graphics.drawString("<星辰工作室>", 120, 50 + lineY + this.scrollY + 30, 17);
            graphics.drawString("<2009版权所有>", 120, 50 + lineY + this.scrollY + 50, 17);
            graphics.setClip(0, 0, 240, 320);
            return;
         }

         graphics.drawChar(GameMidlet.textBuffer.charAt(charIndex), lineX + 37, 50 + lineY + this.scrollY, 20);
         lineX += GameMidlet.font.charWidth(GameMidlet.textBuffer.charAt(charIndex));
         // The wrap test comes after advancing, so a line can run past 150 by up to one
         // character's width.
         if(lineX >= 150) {
            lineY += GameMidlet.font.getHeight() + 2;
            lineX = 0;
         }

         ++charIndex;
      }
   }

   /**
    * Draws a rule four pixels high and 170 wide from four one-pixel rows. Only a y of exactly 19
    * gets the tapered form, with the top three rows 162, 164 and 166 wide, so the level-2 header
    * rule at y 69 is drawn square.
    */
   private static void drawSeparator(Graphics graphics, int x, int y) {
      if(y != 19) {
         graphics.setColor(0);
         graphics.fillRect(x, y, 170, 1);
         graphics.setColor(14738850);
         graphics.fillRect(x, y + 1, 170, 1);
         graphics.setColor(7369302);
         graphics.fillRect(x, y + 2, 170, 1);
         graphics.setColor(0);
         graphics.fillRect(x, y + 3, 170, 1);
      } else {
         graphics.setColor(0);
         graphics.fillRect(x + 4, y, 162, 1);
         graphics.setColor(14738850);
         graphics.fillRect(x + 3, y + 1, 164, 1);
         graphics.setColor(7369302);
         graphics.fillRect(x + 2, y + 2, 166, 1);
         graphics.setColor(0);
         graphics.fillRect(x, y + 3, 170, 1);
      }

   }

   private static void drawWrappedText(Graphics graphics, String text, int x, int y) {
      StringBuffer buffer = new StringBuffer(text);
      int lineX = 0;

      for(int charIndex = 0; charIndex < buffer.length(); ++charIndex) {
         // '+' starts a new line
         if(buffer.charAt(charIndex) == 43) {
            y += 20;
            ++charIndex;
            lineX = 0;
         }

         graphics.drawChar(buffer.charAt(charIndex), lineX + x, y, 20);
         lineX += GameMidlet.font.charWidth(buffer.charAt(charIndex));
      }

   }
}
