/*
 * Runs a screen that sells items from the battle-state board for half their listed price. onKey
 * turns confirm keys into trySell and the back key into a close request on owner, then passes
 * every key to the board. draw paints the grid, money and board each frame, and shows a short
 * result box after each sale attempt. trySell sets effectFrame and flashing, which carry the
 * result into draw.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import main.GameMidlet;

public final class UpgradeDialog {
   public GameScreen owner;
   public int effectFrame = 0;
   public boolean flashing;
   // Item prices by index; selling pays out half
   public int[] costTable = new int[]{0, 0, 800, 3000, 1500, 9999, 500, 1200, 3000, 9999, 800, 1500, 5000, 9999, 500, 1300, 4800, 9999, 2500, 2500, 3000, 3000, 9999, 9999, 5000, 5000, 5000, 9999, 3000, 3000, 5000, 9999, 200, 300, 500, 800, 1000, 1500, 240, 450, 600, 1200, 1800, 2000, 3000, 3000, 3000, 3000, 3000, 3000, 3000};
   /**
    * Selects the header icon and title in draw; values other than 1 to 3 draw no header.
    */
   public int kind;

   public UpgradeDialog(GameScreen owner, int kind) {
      this.owner = owner;
      this.kind = kind;
      owner.campaign.battleState.board.expanded = true;
   }

   /**
    * Pays half the listed price, rounded down, and caps money at 99999. For example, index 3 pays
    * 3000/2 = 1500.
    */
   private void addReward(int itemIndex) {
      this.owner.campaign.mainPanel.money += this.costTable[itemIndex] / 2;
      if (this.owner.campaign.mainPanel.money >= 99999) {
         this.owner.campaign.mainPanel.money = 99999;
      }

   }

   /**
    * Indices 0 and 1 cannot be sold: they set effectFrame 5 and return true. Any other index is
    * removed and paid for, and shows effectFrame 0. Either way, flashing starts.
    */
   private boolean trySell() {
      boolean refused = false;
      int selected = this.owner.campaign.battleState.board.findSelectedIndex();
      this.flashing = true;
      if (selected != 0 && selected != 1) {
         this.owner.campaign.battleState.board.removeItem();
         this.addReward(selected);
         this.effectFrame = 0;
      } else {
         refused = true;
         this.effectFrame = 5;
      }

      return refused;
   }

   /**
    * Drops owner; draw and onKey both dereference owner, so neither may run after this call.
    */
   public final void release() {
      this.owner = null;
   }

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

      UiDrawer.drawMenuBackground(g, this.owner.campaign.images[0]);
      switch (this.kind) {
         case 1:
            this.owner.campaign.paintIconRow(g, offsetX + 27, offsetY + 4, 20);
            this.owner.campaign.paintWordRow(g, offsetX + 45, offsetY + 5, 22);
            break;
         case 2:
            this.owner.campaign.paintIconRow(g, offsetX + 27, offsetY + 4, 21);
            this.owner.campaign.paintWordRow(g, offsetX + 45, offsetY + 5, 21);
            break;
         case 3:
            this.owner.campaign.paintIconRow(g, offsetX + 27, offsetY + 4, 22);
            this.owner.campaign.paintWordRow(g, offsetX + 45, offsetY + 5, 28);
      }

      for(int row = 0; row < 4; ++row) {
         for(int column = 0; column < 9; ++column) {
            g.drawImage(this.owner.campaign.images[4], column * 17 + 11 + offsetX, row * 17 + 42 + offsetY, 20);
         }
      }

      InventoryScreen.drawDivider(g);
      UiDrawer.drawLargePanel(g, this.owner.campaign.images[0], 9, 115);
      g.setClip(0, 0, 240, 320);
      this.owner.campaign.paintPreview(g, 139 + offsetX, offsetY + 194, 0);
      this.owner.campaign.paintPreview(g, offsetX + 8, offsetY + 194, 6);
      g.setClip(offsetX + 104, offsetY + 25, 25, 13);
      g.drawImage(this.owner.campaign.images[10], offsetX + 29, offsetY - 53, 20);
      g.setClip(offsetX + 132, offsetY + 28, 4, 8);
      g.drawImage(this.owner.campaign.images[10], offsetX + 66, offsetY - 99, 20);
      g.setClip(0, 0, 240, 320);
      this.owner.campaign.paintIconRow(g, offsetX + 88, offsetY + 24, 12);
      this.owner.campaign.drawNumber(this.owner.campaign.images[6], g, this.owner.campaign.mainPanel.money, 139 + offsetX, offsetY + 28, true);
      this.owner.campaign.battleState.board.paint(g, this.owner.campaign.images[7], this.owner.campaign.images[8], this.owner.campaign.images[9]);
      // Same four-frame result box as InventoryScreen.drawFlashBox, showing effectFrame.
      if (this.flashing) {
         g.setColor(3224101);
         g.fillRect(offsetX + 11, offsetY + 22, 61, 19);
         g.setColor(14408652);
         g.fillRect(offsetX + 12, offsetY + 23, 59, 17);
         g.setColor(7632232);
         g.fillRect(offsetX + 13, offsetY + 24, 57, 15);
         this.owner.campaign.paintWordSmall(g, offsetX + 14, offsetY + 25, this.effectFrame);
         ++this.flashTick;
         if (this.flashTick > 3) {
            this.flashTick = 0;
            this.flashing = false;
         }
      }

   }

   public int flashTick;

   /**
    * Unlike InventoryScreen, keys are not blocked while the result box shows; every key also
    * reaches board.handleKey after a sale or close request.
    */
   public final void onKey(int key) {
      if (key != -6 && key != -5 && key != '5') {
         if (key == -7) {
            this.owner.closeSubScreenRequested = true;
         }
      } else {
         this.trySell();
      }

      this.owner.campaign.battleState.board.handleKey(key);
   }
}
