/*
 * Shows a two-line dialog panel that types its text one character per render call, with a speaker
 * portrait and name image picked by cursor position. At listed positions it can interrupt the text
 * with a short head animation. The constructor calls the subclass hook configure, and setupDialog
 * and loadNames supply the text, images and parallel lookup arrays. Each frame, render draws
 * either drawText or drawHeadFrame, and onKey either reveals more characters or turns the page.
 * cursor marks the first character of the current page and lineLimit the end of what has been
 * typed; reached lets the caller pause the box at a chosen cursor.
 */
package unnamed;

import java.io.IOException;

import main.GameMidlet;

/**
 * waiting starts true, so render and onKey do nothing until it is cleared.
 */
public abstract class DialogBox {
    /**
     * Base y of the text; drawText adds 100 more, so the first line lands at 274 and the second,
     * 21 lower, at 295.
     */
    public int textY = 174;
    /**
     * Key slot kept when the cursor is not at a key position, so the last speaker's portrait (and,
     * in nameSlot, name image) stays shown.
     */
    private int portraitSlot = 0;
    private int nameSlot = 0;

    /**
     * Pen offsets inside the current page; lineY is 0 on the first line and 21 on the second.
     */
    private int lineX = 0;
    private int lineY = 0;
    private int charCount = 0;

    public GameScreen game;

    public int cursor = 0;
    /**
     * Exclusive end of the typed range: drawText raises it by one each frame, onKey by 35, and a
     * page turn resets it to cursor.
     */
    private int lineLimit = 0;

    /**
     * False while a head animation plays; render then draws the animation instead of text and
     * onKey ignores keys.
     */
    public boolean idle = true;
    /**
     * reached sets this when the cursor hits a requested position.
     */
    public boolean waiting = true;

    public com.app.platform.ui.Image headImage;
    private int[] keys;
    private int[] portraitIndex;
    /**
     * triggerPositions, effects, effectParams and extraData are read in parallel by index in
     * render.
     */
    private int[] triggerPositions;
    private int[] effects;
    public StringBuffer text;
    public com.app.platform.ui.Image[] portraits;
    public com.app.platform.ui.Image[] nameImages;
    public int[] nameIndex;
    private int[] highlightIndex;
    private int[] effectParams;
    private int[] extraData;
    /**
     * The page ended on a '/' that onKey must step over when it turns the page.
     */
    private boolean pendingSkip;
    private boolean pageEnd;

    private byte animFrame;
    private byte animTick;
    private int animCode;
    private int animParam;
    private int effectCode;
    /**
     * Blocks trigger checks once one fires or a key reveals more text; cleared by the next
     * accepted key.
     */
    private boolean triggered;

    /**
     * Draws one 16x16 cell of headImage at (x, n), taking sheet row y and column animFrame.
     * animFrame advances every second call, so the six frames take 12 calls; after the last, the
     * counters reset and idle returns true so text resumes.
     */
    private void drawHeadFrame(int y, int x, int n, com.app.platform.ui.Graphics g) {
        g.setClip(x, n, 16, 16);
        g.drawImage(headImage, x - animFrame * 16, n - y * 16, 20);
        g.setClip(0, 0, 240, 320);

        if (++animTick % 2 == 0)
            animFrame++;
        if (animFrame == 6) {
            animFrame = 0;
            animTick = 0;
            idle = true;
        }
    }

    /**
     * Characters drawn on the current page, kept so onKey can advance cursor past them.
     */
    private int lastCharCount;

    /**
     * keys holds cursor positions where the speaker changes; on a match the slot is remembered and
     * drawn, otherwise the remembered slot is drawn. If several keys equal c, each is drawn and
     * the last one keeps the slot.
     */
    private void drawNameImage(int c, com.app.platform.ui.Graphics g) {
        boolean offsFlag = true;
        for (int i = 0; i < keys.length; i++)
            if (c == keys[i]) {
                nameSlot = i;
                g.drawImage(nameImages[nameIndex[i]], 198, 257, 20);
                offsFlag = false;
            }
        if (offsFlag)
            g.drawImage(nameImages[nameIndex[nameSlot]], 198, 257, 20);
    }

    /**
     * Same lookup as drawNameImage, with its own remembered slot, drawn at (x, y).
     */
    private void drawPortrait(int c, com.app.platform.ui.Graphics g, int x, int y) {
        boolean offsFlag = true;
        for (int i = 0; i < keys.length; i++)
            if (c == keys[i]) {
                portraitSlot = i;
                g.drawImage(portraits[portraitIndex[i]], x, y, 20);
                offsFlag = false;
            }
        if (offsFlag)
            g.drawImage(portraits[portraitIndex[portraitSlot]], x, y, 20);
    }

    /**
     * A failed load is printed and leaves this slot null.
     */
    private void loadPortrait(int i, String id) {
        try {
            portraits[i] = com.app.platform.ui.Image.createImage("/head/" + id + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the whole page every frame from cursor up to lineLimit, and lineLimit grows by one
     * per call, so the text appears to type itself.
     */
    private void drawText(StringBuffer str, int x, int y, com.app.platform.ui.Font gg, com.app.platform.ui.Graphics g) {
        lineX = 0;
        lineY = 0;
        charCount = 0;
        lineLimit++;

        g.drawImage(game.chImage, 0, 270, 20);
        g.drawImage(game.alImage, 187, 252, 20);

        drawPortrait(cursor, g, 0, 182);
        drawNameImage(cursor, g);

        for (int i = cursor; i < lineLimit; i++) {
            // Wrap at 220 px: the first overflow moves to the second line, the second overflow
            // ends the page.
            if (lineX >= 220) {
                if (lineY != 0) {
                    pageEnd = true;
                    break;
                }
                lineY = 21;
                lineX = 0;
            }

            // A '/' at the very start of a page is skipped by advancing cursor; anywhere else it
            // ends the page and sets pendingSkip so the next page starts after it.
            if (str.charAt(i) == '/') {
                if (lineX == 0 && lineY == 0) {
                    cursor++;
                } else {
                    pageEnd = true;
                    pendingSkip = true;
                }
                break;
            }
            // '*' ends the text: drawing stops and lastCharCount keeps its previous value.
            if (str.charAt(i) == '*')
                return;

            g.setColor(0xeeeebb);
            // Characters whose index appears in highlightIndex are drawn orange instead of the
            // default color.
            for (int j = 0; j < highlightIndex.length; j++)
                if (i == highlightIndex[j])
                    g.setColor(0xff9900);

            g.drawChar(str.charAt(i), lineX + x, lineY + y + 100, 20);

            charCount++;
            lineX += gg.charWidth(str.charAt(i));
        }

        lastCharCount =  charCount;
    }

    /**
     * Iterates portraits and nameImages, so setupDialog and loadNames must have run first.
     */
    public final void release() {
        headImage = null;
        text = null;
        for (int i = 0; i < portraits.length; i++)
            portraits[i] = null;
        for (int i = 0; i < nameImages.length; i++)
            nameImages[i] = null;
    }

    /**
     * Only the two listed key codes count, and only while the box is active and no animation
     * plays. Example: a 30-character page ending on '/' moves cursor 0 -> 30 -> 31, and typing
     * restarts there.
     */
    public final void onKey(int key) {
        if (!waiting && idle && (key == -5 || key == 53)) {
            // Clearing first lets a page turn re-enable triggers; the mid-page branch sets it
            // again.
            if (triggered)
                triggered = false;
            if (pageEnd) {
                cursor += lastCharCount;
                lineLimit = cursor;

                if (pendingSkip) {
                    cursor++;
                    pendingSkip = false;
                }

                lineX = 0;
                lineY = 0;
                pageEnd = false;
            } else {
                // Mid-page, reveal up to 35 more characters at once and block trigger checks until
                // the next key.
                lineLimit += 35;
                triggered = true;
            }
        }
    }

    public final void render(com.app.platform.ui.Graphics g) {
        if (!waiting) {
            // A trigger fires when cursor equals its position; cursor changes only at page starts,
            // so triggers take effect there.
            if (!triggered)
                for (int i = 0; i < triggerPositions.length; i++)
                    if (cursor == triggerPositions[i] && !triggered) {
                        animCode = effects[i];
                        animParam = effectParams[i];
                        effectCode = extraData[i];
                        idle = false;
                        triggered = true;
                    }

            if (idle) {
                drawText(text, 4, textY, GameMidlet.font, g);
            } else
                drawHeadFrame(animCode, animParam, effectCode, g);
        }
    }

    /**
     * configure runs from this constructor, before the subclass's own field initializers and
     * constructor body.
     */
    public DialogBox(GameScreen game, int id) {
        this.game = game;
        configure(id);

        try {
            headImage = com.app.platform.ui.Image.createImage("/head/ts.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each array. effectParams and extraData share one loop bounded by effectParams, so
     * extraData needs at least that many entries.
     */
    public final void setupDialog(String text, int[] portraitIndex, int[] keys, int[] triggerPositions, int[] effects, int[] effectParams, int[] extraData, String[] portraitNames, int[] highlightIndex) {
        this.text = new StringBuffer(text);

        this.portraitIndex = new int[portraitIndex.length];
        for (int i = 0; i < portraitIndex.length; i++)
            this.portraitIndex[i] = portraitIndex[i];

        this.keys = new int[keys.length];
        for (int i = 0; i < keys.length; i++)
            this.keys[i] = keys[i];

        this.triggerPositions = new int[triggerPositions.length];
        for (int i = 0; i < this.triggerPositions.length; i++)
            this.triggerPositions[i] = triggerPositions[i];

        this.effects = new int[effects.length];
        for (int i = 0; i < this.effects.length; i++)
            this.effects[i] = effects[i];

        this.effectParams = new int[effectParams.length];
        this.extraData = new int[extraData.length];
        for (int i = 0; i < this.effectParams.length; i++) {
            this.effectParams[i] = effectParams[i];
            this.extraData[i] = extraData[i];
        }

        // Portraits load from /head/<name>.png; portraitIndex maps a key slot to one of them.
        portraits = new com.app.platform.ui.Image[portraitNames.length];
        for (int i = 0; i < portraits.length; i++)
            loadPortrait(i, portraitNames[i]);

        this.highlightIndex = new int[highlightIndex.length];
        for (int i = 0; i < highlightIndex.length; i++)
            this.highlightIndex[i] = highlightIndex[i];
    }

    public abstract void configure(int id);

    public final void loadNames(String[] nameFiles, int[] nameIndex) {
        nameImages = new com.app.platform.ui.Image[nameFiles.length];
        for (int i = 0; i < nameImages.length; i++) {
            try {
                nameImages[i] = com.app.platform.ui.Image.createImage("/name/" + nameFiles[i] + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.nameIndex = new int[nameIndex.length];
        for (int i = 0; i < nameIndex.length; i++)
            this.nameIndex[i] = nameIndex[i];
    }

    /**
     * Returns true and pauses the box by setting waiting only when cursor equals n; otherwise it
     * returns false and changes nothing.
     */
    public final boolean reached(int n) {
        boolean b = true;
        if (cursor == n) {
            waiting = true;
        } else
            b = false;
        return b;
    }
}
