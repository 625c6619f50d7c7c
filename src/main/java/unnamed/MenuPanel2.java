/*
 * Draws a menu panel with two states through the shared GameUi screen and handles its keys. The
 * fire key toggles expanded. That flag picks the row count, the row indices passed to paintIconRow
 * and paintWordRow, which band of images[10] shows, and which items entry feeds the scrolling
 * description. handleKey keeps selectedIndex from 0 up to the current state's count minus one.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import main.GameMidlet;

public final class MenuPanel2 {

	public boolean expanded;
	
	public String[] items;
	
	public int collapsedCount = 4;
	public int expandedCount = 4;
	
	/**
	 * Vertical offset of the description. It drops by 2 per paint while screen.inTransition and
	 * resets on a selection change or a toggle.
	 */
	public int scrollOffset = 0;
	
	public int selectedIndex = 0;
	
	public GameUi screen;

	public MenuPanel2(GameUi screen) {
		this.screen = screen;
	}
	
	/**
	 * Uses the same layout rules as Inventory.drawDescription: '/' breaks a line and is skipped,
	 * lines wrap past x 150, and '*' stays hidden and resets the scroll once its line rises above
	 * 113 minus one font height.
	 */
	private void drawWrappedText(Graphics g, String text) {
		StringBuffer stringBuffer = new StringBuffer(text);
		
		int ox = 0;
 	  	int oy = 0;
 	  	  	
 	  	if (GameMidlet.level == 2) {
 	  		ox = 32;
 	  		oy = 50;
 	  	}
		
		g.setColor(GameMidlet.backgroundColor);
				
		if (screen.inTransition) { scrollOffset -= 2; /* Text scroll */ }
		
		g.setClip(11 + ox, 117 + oy, 154, 61);
		
		int xOffset = 12, yOffset = 170;
		
		for (int i = 0; i < stringBuffer.length(); i++) {
			if (stringBuffer.charAt(i) == '*' && yOffset + scrollOffset < 113 -
					GameMidlet.font.getHeight()) { scrollOffset = 0; }
			
			if (stringBuffer.charAt(i) == '/')	{ yOffset += GameMidlet.font.getHeight() + 1; xOffset = 12; i++; }
			if (xOffset > 150) 	 				{ yOffset += GameMidlet.font.getHeight() + 1; xOffset = 12; }
			
			if (stringBuffer.charAt(i) != '*') g.drawChar(stringBuffer.charAt(i), xOffset + ox, yOffset + scrollOffset + oy, 20);
			
			xOffset += GameMidlet.font.charWidth(stringBuffer.charAt(i));
		}
		
		g.setClip(0, 0, 240, 320);
	}
	
	public final void paint(Graphics g) {
		int ox = 0;
 	  	int oy = 0;
 	  	  	
 	  	if (GameMidlet.level == 2) {
 	  		ox = 32;
 	  		oy = 50;
 	  	}
          	
 	  	screen.paintPreview(g, 139 + ox, 194 + oy, 0);
 	  	
 	  	// The clip height is 23 px plus 20 px per row, so 4 rows give 103 and only the listed rows
 	  	// of the slot panel show.
 	  	if (expanded) {	g.setClip(63 + ox, 22 + 1 + oy, 107, expandedCount * 20 + 22 + 1); }
        else 		  	g.setClip(63 + ox, 22 + 1 + oy, 107, collapsedCount * 20 + 22 + 1);
 	  	
 	  	UiDrawer.drawSaveSlots(g, screen.images[0], 88, 22 + 1);
 	  	UiDrawer.drawLargePanel(g, screen.images[0], 8 + 1, 114 + 1);
 	  	
 	  	g.setClip(0, 0, 240, 320);

 	  	UiDrawer.drawBox(g, 4 + 1 + ox, 22 + 1 + oy, 54, 64);
 	  	
 	  	if (expanded == true) {
 	  		for (int i = 0; i < expandedCount; i++) {
 	  			screen.paintIconRow(g, 91 + 1 + ox, 27 + i * 20 + oy, i + 8);
 	  			screen.paintWordRow(g, 113 + 1 + ox, 28 + i * 20 + oy, i + 10);
 	  		}
 	  		
 	  		g.setClip(6 + 1 + ox, 24 + 1 + oy, 50, 60);
 	 	 	g.drawImage(screen.images[10], 6 + 1 + ox, 24 + 1 + oy, 20);
 	 	 	g.setClip(0, 0, 240, 320);
 	  	} else {
 	  		
 	  		g.setClip(6 + 1 + ox, 24 + 1 + oy, 50, 60);
 	 	 	// In the collapsed state the image is drawn 60 px higher, so the 50-by-60 clip shows
 	 	 	// its second 60-px band.
 	 	 	g.drawImage(screen.images[10], 6 + 1 + ox, 24 + 1 + oy - 60, 20);
 	 	 	g.setClip(0, 0, 240, 320);
 	 	 	
 	  		for (int i = 0; i < collapsedCount; i++) {
 	  			screen.paintIconRow(g, 91 + 1 + ox, 27 + i * 20 + oy, i + 4);
 	  			screen.paintWordRow(g, 113 + 1 + ox, 28 + i * 20 + oy, i + 6);
 	  		}
 	  	}
 	  	
 	  	if (expanded == true) screen.paintWordRow(g, 5 + 1 + ox, 90 + 1 + oy, 1);
 	  	else 				  screen.paintWordRow(g, 5 + 1 + ox, 90 + 1 + oy, 0);
 	  	
 	  	screen.paintChevron(g, 67 + 1 + ox, 29 + selectedIndex * 20 + 1 + oy);
 	  	
 	  	g.setColor(0xFFFFFF);
 	  	// Expanded descriptions start at items[4], so with both counts at 4 items needs at least 8
 	  	// entries.
 	  	if (expanded == true) drawWrappedText(g, items[selectedIndex + 4]);
 	  	else 				  drawWrappedText(g, items[selectedIndex]);
 	  	
 	  	screen.paintPreview(g, 64 + ox, 194 + oy, 8);
	}

	public final void handleKey(int key) {
		switch (key) {
		case -2: // down
		case 56: // 8
			if (expanded == true) {
				// scrollOffset resets only when the selection really moves. On the last row the
				// index is clamped back, and the current text keeps scrolling.
				if (selectedIndex != expandedCount -1) scrollOffset = 0;
				
				selectedIndex++;
				if (selectedIndex >= expandedCount) selectedIndex = expandedCount - 1;
			} else {
				if (selectedIndex != collapsedCount -1) scrollOffset = 0;
				
				selectedIndex++;
				if (selectedIndex >= collapsedCount) selectedIndex = collapsedCount - 1;
			}
			break;
		case -1: // up
		case 50: // 2
			if (selectedIndex != 0) scrollOffset = 0;
			
			selectedIndex--;
			if (selectedIndex < 0) selectedIndex = 0;
			break;
		case -5: // fire
		case 53: // 5
			scrollOffset = 0;
			// A toggle returns to the first row, because the two states can have different row
			// counts.
			selectedIndex = 0;
			
			if (expanded == true) expanded = false;
			else expanded = true;
			break;
		}
	}
}
