/*
 * Abstract base for one battle enemy whose subclasses fill in stats, sprites and offsets through
 * the init hooks called from the constructor. Each frame `draw` runs the shake, and while `active`
 * is set it runs `updateState`, a one-shot attack sequence. That sequence switches the sprite to
 * state 1, picks a side, rolls the hit on the shared `BattleScreen`, then waits for an end frame
 * before setting `turnDone` and returning to state 0. `advanceAttack` builds `attackProgress`
 * toward 35 to signal readiness, and the attack sequence resets it to zero when it ends.
 */
package unnamed;

import main.GameMidlet;

public abstract class Monster {

  public int posX;
  public int posY;
  public int centerX;
  public boolean shaking;
  public int centerY;
  public int shakeStep;
  /**
   * Passed as the value of the status hit; it is used only once `setDelay` has turned on
   * `hasDelay`.
   */
  private int delay;
  private boolean hasDelay;
  public boolean active;
  public EffectSprite sprite;
  public int frameTimer;
  public BattleScreen world;
  public int speed;
  public int hp;
  public int damage;
  public String label;
  /**
   * Grows by 2 per timer rollover in `advanceAttack` and is reset to 0 when an attack sequence
   * ends.
   */
  public int attackProgress;
  public String overlayName;
  public boolean hasOverlay;
  public EffectSprite overlaySprite;
  public int[] cursorX1;
  public int[] cursorY1;
  /**
   * 1 selects the left offsets and role 1, and 2 selects the right offsets and role 2;
   * `attackType` receives the same value.
   */
  public int facing;
  public int savedX;
  public int savedY;
  public boolean animated;
  public int endFrame;
  public int altEndFrame;
  public int frameIndex;
  public int index;
  public int[] leftX;
  public int[] leftY;
  public int[] rightX;
  public int[] rightY;
  public int moneyReward;
  public int expReward;
  public int[] overlayLeftX;
  public int[] overlayLeftY;
  public int[] overlayRightX;
  public int[] overlayRightY;
  public boolean overlayActive;
  public int[] cursorX2;
  public int[] cursorY2;
  public int[] cursorX3;
  public int[] cursorY3;

  /**
   * The order matters. initPosition calls sprite.setPosition, so initStats must already have
   * created the sprite (for example through either configure). The position slot is
   * passed on one lower than received.
   */
  public Monster(BattleScreen world, int kind, int slot)
  {
    this.delay = 1;
    this.index = kind;
    this.world = world;
    initStats(kind);
    initPosition(slot - 1);
    initAnimations();
    initAttacks();
  }

  /**
   * Applies a status only when `setDelay` was called and `hitKind` is not 2, and it skips the call
   * when the random remainder mod 9 is zero.
   */
  private void applyStatusHit(int value)
  {
    if ((this.hasDelay) && (this.world.hitKind != 2))
    {
      int i = this.world.game.random.nextInt() % 9;
      if (Math.abs(i) != 0)
        this.world.ui.applyStatus(this.facing, value);
    }
  }

  /**
   * Asks the screen for three separate coordinate pairs: logical position, center and sprite
   * origin, with the last argument 0 for x and 1 for y.
   */
  private void initPosition(int slot)
  {
    this.posX = this.world.monsterPosition(slot, this.index, 0);
    this.posY = this.world.monsterPosition(slot, this.index, 1);
    this.centerX = this.world.monsterCenter(slot, this.index, 0);
    this.centerY = this.world.monsterCenter(slot, this.index, 1);
    this.sprite.setPosition(this.world.monsterSpritePosition(slot, this.index, 0), this.world.monsterSpritePosition(slot, this.index, 1));
  }

  /**
   * The first call of an attack is detected by the sprite not yet being in state 1, so the setup
   * runs once per attack. The plain path ends at the fixed sprite frame 7. The overlay path shows
   * the overlay once the main sprite reaches `endFrame`, and it finishes when the overlay reaches
   * `altEndFrame`.
   */
  private void updateState()
  {
    if (!this.hasOverlay)
    {
      if (this.sprite.state != 1)
      {
        this.sprite.setState(1);
        // Saved before `chooseFacing` may move the sprite to an attack offset, so the original
        // spot can be restored at frame 7.
        this.savedX = this.sprite.posX;
        this.savedY = this.sprite.posY;
        chooseFacing();
        this.world.attackType = (byte) this.facing;
        this.world.rollEnemyHit();
        notifyFacing();
      }
      if (this.sprite.frame == 7)
      {
        this.attackProgress = 0;
        this.sprite.setPosition(this.savedX, this.savedY);
        this.sprite.setState(0);
        this.active = false;
        this.world.turnDone = true;
        applyStatusHit(this.delay);
      }
    }
    else
    {
      if (this.sprite.state != 1)
      {
        this.sprite.setState(1);
        chooseFacing();
        loadOverlay(this.overlayName);
        if (this.facing == 1)
          this.overlaySprite.setPosition(this.overlayLeftX[this.frameIndex], this.overlayLeftY[this.frameIndex]);
        else
          this.overlaySprite.setPosition(this.overlayRightX[this.frameIndex], this.overlayRightY[this.frameIndex]);
        this.world.attackType = (byte) this.facing;
        this.world.rollEnemyHit();
      }
      if (this.sprite.frame == this.endFrame)
      {
        this.overlayActive = true;
        notifyFacing();
      }
      if (this.overlaySprite.frame == this.altEndFrame)
      {
        this.attackProgress = 0;
        this.sprite.setState(0);
        this.active = false;
        this.world.turnDone = true;
        this.overlayActive = false;
        // Detaches and drops the overlay, so the next attack loads a fresh one.
        this.overlaySprite.owner = null;
        this.overlaySprite = null;
        applyStatusHit(this.delay);
      }
    }
  }

  /**
   * Clears every reference and unlinks both sprites from their owner; `draw` must not be called
   * afterwards, since `sprite` is then null.
   */
  public final void release()
  {
    this.world = null;
    if (this.sprite != null)
    {
      this.sprite.owner = null;
      this.sprite = null;
    }
    if (this.overlaySprite != null)
    {
      this.overlaySprite.owner = null;
      this.overlaySprite = null;
    }
    this.label = null;
  }

  public final void setDelay(int delay)
  {
    this.hasDelay = true;
    this.delay = delay;
  }

  /**
   * Meant for subclasses' `initStats`, because the constructor needs `sprite` to exist before
   * positioning. The frame data file and the image are looked up by name under two fixed folders.
   */
  public final void configure(int hp, int speed, int damage, int moneyReward, int expReward, String spriteName, String imageName, String label, String overlayName, boolean animated, int frameIndex, boolean hasOverlay, int endFrame, int altEndFrame)
  {
    this.hp = hp;
    this.speed = speed;
    this.moneyReward = moneyReward;
    this.expReward = expReward;
    this.damage = damage;
    this.sprite = new EffectSprite("/monspx/" + spriteName + ".sprite", "/monster/" + imageName + ".png");
    this.label = label;
    this.overlayName = overlayName;
    this.animated = animated;
    this.frameIndex = frameIndex;
    this.hasOverlay = hasOverlay;
    this.endFrame = endFrame;
    this.altEndFrame = altEndFrame;
  }

  /**
   * Leaves `overlayName`, `endFrame` and `altEndFrame` at their defaults, so it suits monsters
   * without an overlay.
   */
  public final void configure(int hp, int speed, int damage, int moneyReward, int expReward, String spriteName, String imageName, String label, boolean animated, int frameIndex, boolean hasOverlay)
  {
    this.hp = hp;
    this.speed = speed;
    this.moneyReward = moneyReward;
    this.expReward = expReward;
    this.damage = damage;
    this.sprite = new EffectSprite("/monspx/" + spriteName + ".sprite", "/monster/" + imageName + ".png");
    this.label = label;
    this.animated = animated;
    this.frameIndex = frameIndex;
    this.hasOverlay = hasOverlay;
  }

  /**
   * Shaking is applied before drawing so the offset shows in this frame. The overlay is drawn
   * before the main sprite, which leaves the main sprite on top.
   */
  public final void draw(com.app.platform.ui.Graphics g)
  {
    if (this.shaking)
      shake();
    if (this.active)
    {
      updateState();
      if ((this.overlaySprite != null) && (this.overlayActive))
      {
        this.overlaySprite.update();
        this.overlaySprite.draw(g);
      }
    }
    this.sprite.update();
    this.sprite.draw(g);
  }

  /**
   * Unlinks any previous overlay before creating the new one from the same name in both folders.
   */
  public final void loadOverlay(String name)
  {
    if (this.overlaySprite != null)
    {
      this.overlaySprite.owner = null;
      this.overlaySprite = null;
    }
    this.overlaySprite = new EffectSprite("/monspx/" + name + ".sprite", "/monster/" + name + ".png");
  }

  /**
   * All four arrays are copied, but the loops run to `leftX.length`, so the other arrays must be
   * at least that long. With layout 2, a `leftX` of 10 becomes 57 and a `rightY` of 10 becomes 92.
   */
  public final void setFrameOffsets(int[] leftX, int[] leftY, int[] rightX, int[] rightY)
  {
    int i = 0;
    this.leftX = new int[leftX.length];
    this.leftY = new int[leftY.length];
    this.rightX = new int[rightX.length];
    this.rightY = new int[rightY.length];
    // Layout 2 shifts every offset by a fixed screen margin
    if (GameMidlet.level == 2)
    {
      int j = 0;
      while (j < this.leftX.length)
      {
        this.leftX[j] = (leftX[j] + 47);
        this.leftY[j] = (leftY[j] + 64);
        this.rightX[j] = (rightX[j] + 47);
        this.rightY[j] = (rightY[j] + 82);
        j++;
      }
      return;
    }
    while (i < this.leftX.length)
    {
      this.leftX[i] = leftX[i];
      this.leftY[i] = leftY[i];
      this.rightX[i] = rightX[i];
      this.rightY[i] = rightY[i];
      i++;
    }
  }

  /**
   * The timer must exceed `10 - speed` before progress moves. With `speed` 6 the threshold is 4,
   * so every fifth call adds 2, and 35 is reached after 18 steps, which is 90 calls. The result
   * stays true until `updateState` resets progress, and it is always false when `hp` is 0 or less.
   */
  public final boolean advanceAttack()
  {
    boolean bool = false;
    int i = 10 - this.speed;
    if (this.hp > 0)
    {
      this.frameTimer = (1 + this.frameTimer);
      if (this.frameTimer > i)
      {
        this.frameTimer = 0;
        this.attackProgress = (2 + this.attackProgress);
      }
      if (this.attackProgress >= 35)
        bool = true;
    }
    return bool;
  }

  /**
   * Steps 1 to 3 do nothing, and steps 4 to 11 move by -2, -2, +2, +2, -2, -2, +2, +2, for a net
   * offset of zero. Step 12 stops the shake and rewinds the counter.
   */
  public final void shake()
  {
    this.shakeStep = (1 + this.shakeStep);
    switch (this.shakeStep)
    {
    case 4:
    case 5:
      this.sprite.move(-2, 0);
      break;
    case 6:
    case 7:
      this.sprite.move(2, 0);
      break;
    case 8:
    case 9:
      this.sprite.move(-2, 0);
      break;
    case 10:
    case 11:
      this.sprite.move(2, 0);
      break;
    case 12:
      this.shakeStep = 0;
      this.shaking = false;
      break;
    default:
      break;
    }
  }

  public abstract void initStats(int kind);

  public final void setOverlayOffsets(int[] leftX, int[] leftY, int[] rightX, int[] rightY)
  {
    int i = 0;
    this.overlayLeftX = new int[leftX.length];
    this.overlayLeftY = new int[leftY.length];
    this.overlayRightX = new int[rightX.length];
    this.overlayRightY = new int[rightY.length];
    if (GameMidlet.level == 2)
    {
      int j = 0;
      while (j < this.overlayLeftX.length)
      {
        this.overlayLeftX[j] = (leftX[j] + 47);
        this.overlayLeftY[j] = (leftY[j] + 64);
        this.overlayRightX[j] = (rightX[j] + 47);
        this.overlayRightY[j] = (rightY[j] + 82);
        j++;
      }
      return;
    }
    while (i < this.overlayLeftX.length)
    {
      this.overlayLeftX[i] = leftX[i];
      this.overlayLeftY[i] = leftY[i];
      this.overlayRightX[i] = rightX[i];
      this.overlayRightY[i] = rightY[i];
      i++;
    }
  }

  public abstract void initAnimations();

  public abstract void initAttacks();

  /**
   * A random coin picks side 1 or 2. If the matching hit flag equals 3 the other side is taken
   * instead. Only `animated` monsters jump to the offset stored at `frameIndex`.
   */
  public final void chooseFacing()
  {
    int i = this.world.game.random.nextInt() % 2;
    if (Math.abs(i) == 0)
    {
      if (this.world.hitFlagA != 3)
      {
        if (this.animated)
          this.sprite.setPosition(this.leftX[this.frameIndex], this.leftY[this.frameIndex]);
        this.facing = 1;
      }
      else
      {
        if (this.animated)
          this.sprite.setPosition(this.rightX[this.frameIndex], this.rightY[this.frameIndex]);
        this.facing = 2;
      }
    }
    else if (this.world.hitFlagB != 3)
    {
      if (this.animated)
        this.sprite.setPosition(this.rightX[this.frameIndex], this.rightY[this.frameIndex]);
      this.facing = 2;
    }
    else
    {
      if (this.animated)
        this.sprite.setPosition(this.leftX[this.frameIndex], this.leftY[this.frameIndex]);
      this.facing = 1;
    }
  }

  /**
   * Starts the matching role's shake unless `hitKind` is 2, and sets `attackType` to 1 or 2 in
   * every case.
   */
  public final void notifyFacing()
  {
    if (this.facing == 1)
    {
      if (this.world.hitKind != 2)
        this.world.ui.role1Shake = true;
      this.world.attackType = 1;
    }
    else
    {
      if (this.world.hitKind != 2)
        this.world.ui.role2Shake = true;
      this.world.attackType = 2;
    }
  }
}
