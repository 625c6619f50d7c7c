/*
 * Draws a boxed text panel whose text comes from the owner's title on the first render. Characters
 * are wrapped into rows, and at level 2 the text and preview are shifted by 32 and 50 pixels.
 */
package unnamed;

import com.app.platform.ui.Graphics;

import main.GameMidlet;

public final class TextPanel {

	public GameUi owner;
	public StringBuffer text;
	public int offset = 0;

	public TextPanel(GameUi o) {
		owner = o;
	}

	public final void render(Graphics g) {
		// The text is cached, so later title changes show only after text is set back to null.
		if (text == null) {
			text = new StringBuffer(owner.getTitle() != null ? owner.getTitle() : "");
		}
		int offsetX = 0;
		int offsetY = 0;
		if (GameMidlet.level == 2) {
			offsetX = 32;
			offsetY = 50;
		}

		UiDrawer.drawBox(g, 39, 98, 162, 117);
		UiDrawer.drawWidePanel(g, owner.images[0], 9, 50);
		g.setClip(0, 0, 240, 320);
		owner.paintPreview(g, 139 + offsetX, 194 + offsetY, 0);
		g.setColor(GameMidlet.backgroundColor);
		int textH = 0;
		int textW = 0;
		for (int textLen = 0; textLen < text.length(); ++textLen) {
			g.drawChar(text.charAt(textLen), 12 + textW + offsetX, 54 + offsetY + textH, 20);
			textW += GameMidlet.font.charWidth(text.charAt(textLen));
			// wrap to the next line once the row is full
			if (textW > 140) {
				textH += GameMidlet.font.getHeight() + 1;
				textW = 0;
			}
		}
	}
}
