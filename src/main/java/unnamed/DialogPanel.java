/*
 * Draws a typewriter-style dialogue box: each draw reveals one more character of pageText, stops a
 * page at '/', ends the dialogue at '*', and shows the portrait matched to the read position.
 * onKey finishes or turns pages, and at a page break with pendingAction set it opens a choice
 * view, where handleKey moves the arrow and either calls onChoose or hands pendingAction to the
 * host's game. Subclasses supply setup and onChoose.
 */
package unnamed;

import java.io.IOException;

import com.app.platform.ui.Font;
import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

public abstract class DialogPanel {

	// 当前对话头像目录数
	public int itemCount;

	// 第一个头像偏移
	public int firstVisible;

	// 对话类型
	public int pendingAction;

	// 回话框头像数据（当前数组UI由此数据获得）
	public int[] headIds;

	// 对话UI姓名数据（当前数组UI由此数据获得）
	public int[] nameIds;

	// 所有对话出现过的头像
	public Image[] headImages;

	// 所有对话出现过的姓名
	public Image[] nameImages;

	// 框UI
	public Image frameImage;

	public MapScene host;

	private int lineX = 0;
	private int lineY = 0;
	private int charCount = 0;
	/**
	 * Index in pageText of the current page's first character; it is also the key that drawHeads
	 * matches against headIds.
	 */
	public int readStart = 0;
	/**
	 * Exclusive end of the revealed text: drawText adds one on each call, and onKey adds 35 to
	 * skip ahead.
	 */
	private int readEnd = 0;

	private int selectedIndex = 0;

	/**
	 * Arrow row in the choice view, toggled between 179 and 201; drawArrow gets it plus 100, so
	 * the arrow sits at 279 or 301, and handleKey treats 179 as the first option.
	 */
	public int panelState = 179;

	public boolean inputMode;
	private byte animFrame;
	private boolean lineWrapped;
	private boolean pageEnded;
	private int pendingLength;

	public StringBuffer pageText;

	/**
	 * setup runs before the subclass's own field initializers, and those initializers overwrite
	 * anything setup stores in such fields.
	 */
	public DialogPanel(int type, MapScene scene) {
		host = scene;
		setup(type);
	}

	public abstract void setup(int type);

	public abstract void onChoose(int choice);

	/**
	 * Every entry from firstVisible on whose headIds value equals speakerId is drawn, so the last
	 * match ends on top and in selectedIndex. Images are indexed through nameIds. Level 1 lifts
	 * the name image by 12 pixels and level 2 lowers it by 100.
	 */
	private void drawHeads(int speakerId, Graphics graphic, int x, int y) {
		int nameY = 0;
		if (GameMidlet.level == 1) {
			nameY = -12;
		} else if (GameMidlet.level == 2) {
			nameY = 100;
		}
		boolean isSayer = true;
		for (int i = firstVisible; i < itemCount; ++i) {
			if (speakerId == headIds[i]) {
				selectedIndex = i;
				graphic.drawImage(headImages[nameIds[i]], x, y, 20);
				graphic.drawImage(nameImages[nameIds[i]], 198, nameY + 157, 20);
				isSayer = false;
			}
		}

		// no entry for this speaker: keep the last shown head
		if (isSayer) {
			graphic.drawImage(headImages[nameIds[selectedIndex]], x, y, 20);
			graphic.drawImage(nameImages[nameIds[selectedIndex]], 198, nameY + 157, 20);
		}
	}
	
	
	/**
	 * Redraws the page from readStart to readEnd on each call. Once the first row reaches 220
	 * pixels the pen moves to a second row 21 pixels down; when that row also fills, lineWrapped
	 * is set and pendingLength records how many characters fit, so onKey can move past them.
	 */
	private void drawText(StringBuffer text, int startX, int startY, Font font, Graphics g) {
		int offsetY = 0;
		if (GameMidlet.level == 1) {
			offsetY = -12;
			startY += offsetY;
		} else if (GameMidlet.level == 2) {
			offsetY = 100;
			startY += offsetY;
		}

		lineX = 0;
		lineY = 0;
		charCount = 0;
		g.drawImage(host.game.chImage, 0, offsetY + 170, 20);
		g.drawImage(host.game.alImage, 187, offsetY + 152, 20);
		drawHeads(readStart, g, 0, offsetY + 82);
		// reveals one more character per call; '/' ends a page, '*' ends the dialog
		for (int i = readStart, max = ++readEnd; i < max;) {
			int panelWidth = 220;
			if (lineX >= panelWidth) {
				if (lineY == 0) {
					lineY = 21;
					lineX = 0;
				} else {
					lineWrapped = true;
					// 47 is the code of '/', so a page that fills up exactly at a break is also
					// marked as ended.
					if (text.charAt(i) == 47) {
						pageEnded = true;
						break;
					}
					break;
				}
			}

			if (text.charAt(i) == '/') {
				// A '/' at the very start of a page is skipped by moving readStart forward, and
				// the next call draws from there.
				if (lineX == 0 && lineY == 0) {
					readStart += 1;
				} else {
					lineWrapped = true;
					pageEnded = true;
					break;
				}
				break;
			} else if (text.charAt(i) == '*') {
				endDialogue();
				return;
			}

			g.setColor(0xeeeebb);
			g.drawChar(text.charAt(i), startX + lineX, startY + lineY, 20);
			charCount += 1;
			lineX += font.charWidth(text.charAt(i));
			i += 1;
		}
		pendingLength = charCount;
	}

	public final void loadImage() {
		try {
			frameImage = Image.createImage("/ui/gm.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void copyHeadIds(int[] ids) {
		headIds = new int[ids.length];
		for (int i = 0; i < ids.length; ++i) {
			headIds[i] = ids[i];
		}
	}

	public final void copyNameIds(int[] ids) {
		nameIds = new int[ids.length];
		for (int i = 0; i < ids.length; ++i) {
			nameIds[i] = ids[i];
		}
	}

	/**
	 * size must not exceed the length of headTexts or nameTexts. An IOException stops the
	 * remaining loads and leaves the later slots null.
	 */
	public final void loadData(int size, int[] headIds, int[] nameIds, String[] headTexts, String[] nameTexts) {
		headImages = new Image[size];
		nameImages = new Image[size];
		copyHeadIds(headIds);
		copyNameIds(nameIds);
		try {
			for (int i = 0; i < size; ++i) {
				headImages[i] = Image.createImage("/head/" + headTexts[i] + ".png");
			}
			for (int i = 0; i < size; ++i) {
				nameImages[i] = Image.createImage("/name/" + nameTexts[i] + ".png");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public final void clearImages() {
		if (headImages != null) {
			for (int i = 0; i < headImages.length; ++i) {
				headImages[i] = null;
			}
		}
		if (nameImages != null) {
			for (int i = 0; i < nameImages.length; ++i) {
				nameImages[i] = null;
			}
		}

		headIds = nameIds = null;
	}

	public final void draw(Graphics g) {
		if (host.delegating) {
			if (inputMode) {
				drawHeads(readStart, g, 0, 182);
				g.drawImage(host.game.chImage, 0, 270, 20);
				g.drawImage(host.game.alImage, 187, 252, 20);
				g.drawImage(frameImage, 98, 277, 20);
				host.game.campaign.paintPreview(g, 4, 294, 3);
				host.game.campaign.paintPreview(g, 207, 294, 0);
				drawArrow(g, 77, panelState + 100);
				g.drawImage(nameImages[0], 198, 257, 20);
			} else {
				drawText(pageText, 4, 174, GameMidlet.font, g);
			}
		}
	}

	public final void setText(String text) {
		pageText = null;
		pageText = new StringBuffer(text);
	}

	/**
	 * animFrame runs from 0 to 3: on frames 0 and 1 the arrow is drawn at x, on 2 and 3 at x+2,
	 * which gives a two-pixel nudge every four calls.
	 */
	public final void drawArrow(Graphics g, int x, int y) {
		if (animFrame >= 0 && animFrame < 2) {
			g.drawImage(host.game.campaign.images[3], x, y, 20);
		} else if (animFrame >= 2 && animFrame < 4) {
			g.drawImage(host.game.campaign.images[3], x + 2, y, 20);
		}

		if (animFrame++ == 3) {
			animFrame = 0;
		}
	}

	/**
	 * Key -7 reports pendingAction 1, 2 or 3 to onChoose as 99, 100 or 101 and resets the reader.
	 * Keys -6, -5 and 53 give pendingAction to the game, setting pendingStart when panelState is
	 * 179 and requesting the sub-screen otherwise. Keys -2, -1, 50 and 56 toggle the arrow.
	 */
	private void handleKey(int key) {
		switch (key) {
		case -7:

			if (pendingAction == 1) {
				onChoose(99);
			} else if (pendingAction == 2) {
				onChoose(100);
			} else if (pendingAction == 3) {
				onChoose(101);
			}

			panelState = 179;
			lineX = 0;
			lineY = 0;
			charCount = 0;
			readStart = 0;
			pageEnded = false;
			lineWrapped = false;
			pendingLength = 0;
			readEnd = 0;
			inputMode = false;
			pendingAction = 0;
			break;
		case -6:
		case -5:
		case 53:
			if (panelState == 179) {
				host.game.pendingIndex = pendingAction;
				host.game.pendingStart = true;
				pendingAction = 0;
			} else {
				host.game.pendingIndex = pendingAction;
				pendingAction = 0;
				host.game.subScreenRequested = true;
			}
			inputMode = false;
			break;

		case -2:
		case -1:
		case 50:
		case 56:
			if (panelState == 179) {
				panelState = 201;
			} else {
				panelState = 179;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Outside the choice view only -5 and 53 act. On a full page, readStart moves past the drawn
	 * characters, plus one more for a '/' break, and readEnd rewinds so the next page types from
	 * its start. Otherwise readEnd jumps 35 characters ahead.
	 */
	public final void onKey(int key) {
		if (inputMode) {
			handleKey(key);
		} else {
			if (key == -5 || key == 53) {
				if (lineWrapped) {
					readStart += pendingLength;

					readEnd = readStart;

					if (pageEnded) {
						readStart += 1;
						pageEnded = false;

						// 控制问题选择框显示
						if (pendingAction != 0) {
							panelState = 179;
							inputMode = true;
						}
					}
					lineX = 0;
					lineY = 0;
					lineWrapped = false;
				} else {
					readEnd += 35;
				}
			}
		}
	}

	/**
	 * Clears host.delegating so draw stops painting, releases every NPC's engaged flag and resets
	 * the reader; inputMode and pendingAction are left unchanged.
	 */
	private void endDialogue() {
		host.delegating = false;
		host.game.inDialogue = false;
		if (host.npcList != null) {
			for (int i = 0; i < host.npcList.npcs.length; ++i) {
				host.npcList.npcs[i].engaged = false;
			}
		}
		lineX = 0;
		lineY = 0;
		charCount = 0;
		readStart = 0;
		pageEnded = false;
		lineWrapped = false;
		pendingLength = 0;
		readEnd = 0;
	}

	public final void release() {
		pageText = null;
		host = null;
		clearImages();
	}
}
