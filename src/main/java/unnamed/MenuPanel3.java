/*
 * Marks a map's blocking grid from the rectangle its background picture covers, setting every cell
 * outside the walkable part of that rectangle to 1. setupLevel only ever writes 1, so a cell it
 * leaves alone keeps whatever value the grid already held. MapBase supplies the grid, and its size
 * decides how many cells are tested.
 */
package unnamed;

/**
 * The collision grid of the town maps; TownMap builds one for each map it enters. blockMap[x / 3][y / 3]
 * is 1 where the hero may not step and 0 elsewhere, in screen pixels, or in map pixels (x minus
 * scrollX) on the maps that scroll sideways (mode 1). PlayerController tests the cells under the
 * hero's feet before each 3 px step: x + 3 to x + 12 on row y + 27 going up, the same on row
 * y + 33 going down, and x or x + 15 on row y + 30 going left or right.
 *
 * No collision data exists, so the grid holds only what the code tells: where each map's picture
 * is drawn. Cell (x, y) is free when its pixels lie inside the picture, away from the left edge
 * (x * 3 > left), ending before the right and bottom edges (x * 3 + 3 < right, y * 3 + 3 < bottom)
 * and at least 27 px below the top (y * 3 >= top + 27, the depth of the feet). As the hero steps
 * once more after the last free cell, he (20x34, standing at x, y) then keeps his body on the
 * picture give or take a step, no tested cell falls outside the grid, and every exit of
 * TownMap.update (x <= 3, x >= 219 or 222, y <= 3 or 12, y >= 282 or 285 and the doors) is
 * reached.
 */
public final class MenuPanel3 extends MapBase {

	public MenuPanel3(GameScreen host) {
		super(host);
	}

	@Override
	public final void setupLevel(int mapId) {
		// The grid is inherited and may be absent; in that case there is nothing to mark.
		if(this.blockMap == null) {
			return;
		}

		// The picture's left, top, right and bottom edges, as MapScene.paintBackground draws it
		// after setupMap's scroll: the interiors at the scroll (32, 50) plus their inset. The code
		// does not give the interiors' sizes, so they are taken centred across the screen.
		int left = 0;
		int top = 0;
		int right = 240;
		int bottom = 320;
		switch(mapId) {
		case 1:
		case 5:
		case 6:
		case 7:
		case 9:
		case 16:
			// 351 x 320, scrolled sideways from 0 to -111.
			right = 351;
			break;
		case 3:
			left = 32;
			top = 50;
			right = 208;
			bottom = 270;
			break;
		case 4:
		case 141:
			// The arrival points stand the hero at y 228 and 225 by the door (exit at y >= 228),
			// so the room reaches down to 228 + 34.
			left = 49;
			// Map 4's room starts 6 px lower than map 141's; the other three edges are the same.
			top = mapId == 4 ? 67 : 61;
			right = 191;
			bottom = 262;
			break;
		case 55:
		case 555:
			left = 46;
			top = 57;
			right = 194;
			bottom = 263;
			break;
		default:
			// 2, 8, 10, 11, 12, 13 and 14 fill the screen.
			break;
		}

		// Uses each column's own length, so the grid does not need equal rows.
		for(int x = 0; x < this.blockMap.length; ++x) {
			for(int y = 0; y < this.blockMap[x].length; ++y) {
				// For map 3 (left 32, top 50, right 208, bottom 270), columns 11 to 68 and rows 26
				// to 88 stay open. Column 10 is blocked (30 <= 32), column 69 is blocked (210 >=
				// 208), row 25 is blocked (75 < 77) and row 89 is blocked (270 >= 270).
				if(x * 3 <= left || x * 3 + 3 >= right || y * 3 < top + 27 || y * 3 + 3 >= bottom) {
					this.blockMap[x][y] = 1;
				}
			}
		}

	}
}
