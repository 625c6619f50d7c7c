/*
 * Shows and edits a four-slot item panel with two lists, equippedSlots and backpackSlots, each
 * holding indices into the board's item tables or -1 for empty. onKey moves a cursor from 0 to 3,
 * toggles which list is shown, and clears the selected slot. Clearing first hands the item back to
 * the board and then reports it to the screen. paint draws the frame, tab, chevron and the
 * description of the item under the cursor, and reads the same cursor and showingEquipped state.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import main.GameMidlet;

public final class EquipPanel {
    public GameUi screen;
    public int[] equippedSlots;
    public int[] backpackSlots;
    public int cursor;
    public boolean showingEquipped;
    public String[] itemNames;

    /**
     * Fills every slot with -1 so that paint and onKey treat all four slots as empty until
     * something stores an index.
     */
    public EquipPanel(GameUi screen) {
        this.equippedSlots = new int[4];
        this.backpackSlots = new int[4];
        this.cursor = 0;
        this.screen = screen;
        for(int i=0;i<4;++i){
            equippedSlots[i]=-1;
            backpackSlots[i]=-1;
        }
    }

    /**
     * Scans all of itemNames and keeps the last name equal to the board id of the slot, so it
     * returns -1 when nothing matches. When showingEquipped is true it reads backpackSlots,
     * otherwise equippedSlots, the same pairing paint and onKey use. The slot must not be -1, or
     * the board lookup indexes with -1.
     */
    private int findItemIndex(boolean showingEquipped, int slotIndex){
        int ret=-1;
        for(int i=0;i<itemNames.length;++i){
            if(showingEquipped){
                if(screen.battleState.board.itemIds[backpackSlots[slotIndex]].equals(itemNames[i])){
                    ret=i;
                }
            }else{
                if(screen.battleState.board.itemIds[equippedSlots[slotIndex]].equals(itemNames[i])){
                    ret=i;
                }
            }
        }
        return ret;
    }

    public final void paint(Graphics g) {
        int x,y;
        // Level 2 shifts the panel contents by (32, 50); every other level draws at the origin.
        if(GameMidlet.level==2){
            x=32;y=50;
        }else{
            x=0;y=0;
        }
        UiDrawer.drawBox(g, 5+x, 23+y, 54, 64);
        UiDrawer.drawSaveSlots(g, screen.images[0], 88, 23);
        UiDrawer.drawLargePanel(g, screen.images[0], 9, 115);
        g.setClip(0, 0, 240, 320);
        screen.paintWordRow(g, 114+x, 28+y, 2);
        screen.paintWordRow(g, 114+x, 48+y, 3);
        screen.paintWordRow(g, 114+x, 68+y, 4);
        screen.paintWordRow(g, 114+x, 88+y, 5);
        screen.paintIconRow(g, 92+x, 27+y, 0);
        screen.paintIconRow(g, 92+x, 47+y, 1);
        screen.paintIconRow(g, 92+x, 67+y, 2);
        screen.paintIconRow(g, 92+x, 87+y, 3);

        // the tab image holds both states stacked vertically; the clip shows one half
        if (showingEquipped) {
            g.setClip(x+7, y+25, 50, 60);
            g.drawImage(screen.images[10], x+7, y+25, 20);
            g.setClip(0, 0, 240, 320);
        } else {
            g.setClip(x+7, y+25, 50, 60);
            // Shifting the image up by 60 brings its lower half into the 60-pixel clip: with y=0
            // the image starts at -35, so its rows 60 to 119 fill screen rows 25 to 84.
            g.drawImage(screen.images[10], x+7, y+25-60, 20);
            g.setClip(0, 0, 240, 320);
        }

        if (showingEquipped) {
            screen.paintWordRow(g, x+6, y+91, 1);
        }else{
            screen.paintWordRow(g, x+6, y+91, 0);
        }
        // Rows are 20 pixels apart, so cursor 2 puts the chevron at 70+y, level with the third
        // word row.
        screen.paintChevron(g, 68+x, 20 * cursor + 30+y);
        if (showingEquipped) {
            if(backpackSlots[cursor]==-1){
                g.setColor(GameMidlet.backgroundColor);
                // Anchor 17 centres the fixed placeholder string on x and sits it half a font
                // height above 147.
                g.drawString("<\u5f53\u524d\u65e0\u88c5\u5907>", 88+x, 147-GameMidlet.font.getHeight()/2+y, 17);
            }else{
                if(screen.inTransition){
                    // Scrolls the description text 2 units on each paint while the screen is in
                    // transition.
                    screen.battleState.board.textScroll -= 2;
                }
                screen.battleState.board.drawDescription(g, screen.battleState.board.itemDescriptions[backpackSlots[cursor]]);
            }
        } else {
            if (equippedSlots[cursor] == -1) {
                g.setColor(GameMidlet.backgroundColor);
                g.drawString("<\u5f53\u524d\u65e0\u88c5\u5907>", 88+x, 147-GameMidlet.font.getHeight()/2+y, 17);
            }else{
                if(screen.inTransition){
                    screen.battleState.board.textScroll -= 2;
                }
                screen.battleState.board.drawDescription(g, screen.battleState.board.itemDescriptions[equippedSlots[cursor]]);
            }
        }
        screen.paintPreview(g, 139+x, 194+y, 0);
        screen.paintPreview(g, 8+x, 194+y, 1);
        screen.paintPreview(g, 64+x, 194+y, 8);
    }

    public final void clearSlot(boolean showingEquipped, int slotIndex){
        // findItemIndex can return -1 when no name matches, and that value is passed on unchanged.
        screen.onConfirm(showingEquipped, findItemIndex(showingEquipped, slotIndex));
    }

    public final void onKey(final int keyCode) {
        switch (keyCode) {
            case -6:  // left soft key: clear the selected slot
                if (showingEquipped) {
                    // Order matters: the item is returned and clearSlot reads the slot before it
                    // is cleared. Clearing first would make findItemIndex index with -1.
                    if(backpackSlots[cursor]!=-1){
                        screen.battleState.board.addItem(screen.battleState.board.itemIds[backpackSlots[cursor]]);
                        clearSlot(showingEquipped, cursor);
                        backpackSlots[cursor]=-1;
                    }
                } else {
                    if(equippedSlots[cursor] != -1) {
                        screen.battleState.board.addItem(screen.battleState.board.itemIds[equippedSlots[cursor]]);
                        clearSlot(showingEquipped, cursor);
                        equippedSlots[cursor]=-1;
                    }
                }
                break;
            case -5:  // fire / 5
            case 53:
                showingEquipped = !showingEquipped;
                break;
            case -1:  // up / 2
            case 50:
                // textScroll is reset only when the cursor actually moved, so pressing up at slot
                // 0 keeps the current scroll.
                --cursor;
                if (cursor < 0) {
                    cursor = 0;
                }else{
                    screen.battleState.board.textScroll = 0;
                }
                break;
            case -2:  // down / 8
            case 56:
                // The limit of 3 is the last index of the four-slot arrays.
                ++cursor;
                if (cursor > 3){
                    cursor = 3;
                }else{
                    screen.battleState.board.textScroll = 0;
                }
                break;
        }
    }
}
