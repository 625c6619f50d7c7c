/*
 * Plays scripted story sequences for stages 1 to 37, advancing one step of the current stage on
 * each render call. The constructor and every in-place stage change call setupStage, which loads
 * the stage's images and places its sprites and the hero, and then enterStage, which opens that
 * stage's dialog and, for stages whose first step polls the event script, clears
 * context.events.waiting. render hands each call to one play method per stage. That method draws
 * its actors, then switches on the inherited counter to walk actors a few pixels per call, show
 * text through drawText, wait on context.events.reached or run a fade. A sequence ends by setting
 * context.sceneDone or by loading another stage in place with counter reset to 0, while the
 * remaining fields hold letterbox, column reveal, particle and shake state between calls.
 */
package unnamed;

import java.lang.reflect.Array;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

/**
 * Uses the inherited stage, counter and pendingIndex as its step state, and the inherited sprites
 * and images arrays that setupStage fills. pendingIndex doubles as a frame timer and is shared by
 * all the timed steps of a stage, so a step that reads it sees whatever the previous timed step
 * left unless that step reset it.
 */
public final class StoryScene extends Scene {
  /**
   * Number of completed 13-px columns in the drawSpriteAnimation reveal. Values 0 to 3 select how
   * many finished columns to redraw, and 4 means the whole picture is shown and the method returns
   * true.
   */
  public int spriteState;
  /**
   * Letterbox gap in pixels, held between 0 and 135 by updateLetterbox. At 0 the two 160-row black
   * bars cover the whole 320-row area. At 135 the top bar ends above row 25 and the bottom bar
   * starts at row 295, leaving exactly the band where the cutscene pictures are drawn at y 25.
   */
  public int scrollOffset = 0;
  /**
   * Height of the column drawSpriteAnimation is currently growing, from 0 up to 97 px, one pixel
   * per call. It wraps to 0 each time a column completes and keeps cycling in state 4.
   */
  public int frameCounter = 0;
  /**
   * Becomes true once a cutscene picture has been fully revealed and held, which turns
   * updateLetterbox from opening the bars to closing them. Nothing in this class sets it back to
   * false.
   */
  public boolean skipHeld;
  /**
   * Shared game state for every play method: the hero and its mover, the world and its scroll, the
   * event script polled with reached, the campaign, the random source used by the particles, the
   * midlet that plays music, and the sceneDone flag that ends a sequence.
   */
  public MainScene context;
  /**
   * Built by initParticles as 20 rows of five ints. Columns 0 and 1 are the first two fillRect
   * arguments in drawParticles, and column 2 is a fixed 320 bound for column 1. Column 3 is the
   * per-call change of column 0 while the particle is inside that bound, and a restart countdown
   * once it is past it. Column 4 is the per-call change of column 1.
   */
  private int[][] particles;
  /**
   * Width of the band particles are seeded into: column 0 is drawn from 100 to range + 99, and a
   * particle whose column 0 goes below -5 or above range + 100 is sent back into that band.
   */
  private int particleRange;
  /**
   * Pixel jitter added to the x of props in the shaking stages 21 and 32. It is ±1 in
   * playTempleShowdown, which sets it back to 0 when its shake ends, and ±2 in playQuake.
   */
  public int shakeOffset = 0;
  /**
   * Set when the drawScrolling overlay of stage 24 or 29 finishes, so later calls stop invoking it
   * while the rest of the scene keeps running.
   */
  public boolean hintShown;

  /**
   * context.campaign.nextStage() is called on the argument before it is stored. setupStage then runs
   * before enterStage, the same order used at every in-place stage change.
   */
  public StoryScene(int stageIndex, MainScene context) {
    super(stageIndex);
    context.campaign.nextStage();
    // context has to be stored before setupStage and enterStage run, because enterStage and most
    // setup branches call through this.context.
    this.context = context;
    setupStage(stageIndex);
    enterStage(stageIndex);
  }

  /**
   * Only dispatches. Drawing and step logic both live in the play method for the current stage, so
   * any call here both paints and may advance counter. Stage values outside 1 to 37 paint nothing
   * and never advance.
   */
  @Override
  public final void render(Graphics gfx) {
    switch (this.stage) {
      case 1:
        playStudyScene(gfx);
        break;
      case 2:
        playSmellScene(gfx);
        break;
      case 3:
        playHerbCollect(gfx);
        break;
      case 4:
        playZombieAttack(gfx);
        break;
      case 5:
        playDungeonHint(gfx);
        break;
      case 6:
        playSecondSearch(gfx);
        break;
      case 7:
        playPillStage(gfx);
        break;
      case 8:
        playFireBurn(gfx);
        break;
      case 9:
        playSoldierReturn(gfx);
        break;
      case 10:
        playBattleStart(gfx);
        break;
      case 11:
        playRescueChild(gfx);
        break;
      case 12:
        playDefenseCamp(gfx);
        break;
      case 13:
        playFindChild(gfx);
        break;
      case 14:
        playWindGust(gfx);
        break;
      case 15:
        playDragonBack(gfx);
        break;
      case 16:
        playReceiveItems(gfx);
        break;
      case 17:
        playCampArrival(gfx);
        break;
      case 18:
        playCampBattle(gfx);
        break;
      case 19:
        playCampAftermath(gfx);
        break;
      case 20:
        playCampBriefing(gfx);
        break;
      case 21:
        playTempleShowdown(gfx);
        break;
      case 22:
        playForestReport(gfx);
        break;
      case 23:
        playLairEntrance(gfx);
        break;
      case 24:
        playChaseEscape(gfx);
        break;
      case 25:
        playIntroDialogue(gfx);
        break;
      case 26:
        playEncounter(gfx);
        break;
      case 27:
        playRetreatRun(gfx);
        break;
      case 28:
        playFindBullDemon(gfx);
        break;
      case 29:
        playChaseEscapeTwo(gfx);
        break;
      case 30:
        playCaveSearch(gfx);
        break;
      case 31:
        playSmallChase(gfx);
        break;
      case 32:
        playQuake(gfx);
        break;
      case 33:
        playRedDragonLair(gfx);
        break;
      case 34:
        playFleeDownhill(gfx);
        break;
      case 35:
        playBloodSacrifice(gfx);
        break;
      case 36:
        playCraneDeparture(gfx);
        break;
      case 37:
        playLeaveTown(gfx);
        break;
      default:
        break;
    }
  }

  /**
   * Opens dialog n with true for each stage from 1 to 37. Stages 5, 10, 11, 15, 18, 19, 22, 30,
   * 32, 35 and 36 also clear context.events.waiting here. These are exactly the stages whose step
   * 0 polls events.reached straight away; every other stage clears the flag inside its play method
   * before its first poll. A new stage whose first step waits on an event mark needs the same
   * clear here.
   */
  private void enterStage(int n) {
    switch (n) {
      case 1:
        this.context.openDialog(1, true);
        return;
      case 2:
        this.context.openDialog(2, true);
        return;
      case 3:
        this.context.openDialog(3, true);
        return;
      case 4:
        this.context.openDialog(4, true);
        return;
      case 5:
        this.context.openDialog(5, true);
        this.context.events.waiting = false;
        return;
      case 6:
        this.context.openDialog(6, true);
        return;
      case 7:
        this.context.openDialog(7, true);
        return;
      case 8:
        this.context.openDialog(8, true);
        return;
      case 9:
        this.context.openDialog(9, true);
        return;
      case 10:
        this.context.openDialog(10, true);
        this.context.events.waiting = false;
        return;
      case 11:
        this.context.openDialog(11, true);
        this.context.events.waiting = false;
        return;
      case 12:
        this.context.openDialog(12, true);
        return;
      case 13:
        this.context.openDialog(13, true);
        return;
      case 14:
        this.context.openDialog(14, true);
        return;
      case 15:
        this.context.openDialog(15, true);
        this.context.events.waiting = false;
        return;
      case 16:
        this.context.openDialog(16, true);
        return;
      case 17:
        this.context.openDialog(17, true);
        return;
      case 18:
        this.context.openDialog(18, true);
        this.context.events.waiting = false;
        return;
      case 19:
        this.context.openDialog(19, true);
        this.context.events.waiting = false;
        return;
      case 20:
        this.context.openDialog(20, true);
        return;
      case 21:
        this.context.openDialog(21, true);
        return;
      case 22:
        this.context.openDialog(22, true);
        this.context.events.waiting = false;
        return;
      case 23:
        this.context.openDialog(23, true);
        return;
      case 24:
        this.context.openDialog(24, true);
        return;
      case 25:
        this.context.openDialog(25, true);
        return;
      case 26:
        this.context.openDialog(26, true);
        return;
      case 27:
        this.context.openDialog(27, true);
        return;
      case 28:
        this.context.openDialog(28, true);
        return;
      case 29:
        this.context.openDialog(29, true);
        return;
      case 30:
        this.context.openDialog(30, true);
        this.context.events.waiting = false;
        return;
      case 31:
        this.context.openDialog(31, true);
        return;
      case 32:
        this.context.openDialog(32, true);
        this.context.events.waiting = false;
        return;
      case 33:
        this.context.openDialog(33, true);
        return;
      case 34:
        this.context.openDialog(34, true);
        return;
      case 35:
        this.context.openDialog(35, true);
        this.context.events.waiting = false;
        return;
      case 36:
        this.context.openDialog(36, true);
        this.context.events.waiting = false;
        return;
      case 37:
        this.context.openDialog(37, true);
        return;
      default:
        return;
    }
  }

  /**
   * Builds stage n's cast. loadImages fills images in list order, and the play methods address
   * those images by the same positions; for example, images[2] in stage 10 is npc/my. allocSprites
   * sizes sprites, and each createSprite(slot, image index, pair) is followed by setupSprite for
   * the same slot. A given name always comes with the same pair, such as 20 and 34 for npc/xh and
   * 16 and 32 for npc/bh. Editing a list therefore means rechecking every later index, both here
   * and in that stage's play method.
   */
  private void setupStage(int n) {
      switch (n) {
        case 1:
          // Actors set up with false are switched on later by setActive(true) in the play method.
          // Here sprite 1 is switched on at the end of playStudyScene's step 0, and sprite 0 in
          // its step 2.
          this.context.hero.mover.setPosition(87, 117);
          this.context.hero.mover.setAnim(16);
          loadImages(new String[] {"npc/xh", "npc/wzc"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 110, 239, 6, false, 1, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 111, 239, 6, false, 1, null);
          this.sprites[0].setAnim(downFrames);
          this.sprites[1].setAnim(downFrames);
          return;
        case 2:
          loadImages(new String[] {"npc/xh"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 120, 90, 1, false, 2, null);
          this.context.hero.mover.setPosition(99, 90);
          this.context.hero.mover.setAnim(upFrames);
          // The hero starts inactive in stage 2. playSmellScene activates it only after sprite 0
          // has walked past y 117.
          this.context.hero.mover.setActive(false);
          return;
        case 3:
          loadImages(new String[] {"npc/xh"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 75, 210, 6, false, 1, null);
          this.context.hero.mover.setAnim(downFrames);
          return;
        case 4:
          loadImages(new String[] {"npc/xh", "npc/js"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          // The 0, 0 position is a placeholder: playZombieAttack's step 1 moves sprite 0 onto the
          // hero's position before activating it. Sprite 1 (npc/js) starts at 160, 141 and walks
          // in during steps 13 and 14.
          setupSprite(0, 0, 0, 6, false, 1, null);
          createSprite(1, 1, 32, 32);
          setupSprite(1, 160, 141, 1, false, 2, null);
          this.context.hero.mover.setAnim(downFrames);
          return;
        case 5:
          loadImages(new String[] {"npc/xh"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 94, 168, 16, true, 1, null);
          this.context.hero.mover.setAnim(downFrames);
          return;
        case 6:
          loadImages(new String[] {"npc/xh"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 61, 117, 16, false, 1, null);
          this.context.hero.mover.setAnim(leftFrames);
          return;
        case 7:
          loadImages(new String[] {"npc/xh"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 57, 129, 6, true, 1, null);
          this.context.hero.mover.setAnim(leftFrames);
          return;
        case 8:
          loadImages(new String[] {"npc/xh", "npc/kss"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 57, 129, 6, true, 1, null);
          createSprite(1, 1, 59, 62);
          // A non-null last argument is a frame list. In stage 8, playFireBurn advances and draws
          // this sprite on every call while its counter is below 4.
          setupSprite(1, 49, 59, 6, true, 5, new int[] {1, 1, 1, 2, 2, 2});
          this.context.hero.mover.setAnim(leftFrames);
          return;
        case 9:
          loadImages(new String[] {"npc/xh", "npc/fbs", "npc/fb"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 57, 78, 6, false, 2, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 68, 160, 16, false, 2, null);
          this.context.hero.mover.setAnim(leftFrames);
          return;
        case 10:
          loadImages(new String[] {"npc/xh", "npc/wzc", "npc/my"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 121, 285, 6, false, 1, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 111, 134, 1, true, 1, null);
          this.sprites[0].setAnim(downFrames);
          this.context.hero.mover.setAnim(downFrames);
          // The hero is placed on sprite 0's row at 285 and set inactive. playBattleStart
          // activates it at the end of step 2 and then walks it with sprite 0.
          this.context.hero.mover.setPosition(97, 285);
          this.context.hero.mover.setActive(false);
          return;
        case 11:
          loadImages(new String[] {"npc/xh", "npc/wzc", "npc/my", "npc/cx"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 121, 202, 6, true, 1, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 111, 134, 1, true, 2, null);
          this.sprites[0].setAnim(downFrames);
          this.context.hero.mover.setAnim(downFrames);
          return;
        case 12:
          loadImages(new String[] {"npc/xh", "cg/cg1", "cg/cg1w"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 177, 117, 1, false, 2, null);
          this.context.hero.mover.setActive(true);
          // Only stages 12 and 37 create particles, and only their play methods call
          // drawParticles, which reads particles with no null check. Any other stage that wants
          // the effect must call initParticles here first.
          initParticles(240, 320);
          return;
        case 13:
          loadImages(new String[] {"npc/xh", "npc/ws"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          // Sprite 0 starts 24 px right of the hero and inactive. playFindChild moves both
          // together and activates the sprite once its x reaches 189.
          setupSprite(0, this.context.hero.mover.x + 24, this.context.hero.mover.y, 11, false, 3, null);
          createSprite(1, 1, 17, 34);
          setupSprite(1, 174, 142, 1, true, 3, null);
          this.context.hero.mover.setAnim(leftFrames);
          return;
        case 14:
          loadImages(new String[] {"npc/xh", "npc/npc2"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 0, 0, 11, false, 3, null);
          this.context.hero.mover.setAnim(downFrames);
          return;
        case 15:
          loadImages(new String[] {"npc/xh", "npc/npc2"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          // Sprite 0 is set up active, 24 px right of the hero on the same row.
          setupSprite(0, this.context.hero.mover.x + 24, this.context.hero.mover.y, 6, true, 3, null);
          return;
        case 16:
          loadImages(new String[] {"npc/xh"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 129, 162, 6, true, 4, null);
          return;
        case 17:
          loadImages(new String[] {"npc/xh", "npc/xn1", "npc/xn2"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 67, 102, 16, false, 1, null);
          this.context.hero.mover.setAnim(rightFrames);
          return;
        case 18:
          loadImages(new String[] {"npc/xh", "npc/gsy", "npc/tz", "npc/xn1", "npc/ws", "npc/dg"});
          allocSprites(6);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 42, 156, 16, true, 4, null);
          createSprite(1, 1, 57, 59);
          // This 12-entry frame list is what playCampBattle plays out in step 5, which waits for
          // sequenceIndex 11, the list's last index.
          setupSprite(1, 247, 120, 1, true, 5, new int[] {2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3});
          createSprite(2, 4, 17, 34);
          setupSprite(2, 236, 100, 1, true, 2, null);
          createSprite(3, 4, 17, 34);
          setupSprite(3, 272, 100, 1, true, 2, null);
          // One list shared by the two npc/dg sprites in slots 4 and 5. playCampBattle's step 6
          // advances both and ends when slot 4 reaches sequenceIndex 7, the list's last index.
          int[] dragonFrames = new int[] {1, 1, 2, 2, 3, 3, 4, 4};
          createSprite(4, 5, 47, 49);
          setupSprite(4, 112, 113, 1, false, 5, dragonFrames);
          createSprite(5, 5, 47, 49);
          setupSprite(5, 145, 113, 1, false, 5, dragonFrames);
          this.context.hero.mover.setAnim(rightFrames);
          return;
        case 19:
          loadImages(new String[] {"npc/xh", "npc/tz", "npc/ws"});
          allocSprites(4);
          createSprite(0, 0, 20, 34);
          // Sprite 0 starts on the hero's column, 15 less than its getY(). Slots 1 to 3 (npc/ws)
          // start at negative x and are moved together by playCampAftermath's step 4.
          setupSprite(0, this.context.hero.getX(), this.context.hero.getY() - 15, 16, true, 2, null);
          createSprite(1, 2, 17, 34);
          setupSprite(1, -45, 121, 16, true, 4, null);
          createSprite(2, 2, 17, 34);
          setupSprite(2, -45, 141, 16, true, 4, null);
          createSprite(3, 2, 17, 34);
          setupSprite(3, -28, 131, 16, true, 4, null);
          return;
        case 20:
          loadImages(new String[] {"npc/xh"});
          allocSprites(1);
          createSprite(0, 0, 20, 34);
          setupSprite(0, this.context.hero.getX() + 23, 136, 6, true, 4, null);
          return;
        case 21:
          loadImages(new String[] {"npc/bh", "npc/csd", "npc/xn1", "npc/xf", "npc/bh1"});
          allocSprites(1);
          createSprite(0, 3, 48, 51);
          // The 24-entry list is played out in playTempleShowdown's step 7, which waits for
          // sequenceIndex 23. The sprite is drawn only in that step.
          setupSprite(0, 96, 166, 1, true, 5, new int[] {1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8});
          // Stage 21 keeps the hero inactive throughout; playTempleShowdown builds the scene from
          // its props and this one sprite.
          this.context.hero.mover.setActive(false);
          return;
        case 22:
          loadImages(new String[] {"npc/xh", "npc/bh"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 123, 158, 6, true, 3, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 113, 137, 1, true, 3, null);
          return;
        case 23:
          loadImages(new String[] {"npc/xh", "npc/bh"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          // Both actors start off screen at -100, -100 and inactive. playLairEntrance activates
          // them at the end of step 1 and leaves their placement to the walkIn calls in step 2.
          // Stages 24, 27, 29, 31 and 34 start their actors the same way.
          setupSprite(0, -100, -100, 6, false, 3, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, -100, -100, 1, false, 3, null);
          this.context.hero.mover.setAnim(leftFrames);
          return;
        case 24:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/ng", "npc/cx"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, -100, -100, 6, false, 3, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, -100, -100, 6, false, 3, null);
          this.context.hero.mover.setAnim(rightFrames);
          return;
        case 25:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/ng", "npc/ng1", "npc/w1", "npc/d1", "cg/cg2", "npc/cx", "cg/cg2w"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 149, 110, 6, true, 3, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 189, 125, 6, true, 3, null);
          this.context.hero.mover.setAnim(downFrames);
          return;
        case 26:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/cx"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 145, 177, 6, false, 3, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 136, 158, 1, false, 3, null);
          // The hero is made active here. When stage 26 is reached from playIntroDialogue,
          // however, that caller sets it inactive again right after enterStage, leaving
          // playEncounter's step 1 to activate it.
          this.context.hero.mover.setActive(true);
          return;
        case 27:
          loadImages(new String[] {"npc/xh", "npc/bh"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, -100, -100, 6, false, 4, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, -100, -100, 1, false, 3, null);
          this.context.hero.mover.setAnim(leftFrames);
          return;
        case 28:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/kss"});
          allocSprites(4);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 96, 135, 6, true, 4, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 51, 135, 6, true, 3, null);
          // The same six-entry list as stage 8's npc/kss sprite. In stage 28 both copies are
          // advanced on every call and set inactive when playFindBullDemon's step 0 timer runs
          // out.
          int[] fearFrames = new int[] {1, 1, 1, 2, 2, 2};
          createSprite(2, 2, 59, 62);
          setupSprite(2, 25, 81, 6, true, 5, fearFrames);
          createSprite(3, 2, 59, 62);
          setupSprite(3, 84, 81, 6, true, 5, fearFrames);
          return;
        case 29:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/ng", "npc/cx"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, -100, -100, 6, false, 3, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, -100, -100, 6, false, 3, null);
          this.context.hero.mover.setAnim(rightFrames);
          return;
        case 30:
          loadImages(new String[] {"npc/xh", "npc/bh"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 138, 108, 6, true, 4, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 183, 110, 6, true, 3, null);
          return;
        case 31:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/cl"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, -100, -100, 6, false, 4, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, -100, -100, 6, false, 3, null);
          this.context.hero.mover.setAnim(downFrames);
          return;
        case 32:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/cl"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 93, 141, 6, true, 2, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 138, 143, 6, true, 2, null);
          this.context.hero.mover.setAnim(upFrames);
          return;
        case 33:
          loadImages(new String[] {"npc/xh", "npc/bh"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 118, 148, 1, true, 4, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 130, 167, 6, true, 4, null);
          this.context.hero.mover.setAnim(upFrames);
          return;
        case 34:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/my"});
          allocSprites(3);
          createSprite(0, 0, 20, 34);
          setupSprite(0, -100, -100, 1, false, 4, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, -100, -100, 6, false, 3, null);
          createSprite(2, 2, 51, 69);
          // npc/my at 96, 113 is the same placement stage 35 uses, with a different fourth
          // argument.
          setupSprite(2, 96, 113, 2, true, 1, null);
          this.context.hero.mover.setAnim(downFrames);
          return;
        case 35:
          loadImages(new String[] {"npc/xh", "npc/bh", "npc/my", "npc/bz", "cg/cg3", "npc/cl1", "cg/cg3w"});
          allocSprites(3);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 135, 183, 6, true, 3, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 90, 185, 6, true, 4, null);
          createSprite(2, 2, 51, 69);
          setupSprite(2, 96, 113, 3, true, 1, null);
          return;
        case 36:
          loadImages(new String[] {"npc/xh", "npc/bh"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 135, 183, 6, true, 3, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 90, 185, 6, true, 2, null);
          return;
        case 37:
          loadImages(new String[] {"npc/xh", "npc/wzc", "cg/cg4", "cg/cg4w"});
          allocSprites(2);
          createSprite(0, 0, 20, 34);
          setupSprite(0, 2, 156, 16, true, 4, null);
          createSprite(1, 1, 16, 32);
          setupSprite(1, 54, 147, 11, true, 3, null);
          this.context.hero.mover.setAnim(rightFrames);
          // Particles for playLeaveTown's step 6, as for stage 12.
          initParticles(240, 320);
          return;
        default:
          return;
      }
  }

  /**
   * Runs stage 25 in the step order 0, 1, 2 to 7, 8, 9 to 15, 17 to 22, then loads stage 26 in
   * place. Step 8 has no case below; the drawScrolling call above the switch ends it. pendingIndex
   * is one running count across the timed steps: step 0 waits until it passes 10, step 1 until it
   * passes 20, and step 7 until it passes 30. From 0 they take 11, 10 and 10 calls, and step 15
   * starts counting from 31.
   */
  private void playIntroDialogue(Graphics gfx) {
      // images[2] (npc/ng) is drawn whole only before step 1 and from step 18 on. In between,
      // images[3] is drawn through a 48x99 window instead.
      if (this.counter == 0 || this.counter >= 18) {
        gfx.drawImage(this.images[2], 145, 61, 20);
      } else if (this.counter >= 1) {
        // Both views use the window at 140, 33. Steps 1 to 7 show the image's first 48 columns;
        // from step 8 the window shows the 48 columns starting 48 px in (140 minus 92).
        if (this.counter >= 8) {
          gfx.setClip(140, 33, 48, 99);
          gfx.drawImage(this.images[3], 92, 33, 20);
        } else {
          gfx.setClip(140, 33, 48, 99);
          gfx.drawImage(this.images[3], 140, 33, 20);
        }
      }
      // images[4] (npc/w1) appears in step 7 with its first 45 columns. From step 8 to 17 it shows
      // the 45 columns starting 45 px in (162 minus 117).
      if (this.counter < 18) {
        if (this.counter == 7) {
          gfx.setClip(162, 89, 45, 55);
          gfx.drawImage(this.images[4], 162, 89, 20);
        } else if (this.counter >= 8) {
          gfx.setClip(162, 89, 45, 55);
          gfx.drawImage(this.images[4], 117, 89, 20);
        }
      }
      // The windows above narrow the clip, so it is reset to the full 240x320 area before the
      // actors and text are drawn.
      gfx.setClip(0, 0, 240, 320);
      // The only driver of step 8. This drawScrolling of images[5] (npc/d1) runs only while
      // counter is 8, after the clip reset, and moves the scene on to 9 when it returns true. It
      // passes 7 as the last argument, where the other drawScrolling calls in this class pass 8.
      if (this.counter == 8 && drawScrolling(this.images[5], 148, 84, 45, 46, gfx, 7)) {
        this.counter = 9;
      }
      // The actors stop being drawn from step 21, the fade that follows the second overlay.
      if (this.counter < 21) {
        this.sprites[0].render(gfx);
        this.sprites[1].render(gfx);
        this.context.hero.render(gfx);
      }
      switch (this.counter) {
        case 0:
          // pendingIndex is incremented before the test, so entering at 0 the step lasts 11 calls
          // and leaves the count at 11 for step 1.
          this.pendingIndex++;
          if (this.pendingIndex > 10) {
            this.counter = 1;
            return;
          }
          return;
        case 1:
          this.pendingIndex++;
          if (this.pendingIndex > 20) {
            this.counter = 2;
            return;
          }
          return;
        case 2:
          // A text step. drawText is called with the same string and context.chImage on every
          // call, and counter moves on only on the call where it returns true.
          if (drawText(gfx, "\u4e00\u77ac\u95f4\u4e09\u4eba\u5c3d\u843d\u4e0b\u98ce\u2026", this.context.chImage)) {
            this.counter = 3;
            return;
          }
          return;
        case 3:
          if (drawText(gfx, "\u90a3\u602a\u7269\u6325\u8d77\u5de8\u65a7\u2026", this.context.chImage)) {
            this.counter = 4;
            return;
          }
          return;
        case 4:
          if (drawText(gfx, "\u5bf9\u6321\u5728\u738b\u8f85\u7199\u8eab\u524d\u7684\u5c0f\u9e64\u51c6\u5907\u780d\u4e0b\u2026", this.context.chImage)) {
            this.counter = 5;
            // events.waiting is cleared in the step before each events.reached poll. This
            // clear-then-poll pair is the handoff between this class and the event script
            // throughout.
            this.context.events.waiting = false;
            return;
          }
          return;
        case 5:
          if (this.context.events.reached(12)) {
            this.counter = 6;
            return;
          }
          return;
        case 6:
          // The hero walks 3 px per call while getY() is above 102, then is set inactive for the
          // overlay sequence of steps 7 and 8.
          if (this.context.hero.getY() > 102) {
            this.context.hero.mover.nextFrame();
            this.context.hero.mover.move(0, -3);
            return;
          } else {
            this.counter = 7;
            this.context.hero.mover.setActive(false);
            return;
          }
        case 7:
          // Continues the running count left by step 1, which is 21 from a 0 start, and ends when
          // it passes 30.
          this.pendingIndex++;
          if (this.pendingIndex > 30) {
            this.counter = 8;
            return;
          }
          return;
        case 9:
          if (fadeIn(gfx)) {
            this.counter = 10;
            return;
          }
          return;
        case 10:
          gfx.setColor(0);
          gfx.fillRect(0, 0, 240, 320);
          if (drawText(gfx, "\u7535\u5149\u706b\u77f3\u7684\u970e\u90a3\u2026", this.context.chImage)) {
            this.counter = 11;
            return;
          }
          return;
        case 11:
          gfx.setColor(0);
          gfx.fillRect(0, 0, 240, 320);
          if (drawText(gfx, "\u738b\u8f85\u7199\u51b2\u5230\u5c0f\u9e64\u8eab\u524d\u2026", this.context.chImage)) {
            this.counter = 12;
            return;
          }
          return;
        case 12:
          gfx.setColor(0);
          gfx.fillRect(0, 0, 240, 320);
          if (drawText(gfx, "\u7528\u5c3d\u529b\u91cf\u6321\u4e0b\u602a\u7269\u4e00\u51fb\u2026", this.context.chImage)) {
            this.counter = 13;
            return;
          }
          return;
        case 13:
          gfx.setColor(0);
          gfx.fillRect(0, 0, 240, 320);
          if (drawText(gfx, "\u53ea\u89c9\u5f97\u529b\u9053\u60ca\u4eba\u2026", this.context.chImage)) {
            this.counter = 14;
            return;
          }
          return;
        case 14:
          gfx.setColor(0);
          gfx.fillRect(0, 0, 240, 320);
          if (drawText(gfx, "\u4e0d\u7531\u5f97\u534a\u4e2a\u80a9\u81c2\u5931\u53bb\u4e86\u77e5\u89c9\u2026", this.context.chImage)) {
            this.counter = 15;
            return;
          }
          return;
        case 15:
          gfx.drawImage(this.images[6], 0, 25, 20);
          // Until skipHeld is set, updateLetterbox runs first, and the && keeps
          // drawSpriteAnimation from being called until the bars are fully open, 136 calls from a
          // closed start. pendingIndex then counts only on calls where the reveal has also
          // finished; entering at 31, that hold lasts 71 calls before skipHeld is set. After that,
          // the finished picture is drawn first and the bars close over 136 calls. Step 17 then
          // starts with pendingIndex back at 0.
          if (this.skipHeld) {
            drawSpriteAnimation(gfx, this.images[8], 181, 175, 223, 175);
            if (updateLetterbox(gfx)) {
              this.counter = 17;
              this.pendingIndex = 0;
              return;
            }
            return;
          } else if (updateLetterbox(gfx) && drawSpriteAnimation(gfx, this.images[8], 181, 175, 223, 175) && this.pendingIndex++ > 100) {
            this.skipHeld = true;
            return;
          } else {
            return;
          }
        case 17:
          // Each call of this black hold re-applies the hero's animation and activity. i is the
          // pre-increment value, so from 0 the hold lasts 12 calls.
          this.context.hero.mover.setAnim(6);
          this.context.hero.mover.setActive(true);
          gfx.setColor(0);
          gfx.fillRect(0, 0, 240, 320);
          int i = this.pendingIndex;
          this.pendingIndex = i + 1;
          if (i > 10) {
            this.counter = 18;
            return;
          }
          return;
        case 18:
          if (fadeOut(gfx)) {
            this.context.events.waiting = false;
            this.counter = 19;
            return;
          }
          return;
        case 19:
          if (this.context.events.reached(25)) {
            this.counter = 20;
            return;
          }
          return;
        case 20:
          // The same 64x63 overlay call with last argument 8 that stages 11, 24, 26 and 29 make
          // for npc/cx, here at 144, 101. The hero is set inactive as it finishes.
          if (drawScrolling(this.images[7], 144, 101, 64, 63, gfx, 8)) {
            this.counter = 21;
            this.context.hero.mover.setActive(false);
            return;
          }
          return;
        case 21:
          if (fadeIn(gfx)) {
            this.counter = 22;
            return;
          }
          return;
        case 22:
          gfx.setColor(0);
          gfx.fillRect(0, 0, 240, 320);
          // The in-place switch to stage 26 follows the constructor's order and then restarts
          // counter. The music and volume calls come after it. The final setActive(false)
          // overrides the setActive(true) that setupStage(26) just made, so the hero stays
          // inactive until playEncounter's step 1.
          if (drawText(gfx, "\u767d\u9e64\u65bd\u6cd5\uff0c\u4e09\u4eba\u79bb\u5f00\u3002", this.context.chImage)) {
            this.context.world.setPosition(10, 3);
            clearAll();
            this.stage = 26;
            setupStage(this.stage);
            enterStage(this.stage);
            this.counter = 0;
            this.context.midlet.playMusic("sl", true);
            GameMidlet.setupVolume();
            this.context.hero.mover.setActive(false);
            return;
          }
          return;
        default:
          return;
      }
  }

  /**
   * Runs stage 1 in the step order 0, 111, 1, 2, 4, 5, 17, 6, 7, 8, 811, 81, 82, 83, then 9 to 16,
   * and then loads stage 2 in place. The actors are drawn hero first, then sprite 1, then sprite
   * 0, so sprite 0 ends up on top.
   */
  private void playStudyScene(Graphics gfx) {
    this.context.hero.render(gfx);
    this.sprites[1].render(gfx);
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        if (drawText(gfx, "\u738b\u8f85\u7199\u5728\u5385\u4e2d\u8bfb\u4e66\u2026\u2026", this.context.chImage)) {
          // Step 0 jumps to step 111, which walks sprite 1 until its y is at most the hero's
          // getY() + 3 before the script resumes in step 1.
          this.counter = 111;
          this.sprites[1].setActive(true);
          return;
        }
        return;
      case 1:
        this.context.events.waiting = false;
        this.counter = 2;
        return;
      case 2:
        // Sprite 0 is activated only at mark 478 and then walks in during step 4.
        if (this.context.events.reached(478)) {
          this.counter = 4;
          this.sprites[0].setActive(true);
          return;
        }
        return;
      case 4:
        // Sprite 0 starts at y 239 and moves 3 px per call. The first value not above 156 is 155,
        // reached after 28 calls, so it stops one pixel past the target.
        if (this.sprites[0].y > 156) {
          this.sprites[0].move(0, -3);
          this.sprites[0].nextFrame();
          return;
        } else {
          this.sprites[0].setAnim(6);
          this.counter = 5;
          return;
        }
      case 5:
        this.context.events.waiting = false;
        this.counter = 17;
        return;
      case 6:
        if (this.context.events.reached(522)) {
          this.counter = 7;
          return;
        }
        return;
      case 7:
        if (drawText(gfx, "\u542c\u5230\u6b64\u8a00\uff0c\u4e8c\u4eba\u7686\u4e0d\u4fe1\u7684\u53d1\u51fa\u7b11\u58f0\u3002", this.context.chImage)) {
          this.context.events.waiting = false;
          this.counter = 8;
          return;
        }
        return;
      case 8:
        if (this.context.events.reached(684)) {
          this.context.hero.mover.setAnim(16);
          this.sprites[1].setAnim(11);
          this.context.events.waiting = false;
          this.counter = 811;
          return;
        }
        return;
      case 9:
        // Step 9 returns sprite 0 from 155 to exactly 239 in 28 calls, then sets it inactive.
        // These y-increasing moves run under the upFrames set in step 83; throughout this class
        // upFrames goes with moves that raise y and downFrames with moves that lower it.
        if (this.sprites[0].y < 239) {
          this.sprites[0].move(0, 3);
          this.sprites[0].nextFrame();
          return;
        } else {
          this.counter = 10;
          this.sprites[0].setActive(false);
          return;
        }
      case 10:
        this.context.hero.mover.setAnim(16);
        this.context.events.waiting = false;
        this.counter = 11;
        return;
      case 11:
        if (this.context.events.reached(756)) {
          this.counter = 12;
          this.context.hero.mover.setAnim(upFrames);
          this.sprites[1].setAnim(1);
          return;
        }
        return;
      case 12:
        // Three legs walk the hero out at 3 px per call: y up to 189, x up to 111, then y up to
        // 239, after which the hero is set inactive and the fade begins. The animation switches in
        // the else branches, so the last call of each leg moves nothing.
        if (this.context.hero.getY() < 189) {
          this.context.hero.mover.move(0, 3);
          this.context.hero.mover.nextFrame();
          return;
        } else {
          this.context.hero.mover.setAnim(rightFrames);
          this.counter = 13;
          return;
        }
      case 13:
        if (this.context.hero.getX() < 111) {
          this.context.hero.mover.move(3, 0);
          this.context.hero.mover.nextFrame();
          return;
        } else {
          this.context.hero.mover.setAnim(upFrames);
          this.counter = 14;
          return;
        }
      case 14:
        if (this.context.hero.getY() < 239) {
          this.context.hero.mover.move(0, 3);
          this.context.hero.mover.nextFrame();
          return;
        } else {
          this.counter = 15;
          this.context.hero.mover.setActive(false);
          return;
        }
      case 15:
        if (fadeIn(gfx)) {
          this.counter = 16;
          return;
        }
        return;
      case 16:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        if (drawText(gfx, "\u738b\u8f85\u7199\u968f\u5c0f\u9e64\u51fa\u95e8\u3002", this.context.chImage)) {
          // In-place switch to stage 2 in the constructor's order, with counter restarted for
          // playSmellScene.
          this.context.world.setPosition(2, 2);
          clearAll();
          this.stage = 2;
          setupStage(this.stage);
          enterStage(this.stage);
          this.counter = 0;
          return;
        }
        return;
      case 17:
        if (this.context.events.reached(489)) {
          this.context.hero.mover.setAnim(1);
          this.sprites[1].setAnim(1);
          this.context.events.waiting = false;
          this.counter = 6;
          return;
        }
        return;
      case 81:
        if (drawText(gfx, "\u5f97\u5230\uff1a\u4e7e\u5764\u9f0e\u3002", this.context.chImage)) {
          this.counter = 82;
          return;
        }
        return;
      case 82:
        if (drawText(gfx, "\u53ef\u4ee5\u4f7f\u7528\u4e7e\u5764\u9f0e\u7ec3\u5236\u9053\u5177\u4e86\u3002", this.context.chImage)) {
          this.counter = 83;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 83:
        if (this.context.events.reached(743)) {
          this.sprites[0].setAnim(upFrames);
          this.counter = 9;
          return;
        }
        return;
      case 111:
        // Step 111 is reached from step 0. Sprite 1 moves 3 px per call until its y is at most the
        // hero's getY() + 3, then takes animation 11 and hands back to the script in step 1.
        if (this.sprites[1].y > this.context.hero.getY() + 3) {
          this.sprites[1].move(0, -3);
          this.sprites[1].nextFrame();
          return;
        } else {
          this.sprites[1].setAnim(11);
          this.counter = 1;
          return;
        }
      case 811:
        // Step 811 only waits; step 8 already cleared waiting when it set the animations.
        if (this.context.events.reached(726)) {
          this.counter = 81;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 2 in the order 0 to 8. It opens with fadeOut and ends with a hint text that sets
   * context.sceneDone.
   */
  private void playSmellScene(Graphics gfx) {
      this.context.hero.render(gfx);
      this.sprites[0].render(gfx);
      switch (this.counter) {
        case 0:
          if (fadeOut(gfx)) {
            this.counter = 1;
            this.sprites[0].setActive(true);
            return;
          }
          return;
        case 1:
          // Sprite 0 and the hero walk together. Sprite 0 goes from y 90 to 168 in 26 moves. The
          // hero is activated on the first call where sprite 0 is past 117, and moves on the 17
          // calls where sprite 0 is at 120 through 168, 51 px in all. The hero block does not
          // return, so it also runs on the call that ends the step.
          if (this.sprites[0].y > 117) {
            if (!this.context.hero.mover.visible) {
              this.context.hero.mover.setActive(true);
            }
            this.context.hero.mover.nextFrame();
            this.context.hero.mover.move(0, 3);
          }
          if (this.sprites[0].y < 168) {
            this.sprites[0].nextFrame();
            this.sprites[0].move(0, 3);
            return;
          } else {
            this.context.hero.mover.setAnim(1);
            this.sprites[0].setAnim(1);
            this.counter = 2;
            return;
          }
        case 2:
          if (drawText(gfx, "\u4ece\u7a7a\u6c14\u4e2d\u95fb\u5230\u4e00\u4e9b\u5f02\u5473\u2026", this.context.chImage)) {
            this.counter = 3;
            return;
          }
          return;
        case 3:
          if (drawText(gfx, "\u738b\u8f85\u7199\u76b1\u4e86\u76b1\u7709\u5934\u2026", this.context.chImage)) {
            this.counter = 4;
            this.context.events.waiting = false;
            return;
          }
          return;
        case 4:
          if (this.context.events.reached(10)) {
            this.sprites[0].setAnim(6);
            this.counter = 5;
            this.context.events.waiting = false;
            return;
          }
          return;
        case 5:
          if (this.context.events.reached(203)) {
            this.counter = 6;
            this.sprites[0].setAnim(downFrames);
            return;
          }
          return;
        case 6:
          // Sprite 0 walks back 3 px per call until its y is at most the hero's getY(); walkLeft
          // then moves it in step 7.
          if (this.sprites[0].y > this.context.hero.getY()) {
            this.sprites[0].nextFrame();
            this.sprites[0].move(0, -3);
            return;
          } else {
            this.counter = 7;
            return;
          }
        case 7:
          if (walkLeft(0, this.context.hero.getX())) {
            this.counter = 8;
            return;
          }
          return;
        case 8:
          if (drawText(gfx, "\u63d0\u793a\uff1a\u53bb\u9547\u5185\u7684\u836f\u94fa\u3002", this.context.chImage)) {
            this.context.sceneDone = true;
          }
          return;
        default:
          return;
      }
  }

  /**
   * Runs stage 3 in the order 0, 1, 2, 3, 45, 4, 7, 8, 9.
   */
  private void playHerbCollect(Graphics gfx) {
      this.context.hero.render(gfx);
      this.sprites[0].render(gfx);
      switch (this.counter) {
        case 0:
          // The hero lowers getY() by 3 per call to at most 165. Sprite 0 is then placed on the
          // hero and activated, so that walkInRight can bring it in from 24 px to the hero's left
          // in step 1.
          if (this.context.hero.getY() > 165) {
            this.context.hero.mover.move(0, -3);
            this.context.hero.mover.nextFrame();
            return;
          } else {
            this.sprites[0].setActive(true);
            this.sprites[0].setPosition(this.context.hero.getX(), this.context.hero.getY());
            this.context.hero.mover.setAnim(6);
            this.sprites[0].setAnim(6);
            this.counter = 1;
            return;
          }
        case 1:
          // The same walkInRight form as stage 6's step 2: slot 0, a start 24 px less than the
          // hero's getX(), 6, and the hero's position as the target.
          if (walkInRight(0, this.context.hero.getX() - 24, 6, this.context.hero.getX(), this.context.hero.getY())) {
            this.counter = 2;
            this.context.events.waiting = false;
            return;
          }
          return;
        case 2:
          if (this.context.events.reached(82)) {
            this.counter = 3;
            return;
          }
          return;
        case 3:
          if (drawText(gfx, "\u5f97\u5230\uff1a\u8349\u836f\u00d75", this.context.chImage)) {
            this.counter = 45;
            return;
          }
          return;
        case 4:
          if (this.context.events.reached(102)) {
            this.counter = 7;
            this.sprites[0].setAnim(rightFrames);
            return;
          }
          return;
        case 7:
          // Once walkRight returns true, sprite 0 takes one more 3-px step and frame in the same
          // call before the hint text.
          if (walkRight(0, this.context.hero.getX())) {
            this.sprites[0].move(3, 0);
            this.sprites[0].nextFrame();
            this.counter = 8;
            return;
          }
          return;
        case 8:
          if (drawText(gfx, "\u63d0\u793a\uff1a\u5728\u9547\u4e2d\u63a2\u7d22\u3002", this.context.chImage)) {
            this.counter = 9;
            return;
          }
          return;
        case 9:
          this.context.sceneDone = true;
          return;
        case 45:
          if (drawText(gfx, "\u5f97\u5230\uff1a\u9152\u00d75", this.context.chImage)) {
            this.context.events.waiting = false;
            this.counter = 4;
            return;
          }
          return;
        default:
          return;
      }
  }

  /**
   * Runs stage 4 in the order 0, 1, 22, 2, 9, 12, 13, 14, 3, 11, 4, 101, 10, 17. Step 17 sets
   * context.sceneDone at mark 128.
   */
  private void playZombieAttack(Graphics gfx) {
    this.context.hero.render(gfx);
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    switch (this.counter) {
      case 0:
        // The hero lowers getY() to at most 144, then getX() to at most 93, 3 px per call on each
        // leg.
        if (this.context.hero.getY() > 144) {
          this.context.hero.mover.move(0, -3);
          this.context.hero.mover.nextFrame();
          return;
        } else {
          this.counter = 1;
          this.context.hero.mover.setAnim(leftFrames);
          return;
        }
      case 1:
        if (this.context.hero.getX() > 93) {
          this.context.hero.mover.move(-3, 0);
          this.context.hero.mover.nextFrame();
          return;
        } else {
          this.counter = 22;
          // Sprite 0 is placed on the hero. In step 22 it moves 3 px per call until its y reaches
          // the hero's getY() + 24.
          this.sprites[0].setPosition(this.context.hero.getX(), this.context.hero.getY());
          this.sprites[0].setActive(true);
          this.context.hero.mover.setAnim(11);
          this.sprites[0].setAnim(upFrames);
          return;
        }
      case 2:
        if (drawText(gfx, "\u53ea\u89c1\u4e00\u4e2a\u5e9c\u5175\u53d7\u4f24\u5012\u5728\u5730\u9762\u52a8\u5f39\u4e0d\u5f97\u2026", this.context.chImage)) {
          this.counter = 9;
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(118)) {
          this.counter = 11;
          return;
        }
        return;
      case 4:
        if (drawText(gfx, "\u7a81\u7136\u95f4\u52b2\u98ce\u547c\u5578\u2026", this.context.chImage)) {
          this.counter = 101;
          return;
        }
        return;
      case 9:
        if (drawText(gfx, "\u770b\u4e0a\u53bb\u5341\u5206\u75b2\u60eb\u2026", this.context.chImage)) {
          this.counter = 12;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 10:
        if (drawText(gfx, "\u4e00\u53ea\u72c2\u5c38\u4e0d\u77e5\u4ece\u4f55\u5904\u94bb\u51fa\u6765\u6251\u5411\u738b\u8f85\u7199\u3002", this.context.chImage)) {
          this.context.events.waiting = false;
          this.counter = 17;
          return;
        }
        return;
      case 11:
        this.context.hero.mover.setAnim(16);
        this.sprites[0].setAnim(16);
        this.counter = 4;
        return;
      case 12:
        if (this.context.events.reached(108)) {
          this.sprites[1].setActive(true);
          this.counter = 13;
          return;
        }
        return;
      case 13:
        // Sprite 1 (npc/js) moves from y 141 to 156 in 5 calls. In step 14 it then moves from x
        // 160 to 121 in 13 calls, 121 being the first value not above 123.
        if (this.sprites[1].y < 156) {
          this.sprites[1].move(0, 3);
          this.sprites[1].nextFrame();
          return;
        } else {
          this.counter = 14;
          this.sprites[1].setAnim(downFrames);
          return;
        }
      case 14:
        if (this.sprites[1].x > 123) {
          this.sprites[1].move(-3, 0);
          this.sprites[1].nextFrame();
          return;
        } else {
          this.counter = 3;
          this.sprites[1].setAnim(6);
          this.context.events.waiting = false;
          return;
        }
      case 17:
        if (this.context.events.reached(128)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      case 22:
        if (this.sprites[0].y < this.context.hero.getY() + 24) {
          this.sprites[0].move(0, 3);
          this.sprites[0].nextFrame();
          return;
        } else {
          this.counter = 2;
          this.sprites[0].setAnim(11);
          return;
        }
      case 101:
        if (drawText(gfx, "\u4f34\u968f\u7740\u4ee4\u4eba\u4f5c\u5455\u7684\u5c38\u81ed\u2026", this.context.chImage)) {
          this.counter = 10;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Stage 5 starts by polling mark 39, for which enterStage has already cleared waiting. After
   * mark 206, sprite 0 walks until its y is at most the hero's getY(), is set inactive, and a hint
   * text ends the scene. Only sprite 0 is drawn here.
   */
  private void playDungeonHint(Graphics gfx) {
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(39)) {
          this.sprites[0].setAnim(11);
          this.context.hero.mover.setAnim(11);
          this.context.events.waiting = false;
          this.counter = 1;
          return;
        }
        return;
      case 1:
        if (this.context.events.reached(206)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (this.sprites[0].y > this.context.hero.getY()) {
          this.sprites[0].nextFrame();
          this.sprites[0].move(0, -3);
          return;
        } else {
          this.counter = 3;
          this.sprites[0].setActive(false);
          return;
        }
      case 3:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u53bb\u5730\u9053\u770b\u770b\u3002", this.context.chImage)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 6 in the order 0 to 3. It scrolls back to 0, walks the hero, brings sprite 0 in
   * with walkInRight, then waits for mark 31 and sets context.sceneDone.
   */
  private void playSecondSearch(Graphics gfx) {
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        // Ends only when scrollX lands exactly on 0. It must therefore enter as 0 or as a negative
        // multiple of 3; from -111 it takes 37 frames. Any other value passes 0 and never stops.
        // mapSprites moves by the same 3 px.
        if (this.context.world.scrollX != 0) {
          this.context.world.scrollX += 3;
          this.context.world.mapSprites.move(3, 0);
          this.context.hero.mover.nextFrame();
          return;
        } else {
          this.context.hero.mover.setAnim(downFrames);
          this.counter = 1;
          return;
        }
      case 1:
        // The hero lowers getY() to at most 129, 3 px per call.
        if (this.context.hero.getY() > 129) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.context.hero.mover.setAnim(6);
          this.counter = 2;
          return;
        }
      case 2:
        if (walkInRight(0, this.context.hero.getX() - 24, 6, this.context.hero.getX(), this.context.hero.getY())) {
          this.counter = 3;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(31)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 7 in the order 0, 1, 2, 31, 3 to 8, showing item and hint texts between event marks
   * 42, 59, 192 and 200.
   */
  private void playPillStage(Graphics gfx) {
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        if (drawText(gfx, "\u4e00\u9635\u5200\u5288\u6756\u6253\u4e4b\u540e\uff0c\u602a\u7269\u5944\u5944\u4e00\u606f\u2026", this.context.chImage)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        if (drawText(gfx, "\u4f46\u662f\u8f6c\u773c\u4fbf\u4f24\u6108\u5982\u521d\u2026", this.context.chImage)) {
          this.counter = 2;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 2:
        if (this.context.events.reached(42)) {
          this.counter = 31;
          this.sprites[0].setAnim(16);
          this.context.hero.mover.setAnim(11);
          this.context.events.waiting = false;
          return;
        }
        return;
      case 3:
        if (drawText(gfx, "\u5c0f\u9e64\u4ece\u8eab\u4e0a\u62ff\u51fa\u4e00\u4e2a\u5323\u5b50\u2026", this.context.chImage)) {
          this.counter = 4;
          return;
        }
        return;
      case 4:
        if (drawText(gfx, "\u88c5\u7740\u4e00\u652f\u9f99\u5934\u4e2d\u7a7a\u6728\u5668\u2026", this.context.chImage)) {
          this.counter = 5;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 5:
        if (this.context.events.reached(192)) {
          this.counter = 6;
          return;
        }
        return;
      case 6:
        if (drawText(gfx, "\u5f97\u5230\uff1a\u706b\u836f\u673a\u3002", this.context.chImage)) {
          this.counter = 7;
          return;
        }
        return;
      case 7:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u53ef\u4ee5\u4f7f\u7528\u706b\u836f\u673a\u6218\u6597\u4e86\u3002", this.context.chImage)) {
          this.counter = 8;
          this.context.events.waiting = false;
          this.sprites[0].setAnim(6);
          this.context.hero.mover.setAnim(6);
          return;
        }
        return;
      case 8:
        if (this.context.events.reached(200)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      case 31:
        if (this.context.events.reached(59)) {
          this.counter = 3;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 8 in the order 0 to 8. Sprite 1 (npc/kss) is advanced one frame and drawn on every
   * call while counter is below 4. Step 3 sets it inactive on the call that moves counter to 4,
   * when this guard also stops drawing it.
   */
  private void playFireBurn(Graphics gfx) {
    this.sprites[0].render(gfx);
    if (this.counter < 4) {
      this.sprites[1].render(gfx);
      this.sprites[1].nextFrame();
    }
    switch (this.counter) {
      case 0:
        // The post-increment compares the old value, so from 0 the wait lasts 32 calls;
        // pendingIndex is then reset for step 2.
        if (this.pendingIndex++ > 30) {
          this.counter = 1;
          this.pendingIndex = 0;
          return;
        }
        return;
      case 1:
        if (drawText(gfx, "\u706b\u7130\u70e7\u8d77\uff0c\u53d1\u51fa\u9635\u9635\u7126\u81ed\u2026", this.context.chImage)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        // Same shape as step 0: 62 calls from 0, with a reset before the next text.
        if (this.pendingIndex++ > 60) {
          this.counter = 3;
          this.pendingIndex = 0;
          return;
        }
        return;
      case 3:
        if (drawText(gfx, "\u602a\u7269\u4ea6\u53d1\u51fa\u60b2\u9e23\u5e76\u88ab\u6162\u6162\u70e7\u7126\u2026", this.context.chImage)) {
          this.counter = 4;
          this.sprites[1].setActive(false);
          this.context.events.waiting = false;
          this.context.hero.mover.setAnim(11);
          return;
        }
        return;
      case 4:
        if (this.context.events.reached(12)) {
          this.sprites[0].setAnim(16);
          this.context.events.waiting = false;
          this.counter = 5;
          return;
        }
        return;
      case 5:
        if (this.context.events.reached(257)) {
          this.counter = 6;
          return;
        }
        return;
      case 6:
        if (walkRight(0, this.context.hero.getX())) {
          this.counter = 7;
          return;
        }
        return;
      case 7:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u6682\u65f6\u79bb\u5f00\u79d8\u9053\u3002", this.context.chImage)) {
          this.counter = 8;
          return;
        }
        return;
      case 8:
        this.context.sceneDone = true;
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 9 in the order 0 to 9. images[2] (npc/fb) is drawn whole at 59, 157 while counter
   * is below 3. From step 3, sprite 1, built from npc/fbs, is active and drawn instead.
   */
  private void playSoldierReturn(Graphics gfx) {
    if (this.counter < 3) {
      gfx.drawImage(this.images[2], 59, 157, 20);
    }
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    switch (this.counter) {
      case 0:
        // The hero walks 3 px per call until mover.x is at most 93. Sprite 0 is then placed on the
        // hero and activated.
        if (this.context.hero.mover.x > 93) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(-3, 0);
          return;
        } else {
          this.context.hero.mover.setAnim(11);
          this.counter = 1;
          this.sprites[0].setActive(true);
          this.sprites[0].setPosition(this.context.hero.getX(), this.context.hero.getY());
          return;
        }
      case 1:
        if (this.sprites[0].y < this.context.hero.getY() + 24) {
          this.sprites[0].nextFrame();
          this.sprites[0].move(0, 3);
          return;
        } else {
          this.sprites[0].setAnim(11);
          this.context.events.waiting = false;
          this.counter = 2;
          return;
        }
      case 2:
        if (this.context.events.reached(56)) {
          this.counter = 3;
          this.sprites[1].setActive(true);
          return;
        }
        return;
      case 3:
        if (drawText(gfx, "\u5e9c\u5175\u6323\u624e\u7740\u7ad9\u8d77\u6765\u2026", this.context.chImage)) {
          this.counter = 4;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 4:
        if (this.context.events.reached(110)) {
          this.counter = 5;
          return;
        }
        return;
      case 5:
        // Sprite 1 leaves from 68, 160 in three legs that land exactly on their targets: y 160 to
        // 202 in 14 calls, x 68 to 113 in 15 calls, then y 202 to 235 in 11 calls. It is then set
        // inactive.
        if (this.sprites[1].y < 202) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, 3);
          return;
        } else {
          this.sprites[1].setAnim(rightFrames);
          this.counter = 6;
          return;
        }
      case 6:
        if (this.sprites[1].x < 113) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(3, 0);
          return;
        } else {
          this.sprites[1].setAnim(upFrames);
          this.counter = 7;
          return;
        }
      case 7:
        if (this.sprites[1].y < 235) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, 3);
          return;
        } else {
          this.sprites[1].setActive(false);
          this.counter = 8;
          this.sprites[0].setAnim(downFrames);
          return;
        }
      case 8:
        // Sprite 0 walks back until its y is at most the hero's getY() and is set inactive, and
        // then the hint ends the scene.
        if (this.sprites[0].y > this.context.hero.getY()) {
          this.sprites[0].nextFrame();
          this.sprites[0].move(0, -3);
          return;
        } else {
          this.sprites[0].setActive(false);
          this.counter = 9;
          return;
        }
      case 9:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u56de\u8282\u5ea6\u5e9c\u3002", this.context.chImage)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 10 in the order 0 to 5. The event script is polled at once at mark 127, since
   * enterStage has already cleared waiting.
   */
  private void playBattleStart(Graphics gfx) {
    this.sprites[1].render(gfx);
    // images[2] (npc/my) is shown through a window. Before step 5, a 37x69 window at 99, 158 shows
    // its columns from 56 px in (99 minus 43). From step 5, a 38x69 window at 100, 155 shows them
    // from 6 px in (100 minus 94).
    if (this.counter < 5) {
      gfx.setClip(99, 158, 37, 69);
      gfx.drawImage(this.images[2], 43, 155, 20);
    } else {
      gfx.setClip(100, 155, 38, 69);
      gfx.drawImage(this.images[2], 94, 155, 20);
    }
    gfx.setClip(0, 0, 240, 320);
    this.sprites[0].render(gfx);
    this.context.hero.render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(127)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        if (drawText(gfx, "\u4e8c\u4eba\u6218\u6597\u4e00\u89e6\u5373\u53d1\u2026", this.context.chImage)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (drawText(gfx, "\u5c40\u52bf\u5341\u5206\u7d27\u5f20\u2026", this.context.chImage)) {
          this.counter = 3;
          this.sprites[0].setActive(true);
          this.context.hero.mover.setActive(true);
          return;
        }
        return;
      case 3:
        // Sprite 0 and the hero walk together at 3 px per call. Sprite 0 goes from its starting y
        // 285 to exactly 204 in 27 calls.
        if (this.sprites[0].y > 204) {
          this.sprites[0].nextFrame();
          this.sprites[0].move(0, -3);
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.sprites[0].setAnim(6);
          this.context.hero.mover.setAnim(6);
          this.counter = 4;
          this.context.events.waiting = false;
          return;
        }
      case 4:
        if (this.context.events.reached(136)) {
          this.counter = 5;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 5:
        if (this.context.events.reached(187)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 11 in the order 0, 1, 2, 4, 5, 6 to 29, then loads stage 12 in place. Step 5 has no
   * case: the drawScrolling call above the switch ends it, sets the hero's animation, clears
   * waiting and starts the hx music.
   */
  private void playRescueChild(Graphics gfx) {
    this.sprites[1].render(gfx);
    // The same 38x69 window into images[2] (npc/my) that stage 10 uses from its step 5, drawn
    // until step 6.
    if (this.counter < 6) {
      gfx.setClip(100, 155, 38, 69);
      gfx.drawImage(this.images[2], 94, 155, 20);
      gfx.setClip(0, 0, 240, 320);
    }
    if (this.counter == 5 && drawScrolling(this.images[3], 87, 162, 64, 63, gfx, 8)) {
      this.counter = 6;
      this.context.hero.mover.setAnim(16);
      this.context.events.waiting = false;
      this.context.midlet.playMusic("hx", true);
      GameMidlet.setupVolume();
    }
    this.context.hero.render(gfx);
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(90)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        if (drawText(gfx, "\u7a81\u7136\u4f20\u6765\u9635\u9635\u811a\u6b65\u58f0\u2026", this.context.chImage)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (drawText(gfx, "\u63f4\u5175\u5df2\u7136\u8d76\u5230\u2026", this.context.chImage)) {
          this.counter = 4;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 4:
        if (this.context.events.reached(106)) {
          this.counter = 5;
          return;
        }
        return;
      case 6:
        if (this.context.events.reached(117)) {
          this.counter = 7;
          this.sprites[0].setAnim(11);
          this.context.events.waiting = false;
          return;
        }
        return;
      case 7:
        if (this.context.events.reached(216)) {
          this.counter = 8;
          return;
        }
        return;
      case 8:
        // Sprite 1 walks from its starting y 134 until it is at least 181, ending on 182 after 16
        // calls.
        if (this.sprites[1].y < 181) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, 3);
          return;
        } else {
          this.sprites[1].setAnim(1);
          this.counter = 9;
          this.context.events.waiting = false;
          return;
        }
      case 9:
        if (this.context.events.reached(239)) {
          this.context.hero.mover.setAnim(6);
          this.counter = 10;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 10:
        if (this.context.events.reached(253)) {
          this.sprites[0].setAnim(6);
          this.counter = 11;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 11:
        if (this.context.events.reached(297)) {
          this.counter = 12;
          return;
        }
        return;
      case 12:
        if (drawText(gfx, "\u5c0f\u9e64\u5ae3\u7136\u4e00\u7b11\u2026", this.context.chImage)) {
          this.counter = 13;
          return;
        }
        return;
      case 13:
        if (drawText(gfx, "\u987f\u65f6\u8ba9\u738b\u8f85\u7199\u611f\u5230\u5fc3\u795e\u4e00\u8361\u3001\u7b4b\u9165\u9aa8\u8f6f\u2026", this.context.chImage)) {
          this.counter = 14;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 14:
        if (this.context.events.reached(313)) {
          this.sprites[0].setAnim(11);
          this.context.events.waiting = false;
          this.counter = 15;
          return;
        }
        return;
      case 15:
        if (this.context.events.reached(323)) {
          this.context.hero.mover.setAnim(11);
          this.context.events.waiting = false;
          this.counter = 16;
          return;
        }
        return;
      case 16:
        if (this.context.events.reached(343)) {
          this.sprites[0].setAnim(6);
          this.context.events.waiting = false;
          this.counter = 17;
          return;
        }
        return;
      case 17:
        if (this.context.events.reached(363)) {
          this.context.hero.mover.setAnim(6);
          this.context.events.waiting = false;
          this.counter = 18;
          return;
        }
        return;
      case 18:
        if (this.context.events.reached(582)) {
          this.sprites[0].setAnim(11);
          this.context.events.waiting = false;
          this.counter = 19;
          return;
        }
        return;
      case 19:
        if (this.context.events.reached(591)) {
          this.context.hero.mover.setAnim(16);
          this.context.events.waiting = false;
          this.counter = 20;
          return;
        }
        return;
      case 20:
        if (this.context.events.reached(757)) {
          this.counter = 21;
          this.context.hero.mover.setAnim(upFrames);
          this.sprites[0].setAnim(1);
          return;
        }
        return;
      case 21:
        // The hero walks until mover.y is at least 285, then is set inactive.
        if (this.context.hero.mover.y < 285) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, 3);
          return;
        } else {
          this.context.hero.mover.setActive(false);
          this.counter = 22;
          return;
        }
      case 22:
        if (drawText(gfx, "\u738b\u8f85\u7199\u79bb\u5f00\u2026", this.context.chImage)) {
          this.counter = 23;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 23:
        if (this.context.events.reached(779)) {
          this.sprites[0].setAnim(6);
          this.context.events.waiting = false;
          this.counter = 24;
          return;
        }
        return;
      case 24:
        if (this.context.events.reached(891)) {
          this.counter = 25;
          return;
        }
        return;
      case 25:
        if (drawText(gfx, "\u738b\u5fe0\u55e3\u6c89\u601d\u7247\u523b\u2026", this.context.chImage)) {
          this.context.events.waiting = false;
          this.counter = 26;
          return;
        }
        return;
      case 26:
        if (this.context.events.reached(923)) {
          this.counter = 27;
          this.sprites[0].setAnim(upFrames);
          return;
        }
        return;
      case 27:
        // Sprite 0 has not moved since setup, so it walks from y 202 until it is at least 285. It
        // ends on 286 after 28 calls and is set inactive before the fade.
        if (this.sprites[0].y < 285) {
          this.sprites[0].nextFrame();
          this.sprites[0].move(0, 3);
          return;
        } else {
          this.sprites[0].setActive(false);
          this.counter = 28;
          return;
        }
      case 28:
        if (fadeIn(gfx)) {
          this.counter = 29;
          return;
        }
        return;
      case 29:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        if (drawText(gfx, "\u5c0f\u9e64\u8ffd\u51fa\u95e8\u53bb\u2026", this.context.chImage)) {
          // In-place switch to stage 12; playDefenseCamp then opens with fadeOut.
          this.context.world.setPosition(1, 6);
          clearAll();
          this.stage = 12;
          setupStage(this.stage);
          enterStage(this.stage);
          this.counter = 0;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 12 in the order 0, 110, 1 to 7, 9 to 16. Step 7 is a cutscene hold of the same form
   * as in stages 25, 35 and 37. Here particles fall over images[1] (cg/cg1), and the column reveal
   * of images[2] (cg/cg1w) uses clip column 54.
   */
  private void playDefenseCamp(Graphics gfx) {
      this.sprites[0].render(gfx);
      if (this.counter > 3) {
        this.context.hero.mover.render(gfx);
      }
      switch (this.counter) {
        case 0:
          if (fadeOut(gfx)) {
            this.counter = 110;
            this.context.events.waiting = false;
            return;
          }
          return;
        case 1:
          // While sprite 0 walks in step 1, context.world.mapSprites is drawn after it, so
          // mapSprites covers the sprite.
          this.context.world.mapSprites.draw(gfx);
          if (this.sprites[0].y < 64) {
            this.sprites[0].nextFrame();
            this.sprites[0].move(0, 3);
            return;
          } else {
            this.context.events.waiting = false;
            this.sprites[0].setAnim(1);
            this.counter = 2;
            return;
          }
        case 2:
          if (this.context.events.reached(39)) {
            this.counter = 3;
            this.context.hero.mover.setAnim(6);
            this.context.events.waiting = false;
            return;
          }
          return;
        case 3:
          if (this.context.events.reached(89)) {
            this.counter = 4;
            return;
          }
          return;
        case 4:
          if (this.sprites[0].y < 142) {
            this.sprites[0].nextFrame();
            this.sprites[0].move(0, 3);
            return;
          } else {
            this.sprites[0].setAnim(1);
            this.counter = 5;
            return;
          }
        case 5:
          if (drawText(gfx, "\u5c0f\u9e64\u4e0d\u987e\u4e00\u5207\u6251\u5165\u738b\u8f85\u7199\u7684\u6000\u4e2d\u2026", this.context.chImage)) {
            this.counter = 6;
            return;
          }
          return;
        case 6:
          if (fadeIn(gfx)) {
            this.counter = 7;
            return;
          }
          return;
        case 7:
          // The picture is drawn at y 25, where the open letterbox begins, and the particles are
          // updated and drawn over it before the bars. The two branches below work as in
          // playIntroDialogue's step 15. Steps 0 to 6 leave pendingIndex untouched, so the hold
          // counts from its value on entry.
          gfx.drawImage(this.images[1], 0, 25, 20);
          drawParticles(gfx);
          if (this.skipHeld) {
            drawSpriteAnimation(gfx, this.images[2], 12, 30, 54, 30);
            if (updateLetterbox(gfx)) {
              this.counter = 9;
              this.pendingIndex = 0;
              return;
            }
            return;
          } else if (updateLetterbox(gfx) && drawSpriteAnimation(gfx, this.images[2], 12, 30, 54, 30) && this.pendingIndex++ > 100) {
            this.skipHeld = true;
            return;
          } else {
            return;
          }
        case 9:
          gfx.setColor(0);
          gfx.fillRect(0, 0, 240, 320);
          // i is the old value, so the black hold lasts 12 calls from the reset at the end of step
          // 7.
          int i = this.pendingIndex;
          this.pendingIndex = i + 1;
          if (i > 10) {
            this.counter = 10;
            return;
          }
          return;
        case 10:
          if (fadeOut(gfx)) {
            this.context.events.waiting = false;
            this.counter = 11;
            return;
          }
          return;
        case 11:
          if (this.context.events.reached(196)) {
            this.counter = 12;
            return;
          }
          return;
        case 12:
          if (this.sprites[0].y > 124) {
            this.sprites[0].nextFrame();
            this.sprites[0].move(0, -3);
            return;
          } else {
            this.sprites[0].setAnim(1);
            this.context.events.waiting = false;
            this.counter = 13;
            return;
          }
        case 13:
          if (this.context.events.reached(211)) {
            this.counter = 14;
            return;
          }
          return;
        case 14:
          // Sprite 0 walks until its y reaches the hero's getY(), and is set inactive before the
          // hint text.
          if (this.sprites[0].y < this.context.hero.getY()) {
            this.sprites[0].nextFrame();
            this.sprites[0].move(0, 3);
            return;
          } else {
            this.sprites[0].setActive(false);
            this.counter = 15;
            return;
          }
        case 15:
          if (drawText(gfx, "\u63d0\u793a\uff1a\u53bb\u9547\u5916\u519b\u8425\u9080\u8bf7\u63f4\u519b\u3002", this.context.chImage)) {
            this.counter = 16;
            return;
          }
          return;
        case 16:
          this.context.sceneDone = true;
          return;
        case 110:
          if (this.context.events.reached(34)) {
            this.counter = 1;
            this.sprites[0].setActive(true);
            return;
          }
          return;
        default:
          return;
      }
  }

  /**
   * Runs stage 13 in the order 0 to 7. Step 7 sets context.sceneDone, bumps
   * campaign.statePanel.offset and moves counter to 8, which has no case, so the bump happens
   * once.
   */
  private void playFindChild(Graphics gfx) {
      this.sprites[1].render(gfx);
      this.sprites[0].render(gfx);
      this.context.hero.mover.render(gfx);
      switch (this.counter) {
        case 0:
          // The hero and sprite 0 move together, their x falling by 3 per call, until mover.x is
          // at most 156. Sprite 0 starts 24 px to the hero's right and inactive, so it is
          // activated once the hero's x is at most 165, partway through the walk.
          if (this.context.hero.mover.x > 156) {
            this.context.hero.mover.nextFrame();
            this.context.hero.mover.move(-3, 0);
            this.sprites[0].nextFrame();
            this.sprites[0].move(-3, 0);
            if (this.sprites[0].x <= 189) {
              this.sprites[0].setActive(true);
              return;
            }
            return;
          } else {
            this.context.hero.mover.setAnim(11);
            this.sprites[0].setAnim(11);
            this.context.events.waiting = false;
            this.counter = 1;
            return;
          }
        case 1:
          if (this.context.events.reached(13)) {
            this.context.hero.mover.setAnim(6);
            this.sprites[0].setAnim(6);
            this.context.events.waiting = false;
            this.counter = 2;
            return;
          }
          return;
        case 2:
          if (this.context.events.reached(276)) {
            this.counter = 3;
            this.sprites[1].setAnim(11);
            this.context.events.waiting = false;
            return;
          }
          return;
        case 3:
          if (this.context.events.reached(301)) {
            this.counter = 4;
            this.sprites[1].setAnim(1);
            this.context.events.waiting = false;
            return;
          }
          return;
        case 4:
          if (this.context.events.reached(533)) {
            this.counter = 5;
            this.sprites[0].setAnim(11);
            this.context.events.waiting = false;
            return;
          }
          return;
        case 5:
          if (this.context.events.reached(539)) {
            this.counter = 6;
            return;
          }
          return;
        case 6:
          if (walkLeft(0, this.context.hero.getX())) {
            this.counter = 7;
            return;
          }
          return;
        case 7:
          if (drawText(gfx, "\u63d0\u793a\uff1a\u5728\u6797\u4e2d\u5bfb\u627e\u5c0f\u5b69\u3002", this.context.chImage)) {
            this.counter = 8;
            this.context.sceneDone = true;
            this.context.campaign.statePanel.offset++;
            return;
          }
          return;
        default:
          return;
      }
  }

  /**
   * Runs stage 14 in the order 0 to 4, setting context.sceneDone at mark 109.
   */
  private void playWindGust(Graphics gfx) {
    // A 15x33 window at 95, 95 shows images[1] (npc/npc2) from 70 px in (95 minus 25). Stage 15
    // shows the same slice at 129, 96.
    gfx.setClip(95, 95, 15, 33);
    gfx.drawImage(this.images[1], 25, 95, 20);
    gfx.setClip(0, 0, 240, 320);
    this.context.hero.mover.render(gfx);
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        // The hero lowers getY() to at most 117, 3 px per call.
        if (this.context.hero.getY() > 117) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.context.hero.mover.setAnim(6);
          this.counter = 1;
          return;
        }
      case 1:
        // walkInLeft mirrors the walkInRight calls elsewhere: slot 0 starts 24 px past the hero's
        // getX().
        if (walkInLeft(0, this.context.hero.getX() + 24, 6, this.context.hero.getX(), this.context.hero.getY())) {
          this.counter = 2;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 2:
        if (this.context.events.reached(95)) {
          this.counter = 3;
          return;
        }
        return;
      case 3:
        if (drawText(gfx, "\u7a81\u7136\u4e00\u80a1\u6025\u52b2\u731b\u70c8\u7684\u8165\u98ce\u5439\u6765\u2026", this.context.chImage)) {
          this.counter = 4;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 4:
        if (this.context.events.reached(109)) {
          this.counter = 5;
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 15: it waits for mark 78, fades, shows one black-screen text and loads stage 16 in
   * place. The window at 129, 96 shows images[1] from 70 px in (129 minus 59), the same slice
   * stage 14 uses.
   */
  private void playDragonBack(Graphics gfx) {
    gfx.setClip(129, 96, 15, 33);
    gfx.drawImage(this.images[1], 59, 96, 20);
    gfx.setClip(0, 0, 240, 320);
    this.context.hero.mover.render(gfx);
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(78)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        if (fadeIn(gfx)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        if (drawText(gfx, "\u4e24\u4eba\u5c06\u5c0f\u5b69\u5e26\u56de\u2026", this.context.chImage)) {
          this.context.world.setPosition(6, 3);
          clearAll();
          this.stage = 16;
          setupStage(this.stage);
          enterStage(this.stage);
          this.counter = 0;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 16 in the order 0, 1, 2, 31, 3, 4, 5, 6. Steps 2 and 31 are two item texts, and
   * waiting is cleared after the second so that step 3 can poll mark 115.
   */
  private void playReceiveItems(Graphics gfx) {
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        if (fadeOut(gfx)) {
          this.counter = 1;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 1:
        if (this.context.events.reached(63)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (drawText(gfx, "\u5f97\u5230\uff1a\u9f99\u89d2\u6563\u00d79", this.context.chImage)) {
          this.counter = 31;
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(115)) {
          this.counter = 4;
          return;
        }
        return;
      case 4:
        // This stage passes mover.x where most stages pass getX().
        if (walkRight(0, this.context.hero.mover.x)) {
          this.counter = 5;
          return;
        }
        return;
      case 5:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u5c3d\u5feb\u53bb\u9547\u5916\u519b\u8425\u3002", this.context.chImage)) {
          this.counter = 6;
          return;
        }
        return;
      case 6:
        this.context.sceneDone = true;
        return;
      case 31:
        if (drawText(gfx, "\u5f97\u5230\uff1a\u4eba\u53c2\u00d79", this.context.chImage)) {
          this.counter = 3;
          this.context.events.waiting = false;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 17 in the order 0 to 2. Two 18x30 windows at x 89 show images[1] (npc/xn1) from 46
   * px in. A 19x30 window at 69, 160 shows images[2] (npc/xn2), also from 46 px in.
   */
  private void playCampArrival(Graphics gfx) {
    this.sprites[0].render(gfx);
    this.context.hero.render(gfx);
    gfx.setClip(89, 145, 18, 30);
    gfx.drawImage(this.images[1], 43, 145, 20);
    gfx.setClip(89, 175, 18, 30);
    gfx.drawImage(this.images[1], 43, 175, 20);
    gfx.setClip(69, 160, 19, 30);
    gfx.drawImage(this.images[2], 23, 160, 20);
    gfx.setClip(0, 0, 240, 320);
    switch (this.counter) {
      case 0:
        // The hero walks until getX() is at least 42. Sprite 0 is then placed on the hero and
        // walks until its y is at most 156.
        if (this.context.hero.getX() < 42) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(3, 0);
          return;
        } else {
          this.context.hero.mover.setAnim(16);
          this.sprites[0].setPosition(this.context.hero.getX(), this.context.hero.getY());
          this.sprites[0].setAnim(downFrames);
          this.sprites[0].setActive(true);
          this.counter = 1;
          return;
        }
      case 1:
        if (this.sprites[0].y > 156) {
          this.sprites[0].nextFrame();
          this.sprites[0].move(0, -3);
          return;
        } else {
          this.sprites[0].setAnim(16);
          this.counter = 2;
          this.context.events.waiting = false;
          return;
        }
      case 2:
        if (this.context.events.reached(99)) {
          // The only place in this class that sets events.waiting back to true, done together with
          // context.sceneDone.
          this.context.events.waiting = true;
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 18 in the order 0 to 14. Sprites 2 and 3 (npc/ws) are drawn first, and sprite 1
   * (npc/gsy) is drawn after the images[2] prop, so the prop lies between them. Sprites 4 and 5
   * are drawn only during step 6.
   */
  private void playCampBattle(Graphics gfx) {
    this.sprites[2].render(gfx);
    this.sprites[3].render(gfx);
    this.sprites[0].render(gfx);
    this.context.hero.mover.render(gfx);
    // From step 14 the 14-wide clip at scrollX+256, with the call at scrollX+240, shows images[2]
    // from 16 px in. Before that, the 16-wide clip at scrollX+255 shows it from its left edge.
    if (this.counter >= 14) {
      gfx.setClip(this.context.world.scrollX + 256, 114, 14, 30);
      gfx.drawImage(this.images[2], this.context.world.scrollX + 240, 114, 20);
    } else {
      gfx.setClip(this.context.world.scrollX + 255, 114, 16, 30);
      gfx.drawImage(this.images[2], this.context.world.scrollX + 255, 114, 20);
    }
    this.sprites[1].render(gfx);
    // Two 23x30 windows 36 px apart show the same slice of images[3] (npc/xn1), starting 23 px in.
    // playTempleShowdown draws the same slice of that image through windows of the same size.
    gfx.setClip(this.context.world.scrollX + 237, 166, 23, 30);
    gfx.drawImage(this.images[3], this.context.world.scrollX + 214, 166, 20);
    gfx.setClip(this.context.world.scrollX + 273, 166, 23, 30);
    gfx.drawImage(this.images[3], this.context.world.scrollX + 250, 166, 20);
    gfx.setClip(0, 0, 240, 320);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(94)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        // scrollX, mapSprites, all four sprites and the hero move by the same -3. This keeps
        // them aligned with the props above, whose clip and x both add scrollX. From a scrollX of 0
        // this stops at -111 after 37 frames.
        if (this.context.world.scrollX > -111) {
          this.context.world.scrollX -= 3;
          this.context.world.mapSprites.move(-3, 0);
          this.sprites[0].move(-3, 0);
          this.sprites[1].move(-3, 0);
          this.sprites[2].move(-3, 0);
          this.sprites[3].move(-3, 0);
          this.context.hero.mover.move(-3, 0);
          return;
        } else {
          this.context.events.waiting = false;
          this.counter = 2;
          return;
        }
      case 2:
        if (this.context.events.reached(229)) {
          this.counter = 3;
          return;
        }
        return;
      case 3:
        // Sprites 2 and 3 both start at y 100 and move together until sprite 3 reaches 121,
        // exactly 7 calls.
        if (this.sprites[3].y < 121) {
          this.sprites[3].nextFrame();
          this.sprites[3].move(0, 3);
          this.sprites[2].nextFrame();
          this.sprites[2].move(0, 3);
          return;
        } else {
          this.sprites[3].setAnim(1);
          this.sprites[2].setAnim(1);
          this.counter = 4;
          this.context.events.waiting = false;
          return;
        }
      case 4:
        if (this.context.events.reached(244)) {
          this.counter = 5;
          return;
        }
        return;
      case 5:
        this.sprites[1].nextFrame();
        // The 12-entry list set up for sprite 1 plays out; 11 is its last index.
        if (this.sprites[1].sequenceIndex == 11) {
          this.counter = 6;
          this.sprites[1].setAnim(1);
          this.sprites[4].setActive(true);
          this.sprites[5].setActive(true);
          return;
        }
        return;
      case 6:
        // Sprites 4 and 5 are advanced and drawn only in this step, after every other draw of the
        // call, so they appear on top. The step ends when slot 4 reaches index 7.
        this.sprites[4].nextFrame();
        this.sprites[5].nextFrame();
        this.sprites[4].render(gfx);
        this.sprites[5].render(gfx);
        if (this.sprites[4].sequenceIndex == 7) {
          this.sprites[2].setActive(false);
          this.sprites[3].setActive(false);
          this.sprites[4].setActive(false);
          this.sprites[5].setActive(false);
          this.counter = 7;
          // The panel offset is bumped once, on the call that leaves step 6.
          this.context.campaign.statePanel.offset++;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 7:
        if (this.context.events.reached(392)) {
          this.counter = 8;
          return;
        }
        return;
      case 8:
        if (drawText(gfx, "\u8fde\u4e8c\u63a5\u4e09\u7684\u88ab\u5468\u6ccc\u9a82\u58f0\u6fc0\u8fb1\u2026", this.context.chImage)) {
          this.counter = 9;
          return;
        }
        return;
      case 9:
        if (drawText(gfx, "\u54e5\u8212\u8000\u6124\u6012\u6b32\u72c2\u2026", this.context.chImage)) {
          this.counter = 10;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 10:
        if (this.context.events.reached(406)) {
          this.counter = 11;
          // The hero and sprite 0 are moved to x -30, 24 px apart in y. In step 11 their x rises
          // together from -30 to exactly 96, which takes 42 calls.
          this.context.hero.mover.setPosition(-30, 138);
          this.context.hero.mover.setAnim(rightFrames);
          this.sprites[0].setPosition(-30, 114);
          this.sprites[0].setAnim(rightFrames);
          return;
        }
        return;
      case 11:
        if (this.context.hero.mover.x < 96) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(3, 0);
          this.sprites[0].nextFrame();
          this.sprites[0].move(3, 0);
          // mapSprites is drawn after the walkers on each walking call, so it covers them as they
          // enter.
          this.context.world.mapSprites.draw(gfx);
          return;
        } else {
          this.sprites[0].setAnim(16);
          this.context.hero.mover.setAnim(16);
          this.context.events.waiting = false;
          this.counter = 12;
          return;
        }
      case 12:
        if (this.context.events.reached(410)) {
          this.sprites[1].setAnim(4);
          this.counter = 13;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 13:
        if (this.context.events.reached(418)) {
          this.counter = 14;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 14:
        if (this.context.events.reached(647)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 19 in the order 0 to 8, then loads stage 20 in place with the sl music. images[1]
   * here is npc/tz, the image stage 18 draws as images[2], shown through the same two windows and
   * switching to the 16-px-in view from step 6.
   */
  private void playCampAftermath(Graphics gfx) {
    if (this.counter >= 6) {
      gfx.setClip(this.context.world.scrollX + 256, 114, 14, 30);
      gfx.drawImage(this.images[1], this.context.world.scrollX + 240, 114, 20);
    } else {
      gfx.setClip(this.context.world.scrollX + 255, 114, 16, 30);
      gfx.drawImage(this.images[1], this.context.world.scrollX + 255, 114, 20);
    }
    gfx.setClip(0, 0, 240, 320);
    // All four sprites from setupStage(19) are drawn on every call, even while slots 1 to 3 are
    // still at negative x.
    for (int i = 0; i < this.sprites.length; i++) {
      this.sprites[i].render(gfx);
    }
    this.context.hero.mover.render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(320)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        if (drawText(gfx, "\u8010\u4e0d\u4f4f\u91cd\u4f24\u5e26\u6765\u7684\u75b2\u60eb\u2026", this.context.chImage)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (drawText(gfx, "\u54e5\u8212\u8000\u660f\u660f\u7761\u53bb\u2026", this.context.chImage)) {
          this.counter = 3;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(403)) {
          this.counter = 4;
          return;
        }
        return;
      case 4:
        // Slots 1 to 3 move together, 3 px per call, until slot 1 goes from -45 to exactly 78,
        // which takes 41 calls. Slot 3 started at -28 and stays 17 px ahead of slot 1.
        if (this.sprites[1].x < 78) {
          for (int i = 1; i < this.sprites.length; i++) {
            this.sprites[i].nextFrame();
            this.sprites[i].move(3, 0);
          }
          this.context.world.mapSprites.draw(gfx);
          return;
        } else {
          this.sprites[1].setAnim(16);
          this.sprites[2].setAnim(16);
          this.sprites[3].setAnim(16);
          this.counter = 5;
          this.context.events.waiting = false;
          return;
        }
      case 5:
        if (this.context.events.reached(422)) {
          this.context.events.waiting = false;
          this.counter = 6;
          return;
        }
        return;
      case 6:
        if (this.context.events.reached(452)) {
          this.counter = 7;
          return;
        }
        return;
      case 7:
        if (fadeIn(gfx)) {
          this.counter = 8;
          return;
        }
        return;
      case 8:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        if (drawText(gfx, "\u58eb\u5175\u4eec\u5c06\u5c38\u4f53\u6e05\u7406\u2026", this.context.chImage)) {
          // In-place switch to stage 20, whose playCampBriefing opens with fadeOut.
          this.context.world.setPosition(7, 4);
          clearAll();
          this.stage = 20;
          setupStage(this.stage);
          enterStage(this.stage);
          this.counter = 0;
          this.context.midlet.playMusic("sl", true);
          GameMidlet.setupVolume();
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 20 in the order 0, 110, 1 to 4. Step 110 waits for mark 375 before the script
   * resumes.
   */
  private void playCampBriefing(Graphics gfx) {
    this.sprites[0].render(gfx);
    switch (this.counter) {
      case 0:
        if (fadeOut(gfx)) {
          this.counter = 110;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 1:
        if (this.context.events.reached(531)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        // mover.x again stands where other stages pass getX().
        if (walkLeft(0, this.context.hero.mover.x)) {
          this.counter = 3;
          return;
        }
        return;
      case 3:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u53bb\u5d07\u660e\u89c2\u6253\u63a2\u3002", this.context.chImage)) {
          this.counter = 4;
          return;
        }
        return;
      case 4:
        this.context.sceneDone = true;
        return;
      case 110:
        if (this.context.events.reached(375)) {
          this.counter = 1;
          this.sprites[0].setAnim(11);
          this.context.events.waiting = false;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 21 in the order 0 to 12. Every prop except the images[0] window is drawn 33 px
   * right of its base x plus shakeOffset, so those props jitter with the scroll during steps 3 to
   * 7. The hero stays inactive, and sprite 0 is drawn only in step 7.
   */
  private void playTempleShowdown(Graphics gfx) {
    // Outside steps 3 to 7, a 16x32 window at 113, 137 shows the first 16x32 pixels of images[0]
    // (npc/bh), the pair this image uses as a sprite elsewhere. During those steps images[4]
    // (npc/bh1) is drawn whole at 105 plus the shake.
    if (this.counter != 3 && this.counter != 4 && this.counter != 5 && this.counter != 6 && this.counter != 7) {
      gfx.setClip(113, 137, 16, 32);
      gfx.drawImage(this.images[0], 113, 137, 20);
      gfx.setClip(0, 0, 240, 320);
    } else {
      gfx.drawImage(this.images[4], this.shakeOffset + 72 + 33, 137, 20);
    }
    // images[1] (npc/csd) is drawn until step 7 and dropped from step 8.
    if (this.counter < 8) {
      gfx.drawImage(this.images[1], this.shakeOffset + 79 + 33, 180, 20);
    }
    if (this.counter == 7) {
      this.sprites[0].render(gfx);
    }
    // Two 23x30 windows 32 px apart show images[2] (npc/xn1) from 23 px in, the same slice as in
    // stage 18.
    gfx.setClip(this.shakeOffset + 64 + 33, 196, 23, 30);
    gfx.drawImage(this.images[2], this.shakeOffset + 41 + 33, 196, 20);
    gfx.setClip(this.shakeOffset + 96 + 33, 196, 23, 30);
    gfx.drawImage(this.images[2], this.shakeOffset + 73 + 33, 196, 20);
    gfx.setClip(0, 0, 240, 320);
    // The scene shakes while the storm is raised (steps 3 to 7).
    if (this.counter == 3 || this.counter == 4 || this.counter == 5 || this.counter == 6 || this.counter == 7) {
      // The increment comes before the parity test, so odd values add 1 and even ones subtract 1.
      // scrollX and shakeOffset swing by one pixel each frame. Step 3 uses the same pendingIndex as
      // its timer: 21 frames if it enters at 0.
      if (++this.pendingIndex % 2 == 0) {
        this.context.world.scrollX--;
        this.shakeOffset = -1;
      } else {
        this.context.world.scrollX++;
        this.shakeOffset = 1;
      }
    }
    switch (this.counter) {
      case 0:
        if (drawText(gfx, "\u738b\u8f85\u7199\u4e8c\u4eba\u521a\u6b32\u8fdb\u95e8\u2026", this.context.chImage)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        if (drawText(gfx, "\u53ea\u89c1\u4e00\u9053\u58eb\u4e0e\u4e09\u4e2a\u88c5\u626e\u5f02\u5e38\u7684\u4eba\u5bf9\u5cd9\u7740\u2026", this.context.chImage)) {
          this.counter = 2;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 2:
        if (this.context.events.reached(431)) {
          this.counter = 3;
          return;
        }
        return;
      case 3:
        if (this.pendingIndex > 20) {
          this.counter = 4;
          return;
        }
        return;
      case 4:
        if (drawText(gfx, "\u767d\u9e64\u4e3e\u624b\u4e00\u6325\u2026", this.context.chImage)) {
          this.counter = 5;
          return;
        }
        return;
      case 5:
        if (drawText(gfx, "\u987f\u65f6\u4e4c\u4e91\u853d\u5929\uff0c\u98de\u6c99\u8d70\u77f3\u2026", this.context.chImage)) {
          this.counter = 6;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 6:
        if (this.context.events.reached(446)) {
          this.counter = 7;
          return;
        }
        return;
      case 7:
        this.sprites[0].nextFrame();
        // 23 is the last index of the 24-entry list from setupStage(21).
        if (this.sprites[0].sequenceIndex == 23) {
          this.counter = 8;
          this.context.events.waiting = false;
          this.shakeOffset = 0;
          // scrollX is set to a fixed 32 instead of being restored, so any drift left by an odd
          // number of swings is dropped. shakeOffset and pendingIndex go back to 0 with it.
          this.context.world.scrollX = 32;
          this.pendingIndex = 0;
          return;
        }
        return;
      case 8:
        if (this.context.events.reached(492)) {
          this.counter = 9;
          return;
        }
        return;
      case 9:
        if (drawText(gfx, "\u6ca1\u4e86\u8d64\u677e\u5fb7\u6321\u7740\u2026", this.context.chImage)) {
          this.counter = 10;
          return;
        }
        return;
      case 10:
        if (drawText(gfx, "\u4e8c\u4eba\u624d\u770b\u6e05\u90a3\u9053\u58eb\u7684\u6a21\u6837\u2026", this.context.chImage)) {
          this.counter = 11;
          return;
        }
        return;
      case 11:
        if (drawText(gfx, "\u987b\u53d1\u7686\u767d\uff0c\u6b63\u6c14\u51cc\u7136\u2026", this.context.chImage)) {
          this.counter = 12;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 12:
        if (this.context.events.reached(558)) {
          this.counter = 13;
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 22 in the order 0 to 8. The first four event marks alternate animation changes
   * between the hero and sprite 0.
   */
  private void playForestReport(Graphics gfx) {
    this.sprites[1].render(gfx);
    this.sprites[0].render(gfx);
    this.context.hero.render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(216)) {
          this.counter = 1;
          this.context.events.waiting = false;
          this.context.hero.mover.setAnim(16);
          return;
        }
        return;
      case 1:
        if (this.context.events.reached(239)) {
          this.counter = 2;
          this.context.events.waiting = false;
          this.sprites[0].setAnim(11);
          return;
        }
        return;
      case 2:
        if (this.context.events.reached(276)) {
          this.counter = 3;
          this.context.events.waiting = false;
          this.context.hero.mover.setAnim(6);
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(306)) {
          this.counter = 4;
          this.context.events.waiting = false;
          this.sprites[0].setAnim(6);
          return;
        }
        return;
      case 4:
        if (this.context.events.reached(907)) {
          this.counter = 5;
          return;
        }
        return;
      // Step 5 has two parts. walkLeft moves sprite 0 and sets counter to 6 when it is done. On
      // every call, including that one, sprite 1 (npc/bh) also moves: first its x, 3 px per call,
      // until it is at most the hero's mover.x + 3, then its y by +3 per call, switching to
      // upFrames on a call where y is exactly 86. Step 6 carries sprite 1 on until its y reaches
      // the hero's getY().
      case 5:
        if (walkLeft(0, this.context.hero.getX())) {
          this.counter = 6;
        }
        if (this.sprites[1].x > this.context.hero.mover.x + 3) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(-3, 0);
          return;
        }
        if (this.sprites[1].y == 86) {
          this.sprites[1].setAnim(upFrames);
        }
        this.sprites[1].nextFrame();
        this.sprites[1].move(0, 3);
        return;
      case 6:
        if (this.sprites[1].y < this.context.hero.getY()) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, 3);
          return;
        } else {
          this.sprites[1].setActive(false);
          this.counter = 7;
          return;
        }
      case 7:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u5728\u6797\u4e2d\u5bfb\u627e\u8d64\u9f99\u7a9f\u3002", this.context.chImage)) {
          this.counter = 8;
          return;
        }
        return;
      case 8:
        this.context.sceneDone = true;
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 23 in the order 0 to 5.
   */
  private void playLairEntrance(Graphics gfx) {
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    switch (this.counter) {
      case 0:
        // The hero's x falls to at most 135, then its getY() to at most 162, 3 px per call, before
        // both actors are activated.
        if (this.context.hero.getX() > 135) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(-3, 0);
          return;
        } else {
          this.context.hero.mover.setAnim(downFrames);
          this.counter = 1;
          return;
        }
      case 1:
        if (this.context.hero.getY() > 162) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.context.hero.mover.setAnim(6);
          this.counter = 2;
          this.sprites[0].setActive(true);
          this.sprites[1].setActive(true);
          return;
        }
      case 2:
        // Only the slot 0 walkInRight decides when this step ends; the slot 1 walkInLeft result is not
        // checked. The same holds in stages 24, 29 and 31.
        walkInLeft(1, this.context.hero.getX() + 24, 6, this.context.hero.getX(), this.context.hero.getY());
        if (walkInRight(0, this.context.hero.getX() - 21, 6, this.context.hero.getX(), this.context.hero.getY())) {
          this.counter = 3;
          this.sprites[1].setAnim(6);
          this.context.events.waiting = false;
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(102)) {
          this.counter = 4;
          this.sprites[0].setAnim(rightFrames);
          return;
        }
        return;
      case 4:
        // Step 4 follows the same rule as step 2, with walkLeft on slot 1 and walkRight on slot 0.
        // Both actors are set inactive when slot 0 finishes.
        walkLeft(1, this.context.hero.getX());
        if (walkRight(0, this.context.hero.getX())) {
          this.counter = 5;
          this.sprites[0].setActive(false);
          this.sprites[1].setActive(false);
          return;
        }
        return;
      case 5:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u8fdb\u8d64\u9f99\u7a9f\u63a2\u7d22\u3002", this.context.chImage)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 24 in the order 0 to 5. images[2] (npc/ng) is drawn whole on every call, and the
   * npc/cx overlay runs alongside the steps until hintShown latches.
   */
  private void playChaseEscape(Graphics gfx) {
    gfx.drawImage(this.images[2], 146, 66, 20);
    if (!this.hintShown && drawScrolling(this.images[3], 137, 62, 64, 63, gfx, 8)) {
      this.hintShown = true;
    }
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    this.context.hero.render(gfx);
    switch (this.counter) {
      case 0:
        // Four legs at 3 px per call: getX() up to 180, getY() down to 120, getX() down to 159,
        // then getY() down to 108.
        if (this.context.hero.getX() < 180) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(3, 0);
          return;
        } else {
          this.context.hero.mover.setAnim(downFrames);
          this.counter = 1;
          return;
        }
      case 1:
        if (this.context.hero.getY() > 120) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.context.hero.mover.setAnim(leftFrames);
          this.counter = 2;
          return;
        }
      case 2:
        if (this.context.hero.getX() > 159) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(-3, 0);
          return;
        } else {
          this.context.hero.mover.setAnim(downFrames);
          this.counter = 3;
          return;
        }
      case 3:
        if (this.context.hero.getY() > 108) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.counter = 4;
          this.context.hero.mover.setAnim(6);
          return;
        }
      case 4:
        // Slot 1 targets a y 2 px past the hero's, while slot 0 targets the hero's own getY().
        walkInLeft(1, this.context.hero.getX() + 24, 6, this.context.hero.getX(), this.context.hero.getY() + 2);
        if (walkInRight(0, this.context.hero.getX() - 21, 6, this.context.hero.getX(), this.context.hero.getY())) {
          this.counter = 5;
          this.sprites[1].setAnim(6);
          this.context.events.waiting = false;
          return;
        }
        return;
      case 5:
        if (this.context.events.reached(66)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 26 in the order 0 to 12. Nothing is drawn in step 0, the fadeOut. Actors are drawn
   * from step 1, and when step 1's npc/cx overlay finishes it activates the hero and both sprites.
   */
  private void playEncounter(Graphics gfx) {
    if (this.counter >= 1) {
      this.sprites[1].render(gfx);
      this.sprites[0].render(gfx);
      this.context.hero.render(gfx);
    }
    switch (this.counter) {
      case 0:
        if (fadeOut(gfx)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        if (drawScrolling(this.images[2], 112, 155, 64, 63, gfx, 8)) {
          this.counter = 2;
          this.context.events.waiting = false;
          this.context.hero.mover.setActive(true);
          this.sprites[0].setActive(true);
          this.sprites[1].setActive(true);
          return;
        }
        return;
      case 2:
        if (this.context.events.reached(20)) {
          this.sprites[0].setAnim(11);
          this.counter = 3;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(31)) {
          this.context.hero.mover.setAnim(16);
          this.counter = 4;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 4:
        if (this.context.events.reached(421)) {
          this.sprites[0].setAnim(6);
          this.counter = 5;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 5:
        if (this.context.events.reached(424)) {
          this.context.hero.mover.setAnim(6);
          this.counter = 6;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 6:
        if (this.context.events.reached(489)) {
          this.counter = 7;
          return;
        }
        return;
      case 7:
        if (drawText(gfx, "\u8109\u8109\u6e29\u60c5\u88ab\u4ed6\u4eba\u770b\u5728\u773c\u91cc\u2026", this.context.chImage)) {
          this.counter = 8;
          return;
        }
        return;
      case 8:
        if (drawText(gfx, "\u4fe9\u4eba\u970e\u65f6\u9762\u7ea2\u8033\u8d64\u2026", this.context.chImage)) {
          this.counter = 9;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 9:
        if (this.context.events.reached(745)) {
          this.counter = 10;
          return;
        }
        return;
      case 10:
        if (walkLeft(0, this.context.hero.getX())) {
          this.counter = 11;
        }
        // The same two-part movement as playForestReport's step 5, with sprite 1 checked against
        // getX() + 3 and the animation switch at y 107.
        if (this.sprites[1].x > this.context.hero.getX() + 3) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(-3, 0);
          return;
        } else if (this.sprites[1].y == 107) {
          this.sprites[1].setAnim(upFrames);
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, 3);
          return;
        } else {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, 3);
          return;
        }
      case 11:
        if (this.sprites[1].y < this.context.hero.getY()) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, 3);
          return;
        } else {
          this.counter = 12;
          this.sprites[1].setActive(false);
          return;
        }
      case 12:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u56de\u6cb3\u897f\u9547\u5e9f\u5c4b\u79d8\u9053\u3002", this.context.chImage)) {
          this.context.sceneDone = true;
          this.context.campaign.statePanel.offset++;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 27 in the order 0 to 4. Step 0 is the same scroll back to 0 as playSecondSearch's
   * step 0, under the same exact-zero end rule.
   */
  private void playRetreatRun(Graphics gfx) {
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.world.scrollX != 0) {
          this.context.world.scrollX += 3;
          this.context.world.mapSprites.move(3, 0);
          this.context.hero.mover.nextFrame();
          return;
        } else {
          this.context.hero.mover.setAnim(leftFrames);
          this.counter = 1;
          return;
        }
      case 1:
        // The hero's x falls to at most 72, then its getY() to at most 135, 3 px per call.
        if (this.context.hero.getX() > 72) {
          this.context.hero.mover.move(-3, 0);
          this.context.hero.mover.nextFrame();
          return;
        } else {
          this.context.hero.mover.setAnim(6);
          this.context.hero.mover.setAnim(downFrames);
          this.counter = 2;
          return;
        }
      case 2:
        if (this.context.hero.getY() > 135) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.context.hero.mover.setAnim(6);
          this.counter = 3;
          return;
        }
      case 3:
        // The reverse of the other two-slide steps: walkInLeft on slot 0 ends the step and the slot
        // 1 walkInRight result is not checked.
        walkInRight(1, this.context.hero.getX() - 21, 6, this.context.hero.getX() + 3, this.context.hero.getY());
        if (walkInLeft(0, this.context.hero.getX() + 24, 6, this.context.hero.getX(), this.context.hero.getY())) {
          this.counter = 4;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 4:
        if (this.context.events.reached(51)) {
          this.counter = 5;
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 28 in the order 0 to 3. Sprites 2 and 3 (npc/kss) are advanced on every call and
   * drawn until step 0's 21-call timer sets them inactive. mapSprites is drawn after every actor.
   */
  private void playFindBullDemon(Graphics gfx) {
    this.sprites[2].render(gfx);
    this.sprites[3].render(gfx);
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    this.sprites[2].nextFrame();
    this.sprites[3].nextFrame();
    this.context.world.mapSprites.draw(gfx);
    switch (this.counter) {
      case 0:
        this.pendingIndex++;
        if (this.pendingIndex > 20) {
          this.sprites[2].setActive(false);
          this.sprites[3].setActive(false);
          this.counter = 1;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 1:
        if (this.context.events.reached(45)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        // walkRight on slot 1 runs alongside, but only walkLeft on slot 0 ends the step, as in
        // stages 23 and 30.
        walkRight(1, this.context.hero.getX());
        if (walkLeft(0, this.context.hero.getX())) {
          this.counter = 3;
          return;
        }
        return;
      case 3:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u73b0\u5728\u53bb\u627e\u725b\u9b3c\u7b97\u5e10\u5427\uff01", this.context.chImage)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * The same steps and coordinates as playChaseEscape, ending on mark 14 instead of 66.
   */
  private void playChaseEscapeTwo(Graphics gfx) {
    gfx.drawImage(this.images[2], 146, 66, 20);
    if (!this.hintShown && drawScrolling(this.images[3], 137, 62, 64, 63, gfx, 8)) {
      this.hintShown = true;
    }
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    this.context.hero.render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.hero.getX() < 180) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(3, 0);
          return;
        } else {
          this.context.hero.mover.setAnim(downFrames);
          this.counter = 1;
          return;
        }
      case 1:
        if (this.context.hero.getY() > 120) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.context.hero.mover.setAnim(leftFrames);
          this.counter = 2;
          return;
        }
      case 2:
        if (this.context.hero.getX() > 159) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(-3, 0);
          return;
        } else {
          this.context.hero.mover.setAnim(downFrames);
          this.counter = 3;
          return;
        }
      case 3:
        if (this.context.hero.getY() > 108) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.counter = 4;
          this.context.hero.mover.setAnim(6);
          return;
        }
      case 4:
        walkInLeft(1, this.context.hero.getX() + 24, 6, this.context.hero.getX(), this.context.hero.getY() + 2);
        if (walkInRight(0, this.context.hero.getX() - 21, 6, this.context.hero.getX(), this.context.hero.getY())) {
          this.counter = 5;
          this.sprites[1].setAnim(6);
          this.context.events.waiting = false;
          return;
        }
        return;
      case 5:
        if (this.context.events.reached(14)) {
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 30 in the order 0 to 6. The first poll, at mark 64, relies on enterStage having
   * cleared waiting.
   */
  private void playCaveSearch(Graphics gfx) {
      this.sprites[0].render(gfx);
      this.sprites[1].render(gfx);
      switch (this.counter) {
        case 0:
          if (this.context.events.reached(64)) {
            this.context.hero.mover.setAnim(11);
            this.context.events.waiting = false;
            this.counter = 1;
            return;
          }
          return;
        case 1:
          if (this.context.events.reached(88)) {
            this.sprites[0].setAnim(16);
            this.context.events.waiting = false;
            this.counter = 2;
            return;
          }
          return;
        case 2:
          if (this.context.events.reached(140)) {
            this.context.hero.mover.setAnim(6);
            this.sprites[0].setAnim(6);
            this.counter = 3;
            return;
          }
          return;
        case 3:
          if (drawText(gfx, "\u738b\u8f85\u7199\u54ac\u7d27\u4e0b\u5507\uff0c\u6c89\u541f\u7247\u523b\u2026", this.context.chImage)) {
            this.counter = 4;
            this.context.events.waiting = false;
            return;
          }
          return;
        case 4:
          if (this.context.events.reached(155)) {
            this.counter = 5;
            return;
          }
          return;
        case 5:
          // walkLeft on slot 1 targets getX() + 3 and is not checked; walkRight on slot 0 ends the
          // step.
          walkLeft(1, this.context.hero.getX() + 3);
          if (walkRight(0, this.context.hero.getX())) {
            this.counter = 6;
            return;
          }
          return;
        case 6:
          if (drawText(gfx, "\u63d0\u793a\uff1a\u6df1\u5165\u6d1e\u7a74\u6df1\u5904\u5bfb\u627e\u90aa\u9f99\u3002", this.context.chImage)) {
            this.context.sceneDone = true;
            return;
          }
          return;
        default:
          return;
      }
  }

  /**
   * Runs stage 31 in the order 0 to 2. images[2] (npc/cl) is drawn whole at 83, 66 on every call,
   * the spot around which playQuake shakes it.
   */
  private void playSmallChase(Graphics gfx) {
    gfx.drawImage(this.images[2], 83, 66, 20);
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    this.context.hero.render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.hero.getY() > 141) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(0, -3);
          return;
        } else {
          this.context.hero.mover.setAnim(6);
          this.counter = 1;
          return;
        }
      case 1:
        walkInLeft(1, this.context.hero.getX() + 24, 6, this.context.hero.getX(), this.context.hero.getY() + 2);
        if (walkInRight(0, this.context.hero.getX() - 21, 6, this.context.hero.getX(), this.context.hero.getY())) {
          this.counter = 2;
          this.sprites[1].setAnim(6);
          this.context.events.waiting = false;
          return;
        }
        return;
      case 2:
        if (this.context.events.reached(78)) {
          this.counter = 3;
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 32 in the order 0 to 6 and 61, then loads stage 33 in place. images[2] (npc/cl)
   * sits at 83 plus shakeOffset, the spot where stage 31 draws it.
   */
  private void playQuake(Graphics gfx) {
    gfx.drawImage(this.images[2], this.shakeOffset + 50 + 33, 66, 20);
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    this.context.hero.render(gfx);
    // From step 1 on, every call shakes the view. pendingIndex is incremented; an odd value moves
    // scrollX, both sprites and the hero by -2, and an even value moves them by +2. Starting from
    // 0 they swing between their rest position and 2 px to one side. The shake keeps running
    // through the later text, fall, fade and black-screen steps.
    if (this.counter >= 1) {
      this.pendingIndex++;
      if (this.pendingIndex % 2 == 0) {
        this.context.world.scrollX += 2;
        this.shakeOffset = 2;
        this.sprites[0].move(2, 0);
        this.sprites[1].move(2, 0);
        this.context.hero.mover.move(2, 0);
      } else {
        this.context.world.scrollX -= 2;
        this.shakeOffset = -2;
        this.sprites[0].move(-2, 0);
        this.sprites[1].move(-2, 0);
        this.context.hero.mover.move(-2, 0);
      }
    }
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(111)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        // The same pendingIndex is the timer: from 0 the step ends on the 16th shaking call.
        if (this.pendingIndex > 15) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (drawText(gfx, "\u7a81\u7136\u5f00\u59cb\u632f\u52a8\uff0c\u5934\u9876\u843d\u4e0b\u7247\u7247\u788e\u571f\u788e\u77f3\u2026", this.context.chImage)) {
          this.counter = 3;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(155)) {
          this.counter = 4;
          return;
        }
        return;
      case 4:
        // Besides the sideways shake, the actors drop 5 px per call. Sprite 0 starts at y 141 and
        // passes 300 on the 32nd call, at 301, when all three are set inactive.
        this.sprites[0].nextFrame();
        this.sprites[1].nextFrame();
        this.context.hero.mover.nextFrame();
        this.sprites[0].move(0, 5);
        this.sprites[1].move(0, 5);
        this.context.hero.mover.move(0, 5);
        if (this.sprites[0].y > 300) {
          this.sprites[0].setActive(false);
          this.sprites[1].setActive(false);
          this.context.hero.mover.setActive(false);
          this.counter = 5;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 5:
        if (this.context.events.reached(173)) {
          this.counter = 6;
          return;
        }
        return;
      case 6:
        if (fadeIn(gfx)) {
          this.counter = 61;
          return;
        }
        return;
      case 61:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        if (drawText(gfx, "\u4e09\u4eba\u5306\u5fd9\u9003\u51fa\u9f99\u7a9f\u2026", this.context.chImage)) {
          // In-place switch to stage 33. The hero is re-activated because step 4 set it inactive
          // and setupStage(33) does not change that.
          this.context.world.setPosition(10, 4);
          clearAll();
          this.stage = 33;
          setupStage(this.stage);
          enterStage(this.stage);
          this.counter = 0;
          this.context.hero.mover.setActive(true);
          this.context.midlet.playMusic("sl", true);
          GameMidlet.setupVolume();
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 33 in the order 0 to 5.
   */
  private void playRedDragonLair(Graphics gfx) {
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    switch (this.counter) {
      case 0:
        if (fadeOut(gfx)) {
          this.counter = 1;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 1:
        if (this.context.events.reached(90)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (walkRight(0, this.context.hero.getX())) {
          this.counter = 3;
        }
        // Sprite 1 (npc/bh) moves alongside walkRight: first its x, 3 px per call, until it is at
        // least the hero's mover.x, then its y by -3 per call. It is set up at y 167, so its first
        // y move switches it to downFrames. Step 3 carries it on until its y is at most the hero's
        // getY().
        if (this.sprites[1].x < this.context.hero.mover.x) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(3, 0);
          return;
        } else if (this.sprites[1].y == 167) {
          this.sprites[1].setAnim(downFrames);
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, -3);
          return;
        } else {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, -3);
          return;
        }
      case 3:
        if (this.sprites[1].y > this.context.hero.getY()) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, -3);
          return;
        } else {
          this.sprites[1].setActive(false);
          this.counter = 4;
          return;
        }
      case 4:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u53bb\u5d07\u660e\u89c2\u963b\u6b62\u8d64\u9f99\u884c\u52a8\u3002", this.context.chImage)) {
          this.counter = 5;
          return;
        }
        return;
      case 5:
        this.context.sceneDone = true;
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 34 in the order 0 to 3.
   */
  private void playFleeDownhill(Graphics gfx) {
      this.sprites[2].render(gfx);
      this.sprites[0].render(gfx);
      this.sprites[1].render(gfx);
      this.context.hero.render(gfx);
      switch (this.counter) {
        case 0:
          if (this.context.hero.getY() > 183) {
            this.context.hero.mover.nextFrame();
            this.context.hero.mover.move(0, -3);
            return;
          } else {
            this.context.hero.mover.setAnim(6);
            this.counter = 1;
            // Sprite 1 is placed 2 px past the hero's getY(). In step 1 its x falls until it is at
            // most getX() minus 21, which takes 7 calls. After that, each call re-applies
            // animation 6 until walkInLeft on slot 0 ends the step.
            this.sprites[1].setPosition(this.context.hero.getX(), this.context.hero.getY() + 2);
            this.sprites[1].setActive(true);
            return;
          }
        case 1:
          if (this.sprites[1].x > this.context.hero.getX() - 21) {
            this.sprites[1].nextFrame();
            this.sprites[1].move(-3, 0);
          } else {
            this.sprites[1].setAnim(6);
          }
          if (walkInLeft(0, this.context.hero.getX() + 24, 6, this.context.hero.getX(), this.context.hero.getY())) {
            this.counter = 2;
            this.context.events.waiting = false;
            return;
          }
          return;
        case 2:
          if (this.context.events.reached(63)) {
            this.counter = 3;
            this.sprites[2].setAnim(1);
            this.context.events.waiting = false;
            return;
          }
          return;
        case 3:
          if (this.context.events.reached(215)) {
            this.counter = 4;
            this.context.sceneDone = true;
            return;
          }
          return;
        default:
          return;
      }
  }

  /**
   * Runs stage 35 in the order 0 to 5, 7, 8. images[5] (npc/cl1) is drawn from step 7 on, before
   * the actors.
   */
  private void playBloodSacrifice(Graphics gfx) {
    if (this.counter >= 7) {
      gfx.drawImage(this.images[5], 92, 94, 20);
    }
    this.sprites[2].render(gfx);
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(226)) {
          this.counter = 1;
          return;
        }
        return;
      case 1:
        // The npc/bz overlay runs at 97, 136 with a 48x46 size. When it finishes, sprite 2
        // (npc/my) is set inactive.
        if (drawScrolling(this.images[3], 97, 136, 48, 46, gfx, 8)) {
          this.sprites[2].setActive(false);
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (fadeIn(gfx)) {
          this.counter = 3;
          return;
        }
        return;
      case 3:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        if (drawText(gfx, "\u4e00\u58f0\u5de8\u54cd\uff0c\u6469\u53f6\u65bd\u6cd5\u4ee5\u81ea\u8eab\u8840\u796d\u8d64\u9f99\u2026", this.context.chImage)) {
          this.counter = 4;
          return;
        }
        return;
      case 4:
        gfx.drawImage(this.images[4], 0, 25, 20);
        // A cutscene hold of the same form as playIntroDialogue's step 15, with images[4] (cg/cg3)
        // at y 25 and the reveal of images[6] (cg/cg3w) at clip column 223. Steps 0 to 3 leave
        // pendingIndex untouched, so if it enters at 0 the hold after the reveal lasts 102
        // counting calls.
        if (this.skipHeld) {
          drawSpriteAnimation(gfx, this.images[6], 181, 60, 223, 60);
          if (updateLetterbox(gfx)) {
            this.counter = 5;
            this.pendingIndex = 0;
            return;
          }
          return;
        } else if (updateLetterbox(gfx) && drawSpriteAnimation(gfx, this.images[6], 181, 60, 223, 60) && this.pendingIndex++ > 100) {
          this.skipHeld = true;
          return;
        } else {
          return;
        }
      case 5:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        // Post-increment: from the reset at the end of step 4, the black hold lasts 12 calls.
        if (this.pendingIndex++ > 10) {
          this.counter = 7;
          return;
        }
        return;
      case 7:
        if (fadeOut(gfx)) {
          this.counter = 8;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 8:
        if (this.context.events.reached(339)) {
          this.counter = 9;
          this.context.sceneDone = true;
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 36 in the order 0 to 10, alternating animation changes on event marks.
   */
  private void playCraneDeparture(Graphics gfx) {
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    switch (this.counter) {
      case 0:
        if (this.context.events.reached(58)) {
          this.sprites[0].setAnim(11);
          this.counter = 1;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 1:
        if (this.context.events.reached(146)) {
          this.sprites[1].setAnim(16);
          this.counter = 2;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 2:
        if (this.context.events.reached(178)) {
          this.context.hero.mover.setAnim(11);
          this.counter = 3;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 3:
        if (this.context.events.reached(242)) {
          this.counter = 4;
          this.sprites[0].setAnim(1);
          this.context.hero.mover.setAnim(1);
          return;
        }
        return;
      case 4:
        // Sprite 1 walks from y 185 until it passes 300, ending on 302 after 39 calls, and is then
        // set inactive.
        if (this.sprites[1].y < 300) {
          this.sprites[1].nextFrame();
          this.sprites[1].move(0, 3);
          return;
        } else {
          this.sprites[1].setActive(false);
          this.counter = 5;
          return;
        }
      case 5:
        if (drawText(gfx, "\u8bf4\u7f62\uff0c\u767d\u9e64\u5982\u98ce\u822c\u98d8\u7136\u79bb\u53bb\u2026", this.context.chImage)) {
          this.counter = 6;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 6:
        if (this.context.events.reached(255)) {
          this.sprites[0].setAnim(11);
          this.counter = 7;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 7:
        if (this.context.events.reached(285)) {
          this.counter = 8;
          return;
        }
        return;
      case 8:
        if (walkLeft(0, this.context.hero.getX())) {
          this.counter = 9;
          return;
        }
        return;
      case 9:
        if (drawText(gfx, "\u63d0\u793a\uff1a\u56de\u8282\u5ea6\u5e9c\u3002", this.context.chImage)) {
          this.counter = 10;
          return;
        }
        return;
      case 10:
        this.context.sceneDone = true;
        return;
      default:
        return;
    }
  }

  /**
   * Runs stage 37 in the order 0 to 5, 61, 6, 7. Step 7 keeps the screen black and sets
   * context.sceneDone on every call.
   */
  private void playLeaveTown(Graphics gfx) {
    this.sprites[0].render(gfx);
    this.sprites[1].render(gfx);
    switch (this.counter) {
      case 0:
        // The hero and sprite 0 move together by +3 in x until the hero's getX() is at least 30;
        // sprite 0 starts at x 2.
        if (this.context.hero.getX() < 30) {
          this.context.hero.mover.nextFrame();
          this.context.hero.mover.move(3, 0);
          this.sprites[0].nextFrame();
          this.sprites[0].move(3, 0);
          return;
        } else {
          this.context.hero.mover.setAnim(16);
          this.sprites[0].setAnim(16);
          this.counter = 1;
          this.context.events.waiting = false;
          return;
        }
      case 1:
        if (this.context.events.reached(325)) {
          this.counter = 2;
          return;
        }
        return;
      case 2:
        if (fadeIn(gfx)) {
          this.counter = 3;
          return;
        }
        return;
      case 3:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        if (drawText(gfx, "\u738b\u5fe0\u55e3\u79bb\u5f00\u3002", this.context.chImage)) {
          this.counter = 4;
          this.sprites[1].setActive(false);
          // While the screen is black the actors are regrouped: sprite 1 is set inactive, and the
          // hero and sprite 0 are placed on row 143, 22 px apart.
          this.context.hero.mover.setPosition(39, 143);
          this.sprites[0].setPosition(61, 143);
          this.sprites[0].setAnim(11);
          return;
        }
        return;
      case 4:
        if (fadeOut(gfx)) {
          this.counter = 5;
          this.context.events.waiting = false;
          return;
        }
        return;
      case 5:
        if (this.context.events.reached(573)) {
          this.counter = 61;
          return;
        }
        return;
      case 6:
        // A cutscene hold like stage 12's step 7: particles fall over images[2] (cg/cg4), and the
        // reveal of images[3] (cg/cg4w) uses clip column 52.
        gfx.drawImage(this.images[2], 0, 25, 20);
        drawParticles(gfx);
        if (this.skipHeld) {
          drawSpriteAnimation(gfx, this.images[3], 10, 34, 52, 34);
          if (updateLetterbox(gfx)) {
            this.counter = 7;
            this.pendingIndex = 0;
            return;
          }
          return;
        } else if (updateLetterbox(gfx) && drawSpriteAnimation(gfx, this.images[3], 10, 34, 52, 34) && this.pendingIndex++ > 100) {
          this.skipHeld = true;
          return;
        } else {
          return;
        }
      case 7:
        gfx.setColor(0);
        gfx.fillRect(0, 0, 240, 320);
        this.context.sceneDone = true;
        return;
      case 61:
        // Step 61 fades and starts the tg music before the hold begins.
        if (fadeIn(gfx)) {
          this.counter = 6;
          this.context.midlet.playMusic("tg", true);
          GameMidlet.setupVolume();
          return;
        }
        return;
      default:
        return;
    }
  }

  /**
   * Works through up to four clip columns, each 13 px wide, placed right to left at clipStartX,
   * -14, -28 and -42. spriteState counts finished columns, 0 to 3. frameCounter, 0 to 97, is the
   * height of the column still growing. Each column takes 98 calls, so true first comes back in
   * state 4, after 4 × 98 = 392 calls. The last gfx.drawImage call then runs under the full 240x320 clip
   * left by the previous call. Callers pass destX = clipStartX - 42 (181 for 223, 12 for 54, 10
   * for 52), so the leftmost column starts at destX. Neither field is reset here, so each instance
   * runs this sequence once.
   */
  private boolean drawSpriteAnimation(Graphics gfx, Image img, int destX, int destY, int clipStartX, int clipStartY) {
    boolean finished = false;
    switch (this.spriteState) {
      case 0:
        // State 0 only narrows the clip to the growing first column; the single draw after the
        // switch does the painting.
        gfx.setClip(clipStartX, clipStartY, 13, this.frameCounter);
        break;
      case 1:
        // Each later state redraws its finished columns at the full 97 px height, then narrows the
        // clip to the next column. Every draw uses the same destX and destY, so each window shows
        // its own 13-px slice of one image, with a 1-px gap between windows.
        gfx.setClip(clipStartX, clipStartY, 13, 97);
        gfx.drawImage(img, destX, destY, 20);
        gfx.setClip(clipStartX - 14, clipStartY, 13, this.frameCounter);
        break;
      case 2:
        gfx.setClip(clipStartX, clipStartY, 13, 97);
        gfx.drawImage(img, destX, destY, 20);
        gfx.setClip(clipStartX - 14, clipStartY, 13, 97);
        gfx.drawImage(img, destX, destY, 20);
        gfx.setClip(clipStartX - 28, clipStartY, 13, this.frameCounter);
        break;
      case 3:
        gfx.setClip(clipStartX, clipStartY, 13, 97);
        gfx.drawImage(img, destX, destY, 20);
        gfx.setClip(clipStartX - 14, clipStartY, 13, 97);
        gfx.drawImage(img, destX, destY, 20);
        gfx.setClip(clipStartX - 28, clipStartY, 13, 97);
        gfx.drawImage(img, destX, destY, 20);
        gfx.setClip(clipStartX - 42, clipStartY, 13, this.frameCounter);
        break;
      case 4:
        finished = true;
        break;
    }
    // frameCounter climbs by one per call. The call that sees 97 wraps it to 0 and bumps
    // spriteState. From state 4 the bump gives 5, which is clamped back, so state 4 holds for
    // every later call.
    int i = this.frameCounter;
    this.frameCounter = i + 1;
    if (i >= 97) {
      this.frameCounter = 0;
      int i2 = this.spriteState;
      this.spriteState = i2 + 1;
      if (i2 >= 4) {
        this.spriteState = 4;
      }
    }
    // In states 0 to 3 this draw runs under the growing column's clip, which is 0 px high on the
    // first call of each column.
    gfx.drawImage(img, destX, destY, 20);
    gfx.setClip(0, 0, 240, 320);
    return finished;
  }

  /**
   * Paints two black 240x160 bars: the top one ends scrollOffset rows before row 160, and the
   * bottom one starts scrollOffset rows after it. It then moves scrollOffset one step, up toward
   * 135 while skipHeld is false and down toward 0 once it is true. It returns true only on a call
   * that runs past the bound and is clamped, which then happens on every later call. From 0, the
   * first true comes on the 136th call; closing from 135 also takes 136 calls.
   */
  private boolean updateLetterbox(Graphics gfx) {
    boolean finished = true;
    gfx.setColor(0);
    // The bars use the offset from before this call's step, so the call that returns true paints
    // the fully open or fully closed state.
    gfx.fillRect(0, 0 - this.scrollOffset, 240, 160);
    gfx.fillRect(0, this.scrollOffset + 160, 240, 160);
    if (this.skipHeld) {
      if (--this.scrollOffset < 0) {
        this.scrollOffset = 0;
        return finished;
      }
    } else if (++this.scrollOffset > 135) {
      this.scrollOffset = 135;
      return finished;
    }
    return false;
  }

  /**
   * Moves each of the 20 particles one step. A particle whose column 1 is still below column 2
   * (320) drifts: column 0 changes by column 3 and column 1 by column 4. If column 0 has left the
   * band, the particle is instead re-seeded inside the band at -5 in column 1. A particle at or
   * past 320 waits instead, with column 3 reused as a counter.
   */
  private void updateParticles() {
    for (int i = 0; i < this.particles.length; i++) {
      if (this.particles[i][2] > this.particles[i][1]) {
        // Out of the band on either side, column 0 is re-seeded within 100 to range + 99 and
        // column 1 is set back to -5. The column 4 step added just after makes the particle start
        // from -5 plus that step.
        if (this.particles[i][0] < -5) {
          this.particles[i][0] = Math.abs(this.context.random.nextInt() % this.particleRange) + 100;
          this.particles[i][1] = -5;
        } else if (this.particles[i][0] > this.particleRange + 100) {
          this.particles[i][0] = Math.abs(this.context.random.nextInt() % this.particleRange) + 100;
          this.particles[i][1] = -5;
        } else {
          // Column 3 is -2 to -4 whenever this branch runs, as seeded by initParticles or by the
          // restart below, so column 0 falls each call.
          this.particles[i][0] += this.particles[i][3];
          if (this.particles[i][3] == 0) {
            this.particles[i][3] = -Math.abs(this.context.random.nextInt() % 3) - 2;
          }
        }
        // Column 4, between 5 and 9, is added on every call. With a step of 7, a particle
        // restarting at -5 is past the 320 bound after 47 calls.
        this.particles[i][1] = this.particles[i][1] + this.particles[i][4];
      } else if (this.particles[i][3] > 20) {
        this.particles[i][1] = -5;
        this.particles[i][3] = -Math.abs(this.context.random.nextInt() % 3) - 2;
      } else {
        this.particles[i][3]++;
      }
    }
  }

  /**
   * Seeds a 20 by 5 particle table. Column 0 runs from 100 to range + 99, column 1 comes from
   * nextInt() % height, column 2 is the fixed bound 320, column 3 runs from -2 to -4 and column 4
   * from 5 to 9. Taking abs after % keeps each value inside these ranges, since Java's remainder
   * has the dividend's sign and lies strictly within ±divisor.
   */
  private void initParticles(int range, int height) {
    this.particleRange = range;
    int[] size = new int[2];
    size[0] = 20;
    size[1] = 5;
    // Array.newInstance with dimensions {20, 5} builds an int[20][5].
    this.particles = (int[][]) Array.newInstance(Integer.TYPE, size);
    for (int i = 0; i < this.particles.length; i++) {
      this.particles[i][0] = Math.abs(this.context.random.nextInt() % range) + 100;
      // There is no abs here, so column 1 seeds lie between -(height - 1) and height - 1. With
      // 320, particles seeded negative start before row 0 and drift in.
      this.particles[i][1] = this.context.random.nextInt() % height;
      // The bound is 320 whatever height is passed.
      this.particles[i][2] = 320;
      this.particles[i][3] = -Math.abs(this.context.random.nextInt() % 3) - 2;
      this.particles[i][4] = Math.abs(this.context.random.nextInt() % 5) + 5;
    }
  }

  /**
   * Updates the table first, so every drawn position is the post-update one. Each particle is
   * drawn as a 2x2 block at columns 0 and 1, with a 1x1 dot in a second color at column 0 + 1.
   */
  private void drawParticles(Graphics gfx) {
    updateParticles();
    for (int i = 0; i < this.particles.length; i++) {
      gfx.setColor(16734575);
      gfx.fillRect(this.particles[i][0], this.particles[i][1], 2, 2);
      gfx.setColor(16751786);
      gfx.fillRect(this.particles[i][0] + 1, this.particles[i][1], 1, 1);
    }
  }
}
