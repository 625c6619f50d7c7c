/*
 * Runs a shop screen with three modes chosen by menuState and inSubPanel: a main grid of five rows
 * and up to two columns, a scrolling list of categories or items, and an action panel. paint and
 * handleKey branch on these fields in the same order, so keys go to whichever mode is drawn. In
 * list mode scrollIndex, rowOffset and selectedIndex track the window and cursor, and the selected
 * row's description scrolls upward below the list. The select key only sets inSubPanel; the next
 * paint opens the panel with an id from selectActionIcon and hands control back once the panel
 * reports finished.
 */
package unnamed;

import java.io.IOException;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

public final class ShopMenu extends UiScreen {
   /**
    * Index of the first list row shown in the window; the list scrolls by whole entries.
    */
   private int scrollIndex;
   public boolean actionStarted;
   /**
    * Cycles 0 to 3 in drawAnimatedIcon, one step per paint.
    */
   private byte animFrame;
   public boolean inSubPanel;
   /**
    * Table being listed: row 0 names, row 1 right-hand text, row 2 descriptions, all indexed by
    * selectedIndex; null after leaving list mode.
    */
   public String[][] currentList;
   private boolean moreBelow;
   private boolean moreAbove;
   /**
    * Rows that fit in the list window, never more than the list length; set once per list load.
    */
   private int visibleCount;
   /**
    * Cleared whenever menuState moves to another list or to the exit state, so the next
    * drawItemList resets the cursor and loads the new table.
    */
   private boolean listLoaded;
   /**
    * Cursor row inside the window; after a load and after each key, selectedIndex equals
    * scrollIndex plus rowOffset.
    */
   public int rowOffset;
   private int selectedIndex;
   /**
    * Top-left of the pointer for row 0, column 0 of the main grid; rows are 21 pixels apart and
    * columns 76.
    */
   private int baseX = 5;
   private int baseY = 49;
   public int selectedMenu = 0;
   public int selectedColumn = 0;
   /**
    * 0 main grid, 1 categories, 2 to 4 the three item tables, 5 a one-paint exit from the list
    * back to 0.
    */
   public int menuState = 0;
   /**
    * Each table keeps three rows of equal length; in a description '/' breaks a line and '*' marks
    * the end.
    */
   public String[][] categories = new String[][]{{"<神器装备>", "<秘制丹药>", "<精品灵石>"}, {" ", " ", " "}, {"各种威力巨大的神器装备，可以助您轻松战胜强大的敌人，防御敌人威猛的攻击。*", "仙家秘制的丹药，可以让您在战斗中时刻保持最佳的状态来对付敌人。*", "饱含无匹灵力的天然晶石，是合成各种神器秘药的必备品。*"}};
   public String[][] equipmentItems = new String[][]{{"软灵玉", "佛舍利", "昆吾刀", "乾坤杖", "白龙铠", "幻云甲", "破天套装", "逐日套装", "超级套装"}, {"2元", "2元", "4元", "4元", "4元", "4元", "10元", "10元", "16元"}, {"软玉生津，裨神益脉。/生命上限+300/攻击+100/敏捷+2/[法器]/[古神器]*", "心念如一，身守一方。/真气上限+300/防御+80/敏捷+2/[法器]/[古神器]*", "可以切金断玉的宝刀。/攻击+500/真气上限+100/力量+1/[武器]/[王辅熙专用]/[古神器]*", "圣门至宝，威力无比。/攻击+450/真气上限+200/力量+1/[武器]/[小鹤专用]/[古神器]*", "白银打造的龙纹战甲。/防御+200/生命上限+150/体质+1/[防具]/[王辅熙专用]/[古神器]*", "神秘材料制成的战甲。/防御+180/生命上限+150/体质+1/[防具]/[小鹤专用]/[古神器]*", "王辅熙专属神器套装。/内含：/昆吾刀1个；/白龙铠1个；/软灵玉1个；/武神盾1个。*", "小鹤专属神器套装。/内含：/乾坤杖1个；/幻云甲1个；/佛舍利1个；/炽天盾1个。*", "超级套装。/内含：/昆吾刀1个；/白龙铠1个；/软灵玉1个；/武神盾1个；/乾坤杖1个；/幻云甲1个；/佛舍利1个；/炽天盾1个。*"}};
   public String[][] medicineItems = new String[][]{{"玉刚酒", "寸心丹", "太虚丹", "烈火酒", "破甲丹", "飞云丹", "无依丹", "万能药箱", "超级药箱"}, {"2元", "2元", "2元", "2元", "2元", "4元", "4元", "6元", "10元"}, {"使肉身坚硬如铁的酒。/3回合内全体防御+50%/[秘制仙丹]*", "服用后感官敏锐的药。/3回合内全体闪避率+50%/[秘制仙丹]*", "极其罕有的疗伤圣药。/全体生命+50%/全体真气+50%/[秘制仙丹]*", "使全身气力倍增的酒。/3回合内全体攻击+50%/[秘制仙丹]*", "服用后力可穿石的药。/3回合内全体暴击率+50%/[秘制仙丹]*", "服用后健步如飞的药。/3回合内全体速度+50%/[秘制仙丹]*", "服后百邪不侵的金丹。/3回合内全体异常状态免疫。/[秘制仙丹]*", "内含：/玉刚酒4个；/寸心丹4个；/太虚丹4个；/烈火酒4个；/破甲丹4个；/飞云丹4个；/无依丹4个。*", "内含：/玉刚酒9个；/寸心丹9个；/太虚丹9个；/烈火酒9个；/破甲丹9个；/飞云丹9个；/无依丹9个。*"}};
   public String[][] stoneItems = new String[][]{{"飞火石包", "八卦石包", "大飞火石包", "大八卦石包", "中级灵石包", "高级灵石包", "雷鸣石包", "嗜血珠包", "大雷鸣石包", "大嗜血珠包", "精品灵石包", "超级灵石包"}, {"1元", "1元", "2元", "2元", "4元", "8元", "2元", "2元", "4元", "4元", "4元", "6元"}, {"内含：/飞火石2个。*", "内含：/八卦石2个。*", "内含：/飞火石4个；/1000银两。*", "内含：/八卦石4个；/1000银两。*", "内含：/飞火石4个；/八卦石4个；/2500银两。*", "内含：/飞火石9个；/八卦石9个；/5000银两。*", "内含：/雷鸣石1个。*", "内含：/嗜血珠1个。*", "内含：/雷鸣石4个。*", "内含：/嗜血珠4个。*", "内含：/雷鸣石2个；/嗜血珠2个。*", "内含：/雷鸣石4个；/嗜血珠4个。*"}};
   /**
    * Vertical shift of the description text, decreased by 2 each paint and reset to 0 when the
    * selection moves or the text has scrolled out.
    */
   public int scrollPixel = 0;
   public Image labelImage;
   public Image arrowImage;
   public SmsPurchaseScreen actionPanel;

   public ShopMenu(GameScreen context) {
      super(context);

      try {
         // If loading fails the exception is only printed and the image fields stay null.
         this.labelImage = Image.createImage("/ui/" + "rmb" + ".png");
         Image.createImage("/ui/" + "cj" + ".png");
         this.arrowImage = Image.createImage("/ui/" + "ud" + ".png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.actionPanel = new SmsPurchaseScreen(context);
   }

   private void drawItemList(Graphics graphics) {
      game.campaign.paintPreview(graphics, 171, 244, 0);
      game.campaign.paintPreview(graphics, 40, 244, 7);
      UiDrawer.drawLargePanel(graphics, game.campaign.images[0], 9, 115);
      drawSeparator(graphics, 35, 69);
      drawSeparator(graphics, 35, 149);
      // Runs once per list: puts the cursor and window at the top and loads the table for the
      // current state.
      if (!this.listLoaded) {
         this.rowOffset = 0;
         this.scrollIndex = 0;
         this.selectedIndex = 0;
         this.moreAbove = false;
         this.moreBelow = false;
         switch(this.menuState) {
            case 1:
               this.setList(this.categories);
               break;
            case 2:
               this.setList(this.equipmentItems);
               break;
            case 3:
               this.setList(this.medicineItems);
               break;
            case 4:
               this.setList(this.stoneItems);
               break;
            // Exit state: drops the list and returns to the main grid without drawing anything;
            // the next paint shows the grid.
            case 5:
               this.currentList = null;
               this.menuState = 0;
               return;
         }

         // Only scrollIndex decides the up arrow, so it can be set before visibleCount is
         // computed.
         this.updateMoreAbove(this.currentList[0]);
         this.listLoaded = true;
         this.computeVisibleCount(this.currentList[0]);
         // Example: with a 15-pixel font 76 / 16 gives 4 rows, so the nine equipment items start
         // with the down arrow while the three categories fit.
         if (this.visibleCount < this.currentList[0].length) {
            this.moreBelow = true;
         }
      }

      // drawSelectionBar adds 50, so the bar lands at 75 plus rowOffset row heights, the same y as
      // the row under the cursor.
      drawSelectionBar(graphics, this.rowOffset * (GameMidlet.font.getHeight() + 1) + 25);
      // Clipping to the list area cuts off partial rows; the clip goes back to the full 240 by 320
      // screen before the arrows are drawn.
      graphics.setClip(35, 73, 170, 76);
      this.drawLeftLines(graphics, this.currentList[0]);
      this.drawRightLines(graphics, this.currentList[1]);
      graphics.setClip(0, 0, 240, 320);
      if (this.moreBelow) {
         graphics.setClip(114, 154, 11, 7);
         graphics.drawImage(this.arrowImage, 114, 154, 20);
      }

      if (this.moreAbove) {
         graphics.setClip(114, 61, 11, 7);
         graphics.drawImage(this.arrowImage, 103, 61, 20);
      }

      this.drawDescription(graphics, this.currentList[2]);
   }

   /**
    * Applies a key in list mode, then refreshes both arrow flags from the new scrollIndex.
    */
   private void handleListKey(int key) {
      switch(key) {
         case -7:
            // Back: from categories leave the list, from an item table return to categories;
            // either way the next paint reloads.
            if (this.menuState == 1) {
               this.menuState = 5;
               this.listLoaded = false;
            } else if (this.menuState == 2 || this.menuState == 3 || this.menuState == 4) {
               this.menuState = 1;
               this.listLoaded = false;
            }
            break;
         case -6:
         case -5:
         case 53:
            // Select opens a category in state 1; in an item table it only sets inSubPanel, and
            // paint then opens the action panel.
            if (this.menuState == 1) {
               this.selectCategory();
            } else {
               this.inSubPanel = true;
            }
            break;
         case -2:
         case 56:
            // Down moves the cursor inside the window first, then scrolls the window while rows
            // remain below. Example: 9 items with 4 visible rows, the fourth press sets
            // scrollIndex 1 and selectedIndex 4; scrolling stops at scrollIndex 5. Zeroing
            // scrollPixel restarts the new description from the bottom.
            if (this.rowOffset * (GameMidlet.font.getHeight() + 1) < (this.visibleCount - 1) * (GameMidlet.font.getHeight() + 1)) {
               this.scrollPixel = 0;
               ++this.rowOffset;
               ++this.selectedIndex;
            } else if (this.visibleCount + this.scrollIndex < this.currentList[0].length) {
               this.scrollPixel = 0;
               ++this.scrollIndex;
               ++this.selectedIndex;
            }
            break;
         case -1:
         case 50:
            // Up mirrors down: the cursor climbs to the window top first, then the window scrolls
            // back.
            if (this.rowOffset > 0) {
               this.scrollPixel = 0;
               --this.selectedIndex;
               --this.rowOffset;
            } else if (this.scrollIndex > 0) {
               this.scrollPixel = 0;
               --this.selectedIndex;
               --this.scrollIndex;
            }
      }

      this.updateMoreAbove(this.currentList[0]);
      this.updateMoreBelow(this.currentList[0]);
   }

   private static void drawSelectionBar(Graphics graphics, int y) {
      graphics.setColor(4473907);
      // One font-height bar across the 170-pixel list width, 50 pixels below the y passed in.
      graphics.fillRect(35, y + 50, 170, GameMidlet.font.getHeight());
   }

   private void drawAnimatedIcon(Graphics graphics, int x, int y) {
      // Frames 0 and 1 draw the pointer at x, frames 2 and 3 two pixels to the right, so it nudges
      // back and forth every two paints.
      if (this.animFrame >= 0 && this.animFrame < 2) {
         graphics.drawImage(game.campaign.images[3], x, y, 20);
      } else if (this.animFrame >= 2 && this.animFrame < 4) {
         graphics.drawImage(game.campaign.images[3], x + 2, y, 20);
      }

      // The post-increment tests the old value, so the frame runs 0, 1, 2, 3 and then wraps to 0.
      if (this.animFrame++ == 3) {
         this.animFrame = 0;
      }

   }

   // Scrolls the text upward; '/' starts a new line, '*' marks the end
   private void drawWrappedText(Graphics graphics, String description) {
      // Text starts at lineY 170 plus scrollPixel and wraps character by character once lineX
      // passes 150; the level 2 offset shifts both the clip and each character.
      StringBuffer text = new StringBuffer(description);
      int offsetY;
      int offsetX;
      if (GameMidlet.level == 2) {
         offsetX = 32;
         offsetY = 50;
      } else {
         offsetY = 0;
         offsetX = 0;
      }

      graphics.setColor(GameMidlet.backgroundColor);
      this.scrollPixel -= 2;
      graphics.setClip(offsetX + 11, offsetY + 117, 154, 61);
      int lineY = 170;
      int lineX = 12;
      int index = 0;

      while(true) {
         while(index >= text.length()) {
            graphics.setClip(0, 0, 240, 320);
            return;
         }

         // Once the '*' line has risen above 113 minus the font height, the scroll restarts.
         // Example: font height 15 with '*' on the third line (lineY 202) resets when scrollPixel
         // drops below -104, after 53 paints.
         if (text.charAt(index) == 42) {
            if (this.scrollPixel + lineY < 113 - GameMidlet.font.getHeight()) {
               this.scrollPixel = 0;
            }
         }

         // The '/' itself is skipped and the next character is drawn at the start of a new line.
         if (text.charAt(index) == 47) {
            lineY += GameMidlet.font.getHeight() + 1;

            ++index;
            lineX = 12;
         }

         if (lineX > 150) {
            lineY += GameMidlet.font.getHeight() + 1;
            lineX = 12;
         }

         // '*' is never drawn but still advances lineX.
         if (text.charAt(index) != 42) {
            graphics.drawChar(text.charAt(index), lineX + offsetX, this.scrollPixel + lineY + offsetY, 20);
         }

         lineX = GameMidlet.font.charWidth(text.charAt(index)) + lineX;
         ++index;
      }
   }

   private void drawLeftLines(Graphics graphics, String[] lines) {
      // Draws only visible rows; y is 75 plus the row's distance from scrollIndex in row heights,
      // matching the selection bar.
      for(int row = this.scrollIndex; row < this.visibleCount + this.scrollIndex; ++row) {
         UiDrawer.drawText(lines[row], 36, (GameMidlet.font.getHeight() + 1) * row + 75 - this.scrollIndex * (GameMidlet.font.getHeight() + 1), 20, graphics);
      }

   }

   private void updateMoreAbove(String[] lines) {
      if (lines.length > 0) {
         // Reduces to scrollIndex greater than 0; an empty list leaves the flag unchanged.
         if ((GameMidlet.font.getHeight() + 1) * 0 + 25 - this.scrollIndex * (GameMidlet.font.getHeight() + 1) < 25) {
            this.moreAbove = true;
         } else {
            this.moreAbove = false;
         }

      }
   }

   private void setList(String[][] list) {
      this.currentList = null;
      this.currentList = list;
   }

   /**
    * Maps the highlighted entry to an action panel id: grid column 0 gives 0 to 4 by row, column 1
    * gives 5 and 6 on rows 3 and 4, and the item tables follow at 7 to 15, 16 to 24 and 25 to 36.
    * State 1 never gets here, since select there opens a category.
    */
   private void selectActionIcon() {
      if (this.menuState == 0) {
         if (this.selectedColumn == 0) {
            if (this.selectedMenu == 0) {
               this.actionPanel.open(0);
            } else if (this.selectedMenu == 1) {
               this.actionPanel.open(1);
            } else if (this.selectedMenu == 2) {
               this.actionPanel.open(2);
            } else if (this.selectedMenu == 3) {
               this.actionPanel.open(3);
            } else if (this.selectedMenu == 4) {
               this.actionPanel.open(4);
            }
         } else if (this.selectedMenu == 3) {
            this.actionPanel.open(5);
         } else if (this.selectedMenu == 4) {
            this.actionPanel.open(6);
         }
      } else if (this.menuState == 2) {
         this.actionPanel.open(this.selectedIndex + 7);
      } else if (this.menuState == 3) {
         this.actionPanel.open(this.selectedIndex + 16);
      } else if (this.menuState == 4) {
         this.actionPanel.open(this.selectedIndex + 25);
      }

   }

   private static void drawSeparator(Graphics graphics, int x, int y) {
      // Only y 19 gets the tapered edge, its lines inset by 4, 3, 2 and 0 pixels; any other y
      // draws four full 170-pixel lines.
      if (y != 19) {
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

   private void drawRightLines(Graphics graphics, String[] lines) {
      // Same rows as drawLeftLines, drawn at x 205 with anchor 24 instead of x 36 with anchor 20.
      for(int row = this.scrollIndex; row < this.visibleCount + this.scrollIndex; ++row) {
         UiDrawer.drawText(lines[row], 205, (GameMidlet.font.getHeight() + 1) * row + 75 - this.scrollIndex * (GameMidlet.font.getHeight() + 1), 24, graphics);
      }

   }

   private void updateMoreBelow(String[] lines) {
      // Only the last row is tested: the arrow shows while its shifted position exceeds
      // visibleCount plus one row heights. Example: font height 15, 9 items, 4 visible:
      // scrollIndex 4 gives 89 > 80, shown; scrollIndex 5 gives 73, hidden. An empty list leaves
      // the flag unchanged.
      for(int row = 0; row < lines.length; ++row) {
         if (row == lines.length - 1) {
            if (row * (GameMidlet.font.getHeight() + 1) + 25 - this.scrollIndex * (GameMidlet.font.getHeight() + 1) > (this.visibleCount + 1) * (GameMidlet.font.getHeight() + 1)) {
               this.moreBelow = true;
            } else {
               this.moreBelow = false;
            }
            break;
         }
      }

   }

   private void drawDescription(Graphics graphics, String[] descriptions) {
      // selectedIndex points at the same row as the highlighted name.
      this.drawWrappedText(graphics, descriptions[this.selectedIndex]);
   }

   private void computeVisibleCount(String[] lines) {
      // 76 is the height of the list clip; integer division keeps whole rows only.
      this.visibleCount = 76 / (GameMidlet.font.getHeight() + 1);
      if (this.visibleCount > lines.length) {
         this.visibleCount = lines.length;
      }

   }

   private void selectCategory() {
      if (this.menuState == 1) {
         // Category rows 0 to 2 map to states 2 to 4; clearing listLoaded makes the next paint
         // load that table.
         if (this.selectedIndex == 0) {
            this.menuState = 2;
            this.listLoaded = false;
         } else if (this.selectedIndex == 1) {
            this.menuState = 3;
            this.listLoaded = false;
         } else if (this.selectedIndex == 2) {
            this.menuState = 4;
            this.listLoaded = false;
         }
      }

   }

   @Override
   public final void update() {
      // Frees the images and the action panel; paint and handleKey use these fields, so this must
      // come after their last call.
      this.labelImage = null;
      this.arrowImage = null;
      this.actionPanel.release();
      this.actionPanel = null;
   }

   @Override
   public final void paint(Graphics graphics) {
      int offsetY;
      int offsetX;
      // Level 2 shifts the whole grid by 32 and 50 pixels.
      if (GameMidlet.level == 2) {
         offsetY = 50;
         offsetX = 32;
      } else {
         offsetY = 0;
         offsetX = 0;
      }

      UiDrawer.drawBackground(graphics, game.campaign.images[0]);
      if (this.inSubPanel) {
         // actionStarted makes the panel open only on the first paint after select; both flags
         // clear once the panel reports finished.
         if (!this.actionStarted) {
            this.selectActionIcon();
            this.actionStarted = true;
         }

         if (this.actionPanel.finished) {
            this.inSubPanel = false;
            this.actionStarted = false;
         }

         this.actionPanel.render(graphics);
      } else if (this.menuState != 0) {
         this.drawItemList(graphics);
      } else {
         game.campaign.paintWordRow(graphics, 45 + offsetX, 5 + offsetY, 24);
         graphics.setClip(27 + offsetX, 4 + offsetY, 15, 15);
         graphics.drawImage(game.campaign.images[7], -738 + offsetX, 4 + offsetY, 20);
         graphics.setClip(104 + offsetX, 25 + offsetY, 25, 13);
         graphics.drawImage(game.campaign.images[10], 29 + offsetX, -53 + offsetY, 20);
         graphics.setClip(132 + offsetX, 28 + offsetY, 4, 8);
         graphics.drawImage(game.campaign.images[10], 66 + offsetX, -99 + offsetY, 20);
         game.campaign.drawNumber(game.campaign.images[6], graphics, game.campaign.mainPanel.money, 139 + offsetX, 28 + offsetY, true);
         graphics.setClip(0, 0, 240, 320);
         // Separators 21 pixels apart frame the five grid rows, matching the pointer step in
         // drawAnimatedIcon.
         drawSeparator(graphics, 3 + offsetX, 19 + offsetY);
         drawSeparator(graphics, 3 + offsetX, 40 + offsetY);
         drawSeparator(graphics, 3 + offsetX, 61 + offsetY);
         drawSeparator(graphics, 3 + offsetX, 82 + offsetY);
         drawSeparator(graphics, 3 + offsetX, 103 + offsetY);
         drawSeparator(graphics, 3 + offsetX, 124 + offsetY);
         drawSeparator(graphics, 3 + offsetX, 145 + offsetY);
         game.campaign.paintIconRow(graphics, offsetX + 88, 24 + offsetY, 12);
         game.campaign.paintPreview(graphics, offsetX + 139, 194 + offsetY, 0);
         game.campaign.paintPreview(graphics, offsetX + 8, offsetY + 194, 7);
         // Each clip window shows a different strip of labelImage by shifting where the image is
         // drawn: the clip at y 67 with the image at 54 shows image rows 13 to 25. Row 109 splits
         // one strip in two, image columns 0 to 48 at x 25 and 49 to 97 at x 101.
         graphics.setClip(25 + offsetX, 46 + offsetY, 98, 13);
         graphics.drawImage(this.labelImage, 25 + offsetX, 46 + offsetY, 20);
         graphics.setClip(25 + offsetX, 67 + offsetY, 103, 13);
         graphics.drawImage(this.labelImage, 25 + offsetX, 54 + offsetY, 20);
         graphics.setClip(25 + offsetX, 88 + offsetY, 103, 13);
         graphics.drawImage(this.labelImage, 25 + offsetX, 62 + offsetY, 20);
         graphics.setClip(25 + offsetX, 109 + offsetY, 49, 13);
         graphics.drawImage(this.labelImage, 25 + offsetX, 70 + offsetY, 20);
         graphics.setClip(101 + offsetX, offsetY + 109, 49, 13);
         graphics.drawImage(this.labelImage, offsetX + 52, offsetY + 70, 20);
         graphics.setClip(25 + offsetX, 130 + offsetY, 49, 13);
         graphics.drawImage(this.labelImage, 25 + offsetX, 78 + offsetY, 20);
         graphics.setClip(101 + offsetX, offsetY + 130, 49, 13);
         graphics.drawImage(this.labelImage, offsetX + 52, offsetY + 78, 20);
         graphics.setClip(0, 0, 240, 320);
         this.drawAnimatedIcon(graphics, this.baseX + offsetX + this.selectedColumn * 76, this.baseY + offsetY + this.selectedMenu * 21);
      }

   }

   @Override
   public final void handleKey(int key) {
      if (this.inSubPanel) {
         // While the panel is open every key goes to it.
         this.actionPanel.onKey(key);
      } else if (this.menuState != 0) {
         this.handleListKey(key);
      } else {
         // On the grid, column 1 exists only on rows 3 and 4, so right moves only there and moving
         // up above row 3 returns to column 0; up and down clamp selectedMenu to 0 through 4.
         switch(key) {
            case -7:
               // Back on the grid only raises closeShopRequested on game.
               game.closeShopRequested = true;
               break;
            case -6:
            case -5:
            case 53:
               this.inSubPanel = true;
               break;
            case -4:
            case 54:
               if (this.selectedMenu > 2 && this.selectedColumn == 0) {
                  this.selectedColumn = 1;
               }
               break;
            case -3:
            case 52:
               if (this.selectedMenu > 2 && this.selectedColumn == 1) {
                  this.selectedColumn = 0;
               }
               break;
            case -2:
            case 56:
               ++this.selectedMenu;
               if (this.selectedMenu > 4) {
                  this.selectedMenu = 4;
               }
               break;
            case -1:
            case 50:
               --this.selectedMenu;
               if (this.selectedMenu < 0) {
                  this.selectedMenu = 0;
               }

               if (this.selectedMenu < 3 && this.selectedColumn == 1) {
                  this.selectedColumn = 0;
               }
         }

      }
   }
}
