/*
 * Base class for drawn scenes, holding an image list, a sprite array and helpers that subclasses
 * call once per frame from render. loadImages and allocSprites must run before createSprite and
 * setupSprite, since those index both arrays. Every fade, walk, text and scroll helper keeps its
 * progress in fields and returns true on the call that finishes. That lets a caller advance to the
 * next step of a cutscene when a helper returns true.
 */
package unnamed;

import java.io.IOException;

import main.GameMidlet;

public abstract class Scene {

    public com.app.platform.ui.Image[] images;
    public SpriteAnimator[] sprites;
    /**
     * Each frame number is listed twice in a row. setupSprite selects these sequences with codes 1
     * to 4, and the walk helpers use the left and right ones.
     */
    public int[] downFrames = {7, 7, 8, 8, 9, 9, 10, 10};
    public int[] upFrames = {2, 2, 3, 3, 4, 4, 5, 5};
    public int[] leftFrames = {12, 12, 13, 13, 14, 14, 15, 15};
    public int[] rightFrames = {17, 17, 18, 18, 19, 19, 20, 20};
    /**
     * walkInLeft uses advancing and walkLeft uses flipped. walkRight and walkInRight share returning,
     * so those two must not run together.
     */
    public boolean flipped, returning, advancing;
    /**
     * drawText keeps these between calls. A text that is abandoned part-way leaves the next text
     * starting from the old position.
     */
    private int textPos, pauseTicks;
    public int frameIndex;
    public int tickCounter;
    /**
     * fadeInStep starts at 0 and fadeOutStep at 25. Each fade resets its own step when it
     * finishes, so it can run again later.
     */
    private int fadeInStep;
    private int fadeOutStep;
    public int counter;
    public int pendingIndex;
    public int stage;

    public Scene(int midlet) {
        frameIndex = 0;
        fadeOutStep = 25;
        textPos = 0;
        pauseTicks = 0;
        pendingIndex = 0;
        counter = 0;
        tickCounter = 0;
        this.stage = midlet;
    }

    public abstract void render(com.app.platform.ui.Graphics g);

    // 淡入效果

    public final boolean fadeIn(com.app.platform.ui.Graphics g) {
        boolean done = false;
        g.setColor(0x0);
        fadeInStep++;
        // Row i starts at y = i*15 and gets height fadeInStep - i, so the bars grow in a staircase
        // from the top. At step 5, row 0 is 5 px tall, row 4 is 1 px, and rows from 5 onward have
        // no positive height.
        for (int i = 0; i < 30; i++) {
            g.fillRect(0, i * 15, 240, fadeInStep - i);
        }
        if (fadeInStep < 37) {

        } else {
            fadeInStep = 0;
            done = true;
        }
        return done;
    }

    // 淡出效果
    public final boolean fadeOut(com.app.platform.ui.Graphics g) {
        boolean done = false;
        g.setColor(0x0);
        fadeOutStep--;
        // This reverses the fade-in: the first call draws with step 24, and the 25th call reaches
        // 0 and returns true.
        for (int i = 0; i < 30; i++) {
            g.fillRect(0, i * 15, 240, fadeOutStep - i);
        }
        if (fadeOutStep != 0) {

        } else {
            fadeOutStep = 25;
            done = true;
        }
        return done;

    }

    // load images
    public final void loadImages(String[] filenames) {
        // Replaces the whole array. A file that fails to load prints its stack trace and leaves a
        // null entry, and loading continues with the next file.
        images = new com.app.platform.ui.Image[filenames.length];
        for (int i = 0; i < images.length; i++) {
            try {
                images[i] = com.app.platform.ui.Image.createImage("/" + filenames[i] + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 释放内存
    public final void clearAll() {
        // Both arrays must already exist. Only their entries are nulled, so the array lengths stay
        // the same.
        for (int i = 0; i < images.length; i++) {
            images[i] = null;
        }
        for (int i = 0; i < sprites.length; i++) {
            sprites[i] = null;
        }
    }

    // 让精灵从起点向左走到目标位置
    public final boolean walkInLeft(int offsetX, int targetX, int defaultFrame, int startX, int startY) {
        boolean completed = false;
        // Setup runs only on the first call of a walk. advancing stays true until the target is
        // reached.
        if (!advancing) {
            sprites[offsetX].setAnim(leftFrames);
            sprites[offsetX].setPosition(startX, startY);
            sprites[offsetX].setActive(true);
            advancing = true;
        }
        // For example, starting at x=200 with target 190, calls 1 to 4 move the sprite to 197,
        // 194, 191 and 188. Call 5 finds 188 <= 190 and returns true, so the sprite can overshoot
        // by up to 2 px.
        if (sprites[offsetX].x > targetX) {
            sprites[offsetX].nextFrame();
            sprites[offsetX].move(-3, 0);
        } else {
            sprites[offsetX].setAnim(defaultFrame);
            advancing = false;
            completed = true;
        }
        return completed;
    }

    public final boolean walkRight(int offsetX, int offsetY) {
        boolean completed = false;

        // Unlike walkInRight, this starts from the sprite's current position and deactivates the
        // sprite once it passes offsetY.
        if (!returning) {
            sprites[offsetX].setAnim(rightFrames);
            returning = true;
        }
        if (sprites[offsetX].x < offsetY) {

            sprites[offsetX].nextFrame();

            sprites[offsetX].move(3, 0);

        } else {

            returning = false;

            sprites[offsetX].setActive(false);

            completed = true;

        }
        return completed;
    }

    public final boolean walkLeft(int offsetX, int offsetY) {
        boolean completed = false;
        if (!flipped) {
            sprites[offsetX].setAnim(leftFrames);
            flipped = true;
        }
        if (sprites[offsetX].x > offsetY) {

            sprites[offsetX].nextFrame();

            sprites[offsetX].move(-3, 0);

        } else {

            flipped = false;

            sprites[offsetX].setActive(false);

            completed = true;

        }
        return completed;
    }

    /**
     * Mirror of walkInLeft, moving 3 pixels right.
     */
    public final boolean walkInRight(int offsetX, int targetX, int defaultFrame, int startX, int startY) {
        boolean completed = false;
        if (!returning) {
            sprites[offsetX].setAnim(rightFrames);
            sprites[offsetX].setPosition(startX, startY);
            sprites[offsetX].setActive(true);
            returning = true;
        }

        if (sprites[offsetX].x < targetX) {
            sprites[offsetX].nextFrame();
            sprites[offsetX].move(3, 0);
        } else {
            sprites[offsetX].setAnim(defaultFrame);
            returning = false;
            completed = true;
        }

        return completed;
    }

    public final void createSprite(int index, int frameIndex, int x, int y) {
        // The frameIndex parameter shadows the field and selects an entry of images.
        sprites[index] = new SpriteAnimator(images[frameIndex], x, y);
    }

    // 设置精灵
    public final void setupSprite(int index, int x, int y, int offset, boolean visible, int defaultFrame, int[] animation) {
        // The single frame set here remains in place only for code 0. Codes 1 to 4 replace it with
        // a direction sequence, and any other code replaces it with the given animation.
        sprites[index].setAnim(offset);
        sprites[index].setPosition(x, y);
        sprites[index].setActive(visible);
        if (defaultFrame == 1) {
            sprites[index].setAnim(downFrames);
        } else if (defaultFrame == 2) {
            sprites[index].setAnim(upFrames);
        } else if (defaultFrame == 3) {
            sprites[index].setAnim(leftFrames);
        } else if (defaultFrame == 4) {
            sprites[index].setAnim(rightFrames);
        } else if (defaultFrame == 0) {
        } else {
            sprites[index].setAnim(animation);
        }
    }

    public final boolean drawText(com.app.platform.ui.Graphics g, String text, com.app.platform.ui.Image DialogBox) {
        boolean completed = false;
        StringBuffer result = new StringBuffer(text);
        // One more character is revealed per call. For a 3-character text, calls 1 to 3 reveal the
        // characters, and calls 4 to 33 hold while pauseTicks counts up. Call 34 passes 30, resets
        // the counters, returns true and draws no characters.
        if (textPos++ == result.length()) {
            textPos = result.length();
            if (++pauseTicks > 30) {
                pauseTicks = 0;
                textPos = 0;
                completed = true;
            }
        }
        g.setColor(0xEEEEBB);
        g.drawImage(DialogBox, 0, 0, 20);
        int startX = 5, startY = 4;
        for (int i = 0; i < textPos; i++) {
            // Text wraps only once, from the first line to y=25. Characters on the second line
            // keep advancing to the right without another wrap.
            if (startX >= 220 && startY == 4) {
                startX = 5;
                startY = 25;
            }
            g.drawChar(result.charAt(i), startX, startY, 20);
            startX += GameMidlet.font.charWidth(result.charAt(i));
        }
        return completed;
    }

    public final void allocSprites(int sprite_count) {
        sprites = new SpriteAnimator[sprite_count];
    }

    // 绘制滚动效果
    public final boolean drawScrolling(com.app.platform.ui.Image image, int x, int y, int w, int h, com.app.platform.ui.Graphics g, int maxFrames) {
        boolean completed = false;
        g.setClip(x, y, w, h);
        // The image is a horizontal strip of frames, each w pixels wide. Shifting it left by
        // frameIndex*w shows frame frameIndex inside the clip, and the clip is then restored to
        // the full 240x320 area.
        g.drawImage(image, x - frameIndex * w, y, 20);
        g.setClip(0, 0, 240, 320);
        // frameIndex advances on every second call. With maxFrames 3, the sixth call brings
        // frameIndex to 3, resets both counters and returns true.
        if (++tickCounter % 2 == 0) {
            frameIndex++;
        }
        if (frameIndex == maxFrames) {

            frameIndex = 0;
            tickCounter = 0;
            completed = true;

        }
        return completed;
    }

}
