/*
 * Types out a closing text in vertical columns over a striped background, adding one character
 * every five frames. About 100 frames after the end marker is reached, it requests exit from the
 * game screen. The constructor starts looping music, and render drives everything through
 * drawTypedText.
 */
package unnamed;

import main.GameMidlet;

public abstract class TextScroller {
    /**
     * A single string with '/' between columns and '*' as terminator; render reads only lines[0],
     * so releaseText must not run before the last render.
     */
    public String[] lines = {"生如夏雨炫彩霞/死若秋霜情满殇/朝阳初升彤云飞/月痕逝去情渺茫*"};
    public int doneTicks;
    public int baseX = 150;
    public int baseY = 20;
    public int visibleCount = 0;
    public int frameCount = 0;
    public GameScreen game;
    public boolean ended = false;

    public TextScroller(GameScreen gc) {
        game = gc;
        game.midlet.playMusic("sb", true);
        GameMidlet.setupVolume();
    }

    public final void releaseText() {
        lines = null;
    }

    public final void render(com.app.platform.ui.Graphics g) {
        g.setColor(0);
        // Blacks out every even row from 0 to 438; -1 is skipped because -1 % 2 is -1 in Java.
        for (int i = -1; i < 440; i++)
            if (i % 2 == 0)
                g.fillRect(0, i, 240, 1);

        StringBuffer destring = new StringBuffer(lines[0]);
        drawTypedText(destring, g);
        if (ended) {
            // doneTicks counts frames after the end; the check first passes on the 102nd such
            // frame.
            if (doneTicks++ > 100)
                game.exitRequested = true;
        }
    }

    /**
     * Draws the glyph in light grey at four one-pixel offsets, then in black on top, giving an
     * outlined character.
     */
    private static void drawOutlinedChar(char c, com.app.platform.ui.Graphics g, int x, int y) {
        g.setColor(0xcccccc);
        g.drawChar(c, x + 1, y, 20);
        g.setColor(0xcccccc);
        g.drawChar(c, x - 1, y, 20);
        g.setColor(0xcccccc);
        g.drawChar(c, x, y + 1, 20);
        g.setColor(0xcccccc);
        g.drawChar(c, x, y - 1, 20);
        g.setColor(0);
        g.drawChar(c, x, y, 20);
    }

    // '/' starts the next column to the left, '*' ends the text
    private void drawTypedText(StringBuffer text, com.app.platform.ui.Graphics g) {
        if (++frameCount % 5 == 0) {
            visibleCount++;
        }
        int xOffs = 0;
        int yOffs = 0;
        // Characters stack downward: xOffs actually moves y by glyph width plus 3, and yOffs moves
        // x. The first column sits at x = baseX + 50 = 200 with y starting at 60. The skipped '/'
        // still uses one of visibleCount's slots.
        for (int i = 0; i < visibleCount; i++) {
            if (text.charAt(i) == '/') {
                yOffs -= 20;
                xOffs = 0;
                i++;
            }
            if (text.charAt(i) == '*') {
                ended = true;
                break;
            }

            drawOutlinedChar(text.charAt(i), g, baseX + yOffs + 50, baseY + xOffs + 40);
            xOffs += GameMidlet.font.charWidth(text.charAt(i)) + 3;
        }
    }
}
