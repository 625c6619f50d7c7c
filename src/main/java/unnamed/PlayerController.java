/*
 * Walks the player sprite 3 pixels per update in one of four directions, or hands the move to
 * host.world by setting its moveDir once the sprite reaches a screen threshold and the matching
 * limit flag is clear. pressKey starts a move only from idle and picks the walk frames, update
 * runs step every tick, and onKey with the same key codes raises finished, which makes that update
 * show the stop frame, set moveDir to 3 and go back to idle. Before moving, a blocked check reads
 * host.world.mapEffects.blockMap in 3-pixel cells and tests the active NPCs. The controller shares
 * moveDir, the four limit flags, the scroll offsets and mode with host.world.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import java.io.IOException;

public final class PlayerController {

    public SpriteAnimator mover;
    public Image image;
    /**
     * Movement state: 0 idle, 1 up, 2 down, 3 left, 4 right, as set by pressKey; stopFrames is
     * indexed by state - 1.
     */
    public int state;
    /**
     * Raised by onKey during a move or by a left or right NPC hit; update acts on it and clears it
     * in the same call.
     */
    public boolean finished;
    public GameScreen host;
    /**
     * Set by any blocked* probe that hits and kept until update ends the move; while it is true
     * step skips nextFrame.
     */
    public boolean blocked;

    /**
     * Each frame number appears twice in a row in the four walk tables.
     */
    public int[] upFrames = {7, 7, 8, 8, 9, 9, 10, 10};
    public int[] downFrames = {2, 2, 3, 3, 4, 4, 5, 5};
    public int[] leftFrames = {12, 12, 13, 13, 14, 14, 15, 15};
    public int[] rightFrames = {17, 17, 18, 18, 19, 19, 20, 20};
    /**
     * Idle frame for each direction, in state order up, down, left, right.
     */
    public int[] stopFrames = {6, 1, 11, 16};

    public PlayerController(GameScreen host) {
        this.host = host;
        loadResources();
    }

  /**
   * Ignored unless idle, so pressing another direction mid-move neither turns the sprite nor
   * restarts its animation until update resets state to 0.
   */
  private void beginMove(int newState, int[] frames) {
        if (state == 0) {
            state = newState;
            mover.setAnim(frames);
        }
    }

   // Checks the collision map and the NPCs in the moving direction.
   private boolean blockedUp() {
        boolean result = false;
        if (host.world.mapEffects != null) {
            if (host.world.mode == 1) {
                result = false;
                int idx = 1;
                while (idx < 5) {
                    // Probe row is y + 27 and the four columns are x + 3, 6, 9 and 12, each
                    // divided by 3 into cells; in the default mode x = 30, y = 60 gives columns 11
                    // to 14 and row 29. Mode 1 subtracts scrollX from x first, mode 2 subtracts
                    // scrollY from y. The loop does not stop at a hit.
                    if (host.world.mapEffects.blockMap[(getX() - host.world.scrollX + idx * 3) / 3][(getY() + 27) / 3] == 1) {
                        blocked = true;
                        result = true;
                    }
                    idx++;
                }
            } else if (host.world.mode == 2) {
                result = false;
                int idx = 1;
                while (idx < 5) {
                    if (host.world.mapEffects.blockMap[(getX() + idx * 3) / 3][(getY() + 27 - host.world.scrollY) / 3] == 1) {
                        blocked = true;
                        result = true;
                    }
                    idx++;
                }
            } else {
                result = false;
                int idx = 1;
                while (idx < 5) {
                    if (host.world.mapEffects.blockMap[(getX() + idx * 3) / 3][(getY() + 27) / 3] == 1) {
                        blocked = true;
                        result = true;
                    }
                    idx++;
                }
            }

            // Every NPC is tested with no early exit, and only active ones block. The test uses
            // host.hero.mover, not this controller's sprite.
            if (host.world.npcList != null) {
                int idx = 0;
                while (idx < host.world.npcList.npcs.length) {
                    if (MapScene.isBelow(host.hero.mover, host.world.npcList.npcs[idx].animator) && host.world.npcList.npcs[idx].active) {
                        blocked = true;
                        result = true;
                    }
                    idx++;
                }
            }
        }
        return result;
    }

    private boolean blockedLeft() {
        boolean result = false;
        if (host.world.mapEffects != null) {
            if (host.world.mode == 1) {
                // A single probe at the left edge x on row y + 30, with the same per-mode scroll
                // subtraction as blockedUp.
                if (host.world.mapEffects.blockMap[(getX() - host.world.scrollX) / 3][(getY() + 30) / 3] == 1) {
                    blocked = true;
                    result = true;
                }
            } else if (host.world.mode == 2) {
                if (host.world.mapEffects.blockMap[getX() / 3][(getY() + 30 - host.world.scrollY) / 3] == 1) {
                    blocked = true;
                    result = true;
                }
            } else if (host.world.mapEffects.blockMap[getX() / 3][(getY() + 30) / 3] == 1) {
                blocked = true;
                result = true;
            }

            if (host.world.npcList != null) {
                int idx = 0;
                while (idx < host.world.npcList.npcs.length) {
                    // Unlike the up and down checks, an NPC hit here also sets finished, so the
                    // same update ends the move and sends moveDir 3.
                    if (MapScene.isRightOf(host.hero.mover, host.world.npcList.npcs[idx].animator) && host.world.npcList.npcs[idx].active) {
                        blocked = true;
                        finished = true;
                        result = true;
                    }
                    idx++;
                }
            }
        }
        return result;
    }

    private void loadResources() {
        try {
            // On failure the exception is only printed and the animator is built with whatever
            // image holds, which is null on the first load.
            image = Image.createImage("/npc/role.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        mover = new SpriteAnimator(image, 20, 34);
    }

    private void step() {
        // The blocked* call runs first; on a hit the sprite neither moves nor hands off to the
        // world this tick.
        switch (state) {
            case 0:
                return;
            case 1:
                if (!blockedUp()) {
                    // Up moves only while y > 100 or topLimit is set; otherwise moveDir 4 is set
                    // and the sprite stays. At y = 100 with no limit, the up key sets moveDir 4.
                    if (getY() > 100 || host.world.topLimit) {
                        // Clearing bottomLimit here in mode 2 lets a later down move at y >= 100
                        // set moveDir 5 again.
                        if (host.world.bottomLimit && host.world.mode == 2) {
                            host.world.bottomLimit = false;
                        }
                        mover.move(0, -3);
                    } else {
                        host.world.moveDir = 4;
                    }
                }
                break;
            case 2:
                if (!blockedDown()) {
                    // Down hands off at y >= 100, so at y = 100 both up and down go to the world
                    // unless a limit flag is set.
                    if (getY() >= 100 && !host.world.bottomLimit) {
                        host.world.moveDir = 5;
                    } else {
                        // Mirror of the up case: moving down in mode 2 clears topLimit.
                        if (host.world.topLimit && host.world.mode == 2) {
                            host.world.topLimit = false;
                        }
                        mover.move(0, 3);
                    }
                }
                break;
            case 3:
                if (!blockedLeft()) {
                    // Same split on x with threshold 81. Moving left clears rightLimit in mode 1,
                    // which the right move then checks.
                    if (getX() > 81 || host.world.leftLimit) {
                        if (host.world.rightLimit && host.world.mode == 1) {
                            host.world.rightLimit = false;
                        }
                        mover.move(-3, 0);
                    } else {
                        host.world.moveDir = 1;
                    }
                }
                break;
            case 4:
                if (!blockedRight()) {
                    // Right hands off with moveDir 2 at x >= 81 unless rightLimit is set; moving
                    // right in mode 1 clears leftLimit.
                    if (getX() >= 81 && !host.world.rightLimit) {
                        host.world.moveDir = 2;
                    } else {
                        if (host.world.leftLimit && host.world.mode == 1) {
                            host.world.leftLimit = false;
                        }
                        mover.move(3, 0);
                    }
                }
                break;
        }
        // Because blocked outlives this tick, one collision keeps the animation frozen until the
        // move ends.
        if (!blocked) {
            mover.nextFrame();
        }
    }

   private boolean blockedDown() {
        boolean result = false;
        if (host.world.mapEffects != null) {
            if (host.world.mode == 1) {
                result = false;
                int idx = 1;
                while (idx < 5) {
                    // Same four-column probe as blockedUp, but on row y + 33.
                    if (host.world.mapEffects.blockMap[(getX() - host.world.scrollX + idx * 3) / 3][(getY() + 33) / 3] == 1) {
                        blocked = true;
                        result = true;
                    }
                    idx++;
                }
            } else if (host.world.mode == 2) {
                result = false;
                int idx = 1;
                while (idx < 5) {
                    if (host.world.mapEffects.blockMap[(getX() + idx * 3) / 3][(getY() + 33 - host.world.scrollY) / 3] == 1) {
                        blocked = true;
                        result = true;
                    }
                    idx++;
                }
            } else {
                result = false;
                int idx = 1;
                while (idx < 5) {
                    if (host.world.mapEffects.blockMap[(getX() + idx * 3) / 3][(getY() + 33) / 3] == 1) {
                        blocked = true;
                        result = true;
                    }
                    idx++;
                }
            }

            if (host.world.npcList != null) {
                int idx = 0;
                while (idx < host.world.npcList.npcs.length) {
                    if (MapScene.isAbove(host.hero.mover, host.world.npcList.npcs[idx].animator) && host.world.npcList.npcs[idx].active) {
                        blocked = true;
                        result = true;
                    }
                    idx++;
                }
            }
        }
        return result;
    }

private boolean blockedRight() {
        boolean result = false;
        if (host.world.mapEffects != null) {
            if (host.world.mode == 1) {
                // Single probe at x + 15 on row y + 30; in mode 1, x = 60 and scrollX = 12 give
                // column (60 - 12 + 15) / 3 = 21.
                if (host.world.mapEffects.blockMap[(getX() - host.world.scrollX + 15) / 3][(getY() + 30) / 3] == 1) {
                    blocked = true;
                    result = true;
                }
            } else if (host.world.mode == 2) {
                if (host.world.mapEffects.blockMap[(getX() + 15) / 3][(getY() + 30 - host.world.scrollY) / 3] == 1) {
                    blocked = true;
                    result = true;
                }
            } else if (host.world.mapEffects.blockMap[(getX() + 15) / 3][(getY() + 30) / 3] == 1) {
                blocked = true;
                result = true;
            }

            if (host.world.npcList != null) {
                int idx = 0;
                while (idx < host.world.npcList.npcs.length) {
                    if (MapScene.isLeftOf(host.hero.mover, host.world.npcList.npcs[idx].animator) && host.world.npcList.npcs[idx].active) {
                        blocked = true;
                        finished = true;
                        result = true;
                    }
                    idx++;
                }
            }
        }
        return result;
    }

    /**
     * Places the sprite and switches it to one frame without touching state, blocked or finished.
     */
    public final void setFrame(int x, int y, int frame) {
        mover.setPosition(x, y);
        mover.setAnim(frame);
    }

    public final int getX() {
        return mover.x;
    }

    public final int getY() {
        return mover.y;
    }

    /**
     * After this, render() and update() hit the null sprite, so call it only when the controller is
     * dropped.
     */
    public final void release() {
        mover = null;
        image = null;
    }

    /**
     * Takes the same eight codes as pressKey and flags finished only while a move is under way;
     * the stopping itself happens in update.
     */
    public final void onKey(int code) {
        switch (code) {
            case -1:
            case -2:
            case -3:
            case -4:
            case 50:
            case 52:
            case 54:
            case 56:
                if (state != 0) {
                    finished = true;
                }
                break;
        }
    }

    public final void render(Graphics gfx) {
        mover.render(gfx);
    }

    public final void pressKey(int code) {
        switch (code) {
            case -1:
            case 50:
                beginMove(1, upFrames);
                break;
            case -2:
            case 56:
                beginMove(2, downFrames);
                break;
            case -3:
            case 52:
                beginMove(3, leftFrames);
                break;
            case -4:
            case 54:
                beginMove(4, rightFrames);
                break;
        }
    }

    public final void update() {
        // Reads blocked from the previous tick, so after a collision the stop frame replaces the
        // walk animation before step runs.
        if (blocked && state != 0) {
            mover.setAnim(stopFrames[state - 1]);
        }
        step();
        // Runs after the step just taken: moveDir becomes 3, the stop frame is shown and state,
        // blocked and finished are reset, so the next pressKey can start a move.
        if (finished) {
            host.world.moveDir = 3;
            if (state != 0) {
                mover.setAnim(stopFrames[state - 1]);
            }
            finished = false;
            state = 0;
            blocked = false;
        }
    }





}
