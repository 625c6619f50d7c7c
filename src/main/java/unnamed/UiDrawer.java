/*
 * Static helpers that paint framed panels, slot bevels and shadowed text onto a 240 by 320 area
 * from one shared background image. Panels are built from 30 by 30 clipped windows onto that
 * image, and corner pieces come from its top-left 44 by 46 area cut into four 22 by 23 quarters.
 * Every tile call moves the clip; some helpers end by resetting it to 240 by 320 and the others
 * leave it on the last tile drawn.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;

// 界面绘制工具类：边框、面板、格子与带阴影的文字。
public final class UiDrawer {
    /**
     * Used only by drawBackground and drawMenuBackground; the other helpers write the same colour
     * as a literal, so changing this field leaves them as they are.
     */
    private static int borderColor = 0xe0e5a2;

    /**
     * The dark copy goes one pixel right and down first and the white copy on top, so the dark one
     * shows only as a shadow; drawText keeps the same order.
     */
    public static void drawChar(char ch, int x, int y, int anchor, Graphics g) {
        g.setColor(0x3d3c1f);
        g.drawChar(ch, x + 1, y + 1, anchor);
        g.setColor(0xffffff);
        g.drawChar(ch, x, y, anchor);
    }

    public static void drawSlots(Graphics g) {
        for (int i = 0; i < 6; i++) {
            // Six slots 28 pixels apart from x = 36: the first spans 36 to 63, the last 176 to
            // 203.
            drawSlot(g, i * 28 + 4 + 32, 53);
        }
    }

    /**
     * A 28 by 18 bevel. The dark line drawn last over x + 1 to x + 26 of row y + 16 covers most of
     * the black there, leaving black only at x and x + 27, so keep this order.
     */
    private static void drawSlot(Graphics g, int x, int y) {
        g.setColor(0xdbdbcc);
        g.fillRect(x + 1, y, 3, 1);
        g.fillRect(x, y + 1, 1, 3);
        g.setColor(0xacad94);
        g.fillRect(x + 4, y, 23, 1);
        g.fillRect(x, y + 4, 1, 12);
        g.setColor(0x000000);
        g.fillRect(x, y + 16, 28, 1);
        g.fillRect(x + 1, y + 17, 26, 1);
        g.setColor(0x302f17);
        g.fillRect(x + 1, y + 16, 26, 1);
        g.fillRect(x + 27, y + 1, 1, 15);
    }

    public static void drawBox(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x000000);
        g.drawRect(x, y, w - 1, h - 1);
        g.setColor(0xe0e5a2);
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
    }

    public static void drawBackground(Graphics g, Image bg) {
        // Eight columns by eleven rows of 30-pixel tiles cover the whole area, the last row
        // reaching y = 330.
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 11; row++) {
                drawTile(g, bg, col * 30, row * 30);
            }
            drawTile(g, bg, col * 30, 190);
        }
        // Each 22 by 23 clip shows one quarter of the image's top-left area; the top-right piece,
        // drawn at 196 into a clip at 218, shows image x 22 to 43.
        g.setClip(0, 0, 22, 23);
        g.drawImage(bg, 0, 0, 20);
        g.setClip(218, 0, 22, 23);
        g.drawImage(bg, 196, 0, 20);
        g.setClip(0, 297, 22, 23);
        g.drawImage(bg, 0, 274, 20);
        g.setClip(218, 297, 22, 23);
        g.drawImage(bg, 196, 274, 20);
        // The clip must be reset or the border bars would be cut to the last corner. Each edge is
        // a 3-pixel black bar between the corners with a borderColor line on its middle pixel.
        g.setClip(0, 0, 240, 320);
        g.setColor(0x000000);
        g.fillRect(22, 0, 196, 3);
        g.fillRect(22, 320 - 3, 196, 3);
        g.fillRect(0, 23, 3, 320 - 46);
        g.fillRect(240 - 3, 23, 3, 320 - 46);
        g.setColor(borderColor);
        g.fillRect(22, 1, 196, 1);
        g.fillRect(22, 320 - 2, 196, 1);
        g.fillRect(1, 23, 1, 320 - 46);
        g.fillRect(240 - 2, 23, 1, 320 - 46);
    }

    private static void drawTile(Graphics g, Image bg, int x, int y) {
        g.setClip(x, y, 30, 30);
        // The shift makes every tile show the image region whose top-left is (44, 30);
        // drawMenuTile uses (44, 0).
        g.drawImage(bg, x - 44, y - 30, 20);
    }

    public static void drawText(String text, int x, int y, int anchor, Graphics g) {
        g.setColor(0x3d3c1f);
        g.drawString(text, x + 1, y + 1, anchor);
        g.setColor(0xffffff);
        g.drawString(text, x, y, anchor);
    }

    public static void drawMenuBackground(Graphics g, Image bg) {
        for (int col = 0; col < 5; col++) {
            for (int row = 0; row < 7; row++) {
                // Frame from (32, 50) to (208, 270): the extra column at 178 and row at 240
                // overlap the ones before them to reach those edges.
                drawTile(g, bg, col * 30 + 32, row * 30 + 50);
            }
            drawTile(g, bg, col * 30 + 32, 240);
        }
        for (int row = 0; row < 7; row++) {
            drawTile(g, bg, 178, row * 30 + 50);
        }
        drawTile(g, bg, 178, 240);
        g.setClip(32, 50, 22, 23);
        g.drawImage(bg, 32, 50, 20);
        g.setClip(186, 50, 22, 23);
        g.drawImage(bg, 164, 50, 20);
        g.setClip(32, 247, 22, 23);
        g.drawImage(bg, 32, 224, 20);
        g.setClip(186, 247, 22, 23);
        g.drawImage(bg, 164, 224, 20);
        g.setClip(0, 0, 240, 320);
        g.setColor(0x000000);
        g.fillRect(54, 50, 132, 3);
        g.fillRect(32, 73, 3, 174);
        g.fillRect(205, 73, 3, 174);
        g.fillRect(54, 267, 132, 3);
        g.setColor(borderColor);
        g.fillRect(54, 51, 132, 1);
        g.fillRect(33, 73, 1, 174);
        g.fillRect(206, 73, 1, 174);
        g.fillRect(54, 268, 132, 1);
    }

    private static void drawMenuTile(Graphics g, Image bg, int x, int y) {
        g.setClip(x, y, 30, 30);
        g.drawImage(bg, x - 44, y, 20);
    }

    public static void drawPanel(Graphics g, Image bg) {
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                drawTile(g, bg, 43 + 32 + col * 30, 35 + 50 + row * 30);
            }
        }
        g.setClip(75, 85, 22, 23);
        g.drawImage(bg, 75, 85, 20);
        g.setClip(143, 85, 22, 23);
        g.drawImage(bg, 121, 85, 20);
        g.setClip(75, 182, 22, 23);
        g.drawImage(bg, 75, 159, 20);
        g.setClip(143, 182, 22, 23);
        g.drawImage(bg, 121, 159, 20);
        g.setClip(0, 0, 240, 320);
        g.setColor(0x000000);
        g.fillRect(97, 85, 46, 3);
        g.fillRect(97, 202, 46, 3);
        g.fillRect(75, 23 + 85, 3, 74);
        // Starting at 162 puts the bar's last pixel on 164, the tile block's last column.
        g.fillRect(164 - 2, 23 + 85, 3, 74);
        g.setColor(0xe0e5a2);
        g.fillRect(97, 86, 46, 1);
        g.fillRect(97, 203, 46, 1);
        g.fillRect(76, 23 + 85, 1, 74);
        g.fillRect(164 - 1, 23 + 85, 1, 74);
    }

    public static void drawHeaderFrame(Graphics g, Image bg, int x, int y) {
        // Tiles are offset by (32, 50); the overlapping grid fills 110 by 80 and the clip is left
        // on the last tile.
        int startX = x + 32;
        int startY = y + 50;
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 3; col++) {
                drawMenuTile(g, bg, col * 30 + startX, row * 30 + startY);
            }
        }
        for (int col = 0; col < 3; col++) {
            drawMenuTile(g, bg, col * 30 + startX, startY + 50);
        }
        drawMenuTile(g, bg, startX + 80, startY);
        drawMenuTile(g, bg, startX + 80, 30 + startY);
        drawMenuTile(g, bg, startX + 80, 50 + startY);
    }

    /**
     * Same pattern as drawHeaderFrame, but 114 by 87.
     */
    public static void drawListFrame(Graphics g, Image bg, int x, int y) {
        int startX = x + 32;
        int startY = y + 50;
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 3; col++) {
                drawMenuTile(g, bg, col * 30 + startX, row * 30 + startY);
            }
        }
        for (int col = 0; col < 3; col++) {
            drawMenuTile(g, bg, col * 30 + startX, startY + 57);
        }
        drawMenuTile(g, bg, startX + 84, startY);
        drawMenuTile(g, bg, startX + 84, 30 + startY);
        drawMenuTile(g, bg, startX + 84, 57 + startY);
    }

    public static void drawSaveSlots(Graphics g, Image bg, int x, int y) {
        // An 82 by 83 tile block, then four rows 20 pixels apart from y = 76, each a 60 by 17 box
        // at x = 141 with a light square outline at x = 123; these rows do not follow x and y.
        int startX = x + 32;
        int startY = y + 50;
        for (int row = 0; row < 2; row++) {
            drawMenuTile(g, bg, startX, row * 30 + startY);
            drawMenuTile(g, bg, startX + 30, row * 30 + startY);
            drawMenuTile(g, bg, startX + 52, row * 30 + startY);
        }
        drawMenuTile(g, bg, startX, startY + 53);
        drawMenuTile(g, bg, startX + 30, startY + 53);
        drawMenuTile(g, bg, startX + 52, startY + 53);
        g.setClip(0, 0, 240, 320);
        for (int i = 0; i < 4; i++) {
            drawBox(g, 141, 20 * i + 76, 60, 17);
        }
        g.setColor(0xe0e5a2);
        for (int i = 0; i < 4; i++) {
            g.drawRect(123, i * 20 + 76, 16, 16);
        }
    }

    public static void drawLargePanel(Graphics g, Image bg, int x, int y) {
        // A 158 by 66 tile block, then a 162 by 70 box at the fixed point (39, 163).
        int startX = x + 32;
        int startY = y + 50;
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 5; col++) {
                drawMenuTile(g, bg, col * 30 + startX, row * 30 + startY);
            }
            drawMenuTile(g, bg, startX + 128, row * 30 + startY);
        }
        drawMenuTile(g, bg, startX + 128, startY + 36);
        for (int col = 0; col < 5; col++) {
            drawMenuTile(g, bg, col * 30 + startX, startY + 36);
        }
        g.setClip(0, 0, 240, 320);
        drawBox(g, 39, 163, 162, 70);
        g.setClip(0, 0, 240, 320);
    }

    public static void drawWidePanel(Graphics g, Image bg, int x, int y) {
        int startX = x + 32;
        int startY = y + 50;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 5; col++) {
                drawMenuTile(g, bg, col * 30 + startX, row * 30 + startY);
            }
            drawMenuTile(g, bg, startX + 128, row * 30 + startY);
        }
        for (int col = 0; col < 5; col++) {
            drawMenuTile(g, bg, col * 30 + startX, startY + 83);
        }
        drawMenuTile(g, bg, startX + 128, startY + 83);
    }

    public static void drawTallPanel(Graphics g, Image bg, int x, int y) {
        int startX = x + 32;
        int startY = y + 50;
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                drawMenuTile(g, bg, col * 30 + startX, row * 30 + startY);
            }
            drawMenuTile(g, bg, startX + 100, row * 30 + startY);
        }
        for (int col = 0; col < 4; col++) {
            drawMenuTile(g, bg, col * 30 + startX, startY + 99);
        }
        drawMenuTile(g, bg, startX + 100, startY + 99);
        g.setClip(0, 0, 240, 320);
        drawBox(g, 54, 93, 133, 133);
    }

    public static void drawHeader(Graphics g, Image bg, int x, int y) {
        // Tiles start at (x + 2, y + 2) inside the box outlines; columns at +0, +30 and +34 and
        // rows at +0 and +15 span 64 by 45.
        drawBox(g, x, y, 68, 49);
        g.setClip(0, 0, 240, 320);
        drawMenuTile(g, bg, x + 2, y + 2);
        drawMenuTile(g, bg, x + 2 + 30, y + 2);
        drawMenuTile(g, bg, x + 2 + 34, y + 2);
        drawMenuTile(g, bg, x + 2, y + 2 + 15);
        drawMenuTile(g, bg, x + 2 + 30, y + 2 + 15);
        drawMenuTile(g, bg, x + 2 + 34, y + 2 + 15);
        g.setClip(0, 0, 240, 320);
        g.setColor(0x000000);
        g.fillRect(x + 2, y + 23, 64, 1);
        g.setColor(0xe0e5a2);
        g.fillRect(x + 2, y + 24, 64, 1);
    }
}
