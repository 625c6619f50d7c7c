/*
 * Keeps up to 36 item stacks in a packed 9-by-4 grid and draws them with quantity badges, a
 * blinking cursor and a scrolling description. It also moves the selection on key presses.
 * setEntries must run before paint or any cursor move, because itemIds, itemDescriptions and
 * itemCounts map each slot's name to its icon column and its text. removeItem shifts later slots
 * down, so occupied slots always run contiguously from slot 0; handleKey relies on this when it
 * checks a move against countItems. selectedSlot indexes the grid, and selectedIndex indexes the
 * entry tables and is refreshed through findSelectedIndex after each change.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

public final class Inventory {
	public String[] itemNames = new String[36];
	/**
	 * Cycles 0 to 3: values 0 and 1 show the cursor image's first frame, and 2 and 3 show the
	 * frame one cursor width to its right.
	 */
	private byte blinkFrame;
	public int[] itemQuantities = new int[36];
	// For drawing
	private int[] itemCounts;
	
	public String[] itemIds;
	// For drawing
	public String[] itemDescriptions;
	
	/**
	 * Pixel position of the cursor cell. Columns step by 17 from 10 to 146 (10 + 8*17) and rows
	 * from 42 to 93 (42 + 3*17), which spans the 9-by-4 grid.
	 */
	public int cursorX = 10;
	public int cursorY = 42;
	
	public boolean expanded;
	
	public int selectedSlot;
	/**
	 * -1 means not yet looked up; paint then fills it through findSelectedIndex.
	 */
	public int selectedIndex = -1;
	
	/**
	 * Vertical offset of the description text. drawDescription lowers it by 2 per call while
	 * expanded, and cursor moves reset it to 0.
	 */
	public int textScroll = 0;
	
	/**
	 * Clips to one 6-by-7 cell of the count strip. For quantity 3 the strip shifts 6 px left, so
	 * its second cell shows; for quantity 1 it starts at the clip's right edge, so no badge
	 * appears.
	 */
	private static void drawCountIcon(int x, int y, int itemQ, Graphics g, Image to_draw) {
		g.setClip(x, y, 6, 7);
		
		g.drawImage(to_draw, x - (itemQ - 2) * 6, y, 20);
		
		g.setClip(0, 0, 240, 320);
	}
	
	/**
	 * blinkFrame advances only while expanded; the post-increment turns 3 into 4, which is then
	 * reset to 0.
	 */
	private void drawCursor(Graphics g, Image cursor, int cx, int cy, int width, int height) {
		g.setClip(cx, cy, width, height);
		
		if (blinkFrame >= 0 && blinkFrame < 2) g.drawImage(cursor, cx, cy, 20);
		else if (blinkFrame >= 2 && blinkFrame < 4) g.drawImage(cursor, cx - width, cy, 20);
		
		if (expanded) {
			if (blinkFrame++ == 3) { blinkFrame = 0; }
		}
		
		g.setClip(0, 0, 240, 320);
	}
	
	public final int countItems() {
		int result = 0;
		
		for (int i = 0; i < itemNames.length; i++)
			if (itemNames[i] != null) result++;
		
		return result;
	}
	
	public final void paint(Graphics g, Image items, Image count, Image cursor) {
		int xOff = 0, yOff = 0;
		
		int ox = 0;
 	  	int oy = 0;
 	  	  	
 	  	if (GameMidlet.level == 2) {
 	  		ox = 32;
 	  		oy = 50;
 	  	}
		
		for (int i = 0; i < itemNames.length; i++) 
			if (itemNames[i] != null) {
				// Clips to one 15-px icon cell and shifts the items strip by the matching entry's
				// itemCounts value, so only that column of the strip shows.
				g.setClip(xOff + 12 + ox, yOff + 43 + oy, 15, 15);
				for (int j = 0; j < itemIds.length; j++)
					if (itemNames[i].equals(itemIds[j]))
						g.drawImage(items, xOff + 12 - itemCounts[j]*15 + ox, yOff + 43 + oy, 20);				
				
				// The badge sits 9 px right of and 7 px below the icon's corner, over its lower
				// right.
				drawCountIcon(xOff + 12 + 9 + ox, yOff + 43 + 7 + oy, itemQuantities[i], g, count);
				
				g.setClip(0, 0, 240, 320);
				
				xOff += 17;
				
				// 153 is nine cells of 17 px, so the tenth item starts the next row.
				if (xOff == 153) { xOff = 0; yOff += 17; }
			}
		
		drawCursor(g, cursor, cursorX + ox, cursorY + oy, 19, 17);
		
		if (selectedIndex == -1)
			selectedIndex = findSelectedIndex();
		
		drawDescription(g, itemDescriptions[selectedIndex]);
	}
	
	public final void drawDescription(Graphics g, String text) {
		StringBuffer stringBuffer = new StringBuffer(text);
		
		int ox = 0;
 	  	int oy = 0;
 	  	  	
 	  	if (GameMidlet.level == 2) {
 	  		ox = 32;
 	  		oy = 50;
 	  	}
		
		g.setColor(GameMidlet.backgroundColor);
				
		if (expanded) textScroll -= 2; /* Text scroll */
		
		// The window is 154 by 61 px from y 117, but the text starts at y 170, below it, and
		// scrolls up into view.
		g.setClip(11 + ox, 117 + oy, 154, 61);
		
		int xOffset = 12, yOffset = 170;
		
		for (int i = 0; i < stringBuffer.length(); i++) {
 	  		// '*' is never drawn and marks the loop point. Once its line rises above 113 minus one
 	  		// font height, textScroll returns to 0 and the text restarts from the bottom.
 	  		if (stringBuffer.charAt(i) == '*' && yOffset + textScroll < 113 -
 	  												GameMidlet.font.getHeight()) {
 	  						textScroll = 0; }
 	  		
 	  		// i++ steps past the '/', so the character after it is the first one drawn on the new
 	  		// line. Lines also wrap once x passes 150.
 	  		if (stringBuffer.charAt(i) == '/')	{ yOffset += GameMidlet.font.getHeight() + 1; xOffset = 12; i++;   }
 	  		if (xOffset > 150)					{ yOffset += GameMidlet.font.getHeight() + 1; xOffset = 12; }
 	  		
 	  		if (stringBuffer.charAt(i) != '*') g.drawChar(stringBuffer.charAt(i), xOffset + ox, yOffset + textScroll + oy, 20);
 	  		
 	  		xOffset += GameMidlet.font.charWidth(stringBuffer.charAt(i));	
 	  	}
		
		g.setClip(0, 0, 240, 320);
	}
	
	public final void setEntries(String[] items, String[] descriptions, int[] itemCount) {
		// Both tables are sized by items.length, so descriptions needs at least that many entries;
		// itemCounts is sized by its own argument.
		itemIds = new String[items.length];
		itemDescriptions = new String[descriptions.length];
		
		itemCounts = new int[itemCount.length];
		
		for (int i = 0; i < itemIds.length; i++) {
			itemIds[i] = items[i];
			itemDescriptions[i] = descriptions[i];
		}
		
		for (int i = 0; i < itemCounts.length; i++)
			itemCounts[i] = itemCount[i];
	}
	
	public final void handleKey(int key) {
 	  	switch (key) {
			case -3: // left
			case 52: // 4
				// Left does nothing at the top-left slot; from the first column it wraps to column
				// 8 of the row above.
				if (cursorX == 10 && cursorY == 42) break;
				if (cursorX == 10) { cursorX = 146; 
						cursorY -= 17; }
				else { textScroll = 0; cursorX -= 17; }
				
				selectedSlot--;
				selectedIndex = findSelectedIndex();
				break;
			case -4: // right
			case 54: // 6
				// Because slots are packed, selectedSlot + 1 < countItems means the target slot
				// holds an item. Down uses the same test nine slots ahead: with 10 items, moving
				// from slot 0 to slot 9 is allowed.
				if (selectedSlot + 1 < countItems()) {
					if (cursorX == 146) { textScroll = 0;
													cursorX = 10; 
													cursorY += 17; }
					else { textScroll = 0; cursorX += 17; }
					
					selectedSlot++;
					selectedIndex = findSelectedIndex();
				}
				break;
			case -1: // up
			case 50: // 2
				if (cursorY != 42) {
					textScroll = 0;
					cursorY -= 17;
					
					selectedSlot -= 9;
					selectedIndex = findSelectedIndex();
				}
				break;
			case -2: // down
			case 56: // 8
				// cursorY 93 is the fourth and last row.
				if (selectedSlot + 9 < countItems() && cursorY != 93) {
					textScroll = 0;
					cursorY += 17;
					
					selectedSlot += 9;
					selectedIndex = findSelectedIndex();
				}
				break;
		}
 	}
	
	public final void addItem(String item) {
		boolean newItem = false;
		
		for (int i = 0; i < itemNames.length; i++) {
				if (itemNames[i] == null) continue;
				
				// The first pass adds to the first same-named stack holding at most 8. Failing
				// that, the second pass fills the first empty slot with quantity 1. If all 36
				// slots are taken and no stack has room, the item is not stored.
				if (newItem == false) {
					if (item.equals(itemNames[i]))
						if (itemQuantities[i] + 1 < 10) { itemQuantities[i]++; newItem = true; }
				}
		}
		
		if (newItem == false) {
			for (int i = 0; i < itemNames.length; i++) {
				if (itemNames[i] == null)
					if (newItem == false) { itemNames[i] = item; itemQuantities[i] = 1; newItem = true; }
			}
		}
	}
	
	public final boolean stackItem(String item) {
		boolean result = false;
		
		// Increments each matching stack that is below 9 and returns true if any of them changed.
		for (int i = 0; i < itemNames.length; i++)
			if (itemNames[i] != null && itemNames[i].equals(item)) {
				if (itemQuantities[i] < 9) { itemQuantities[i]++; result = true; }
			}
		
		return result;
	}
	
	public final void removeItem() {
		if (itemQuantities[selectedSlot] > 1) itemQuantities[selectedSlot]--;
		else {
			// When the last unit goes, each later slot moves down one place and the final slot is
			// cleared, which keeps the grid packed.
			itemNames[selectedSlot] = null;
			
			for (int i = selectedSlot; i < itemNames.length; i++)
				if (i == itemNames.length - 1) { itemNames[i] = null; itemQuantities[i] = 0; }
				else { 
					itemNames[i] = itemNames[i+1];
					itemQuantities[i] = itemQuantities[i+1];
				}
		}
		// If the selection now lies past the last item, the cursor steps back one cell: slot 9 or
		// a first-column slot moves to column 8 of the row above, and any other slot moves one
		// column left.
		if (selectedSlot >= countItems()) {
			if (selectedSlot == 9) { cursorY -= 17;
											cursorX = 146; 
											selectedSlot = 8; }
			else if (cursorX == 10) { cursorX = 146;
												cursorY -= 17; 
												selectedSlot--; }
			else { cursorX -= 17; selectedSlot--; }
		}
		
		selectedIndex = findSelectedIndex();
	}
	
	// Dereference all objects
	public final void dispose() {
		itemIds = null;
		itemDescriptions = null;
		
		itemCounts = null;
		
		itemNames = null;
		itemQuantities = null;
	}
	
	// For retrieving descriptions
	public final int findSelectedIndex() {
		// Returns the last itemIds index that matches the selected slot's name, or 0 when nothing
		// matches or the slot is empty.
		int result = 0;
		
		for (int i = 0; i < itemIds.length; i++)
			if (itemNames[selectedSlot] != null && itemNames[selectedSlot].equals(itemIds[i]))
				result = i;
		
		return result;
	}
}
