/*
 * Drives a six-tab in-game menu. Each tab index from 0 to 5 opens one panel object, and every
 * panel receives this instance when it is built. handleKey routes input according to inTransition:
 * while it is false, keys move the tab cursor, and while it is true they go to the open panel.
 * paintCurrent draws the background, the tab labels, the blinking cursor and the open panel. A
 * reset requested with key -7 is applied only after that paint. The public setters copy stats,
 * lists and counters from the host into the panels, and releaseImages and loadImages drop and
 * refill a subset of the shared image slots.
 */
package unnamed;

import java.io.IOException;

import main.GameMidlet;

public abstract class GameUi {

    /**
     * Owner screen; reset clears its inAttributeMenu flag.
     */
    public GameScreen host;
    /**
     * Image slots are addressed by fixed index. The constructor fills 2, 4, 6, 7, 8, 9, 11 and 14,
     * loadImages fills 0, 1, 3, 10 and 12, and nothing here fills 5, 13, 15 or 16.
     */
    public com.app.platform.ui.Image[] images;
    /**
     * Both counters cycle 0, 1, 2, 3, so each of their two frames stays up for two calls. gbFrame
     * advances only outside a panel and chFrame only inside one, so exactly one of the two
     * animations runs at a time.
     */
    private byte chFrame, gbFrame;
    /**
     * False means keys move the tab cursor; true means a panel is open and receives keys. It also
     * decides which of the two frame counters advances.
     */
    public boolean inTransition;
    /**
     * Index of the panel that paintCurrent draws and handleKey feeds. It changes only when a
     * select key is pressed on the tab strip, or when reset sets it back to 0.
     */
    private int panel;
    /**
     * Left edge of the cursor. slot * 28 then steps it along the tabs, matching their 28-pixel
     * spacing.
     */
    private int slotBase = 2;
    /**
     * Tab under the cursor, from 0 to 5. It can differ from panel until a select key copies it
     * across.
     */
    private int slot = 0;
    /**
     * Set by key -7 on the tab strip and cleared at the end of paintCurrent, after reset has run.
     */
    public boolean needReset;
    public StatusPanel mainPanel;
    public EquipPanel listPanel;
    public InventoryScreen battleState;
    public MenuPanel2 skillPanel;
    public TextPanel statePanel;

    public MenuPanel resultPanel;

    /**
     * The panels are built before the images array exists. Only after they all exist are the 17
     * slots allocated and loaded.
     */
    public GameUi(GameScreen host) {
        this.host = host;
        mainPanel = new StatusPanel(this);
        listPanel = new EquipPanel(this);
        skillPanel = new MenuPanel2(this);
        battleState = new InventoryScreen(this);
        statePanel = new TextPanel(this);
        resultPanel = new MenuPanel(this);
        images = new com.app.platform.ui.Image[17];
        try {
            images[11] = com.app.platform.ui.Image.createImage("/ui/word.png");
            images[7] = com.app.platform.ui.Image.createImage("/ui/icon1.png");
            images[2] = com.app.platform.ui.Image.createImage("/ui/icon.png");
            images[4] = com.app.platform.ui.Image.createImage("/ui/pr.png");
            images[6] = com.app.platform.ui.Image.createImage("/ui/num.png");
            images[8] = com.app.platform.ui.Image.createImage("/ui/nump.png");
            images[9] = com.app.platform.ui.Image.createImage("/ui/gb1.png");
            images[14] = com.app.platform.ui.Image.createImage("/ui/word2.png");
        } catch (IOException e) {
            // An IOException stops at the failing file, so it and every later slot in this block
            // stay null. loadImages still runs afterwards.
            e.printStackTrace();
        }
        // This fills slots 0, 1, 3, 10 and 12. releaseImages drops 1, 3, 10 and 12, so this must run
        // again after releaseImages and before the next paint.
        loadImages();
    }

    /**
     * Shows only a width by height window of the image, starting at srcX, srcY. It does this by
     * clipping to the target rectangle and shifting the whole image up-left by the source offset.
     */
    private static void drawRegion(com.app.platform.ui.Graphics g, com.app.platform.ui.Image image, int srcX, int srcY, int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
        g.drawImage(image, x - srcX, y - srcY, 20);
        // Puts the clip back to the full 240 by 320 area so the next draw is not cut off.
        g.setClip(0, 0, 240, 320);
    }

    // Left/right move the tab cursor with wrap-around; select keys open the tab under it.
    private void handleTabKey(int key) {
        // Keys -3 and 52 move left, -4 and 54 move right, and -5, -6 and 53 open the tab; any
        // other key is ignored. Moving right from 5 wraps to 0, and moving left from 0 wraps to 5.
        if (key != -3 && key != 52) {
            if (key != -4 && key != 54) {
                if (key == -5 || key == -6 || key == 53) {
                    // Only when a different tab is opened do the skill list scroll and the board
                    // text scroll go back to 0. Reopening the same tab keeps its position.
                    if (slot != panel) {
                        skillPanel.scrollOffset = 0;
                        battleState.board.textScroll = 0;
                    }
                    inTransition = true;
                    panel = slot;
                }
            } else if (++slot > 5) {
                slot = 0;
            }
        } else if (--slot < 0) {
            slot = 5;
        }
    }

    /**
     * images[1] holds two 32-pixel-wide frames side by side. While gbFrame is 0 or 1 the clip
     * shows the left frame, and while it is 2 or 3 the image moves 32 pixels left to show the
     * right one.
     */
    private void drawGbFrame(com.app.platform.ui.Graphics g, int x, int y) {
        g.setClip(x, y, 32, 17);
        if (gbFrame >= 0 && gbFrame < 2) {
            g.drawImage(images[1], x, y, 20);
        } else if (gbFrame >= 2 && gbFrame < 4) {
            g.drawImage(images[1], x - 32, y, 20);
        }
        // The post-increment means that a counter of 3 compares true and is then set back to 0,
        // giving the cycle 0, 1, 2, 3, 0. Inside a panel the counter freezes, so the cursor stops
        // blinking.
        if (!inTransition && gbFrame++ == 3) {
            gbFrame = 0;
        }
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Copies the twelve arguments into mainPanel purely by position. Parameter names and field
     * names do not match, so the argument order is what decides which field each value lands in.
     */
    public final void setLeadStats(int statR, int statU, int maxCurrent, int valueHh, int maxSecondary, int valueDB, int valueR, int statP, int statT, int valueM, int valueCh, int statX) {
        mainPanel.levelA = statR;
        mainPanel.statU = statU;
        mainPanel.maxCurrent = maxCurrent;
        mainPanel.currentMana = valueHh;
        mainPanel.maxMana = maxSecondary;
        mainPanel.maxIndex = valueDB;
        mainPanel.maxGuard = valueR;
        mainPanel.spriteX = statP;
        mainPanel.mana = statT;
        mainPanel.altEndFrame = valueM;
        mainPanel.tileY = valueCh;
        mainPanel.shakeStep = statX;
    }

    public final void paintCurrent(com.app.platform.ui.Graphics g) {
        int offsetX;
        int offsetY;
        // When GameMidlet.level is 2, the whole tab strip and cursor move by (32, 50); at any
        // other level they sit at the origin.
        if (GameMidlet.level == 2) {
            offsetX = 32;
            offsetY = 50;
        } else {
            offsetY = 0;
            offsetX = 0;
        }
        UiDrawer.drawMenuBackground(g, images[0]);
        UiDrawer.drawSlots(g);
        // The six tab labels all come from images[10]. Tab k is clipped to 25 by 13 at offsetX + 5
        // + 28k, while the image is drawn at offsetX - 70 + 28k and offsetY + 5 - 13k. Every tab
        // therefore shows source column 75 and row 13k. For example, tab 2 shows source (75, 26).
        g.setClip(offsetX + 5, offsetY + 5, 25, 13);
        g.drawImage(images[10], offsetX - 70, offsetY + 5, 20);
        g.setClip(offsetX + 33, offsetY + 5, 25, 13);
        g.drawImage(images[10], offsetX - 42, offsetY - 8, 20);
        g.setClip(offsetX + 61, offsetY + 5, 25, 13);
        g.drawImage(images[10], offsetX - 14, offsetY - 21, 20);
        g.setClip(offsetX + 89, offsetY + 5, 25, 13);
        g.drawImage(images[10], offsetX + 14, offsetY - 34, 20);
        g.setClip(offsetX + 117, offsetY + 5, 25, 13);
        g.drawImage(images[10], offsetX + 42, offsetY - 47, 20);
        g.setClip(offsetX + 145, offsetY + 5, 25, 13);
        g.drawImage(images[10], offsetX + 70, offsetY - 60, 20);
        // At a level other than 2 with slot 3, the cursor lands at x 86, which is 3 pixels left of
        // that tab's clip at 89. Its 32-pixel width then covers the 25-pixel label.
        int cursorX = offsetX + (slotBase + slot * 28);
        int cursorY = offsetY + 3;
        drawGbFrame(g, cursorX, cursorY);
        // Case 4 falls into the default break, and case 5 is last, so none of the panel cases runs
        // into another.
        switch (panel) {
            case 0:
                mainPanel.drawPanel(g);
                break;
            case 1:
                listPanel.paint(g);
                break;
            case 2:
                skillPanel.paint(g);
                break;
            case 3:
                battleState.draw(g);
                break;
            case 4:
                statePanel.render(g);
            default:
                break;
            case 5:
                resultPanel.draw(g);
        }
        // The reset waits until after the panels are painted, so the frame in which -7 was pressed
        // still shows the old state.
        if (needReset) {
            reset();
            needReset = false;
        }
    }

    /**
     * images[3] is drawn at x for frames 0 and 1 and at x + 2 for frames 2 and 3, which gives a
     * two-pixel nudge. No clip is set, so the whole image is drawn.
     */
    public final void paintChevron(com.app.platform.ui.Graphics g, int x, int y) {
        if (chFrame >= 0 && chFrame < 2) {
            g.drawImage(images[3], x, y, 20);
        } else if (chFrame >= 2 && chFrame < 4) {
            g.drawImage(images[3], x + 2, y, 20);
        }
        if (inTransition && chFrame++ == 3) {
            chFrame = 0;
        }
    }

    /**
     * images[12] is a strip of 29-pixel cells, and index picks the cell at source x index * 29;
     * for example, index 3 starts at 87. Index 8 gets a 47-pixel window instead. At level 1
     * everything is raised by 7 pixels.
     */
    public final void paintPreview(com.app.platform.ui.Graphics g, int x, int y, int index) {
        if (GameMidlet.level == 1) {
            y -= 7;
        }
        if (index == 8) {
            g.setClip(x, y, 47, 18);
            g.drawImage(images[12], x - index * 29, y, 20);
        } else {
            g.setClip(x, y, 29, 18);
            g.drawImage(images[12], x - index * 29, y, 20);
        }
        g.setClip(0, 0, 240, 320);
    }

    // Draws the number digit by digit from a strip of 7x8 glyphs, starting with the last digit.
    public final void drawNumber(com.app.platform.ui.Image digits, com.app.platform.ui.Graphics g, int value, int x, int y, boolean rightAligned) {
        // Each glyph is the 7-pixel cell at value % 10 * 7. Each more significant digit sits 6
        // pixels further left, so neighbouring glyphs overlap by one pixel.
        if (value != 0) {
            int length = String.valueOf(value).length();
            int shift = 0;
            if (rightAligned) {
                // With the flag set, the shift is 6 * (length - 1), which puts the leading digit
                // at x. For example, 345 draws 3 at x, 4 at x + 6 and 5 at x + 12. Without the
                // flag, the last digit sits at x and the rest extend leftward.
                shift = 7 * (length - 1) - (length - 1);
            }
            for (int i = 0; i < length; ++i) {
                drawRegion(g, digits, value % 10 * 7, 0, x - i * 7 + i + shift, y, 7, 8);
                value /= 10;
            }
        } else {
            // Zero produces no digits in the loop above, so it is drawn directly as the first 7 by
            // 8 cell of the strip.
            g.setClip(x, y, 7, 8);
            g.drawImage(digits, x, y, 20);
            g.setClip(0, 0, 240, 320);
        }
    }

    public final void addItem(String text) {
        battleState.board.addItem(text);
    }

    public final void setBattleFlag(boolean tutorialMode) {
        battleState.tutorialMode = tutorialMode;
    }

    /**
     * Subclasses supply onConfirm, isLoaded, getTitle, onEnter, onAction, onPress, canEnter and
     * canLeave; this class itself calls none of them.
     */
    public abstract void onConfirm(boolean accepted, int index);

    public final void setListItems(String[] names) {
        // The new array is filled element by element, so later writes to the caller's array do not
        // reach the panel. A null names argument throws NullPointerException.
        listPanel.itemNames = new String[names.length];
        for (int i = 0; i < names.length; ++i) {
            listPanel.itemNames[i] = names[i];
        }
    }

    public final void setBattleData(String[] names, String[] descriptions, int[] values) {
        battleState.board.setEntries(names, descriptions, values);
    }

    public abstract boolean isLoaded();

    public abstract String getTitle();

    public final boolean isIdle() {
        return battleState.cursorY == 59;
    }

    /**
     * nextStage increments this same statePanel counter by one.
     */
    public final int getStage() {
        return statePanel.offset;
    }

    public abstract void onEnter();

    public abstract void onAction(int index);

    /**
     * Same positional copy as setLeadStats, but into a second set of mainPanel fields.
     */
    public final void setPartnerStats(int valueD, int currentValue, int maxValue, int valueO, int maxTertiary, int valueS, int valueO2, int statS, int valueL, int valueN, int valueH, int statY) {
        mainPanel.levelB = valueD;
        mainPanel.currentValue = currentValue;
        mainPanel.maxValue = maxValue;
        mainPanel.spirit = valueO;
        mainPanel.maxSpirit = maxTertiary;
        mainPanel.currentIndex = valueS;
        mainPanel.index = valueO2;
        mainPanel.spriteY = statS;
        mainPanel.endFrame = valueL;
        mainPanel.tileX = valueN;
        mainPanel.frameIndex = valueH;
        mainPanel.altShakeStep = statY;
    }

    public final void paintWordRow(com.app.platform.ui.Graphics g, int x, int y, int index) {
        g.setClip(x, y, 49, 13);
        // images[11] is a column of 13-pixel rows, and index selects the row at source y index *
        // 13; for example, index 2 starts at 26. The window is 49 pixels wide.
        g.drawImage(images[11], x, y - index * 13, 20);
        g.setClip(0, 0, 240, 320);
    }

    public final void setSkillText(String text) {
        // This writes into battleState's panelMenu, not into skillPanel.
        battleState.panelMenu.addItem(text);
    }

    public final void setSkillItems(String[] items) {
        skillPanel.items = new String[items.length];
        for (int i = 0; i < items.length; ++i) {
            skillPanel.items[i] = items[i];
        }
    }

    public final void setSkillData(String[] names, String[] descriptions, int[] values) {
        battleState.panelMenu.setEntries(names, descriptions, values);
    }

    /**
     * Returns every panel to its first state. cursorY 59 here is what isIdle checks for.
     */
    public final void reset() {
        // inTransition is not touched here. The -7 path that sets needReset only runs while
        // inTransition is already false.
        slot = 0;
        panel = 0;
        mainPanel.altView = false;
        listPanel.showingEquipped = false;
        listPanel.cursor = 0;
        skillPanel.expanded = false;
        skillPanel.selectedIndex = 0;
        battleState.cursorY = 59;
        battleState.board.cursorX = 10;
        battleState.board.cursorY = 42;
        battleState.board.selectedSlot = 0;
        battleState.board.textScroll = 0;
        battleState.board.selectedIndex = -1;
        skillPanel.scrollOffset = 0;
        host.inAttributeMenu = false;
        statePanel.text = null;
        resultPanel.page = 0;
    }

    public abstract void onPress(int index);

    /**
     * Same row scheme as paintWordRow, but taken from images[14] with a 55-pixel window.
     */
    public final void paintWordSmall(com.app.platform.ui.Graphics g, int x, int y, int index) {
        g.setClip(x, y, 55, 13);
        g.drawImage(images[14], x, y - index * 13, 20);
        g.setClip(0, 0, 240, 320);
    }

    /**
     * After this call, anything that reaches mainPanel, listPanel, skillPanel, battleState or
     * statePanel throws NullPointerException, so the menu cannot be painted or given keys again.
     * battleState.board is disposed without a null check, so it must still be set when this runs;
     * panelMenu is checked first.
     */
    public final void release() {
        mainPanel = null;
        skillPanel = null;
        listPanel = null;
        battleState.board.dispose();
        battleState.board = null;
        if (battleState.panelMenu != null) {
            battleState.panelMenu.dispose();
            battleState.panelMenu = null;
        }
        battleState = null;
        statePanel = null;
        for (int i = 0; i < images.length; ++i) {
            images[i] = null;
        }
    }

    public final void paintIconRow(com.app.platform.ui.Graphics g, int x, int y, int index) {
        g.setClip(x, y, 15, 15);
        // images[2] is a row of 15 by 15 icons, and index picks the one at source x index * 15;
        // for example, index 4 starts at 60.
        g.drawImage(images[2], x - index * 15, y, 20);
        g.setClip(0, 0, 240, 320);
    }

    public final void setMoney(int money) {
        mainPanel.money = money;
    }

    /**
     * Each call creates new images for these five slots, replacing whatever they held, including
     * slot 0, which releaseImages keeps. An IOException leaves the failing slot and the later ones
     * in this block unchanged.
     */
    public final void loadImages() {
        try {
            images[0] = com.app.platform.ui.Image.createImage("/ui/bei.png");
            images[1] = com.app.platform.ui.Image.createImage("/ui/gb.png");
            images[3] = com.app.platform.ui.Image.createImage("/ui/ch.png");
            images[10] = com.app.platform.ui.Image.createImage("/ui/att.png");
            images[12] = com.app.platform.ui.Image.createImage("/ui/pre.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void handleKey(int key) {
        if (!inTransition) {
            // On the tab strip, -7 only requests a reset; the reset itself happens at the end of
            // the next paintCurrent.
            if (key == -7) {
                needReset = true;
            } else {
                handleTabKey(key);
            }
        } else {
            // Key -7 leaves the open panel, except on panels 3 and 5, which still get the key.
            if (key == -7 && panel != 3 && panel != 5) {
                inTransition = false;
            }
            // The key reaches the panel even when -7 has just closed it. Panel 4 has no case, so
            // the only key that affects it is -7, which closes it.
            switch (panel) {
                case 0:
                    mainPanel.toggleMode(key);
                    break;
                case 1:
                    listPanel.onKey(key);
                    break;
                case 2:
                    skillPanel.handleKey(key);
                    break;
                case 3:
                    battleState.onKey(key);
                    break;
                case 5:
                    resultPanel.handleKey(key);
            }
        }
    }

    public final void releaseImages() {
        for (int i = 0; i < images.length; ++i) {
            // Keeps slots 0, 2, 4, 6, 7, 8, 9, 11 and 14 and clears all the others. Among the
            // cleared slots are 1, 3, 10 and 12, which paintCurrent, drawGbFrame, paintChevron and
            // paintPreview draw from.
            if (i != 11 && i != 7 && i != 2 && i != 4 && i != 6 && i != 8 && i != 9 && i != 14 && i != 0) {
                images[i] = null;
            }
        }
    }

    public final void setSkillFlag() {
        // Sets the flag on battleState's panelMenu, not on skillPanel.
        battleState.panelMenu.expanded = true;
    }

    public final void nextStage() {
        ++statePanel.offset;
    }

    public abstract boolean canEnter(int index);

    public abstract boolean canLeave(int index);

    /**
     * Writes skillPanel.collapsedCount; unlockPartnerSkill writes expandedCount on the same panel.
     */
    public final void unlockLeadSkill(int count) {
        skillPanel.collapsedCount = count;
    }

    public final void unlockPartnerSkill(int count) {
        skillPanel.expandedCount = count;
    }
}
