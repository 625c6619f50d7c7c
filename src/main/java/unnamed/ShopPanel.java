/*
 * Handles the item containers on a town map. isFinished checks, for the current map type, whether
 * the hero stands in one container's rectangle, some of them tied to the map's scrollX, while
 * facing the required frame, and stores that container's stock slot in optionIndex. update then
 * picks a title from the type and hands out the slot's item only the first time, recording it in
 * game2.flags. drawContent draws a marker for each container on the map.
 */
package unnamed;

import com.app.platform.ui.Graphics;

public final class ShopPanel extends TextDialog {

	/**
	 * The same owner as passed to the superclass, kept as a TownMap so that game2 and scrollX can
	 * be reached.
	 */
	public TownMap screen;

	public ShopPanel(TownMap owner, int itemKind, boolean bought) {
		super(owner, itemKind, bought);
		screen = owner;
		loadStock();
	}

	/**
	 * When game2.canLoad is false, this sets the submenu and boss flags on the screen and makes
	 * update return without titling or handing out anything.
	 */
	private boolean checkAvailable() {
		if (!screen.game2.canLoad) {
			screen.inSubMenu = true;
			screen.isBoss = true;
			return true;
		}
		return false;
	}

	/**
	 * Names and values are parallel arrays of 20 entries indexed by optionIndex. The conditions in
	 * isFinished reach each of the 20 slots exactly once, so each slot belongs to one container.
	 */
	private void loadStock() {
		String[] names = { "草药", "酒", "生辰草", "丹砂", "窃仙草",
				"飞火石", "生辰草", "草药", "酒", "飞火石",
				"太虚丹", "玉刚酒", "窃仙草", "生辰草", "破甲丹",
				"行军散", "窃仙草", "破甲丹", "飞火石", "八卦石" };
		int[] vals = { 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1 };
		setOptions(names, vals);
	}

	@Override
	public final void drawContent(Graphics canvas) {
		switch (type) {
		case 5:
			drawItemMarker(canvas, 7, 56, 77);
			drawItemMarker(canvas, 8, 104, 77);
			drawItemMarker(canvas, 6, 142, 193);
			drawItemMarker(canvas, 5, 257, 77);
			break;
		case 9:
			drawItemMarker(canvas, 9, 28, 98);
			drawItemMarker(canvas, 10, 205, 106);
			drawItemMarker(canvas, 11, 276, 117);
			break;
		case 12:
			drawItemMarker(canvas, 18, 58, 93);
			drawItemMarker(canvas, 19, 155, 88);
			break;
		case 11:
			drawItemMarker(canvas, 13, 78, 83);
			break;
		case 16:
			drawItemMarker(canvas, 16, 43, 72);
			drawItemMarker(canvas, 17, 85, 72);
			break;
		case 10:
			drawItemMarker(canvas, 15, 55, 90);
			break;
		case 14:
			drawItemMarker(canvas, 14, 81, 152);
			break;
		case 8:
			drawItemMarker(canvas, 12, 110, 110);
			break;
		default:
			break;
		}
	}

	@Override
	public final boolean isFinished() {
		switch (type) {
		case 3:
			if (screen.game2.hero.getX() >= 162 && screen.game2.hero.getX() <= 183
					&& screen.game2.hero.getY() <= 84
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 0;
				return true;
			}
			break;
		case 4:
			if (screen.game2.hero.getY() >= 162 && screen.game2.hero.getY() <= 171
					&& screen.game2.hero.getX() >= 159
					&& screen.game2.hero.mover.frame == 16) {
				optionIndex = 3;
				return true;
			}
			break;
		case 5:
			if (screen.game2.hero.getX() >= 51 && screen.game2.hero.getX() <= 69
					&& screen.game2.hero.getY() <= 69
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 7;
				return true;
			}
			// These compare screen.scrollX instead of the player's x, so they depend on how far the
			// map has scrolled.
			if (screen.scrollX >= -30 && screen.scrollX <= -9
					&& screen.game2.hero.getY() <= 69
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 8;
				return true;
			}
			if (screen.scrollX >= -81 && screen.scrollX <= -48
					&& screen.game2.hero.getY() <= 186
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 6;
				return true;
			}
			// Beyond the x and y window, the map must be scrolled to exactly -111.
			if (screen.scrollX == -111
					&& screen.game2.hero.getX() >= 135
					&& screen.game2.hero.getX() <= 156
					&& screen.game2.hero.getY() <= 69
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 5;
				return true;
			}
			break;
		case 8:
			if (screen.game2.hero.getX() >= 108 && screen.game2.hero.getX() <= 120
					&& screen.game2.hero.getY() <= 102
					&& screen.game2.hero.getY() >= 99
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 12;
				return true;
			}
			break;
		case 9:
			if (screen.game2.hero.getX() >= 18 && screen.game2.hero.getX() <= 42
					&& screen.game2.hero.getY() <= 90
					&& screen.game2.hero.getY() >= 87
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 9;
				return true;
			}
			if (screen.scrollX == -111
					&& screen.game2.hero.getX() >= 81
					&& screen.game2.hero.getX() <= 105
					&& screen.game2.hero.getY() <= 99
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 10;
				return true;
			}
			if (screen.scrollX == -111
					&& screen.game2.hero.getX() >= 153
					&& screen.game2.hero.getX() <= 174
					&& screen.game2.hero.getY() >= 105
					&& screen.game2.hero.getY() <= 108
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 11;
				return true;
			}
			break;
		case 10:
			if (screen.game2.hero.getX() >= 45 && screen.game2.hero.getX() <= 69
					&& screen.game2.hero.getY() <= 81
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 15;
				return true;
			}
			break;
		case 11:
			if (screen.game2.hero.getX() >= 63 && screen.game2.hero.getX() <= 87
					&& screen.game2.hero.getY() <= 75
					&& screen.game2.hero.getY() >= 72
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 13;
				return true;
			}
			break;
		case 12:
			if (screen.game2.hero.getX() >= 54 && screen.game2.hero.getX() <= 69
					&& screen.game2.hero.getY() <= 84
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 18;
				return true;
			}
			if (screen.game2.hero.getX() >= 147 && screen.game2.hero.getX() <= 165
					&& screen.game2.hero.getY() <= 78
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 19;
				return true;
			}
			break;
		case 14:
			if (screen.game2.hero.getX() >= 78 && screen.game2.hero.getX() <= 93
					&& screen.game2.hero.getY() <= 144
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 14;
				return true;
			}
			break;
		case 16:
			if (screen.game2.hero.getX() >= 30 && screen.game2.hero.getX() <= 54
					&& screen.game2.hero.getY() <= 63
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 16;
				return true;
			}
			if (screen.game2.hero.getX() >= 72 && screen.game2.hero.getX() <= 81
					&& screen.game2.hero.getY() <= 63 && screen.scrollX >= -9
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 17;
				return true;
			}
			break;
		case 55:
			// Since && binds tighter than ||, either group of conditions is enough: frame 6 inside
			// the first window, or frame 11 inside the second.
			if (screen.game2.hero.getX() >= 54 && screen.game2.hero.getX() <= 66
					&& screen.game2.hero.getY() <= 174
					&& screen.game2.hero.mover.frame == 6
					|| screen.game2.hero.getY() >= 159
					&& screen.game2.hero.getY() <= 168
					&& screen.game2.hero.getX() <= 69
					&& screen.game2.hero.mover.frame == 11) {
				optionIndex = 2;
				return true;
			}
			break;
		case 141:
			if (screen.game2.hero.getX() >= 57 && screen.game2.hero.getX() <= 66
					&& screen.game2.hero.getY() <= 114
					&& screen.game2.hero.mover.frame == 6) {
				optionIndex = 4;
				return true;
			}
			break;
		case 555:
			if (screen.game2.hero.getX() >= 69 && screen.game2.hero.getX() <= 78
					&& screen.game2.hero.getY() <= 180
					&& screen.game2.hero.mover.frame == 6
					|| screen.game2.hero.getY() >= 165
					&& screen.game2.hero.getY() <= 174
					&& screen.game2.hero.getX() <= 84
					&& screen.game2.hero.mover.frame == 11) {
				optionIndex = 1;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public final void update() {
		String title = null;
		switch (type) {
		case 3:
			title = "柜子";
			break;
		case 44:
		case 141:
		case 4:
		case 555:
		case 55:
			title = "木桶";
			break;
		default:
			if (checkAvailable()) {
				return;
			}
			title = "箱子";
			break;
		}
		// each container hands out its item only once
		if (!screen.game2.flags[optionIndex]) {
			setFoundItems(title, optionNames[optionIndex],
					optionValues[optionIndex]);
			screen.game2.flags[optionIndex] = true;
		} else {
			setText(title);
		}
		reset();
	}
	
}
