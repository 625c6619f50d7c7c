/*
 * Runs a shop menu whose items come from a subclass: the constructor calls one of three abstract
 * loaders chosen by mode, then copies itemNames into an Inventory list in the same order. paint
 * and handleKey share one small state machine with three views. The item list view buys with the
 * confirm keys and shows a result box for a few frames. A two-row panel is opened with key 48, or
 * automatically after a failed purchase for lack of money. A popup dialog is opened from that
 * panel, and its finished flag sends the view back to the list. dispose drops the images, the list
 * and the dialog, so neither paint nor handleKey may run afterwards.
 */
package unnamed;

import java.io.IOException;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

public abstract class MenuScreen2 {
  /**
   * Created last in the constructor; opened with 0 or 1 depending on the panel row, and rendered
   * in place of the whole menu while popupActive is set.
   */
  public SmsPurchaseScreen dialog;
  /**
   * Selects both the loader run by the constructor and the header rows drawn by paint; only 1, 2
   * and 3 are handled.
   */
  private int mode;
  public Inventory itemList;
  private Image bgImage;
    public boolean initialized;
    /**
     * True while the popup dialog owns drawing and keys; set by a confirm key in the panel and
     * cleared when the dialog reports finished.
     */
    private boolean popupActive;
  public GameScreen gameData;
  public String[] itemNames;
  private int[] itemCosts;
  /**
   * True while the two-row panel replaces the item list.
   */
  private boolean panelOpen;
  private int scrollX = 18;
  /**
   * Panel cursor row: always 70 or 91, and reset to 70 whenever the panel is closed with key -7.
   */
  private int cursorY = 70;
  private boolean showingResult;
  /**
   * Result of the last purchase: 0 for bought, 2 when the board has no room for it, and 3 for not
   * enough money.
   */
  private int resultCode;
  /**
   * Counts 0 to 3 and wraps in drawBlink, giving a four-frame cycle.
   */
  private byte blinkPhase;
  private Image coinImage;
  /**
   * Counts paints while the result box is visible.
   */
  private int animFrame;

  /**
   * mode must be 1, 2 or 3. Any other value runs no loader, so itemNames is still null when the
   * loop reads its length. The loader must set itemNames, for example through setItems, before the
   * loop runs.
   */
  public MenuScreen2(GameScreen gameData, int mode) {
    this.gameData = gameData;
    this.mode = mode;
    this.itemList = new Inventory();
    switch(mode) {
    case 1:
      this.loadModeOne();
      break;
    case 2:
      this.loadModeTwo();
      break;
    case 3:
      this.loadModeThree();
    }

    for(int i = 0; i < this.itemNames.length; ++i) {
      this.itemList.addItem(this.itemNames[i]);
    }

    this.itemList.expanded = true;

    // If either image fails to load, the error is only printed and the field stays null.
    try {
      this.bgImage = Image.createImage("/ui/0.png");
      this.coinImage = Image.createImage("/ui/rmb.png");
    } catch (IOException e) {
      e.printStackTrace();
    }

      this.dialog = new SmsPurchaseScreen(gameData);
  }

  /**
   * Draws four stacked one-pixel rows, 170 pixels wide, from y to y+3, in the colours dark, light,
   * mid and dark.
   */
  private static void drawSeparator(Graphics g, int x, int y) {
    g.setColor(0);
    g.fillRect(x, y, 170, 1);
    g.setColor(14738850);
    g.fillRect(x, y + 1, 170, 1);
    g.setColor(7369302);
    g.fillRect(x, y + 2, 170, 1);
    g.setColor(0);
    g.fillRect(x, y + 3, 170, 1);
  }

  // Cursor arrow that shifts by two pixels every other frame.
  private void drawBlink(Graphics g, int x, int y) {
    // Phases 0 and 1 draw at x and phases 2 and 3 draw at x+2.
    if(this.blinkPhase >= 0 && this.blinkPhase < 2) {
      g.drawImage(this.gameData.campaign.images[3], x, y, 20);
    } else if(this.blinkPhase >= 2 && this.blinkPhase < 4) {
      g.drawImage(this.gameData.campaign.images[3], x + 2, y, 20);
    }

    // The post-increment compares the old value, so the phase reaches 3, draws, and then wraps to
    // 0.
    if(this.blinkPhase++ == 3) {
      this.blinkPhase = 0;
    }

  }

  private void refreshDialog() {
    // The top panel row (cursorY 70) opens the dialog with 0, and the lower row opens it with 1.
    if(this.cursorY == 70) {
      this.dialog.open(0);
    } else {
      this.dialog.open(1);
    }

  }

  /**
   * The list's selected index is used directly into itemCosts and itemNames, which lines up
   * because the list was filled from itemNames in order. Money is only taken on success. With
   * money 50 and a cost of 80, the result is code 3 and nothing changes. Once the board holds 36
   * or more entries, the item is bought only if stackItem accepts it.
   */
  private void purchaseItem() {
    this.showingResult = true;
    if(this.gameData.campaign.mainPanel.money < this.itemCosts[this.itemList.findSelectedIndex()]) {
      this.resultCode = 3;
    } else if(this.gameData.campaign.battleState.board.countItems() >= 36) {
      if(this.gameData.campaign.battleState.board.stackItem(this.itemNames[this.itemList.findSelectedIndex()])) {
        this.gameData.campaign.mainPanel.money -= this.itemCosts[this.itemList.findSelectedIndex()];
        this.resultCode = 0;
      } else {
        this.resultCode = 2;
      }
    } else {
      this.gameData.campaign.mainPanel.money -= this.itemCosts[this.itemList.findSelectedIndex()];
      this.gameData.campaign.battleState.board.addItem(this.itemNames[this.itemList.findSelectedIndex()]);
      this.resultCode = 0;
    }

  }

  public abstract void loadModeOne();

  public final void paint(Graphics g) {
    int xOff = 0;
    int yOff = 0;
    // Level 2 shifts the whole layout by 32 pixels right and 50 pixels down; other levels use no
    // offset.
    if(GameMidlet.level == 2) {
      xOff = 32;
      yOff = 50;
    }

    UiDrawer.drawMenuBackground(g, this.gameData.campaign.images[0]);
    if(this.popupActive) {
      // initialized makes sure the dialog is opened only once each time the popup becomes active.
      if(!this.initialized) {
        this.refreshDialog();
        this.initialized = true;
      }

      // On the frame the dialog finishes, all three flags return the menu to the list view, yet
      // the dialog is still rendered one last time.
      if(this.dialog.finished) {
        this.panelOpen = false;
        this.popupActive = false;
        this.initialized = false;
      }

      this.dialog.render(g);
    } else {
      switch(this.mode) {
      case 1:
        this.gameData.campaign.paintIconRow(g, 27 + xOff, 4 + yOff, 20);
        this.gameData.campaign.paintWordRow(g, 45 + xOff, 5 + yOff, 22);
        break;
      case 2:
        this.gameData.campaign.paintIconRow(g, 27 + xOff, 4 + yOff, 21);
        this.gameData.campaign.paintWordRow(g, 45 + xOff, 5 + yOff, 21);
        break;
      case 3:
        this.gameData.campaign.paintIconRow(g, 27 + xOff, 4 + yOff, 22);
        this.gameData.campaign.paintWordRow(g, 45 + xOff, 5 + yOff, 28);
      }

      InventoryScreen.drawDivider(g);
      // Each setClip and drawImage pair at a shifted offset shows only a sub-rectangle of the
      // sprite sheet images[10].
      g.setClip(104 + xOff, 25 + yOff, 25, 13);
      g.drawImage(this.gameData.campaign.images[10], 29 + xOff, -53 + yOff, 20);
      g.setClip(132 + xOff, 28 + yOff, 4, 8);
      g.drawImage(this.gameData.campaign.images[10], 66 + xOff, -99 + yOff, 20);
      // Restores the clip to the full 240x320 area, so later drawing is not cut off.
      g.setClip(0, 0, 240, 320);
      this.gameData.campaign.paintIconRow(g, 88 + xOff, 24 + yOff, 12);
      this.gameData.campaign.drawNumber(this.gameData.campaign.images[6], g, this.gameData.campaign.mainPanel.money, 139 + xOff, 28 + yOff, true);
      if(!this.panelOpen) {
        if(GameMidlet.level == 1) {
          g.drawImage(this.bgImage, 46, 187, 20);
        } else {
          g.drawImage(this.bgImage, 46 + xOff, 194 + yOff, 20);
        }

        UiDrawer.drawLargePanel(g, this.gameData.campaign.images[0], 9, 115);
        g.setClip(0, 0, 240, 320);

        // Draws 9 columns by 4 rows of 17-pixel cells, which is 36 cells and matches the 36-entry
        // limit in purchaseItem.
        for(int row = 0; row < 4; ++row) {
          for(int col = 0; col < 9; ++col) {
            g.drawImage(this.gameData.campaign.images[4], 11 + col * 17 + xOff, 42 + row * 17 + yOff, 20);
          }
        }

        this.gameData.campaign.paintPreview(g, 139 + xOff, 194 + yOff, 0);
        this.gameData.campaign.paintPreview(g, 8 + xOff, 194 + yOff, 5);
        g.setClip(105 + xOff, 26 + yOff, 30, 11);
        g.drawImage(this.gameData.campaign.images[10], -179 + xOff, -140 + yOff, 20);
        g.setClip(0, 0, 240, 320);
        this.itemList.paint(g, this.gameData.campaign.images[7], this.gameData.campaign.images[8], this.gameData.campaign.images[9]);
        if(this.showingResult) {
          g.setColor(3224101);
          g.fillRect(xOff + 11, yOff + 22, 61, 19);
          g.setColor(14408652);
          g.fillRect(xOff + 12, yOff + 23, 59, 17);
          g.setColor(7632232);
          g.fillRect(xOff + 13, yOff + 24, 57, 15);
          this.gameData.campaign.paintWordSmall(g, 14 + xOff, 25 + yOff, this.resultCode);
          // The box stays for four paints: animFrame goes 1, 2, 3, 4, and at 4 it resets. After
          // that, code 3 opens the panel.
          ++this.animFrame;
          if(this.animFrame > 3) {
            this.animFrame = 0;
            this.showingResult = false;
            if(this.resultCode == 3) {
              this.panelOpen = true;
            }
          }
        }
      } else {
        drawSeparator(g, 3 + xOff, 61 + yOff);
        drawSeparator(g, 3 + xOff, 82 + yOff);
        drawSeparator(g, 3 + xOff, 103 + yOff);
        this.gameData.campaign.paintPreview(g, 8 + xOff, 194 + yOff, 7);
        this.gameData.campaign.paintPreview(g, 139 + xOff, 194 + yOff, 0);
        // The coin strip is clipped to each row. The second copy is drawn 13 pixels above its
        // clip, so a lower part of the image shows there.
        g.setClip(39 + xOff, 67 + yOff, 103, 13);
        g.drawImage(this.coinImage, 39 + xOff, 67 + yOff, 20);
        g.setClip(39 + xOff, 88 + yOff, 103, 13);
        g.drawImage(this.coinImage, 39 + xOff, 75 + yOff, 20);
        g.setClip(0, 0, 240, 320);
        this.drawBlink(g, this.scrollX + xOff, this.cursorY + yOff);
      }

    }
  }

  /**
   * Copies both arrays, so later changes by the caller have no effect. costs must be at least as
   * long as names; extra costs are ignored.
   */
  public final void setItems(String[] names, int[] costs) {
    this.itemNames = new String[names.length];
    this.itemCosts = new int[costs.length];

    for(int i = 0; i < this.itemNames.length; ++i) {
      this.itemNames[i] = names[i];
      this.itemCosts[i] = costs[i];
    }

  }

  public abstract void loadModeTwo();

  public final void handleKey(int keyCode) {
      if(this.popupActive) {
          this.dialog.onKey(keyCode);
          return;
      }
    if(this.panelOpen) {
      // Key codes -2/56 and -1/50 both just toggle between the two panel rows.
      if(keyCode == -2 || keyCode == 56) {
        if(this.cursorY == 70) {
          this.cursorY = 91;
        } else {
          this.cursorY = 70;
        }
      } else if(keyCode == -1 || keyCode == 50) {
        if(this.cursorY == 70) {
          this.cursorY = 91;
        } else {
          this.cursorY = 70;
        }
      } else if(keyCode == -6 || keyCode == -5 || keyCode == 53) {
        this.popupActive = true;
      } else if(keyCode == -7) {
        this.panelOpen = false;
        this.cursorY = 70;
      }
    } else if(!this.showingResult) {
      // The list sees every key first, so a selection change happens before a purchase made with
      // that same key.
      this.itemList.handleKey(keyCode);
      if(keyCode == -6 || keyCode == -5 || keyCode == 53) {
        this.purchaseItem();
      } else if(keyCode == -7) {
        // Only raises a flag on gameData; the menu is closed elsewhere.
        this.gameData.endMenuPending = true;
      } else if(keyCode == 48) {
        this.panelOpen = true;
      }
    }

  }

  public abstract void loadModeThree();

  public final void dispose() {
    this.itemList.dispose();
    this.itemList = null;
    this.coinImage = null;
    this.bgImage = null;
      this.dialog.release();
      this.dialog = null;
  }
}
