/*
 * Draws a character status panel with two views that altView switches between. Each view shows its
 * own set of fields as numbers, a six-line gauge bar and a portrait. The frames and labels are
 * copied piece by piece from the sprite sheet owner.images[10] by setting a clip and drawing the
 * sheet offset. On level 2, everything shifts by (32,50). The owning GameUi supplies the images,
 * number drawing, word rows, previews and key actions, and statValue and skillDamage read two of
 * the displayed fields.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import main.GameMidlet;

public final class StatusPanel {
   public GameUi owner;
   /**
    * levelB and the fields from currentValue to altShakeStep are shown when altView is true.
    * statValue returns spriteY for stat 2.
    */
   public int currentValue;
   public int maxValue;
   public int spirit;
   public int maxSpirit;
   public int currentIndex;
   public int index;
   public int spriteY;
   public int endFrame;
   public int tileX;
   public int frameIndex;
   public int altShakeStep;
   public int levelB;
   /**
    * levelA and the fields from maxCurrent to statU are shown when altView is false. statValue
    * returns spriteX for stat 1.
    */
   public int maxCurrent;
   public int currentMana;
   public int maxMana;
   public int maxIndex;
   public int maxGuard;
   public int spriteX;
   public int mana;
   public int altEndFrame;
   public int tileY;
   public int shakeStep;
   public int statU;
   public int levelA;
   public int money;
   public int gauge = 36;
   /**
    * toggleMode flips it on key -5 or 53.
    */
   public boolean altView;


   public StatusPanel(GameUi owner) {
      this.owner = owner;
   }

   /**
    * Only forwards the key to owner.onAction and leaves the panel's fields unchanged.
    */
   public final void levelUp(int key) {
      this.owner.onAction(key);
   }

   public final void drawPanel(Graphics g) {
      int offsetY = 0;
      int offsetX = 0;
      if(GameMidlet.level == 2) {
         offsetY = 50;
         offsetX = 32;
      }

      // Each setClip and drawImage pair below copies one region of the sheet: the clip is the
      // destination, and the source corner is the clip position minus the image position. For
      // example, a clip at (107,27) with the image at (57,27) shows the sheet from (50,0).
      UiDrawer.drawHeaderFrame(g, this.owner.images[0], 61, 25);
      UiDrawer.drawListFrame(g, this.owner.images[0], 12, 111);
      g.setClip(107 + offsetX, 27 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], 57 + offsetX, 27 + offsetY, 20);
      g.setClip(135 + offsetX, 29 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], 69 + offsetX, offsetY - 98, 20);
      // The full clip is restored before the boxes so their frames are not cut.
      g.setClip(0, 0, 240, 320);
      UiDrawer.drawBox(g, 5 + offsetX, 23 + offsetY, 54, 64);
      UiDrawer.drawBox(g, 61 + offsetX, 25 + offsetY, 41, 17);
      UiDrawer.drawBox(g, 104 + offsetX, 25 + offsetY, 67, 17);
      UiDrawer.drawBox(g, 62 + offsetX, 56 + offsetY, 108, 17);
      UiDrawer.drawBox(g, 62 + offsetX, 72 + offsetY, 108, 17);
      UiDrawer.drawBox(g, 62 + offsetX, 88 + offsetY, 108, 17);
      UiDrawer.drawBox(g, 10 + offsetX, 109 + offsetY, 118, 91);
      g.setClip(72 + offsetX, 47 + offsetY, 50, 8);
      g.drawImage(this.owner.images[10], 72 + offsetX, offsetY - 73, 20);
      g.setClip(122 + offsetX, 47 + offsetY, 40, 8);
      g.drawImage(this.owner.images[10], 122 + offsetX, offsetY - 81, 20);
      // Three 7x7 icons sit 16 pixels apart, at y 62, 78 and 94, one for each stat row.
      g.setClip(66 + offsetX, 62 + offsetY, 7, 7);
      g.drawImage(this.owner.images[10], offsetX + 14, offsetY - 56, 20);
      g.setClip(66 + offsetX, 78 + offsetY, 7, 7);
      g.drawImage(this.owner.images[10], 7 + offsetX, offsetY - 40, 20);
      g.setClip(66 + offsetX, 94 + offsetY, 7, 7);
      g.drawImage(this.owner.images[10], offsetX, offsetY - 24, 20);
      g.setClip(74 + offsetX, 58 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], 24 + offsetX, 45 + offsetY, 20);
      g.setClip(74 + offsetX, 74 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], 24 + offsetX, 48 + offsetY, 20);
      g.setClip(74 + offsetX, 90 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], 24 + offsetX, 51 + offsetY, 20);
      g.setClip(102 + offsetX, 61 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], 36 + offsetX, offsetY - 66, 20);
      g.setClip(102 + offsetX, 76 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], 36 + offsetX, offsetY - 51, 20);
      g.setClip(102 + offsetX, 92 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], 36 + offsetX, offsetY - 35, 20);
      g.setClip(131 + offsetX, 59 + offsetY, 5, 10);
      g.drawImage(this.owner.images[10], 61 + offsetX, offsetY - 67, 20);
      g.setClip(131 + offsetX, 75 + offsetY, 5, 10);
      g.drawImage(this.owner.images[10], 61 + offsetX, offsetY - 51, 20);
      g.setClip(131 + offsetX, 91 + offsetY, 5, 10);
      g.drawImage(this.owner.images[10], 61 + offsetX, offsetY - 35, 20);
      // The left list has five icon rows 18 pixels apart. Rows at y 147 and 165 are each built
      // from a 10-pixel and a 5-pixel piece.
      g.setClip(12 + offsetX, 111 + offsetY, 15, 15);
      g.drawImage(this.owner.images[10], offsetX - 63, 20 + offsetY, 20);
      g.setClip(12 + offsetX, 129 + offsetY, 15, 15);
      g.drawImage(this.owner.images[10], offsetX - 63, 23 + offsetY, 20);
      g.setClip(12 + offsetX, 147 + offsetY, 10, 15);
      g.drawImage(this.owner.images[10], offsetX - 78, 41 + offsetY, 20);
      g.setClip(22 + offsetX, 147 + offsetY, 5, 15);
      g.drawImage(this.owner.images[10], offsetX - 73, 26 + offsetY, 20);
      g.setClip(12 + offsetX, 165 + offsetY, 10, 15);
      g.drawImage(this.owner.images[10], offsetX - 78, 74 + offsetY, 20);
      g.setClip(22 + offsetX, 165 + offsetY, 5, 15);
      g.drawImage(this.owner.images[10], offsetX - 68, 44 + offsetY, 20);
      g.setClip(12 + offsetX, 183 + offsetY, 15, 15);
      g.drawImage(this.owner.images[10], offsetX - 63, 62 + offsetY, 20);
      // The source row moves 13 pixels per label. For example, the clip y 112 minus image y 60
      // gives sheet y 52, and 130 minus 65 gives 65.
      g.setClip(31 + offsetX, 112 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], offsetX - 19, 60 + offsetY, 20);
      g.setClip(31 + offsetX, 130 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], offsetX - 19, 65 + offsetY, 20);
      g.setClip(31 + offsetX, 148 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], offsetX - 19, 70 + offsetY, 20);
      g.setClip(31 + offsetX, 166 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], offsetX - 19, 75 + offsetY, 20);
      g.setClip(31 + offsetX, 184 + offsetY, 25, 13);
      g.drawImage(this.owner.images[10], offsetX - 19, 80 + offsetY, 20);
      g.setClip(59 + offsetX, 115 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], offsetX - 7, offsetY - 12, 20);
      g.setClip(59 + offsetX, 133 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], offsetX - 7, 6 + offsetY, 20);
      g.setClip(59 + offsetX, 151 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], offsetX - 7, 24 + offsetY, 20);
      g.setClip(59 + offsetX, 169 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], offsetX - 7, 42 + offsetY, 20);
      g.setClip(59 + offsetX, 187 + offsetY, 4, 8);
      g.drawImage(this.owner.images[10], offsetX - 7, 60 + offsetY, 20);
      g.setClip(0, 0, 240, 320);
      // The portrait is a 50x60 sheet region. altView takes the sheet from (0,0), and the other
      // view draws the sheet 60 pixels higher to take the region below it.
      if(this.altView) {
         g.setClip(7 + offsetX, 25 + offsetY, 50, 60);
         g.drawImage(this.owner.images[10], 7 + offsetX, 25 + offsetY, 20);
         g.setClip(0, 0, 240, 320);
         this.owner.drawNumber(this.owner.images[6], g, this.levelB, 143 + offsetX, 29 + offsetY, true);
         // Each stat row draws the current value at x 124 and its maximum at x 136, with the flag
         // false for the first and true for the second.
         this.owner.drawNumber(this.owner.images[6], g, this.currentValue, 124 + offsetX, 60 + offsetY, false);
         this.owner.drawNumber(this.owner.images[6], g, this.maxValue, 136 + offsetX, 60 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.spirit, 124 + offsetX, 76 + offsetY, false);
         this.owner.drawNumber(this.owner.images[6], g, this.maxSpirit, 136 + offsetX, 76 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.currentIndex, 124 + offsetX, 92 + offsetY, false);
         this.owner.drawNumber(this.owner.images[6], g, this.index, 136 + offsetX, 92 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.spriteY, 66 + offsetX, 114 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.endFrame, 66 + offsetX, 132 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.tileX, 66 + offsetX, 150 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.frameIndex, 66 + offsetX, 168 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.altShakeStep, 66 + offsetX, 186 + offsetY, true);
         // gauge bar, one line per shade
         g.setClip(85 + offsetX, 48 + offsetY, 76, 6);
         g.setColor(15131371);
         // The width is currentValue divided by the truncated maxValue/76. For example, maxValue
         // 760 gives 10 per pixel, so 380 fills 38 pixels. With maxValue 100 the divisor is 1, so
         // a value of 100 would reach 100 pixels and the 76-wide clip caps it.
         g.fillRect(85 + offsetX, 48 + offsetY, this.currentValue / (this.maxValue / 76), 1);
         g.setColor(16710398);
         g.fillRect(85 + offsetX, 49 + offsetY, this.currentValue / (this.maxValue / 76), 1);
         g.setColor(15131371);
         g.fillRect(85 + offsetX, 50 + offsetY, this.currentValue / (this.maxValue / 76), 1);
         g.setColor(13421772);
         g.fillRect(85 + offsetX, 51 + offsetY, this.currentValue / (this.maxValue / 76), 1);
         g.setColor(10327956);
         g.fillRect(85 + offsetX, 52 + offsetY, this.currentValue / (this.maxValue / 76), 1);
         g.setColor(2764346);
         g.fillRect(85 + offsetX, 53 + offsetY, this.currentValue / (this.maxValue / 76), 1);
         g.setClip(0, 0, 240, 320);
      } else {
         g.setClip(7 + offsetX, 25 + offsetY, 50, 60);
         g.drawImage(this.owner.images[10], 7 + offsetX, offsetY - 35, 20);
         g.setClip(0, 0, 240, 320);
         this.owner.drawNumber(this.owner.images[6], g, this.levelA, 143 + offsetX, 29 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.statU, 124 + offsetX, 60 + offsetY, false);
         this.owner.drawNumber(this.owner.images[6], g, this.maxCurrent, 136 + offsetX, 60 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.currentMana, 124 + offsetX, 76 + offsetY, false);
         this.owner.drawNumber(this.owner.images[6], g, this.maxMana, 136 + offsetX, 76 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.maxIndex, 124 + offsetX, 92 + offsetY, false);
         this.owner.drawNumber(this.owner.images[6], g, this.maxGuard, 136 + offsetX, 92 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.spriteX, 66 + offsetX, 114 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.mana, 66 + offsetX, 132 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.altEndFrame, 66 + offsetX, 150 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.tileY, 66 + offsetX, 168 + offsetY, true);
         this.owner.drawNumber(this.owner.images[6], g, this.shakeStep, 66 + offsetX, 186 + offsetY, true);
         // gauge bar, one line per shade
         g.setClip(85 + offsetX, 48 + offsetY, 76, 6);
         g.setColor(15131371);
         g.fillRect(85 + offsetX, 48 + offsetY, this.statU / (this.maxCurrent / 76), 1);
         g.setColor(16710398);
         g.fillRect(85 + offsetX, 49 + offsetY, this.statU / (this.maxCurrent / 76), 1);
         g.setColor(15131371);
         g.fillRect(85 + offsetX, 50 + offsetY, this.statU / (this.maxCurrent / 76), 1);
         g.setColor(13421772);
         g.fillRect(85 + offsetX, 51 + offsetY, this.statU / (this.maxCurrent / 76), 1);
         g.setColor(10327956);
         g.fillRect(85 + offsetX, 52 + offsetY, this.statU / (this.maxCurrent / 76), 1);
         g.setColor(2764346);
         g.fillRect(85 + offsetX, 53 + offsetY, this.statU / (this.maxCurrent / 76), 1);
         g.setClip(0, 0, 240, 320);
      }

      // The word row under the header uses index 1 in the alternate view and 0 otherwise.
      if(this.altView) {
         this.owner.paintWordRow(g, 57 + offsetX, 27 + offsetY, 1);
      } else {
         this.owner.paintWordRow(g, 57 + offsetX, 27 + offsetY, 0);
      }

      this.owner.paintPreview(g, 139 + offsetX, 194 + offsetY, 0);
      // The second preview sits 7 pixels lower on level 1 than on other levels.
      if(GameMidlet.level == 1) {
         this.owner.paintPreview(g, 8 + offsetX, 95 + offsetY, 8);
      } else {
         this.owner.paintPreview(g, 8 + offsetX, 88 + offsetY, 8);
      }

   }

   /**
    * Modes 0 and 2 give one and a half times the stat, and any other mode doubles it. For example,
    * stat value 11 gives 5+11=16 or 22. Stats other than 1 and 2 give 0.
    */
   public final int skillDamage(int stat, int mode) {
      int value;
      if(mode == 0 || mode == 2) {
         // one and a half times the stat
         value = (this.statValue(stat) >> 1) + this.statValue(stat);
      } else {
         value = this.statValue(stat) << 1;
      }

      return value;
   }

   /**
    * Only stats 1 and 2 are mapped. Any other stat number yields 0.
    */
   public final int statValue(int stat) {
      int value = 0;
      if(stat == 1) {
         value = this.spriteX;
      } else if(stat == 2) {
         value = this.spriteY;
      }

      return value;
   }

   public final void toggleMode(int key) {
      // Other keys leave the view unchanged.
      if(key == -5 || key == 53) {
         if(this.altView) {
            this.altView = false;
         } else {
            this.altView = true;
         }
      }

   }
}
