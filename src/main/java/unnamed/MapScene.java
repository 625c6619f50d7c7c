/*
 * Base for a scrolling map scene. It holds the map image, the scroll offsets, the NPC list, the
 * effect sprites, and the dialog and message state, and draws them each frame. setupMap places the
 * hero and sets the scroll, and can create effect sprites. It then stores mode, calls initialize
 * to load images and set edge flags, and finally calls onEnter. Each frame, paintBackground first
 * advances the scroll and runs the subclass update, paintObjects draws the hero and NPCs in depth
 * order, and paintMessage shows a timed message. handleKey sends keys to a sub-menu, a delegate or
 * onInteract, and release drops what the scene owns.
 */
package unnamed;

import java.io.IOException;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

public abstract class MapScene {
   public Image[] npcImages;
   /**
    * Per-slot animation counters for drawAnimFrame. loadNpcs allocates them with its animSlots
    * length.
    */
   public int[] frameCounts;
   public int[] frameIndex;
   public Image mapImage;
   /**
    * Horizontal map offset added to every map-relative draw position. In mode 1, updateScroll
    * keeps it between 0 and -111 in steps of 3.
    */
   public int scrollX;
   public Image mapNameImage;
   public int messageTimer = 0;
   /**
    * Lowest scrollY that updateScroll reaches in mode 2. The stop test uses !=, so scrollY must
    * start on a multiple of 3 to land on it.
    */
   public int scrollLimitY;
   public int scrollStartX;
   /**
    * updateScroll reads this value: 1 and 2 scroll horizontally in mode 1, 4 and 5 scroll
    * vertically in mode 2, and 3 skips scrolling.
    */
   public byte moveDir = 0;
   public GameScreen game;
   /**
    * The four edge flags are set by applyMode from mode, and by updateScroll when the map hits an
    * edge. updateScroll only sets them and never clears them.
    */
   public boolean topLimit = false;
   public boolean bottomLimit = false;
   public boolean leftLimit = false;
   public boolean rightLimit = false;
   public Image m1Image;
   public Image m2Image;
   public int scrollY = 0;
   public int mapId;
   /**
    * When true, handleKey passes every key to keyHandler. forwardKey sets it.
    */
   public boolean delegating = false;
   public EffectSprite mapSprites;
   public String[] npcNames;
   public MapBase mapEffects;
   /**
    * Row of mapNameImage that paintBattle draws through drawHeaderBar.
    */
   public int drawOffset;
   public SpriteGroup npcList;
   public TextDialog dialog;
   public String message;
   public SmsPurchaseScreen subMenu;
   public DialogPanel keyHandler;
   public boolean messageShowing = false;
   public boolean exitRequested = false;
   public int mode;
   public int mapVariant;
   public boolean inSubMenu = false;
   public boolean isBoss = false;

   public MapScene(int mapId, int mapVariant, GameScreen game) {
      this.game = game;
      this.mapId = mapId;
      this.mapVariant = mapVariant;
      // Level 2 uses a shorter vertical scroll range and a starting x of 33. Other levels leave
      // scrollStartX at 0.
      if(GameMidlet.level == 2) {
         this.scrollLimitY = -120;
         this.scrollStartX = 33;
      } else {
         this.scrollLimitY = -219;
      }

   }

   /**
    * Mode 1 fixes the vertical edges and leaves the horizontal ones open, mode 2 does the reverse,
    * and mode 3 fixes all four. Any other mode leaves the flags as they are.
    */
   private void applyMode() {
      switch(this.mode) {
      case 1:
         this.topLimit = true;
         this.bottomLimit = true;
         this.leftLimit = false;
         this.rightLimit = false;
         break;
      case 2:
         this.leftLimit = true;
         this.rightLimit = true;
         this.topLimit = false;
         this.bottomLimit = false;
         break;
      case 3:
         this.leftLimit = true;
         this.rightLimit = true;
         this.topLimit = true;
         this.bottomLimit = true;
         break;
      default:
         break;
      }

   }

   public abstract void setPosition(int x, int y);

   /**
    * Shows one 13-pixel row of mapNameImage through a 49x13 clip by shifting the image up 13
    * pixels per row. For example, row 2 draws the image at y -26, so its third row falls in the
    * clip.
    */
   private void drawHeaderBar(Graphics g, int row) {
      if(GameMidlet.level == 2) {
         g.setClip(191, 0, 49, 13);
         g.drawImage(this.mapNameImage, 191, row * -13, 20);
      } else {
         g.setClip(127, 0, 49, 13);
         g.drawImage(this.mapNameImage, 127, row * -13, 20);
      }

      // Restores the full 240x320 clip so later drawing is not cut to the header box.
      g.setClip(0, 0, 240, 320);
   }

   /**
    * True when first is within 15 pixels of second horizontally and 0 to 15 pixels below it. For
    * example, with second at (100,50), a first at (110,60) passes.
    */
   public static boolean isBelow(SpriteAnimator first, SpriteAnimator second) {
      return first.x >= second.x - 15 && first.x <= second.x + 15 && first.y >= second.y && first.y <= second.y + 15;
   }

   /**
    * Mirror of isBelow: the same horizontal band, but first must be 0 to 15 pixels above second.
    */
   public static boolean isAbove(SpriteAnimator first, SpriteAnimator second) {
      return first.x >= second.x - 15 && first.x <= second.x + 15 && first.y <= second.y && first.y >= second.y - 15;
   }

   /**
    * The box spans 0 to 17 pixels to the right horizontally and from 7 above to 3 below
    * vertically. isLeftOf uses 0 to 16 pixels to the left with the same vertical band.
    */
   public static boolean isRightOf(SpriteAnimator first, SpriteAnimator second) {
      return first.x >= second.x && first.x <= second.x + 17 && first.y >= second.y - 7 && first.y <= second.y + 3;
   }

   public static boolean isLeftOf(SpriteAnimator first, SpriteAnimator second) {
      return first.x >= second.x - 16 && first.x <= second.x && first.y >= second.y - 7 && first.y <= second.y + 3;
   }

   public final void paintBackground(Graphics g) {
      // Scrolling runs before update so the subclass sees this frame's offsets. The screen is
      // cleared to black before the map so uncovered areas stay black.
      this.updateScroll();
      this.update();
      g.setColor(0);
      g.fillRect(0, 0, 240, 320);
      // These map ids draw with a fixed extra offset on top of the scroll. All other ids draw at
      // the raw scroll position.
      if(this.mapId == 555) {
         g.drawImage(this.mapImage, this.scrollX + 14, this.scrollY + 7, 20);
      } else if(this.mapId == 55) {
         g.drawImage(this.mapImage, this.scrollX + 14, this.scrollY + 7, 20);
      } else if(this.mapId == 141) {
         g.drawImage(this.mapImage, this.scrollX + 17, this.scrollY + 11, 20);
      } else if(this.mapId == 4) {
         g.drawImage(this.mapImage, this.scrollX + 17, this.scrollY + 17, 20);
      } else {
         g.drawImage(this.mapImage, this.scrollX, this.scrollY, 20);
      }

   }

   public abstract void update();

   /**
    * The message is drawn on 16 consecutive calls. The counter reaches 16 on the 16th call, passes
    * the limit of 15 and hides the message.
    */
   public final void paintMessage(Graphics g) {
      if(this.messageShowing) {
         drawText(g, this.message, this.game.chImage);
         ++this.messageTimer;
         if(this.messageTimer > 15) {
            this.messageTimer = 0;
            this.messageShowing = false;
         }
      }

   }

   /**
    * Text wraps only once, at x 220 on the first line. Text past the second line's width is not
    * wrapped again. Each character advances x by the value GameMidlet.font.charWidth returns for it.
    */
   public static void drawText(Graphics g, String text, Image background) {
      int y = 4;
      int x = 5;
      StringBuffer buffer = new StringBuffer(text);
      // The background image is drawn first so the characters land on top of it, using the color
      // set here.
      g.setColor(GameMidlet.backgroundColor);
      g.drawImage(background, 0, 0, 20);

      for(int i = 0; i < buffer.length(); ++i) {
         // wrap once onto the second line
         if(x >= 220 && y == 4) {
            y = 25;
            x = 5;
         }

         g.drawChar(buffer.charAt(i), x, y, 20);
         x += GameMidlet.font.charWidth(buffer.charAt(i));
      }

   }

   public abstract void paintScene(Graphics g);

   public final void paintSprites(Graphics g) {
      if(this.mapSprites != null) {
         this.mapSprites.draw(g);
      }

   }

   public final void paintObjects(Graphics g) {
      // The dialog content is drawn before the sprites, so the hero and NPCs overlap it.
      if(this.dialog != null) {
         this.dialog.drawContent(g);
      }

      if(this.npcList != null) {
         // Every entity is updated before depths are read, so the sort uses this frame's
         // positions.
         this.game.hero.update();

         int i;
         for(i = 0; i < this.npcList.npcs.length; ++i) {
            this.npcList.npcs[i].update();
         }

         // bottom edges of the player and every npc, sorted to draw back to front
         int[] depths = new int[1 + this.npcList.npcs.length];
         depths[0] = this.game.hero.getY() + this.game.hero.mover.frameHeight;

         int swap;
         int j;
         for(i = 1; i <= this.npcList.npcs.length; ++i) {
            depths[i] = this.npcList.npcs[i - 1].animator.y + this.npcList.npcs[i - 1].animator.frameHeight;
         }

         // Each outer pass first puts the smallest remaining bottom edge in slot i, then draws
         // whatever sits at that depth, so entities further down the screen overlap those above.
         // For example, bottoms of hero 120 and NPCs 90 and 150 draw the NPC at 90, then the hero,
         // then the NPC at 150.
         for(i = 0; i < depths.length; ++i) {
            for(j = i + 1; j < depths.length; ++j) {
               if(depths[j] < depths[i]) {
                  swap = depths[j];
                  depths[j] = depths[i];
                  depths[i] = swap;
               }
            }

            for(j = 0; j < this.npcList.npcs.length; ++j) {
               if(this.npcList.npcs[j].animator != null && depths[i] == this.npcList.npcs[j].animator.y + this.npcList.npcs[j].animator.frameHeight) {
                  this.npcList.npcs[j].animator.render(g);
               }
            }

            if(depths[i] == this.game.hero.getY() + this.game.hero.mover.frameHeight) {
               this.game.hero.render(g);
            }
         }
      } else {
         this.game.hero.update();
         this.game.hero.render(g);
      }

   }

   /**
    * Map 13 shares map14.png. A failed load only prints the trace and leaves the field null.
    * hero.finished is set either way.
    */
   private void loadImages() {
      try {
         this.mapNameImage = Image.createImage("/map/mapName.png");
         if(this.mapId == 13) {
            this.mapImage = Image.createImage("/map/map14.png");
         } else {
            this.mapImage = Image.createImage("/map/map" + this.mapId + ".png");
         }

         this.m1Image = Image.createImage("/m1.png");
         this.m2Image = Image.createImage("/m2.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.game.hero.finished = true;
   }

   public final void initialize() {
      // initialize runs after setupMap has stored mode, so applyMode sets the flags for the new
      // mode.
      this.loadImages();
      this.applyMode();
   }

   /**
    * Requires a non-null npcList and a valid index. It marks the NPC engaged when the hero's mover
    * lies in any of the four adjacency boxes, and this method never clears the flag.
    */
   public final boolean collidesWithNpc(int index) {
      boolean collides = false;
      if(isBelow(this.game.hero.mover, this.npcList.npcs[index].animator) || isAbove(this.game.hero.mover, this.npcList.npcs[index].animator) || isRightOf(this.game.hero.mover, this.npcList.npcs[index].animator) || isLeftOf(this.game.hero.mover, this.npcList.npcs[index].animator)) {
         this.npcList.npcs[index].engaged = true;
         collides = true;
      }

      return collides;
   }

   /**
    * The sub-menu takes keys first, then the delegate. Only keys -5 and 53 reach onInteract, and not
    * while input is locked.
    */
   public final void handleKey(int key) {
      if(this.inSubMenu) {
         this.subMenu.onKey(key);
      } else if(this.delegating) {
         this.keyHandler.onKey(key);
      } else if((key == -5 || key == 53) && !this.game.inputBlocked) {
         if(this.dialog != null && this.dialog.isFinished()) {
            this.dialog.update();
         }

         this.onInteract();
      }

   }

   public final void updateScroll() {
      // Map, NPCs and effect sprites all move by the same 3 pixels, so NPCs and sprites keep their
      // place on the map. Nothing moves while the hero is blocked.
      if(this.moveDir != 3) {
         switch(this.mode) {
         case 1:
            if(this.moveDir == 1 && !this.game.hero.blocked) {
               if(this.scrollX != 0) {
                  this.scrollX += 3;
                  if(this.npcList != null) {
                     for(int i = 0; i < this.npcList.npcs.length; ++i) {
                        this.npcList.npcs[i].animator.move(3, 0);
                     }
                  }

                  if(this.mapSprites != null) {
                     this.mapSprites.move(3, 0);
                  }
               } else {
                  this.leftLimit = true;
               }
            }

            if(this.moveDir == 2 && !this.game.hero.blocked) {
               // The stop test needs exact equality. Starting from 0, 37 steps of -3 reach -111.
               if(this.scrollX != -111) {
                  this.scrollX -= 3;
                  if(this.npcList != null) {
                     for(int i = 0; i < this.npcList.npcs.length; ++i) {
                        this.npcList.npcs[i].animator.move(-3, 0);
                     }
                  }

                  if(this.mapSprites != null) {
                     this.mapSprites.move(-3, 0);
                  }
               } else {
                  this.rightLimit = true;
               }
            }
            break;
         case 2:
            if(this.moveDir == 4 && !this.game.hero.blocked) {
               if(this.scrollY != 0) {
                  this.scrollY += 3;
                  if(this.npcList != null) {
                     for(int i = 0; i < this.npcList.npcs.length; ++i) {
                        this.npcList.npcs[i].animator.move(0, 3);
                     }
                  }

                  if(this.mapSprites != null) {
                     this.mapSprites.move(0, 3);
                  }
               } else {
                  this.topLimit = true;
               }
            }

            if(this.moveDir == 5 && !this.game.hero.blocked) {
               // With scrollLimitY -219, 73 steps of -3 from 0 stop the scroll. On level 2, -120
               // is reached after 40 steps.
               if(this.scrollY != this.scrollLimitY) {
                  this.scrollY -= 3;
                  if(this.npcList != null) {
                     for(int i = 0; i < this.npcList.npcs.length; ++i) {
                        this.npcList.npcs[i].animator.move(0, -3);
                     }
                  }

                  if(this.mapSprites != null) {
                     this.mapSprites.move(0, -3);
                  }
               } else {
                  this.bottomLimit = true;
               }
            }
            break;
         default:
            break;
         }
      }

   }

   public abstract void onEnter();

   public abstract void onInteract();

   /**
    * Images are dropped by nulling them. The dialog, keyHandler, NPC list and effect grid first
    * get their own release, dispose or clearGrid call, and a garbage collection is requested at
    * the end.
    */
   public final void release() {
      if(this.m1Image != null) {
         this.m1Image = null;
      }

      if(this.m2Image != null) {
         this.m2Image = null;
      }

      if(this.mapSprites != null) {
         this.mapSprites.image = null;
         this.mapSprites = null;
      }

      this.mapNameImage = null;
      this.mapImage = null;
      if(this.keyHandler != null) {
         this.keyHandler.release();
         this.keyHandler = null;
      }

      if(this.npcNames != null) {
         this.npcNames = null;
      }

      if(this.npcImages != null) {
         this.npcImages = null;
      }

      if(this.dialog != null) {
         this.dialog.release();
         this.dialog = null;
      }

      if(this.mapEffects != null) {
         this.mapEffects.clearGrid();
         this.mapEffects = null;
      }

      if(this.npcList != null) {
         this.npcList.dispose();
         this.npcList = null;
      }

      System.gc();
   }

   public abstract String getTitle();

   public abstract boolean hasEncounters();

   public final void paintBattle(Graphics g) {
      this.drawHeaderBar(g, this.drawOffset);
      // The first frame in the sub-menu only creates and opens the screen, with 41 for a boss and
      // 42 otherwise. Later frames render it until it reports finished, and then it is released
      // and the scene leaves the sub-menu.
      if(this.inSubMenu) {
         UiDrawer.drawBackground(g, this.game.campaign.images[0]);
         if(this.subMenu == null) {
            this.subMenu = new SmsPurchaseScreen(this.game);
            if(this.isBoss) {
               this.subMenu.open(41);
            } else {
               this.subMenu.open(42);
            }
         } else {
            this.subMenu.render(g);
            if(this.subMenu.finished) {
               this.inSubMenu = false;
               this.subMenu.release();
               this.subMenu = null;
            }
         }
      }

   }

   /**
    * The steps run in order: hero frame, scroll offsets, optional effect sprites, mode,
    * initialize, and onEnter last, so the subclass runs with images loaded and edge flags set.
    */
   public final void setupMap(int playerX, int playerY, int playerDir, int scrollX, int scrollY, boolean withSprites, int mode, int drawOffset) {
      this.game.hero.setFrame(playerX, playerY, playerDir);
      this.scrollX = scrollX;
      this.scrollY = scrollY;
      this.drawOffset = drawOffset;
      if(withSprites) {
         // Map 13 uses the map-14 sprite files, matching loadImages, which gives it map14.png.
         if(this.mapId == 13) {
            this.mapSprites = new EffectSprite("/map/mapc" + (this.mapId + 1) + ".sprite", "/map/mapc" + (this.mapId + 1) + ".png");
         } else {
            this.mapSprites = new EffectSprite("/map/mapc" + this.mapId + ".sprite", "/map/mapc" + this.mapId + ".png");
         }

         // Sprites start at the scroll offset. Mode 1 then shifts them down 51, and mode 3 shifts
         // them by (32,50) except on map 3.
         this.mapSprites.setPosition(this.scrollX, this.scrollY);
         if(mode == 1) {
            this.mapSprites.move(0, 51);
         } else if(mode == 3 && this.mapId != 3) {
            this.mapSprites.move(32, 50);
         }
      }

      this.mode = mode;
      this.initialize();
      this.onEnter();
   }

   /**
    * x and y are map coordinates, shifted by the current scroll.
    */
   public final void drawNpc(Graphics g, int imageIndex, int x, int y) {
      g.drawImage(this.npcImages[imageIndex], this.scrollX + x, this.scrollY + y, 20);
   }

   public final void drawAnimFrame(int imageIndex, int slot, int x, int y, int frameWidth, int frameHeight, Graphics g, int frameTotal) {
      int drawX = this.scrollX + x;
      int drawY = this.scrollY + y;
      // npcImages[imageIndex] is a horizontal strip of frames. The clip shows one frame, and the
      // image shifts left by frameIndex*frameWidth to bring that frame into view.
      g.setClip(drawX, drawY, frameWidth, frameHeight);
      g.drawImage(this.npcImages[imageIndex], drawX - this.frameIndex[slot] * frameWidth, drawY, 20);
      g.setClip(0, 0, 240, 320);
      // advance one frame every second call
      if(++this.frameCounts[slot] % 2 == 0) {
         ++this.frameIndex[slot];
      }

      // With frameTotal 4, frames 0,0,1,1,2,2,3,3 are drawn over eight calls. frameIndex then
      // reaches 4 and both counters reset.
      if(this.frameIndex[slot] == frameTotal) {
         this.frameIndex[slot] = 0;
         this.frameCounts[slot] = 0;
      }

   }

   /**
    * messageTimer is not reset here, so a message posted while another is showing only gets the
    * time that remains.
    */
   public final void showMessage(String text) {
      this.message = null;
      this.message = text;
      this.messageShowing = true;
   }

   /**
    * Copies the names into the scene's own array and loads /npc/<name>.png for each one in the
    * same order. A failed load prints the trace and leaves that slot null. Fresh zeroed counter
    * arrays restart every animation slot.
    */
   public final void loadNpcs(String[] names, int animSlots) {
      this.npcNames = new String[names.length];

      int i;
      for(i = 0; i < this.npcNames.length; ++i) {
         this.npcNames[i] = names[i];
      }

      this.npcImages = new Image[this.npcNames.length];

      for(i = 0; i < this.npcImages.length; ++i) {
         try {
            this.npcImages[i] = Image.createImage("/npc/" + this.npcNames[i] + ".png");
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      this.frameCounts = new int[animSlots];
      this.frameIndex = new int[animSlots];
   }

   /**
    * keyHandler must be set. After this call, handleKey sends every later key to it.
    */
   public final void forwardKey(int key) {
      this.keyHandler.onChoose(key);
      this.delegating = true;
      this.game.inDialogue = true;
   }
}
