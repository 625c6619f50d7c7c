/*
 * Runs an abstract full-screen menu canvas as a state machine whose current screen is held in
 * screenState. A thread started by start() calls drawScreen about every 33 ms and flushes the
 * buffer, while keyPressed changes screenState and the cursor indices that drawScreen reads.
 * Subclasses supply menu data through five abstract init hooks that the constructor calls last;
 * the static setters copy arrays into static fields shared with the static drawing helpers. The
 * states are: 1 music prompt, 2 main menu, 3 submenus, 4 loading bar that hands control back to
 * the midlet, 5 save slots and 6 download page. Setting finished makes the loop stop music and
 * call exitGame.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.media.MediaException;

import com.midp.compat.game.GameCanvas;
import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;
import main.GameMidlet;

/**
 * Subclasses implement the init hooks; the instance must be started with start() once so run()
 * drives painting.
 */
public abstract class MenuScreen extends GameCanvas implements Runnable {
   /**
    * Keeps run() looping; cleared when the menu exits or when the loading bar passes its end.
    */
   public boolean running = true;
   /**
    * Set by the exit menu row; run() then stops music and calls midlet.exitGame instead of
    * painting.
    */
   public boolean finished;
   /**
    * Selects the branch in drawScreen and keyPressed; the default of 2 shows the main menu unless
    * the constructor picks state 0 or 4.
    */
   public int screenState = 2;
   /**
    * Graphics of the canvas buffer; every frame is drawn here and shown by flushGraphics in run().
    */
   public Graphics buffer;
   /**
    * Cursor animation offset; with frameDown it swings from -1 up to 4 and back, one step per
    * frame.
    */
   public int frame;
   public boolean frameDown;
   public boolean loadDone;
   /**
    * Gates which logo images loadImages creates; at 0 none of them are created.
    */
   public int logoCount;
   public Image yesImage;
   public Image backImage;
   public Image menuImage;
   public Image menuTextImage;
   public Image cursorImage;
   public Image preImage;
   public Image textImage;
   public Image iconImage;
   public Image loadImage;
   public GameMidlet midlet;
   /**
    * Main menu row, wrapped to 0..5 by left/right keys; state 3 uses it to pick a submenu and
    * state 4 uses it to choose the onGameEvent arguments.
    */
   private int menuIndex;
   /**
    * Pixels per frame that drawScrollText moves text upward, clamped to 1..3 by adjustSpeed.
    */
   public static int scrollSpeed = 1;
   /**
    * Y of the first scrolling text line; it starts below the clip (188, or 300 on level 2) so text
    * enters from the bottom.
    */
   public static int scrollY;
   /**
    * Index range of GameMidlet.textBuffer shown by drawScrollText, copied from
    * rangeStarts/rangeEnds when a slot is confirmed.
    */
   public static int textStart = 0;
   public static int textEnd = 0;
   /**
    * Indexed by slotIndex, so both arrays need at least four entries.
    */
   public static int[] rangeStarts;
   public static int[] rangeEnds;
   public static String[] slotLabels;
   /**
    * List cursor in submenu 2: 0..3 when slotMode is 4, otherwise 1..3.
    */
   public static int slotIndex;
   public static int slotMode;
   /**
    * True while submenu 2 shows scrolling text instead of the list; the back key clears it first.
    */
   public static boolean slotSelected;
  
   public static String[] optionLabels;
   public Image chImage;
   public static Image jjImage;
   /**
    * Save slot cursor 0..2 in state 5; also passed to onGameEvent when loading a slot.
    */
   public int itemIndex;
   /**
    * Indexed by musicIndex, so it must stay four entries long.
    */
   public static String[] volumeNames = new String[]{"关", "小", "中", "大"};
   /**
    * 0 means music off; 1..3 also sets the volume level to musicIndex * 30.
    */
   public static int musicIndex = 0;
   public static boolean musicPlaying;
   /**
    * Set when the constructor goes straight to loading; showNotify then does not restart audio.
    */
   public boolean fromLoad;
   /**
    * While true, keyPressed ignores every key and state 5 either shows its message or moves to
    * loading.
    */
   public boolean showError;
   public Image downloadImage;
/**
 * Shared counter: width of the loading bar in state 4, and frame timer for the missing-save
 * message in state 5, which resets it to 0 when the message ends.
 */
private int loadProgress;
   /**
    * Width of the progress line on the download page; it grows 5 px per frame and, past 240, moves
    * to the next page.
    */
   public int scrollOffset;
   /**
    * Three entries of three lines each, parallel to downloadIds and t1.png cells; all are indexed
    * by downloadIndex.
    */
   public String[][] downloadTexts = new String[][]{{"天魂殇", "世间危难英雄现", "斩尽妖魔问情缘"}, {"商业大亨-我是CEO", "今日经营百货超市", "成就明天金融帝国"}, {"仙魔劫-背叛", "妖魔横行劫难生", "仙法秘术了情缘"}};
   public String[] downloadIds = new String[]{"MA2008122900005", "MA2009070600002", "MA2008101400009"};
   public int downloadIndex = 0;

   /**
    * With flag1 set, only the loading image is loaded and the screen opens in state 4 with
    * menuIndex 1, so loading later calls onGameEvent(true, item). Otherwise the menu is built, and
    * flag also starts at state 0 (the music prompt) instead of the main menu.
    */
   public MenuScreen(GameMidlet midlet1, boolean flag, boolean flag1, int item) {
      super(false);
      this.midlet = midlet1;
      this.setFullScreenMode(true);
      this.buffer = this.getGraphics();
      this.buffer.setFont(GameMidlet.font);
      // Background music starts in both paths, before any state is chosen.
      midlet1.playMusic("bei", true);
      // Same start position that the back key and drawScrollText restore.
      scrollY = 188;
      if(GameMidlet.level == 2) {
         scrollY = 300;
      }

      if (flag1) {
       fromLoad = true;

       try {
        loadImage = Image.createImage("/menu/load.png");
       } catch (IOException e) {
        e.printStackTrace();
       }

       // Images other than loadImage stay null here, which state 4 tolerates because it only draws
       // loadImage.
       screenState = 4;
       menuIndex = 1;
       itemIndex = item;
      } else {
       initMenu();
       GameMidlet.setupVolume();
       loadImages(flag);
      }

      // The hooks run after image loading in both paths, so they can rely on the static fields
      // they set being ready before the thread starts.
      this.initSlotMode();
      this.initRanges();
      this.initSlotLabels();
      this.initOptionLabels();
   }

   /**
    * Runs only on the normal path, before volume setup and image loading.
    */
   public abstract void initMenu();

   public abstract void initSlotMode();

   /**
    * Expected to fill rangeStarts/rangeEnds; keyPressed indexes them with slotIndex up to 3.
    */
   public abstract void initRanges();

   /**
    * drawScreen reads slotLabels[0] to [3], so at least four labels are needed.
    */
   public abstract void initSlotLabels();

   /**
    * Any length works; state 3 draws every entry 20 px apart.
    */
   public abstract void initOptionLabels();

   /**
    * Stops the shared player when the canvas is hidden, but only while the loop runs and music is
    * on; a MediaException is only printed.
    */
   @Override
   public void hideNotify() {
      if(this.running && musicPlaying) {
         try {
            GameMidlet.player.stop();
         } catch (MediaException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Restarts audio through setupVolume after the canvas reappears, except on the direct-loading
    * path.
    */
   @Override
   public void showNotify() {
      if (musicPlaying && !fromLoad) {
         GameMidlet.setupVolume();
      }
   }

   /**
    * All images load inside one try block, so an IOException stops the remaining loads and leaves
    * those fields null. With flag set, it also starts the prompt state and loads the yes and jj
    * images.
    */
   private void loadImages(boolean flag) {
      try {
         if(flag) {
            this.screenState = 0;
            if(this.logoCount > 0) {
Image.createImage("/menu/logo1.png");
            }

            if(this.logoCount > 1) {
Image.createImage("/menu/logo2.png");
            }

            if(this.logoCount > 2) {
Image.createImage("/menu/logo3.png");
            }

this.yesImage = Image.createImage("/menu/yes.png");
// Static so that the static drawScrollText can draw it.
this.jjImage = Image.createImage("/ui/jj.png");
         }

this.backImage = Image.createImage("/ui/bei.png");
this.menuImage = Image.createImage("/menu/menu.png");
this.menuTextImage = Image.createImage("/menu/word.png");
this.chImage = Image.createImage("/ui/ch.png");
this.cursorImage = Image.createImage("/menu/ch.png");
this.preImage = Image.createImage("/ui/pre.png");
this.textImage = Image.createImage("/ui/word.png");
this.iconImage = Image.createImage("/ui/icon.png");
this.loadImage = Image.createImage("/menu/load.png");
this.downloadImage = Image.createImage("/menu/t1.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Copies both arrays by the length of starts; ends must be at least as long, or the loop
    * throws.
    */
   public static void setRanges(int[] starts, int[] ends) {
      rangeStarts = new int[starts.length];
      rangeEnds = new int[ends.length];

      for(int i = 0; i < rangeStarts.length; ++i) {
         rangeStarts[i] = starts[i];
         rangeEnds[i] = ends[i];
      }

   }

   /**
    * Copies the labels into a new static array so later changes to the caller's array do not show.
    */
   public static void setSlotLabels(String[] labels1) {
      slotLabels = new String[labels1.length];

      for(int i = 0; i < slotLabels.length; ++i) {
         slotLabels[i] = labels1[i];
      }

   }

   /**
    * Key -2 or '8' lowers the speed and -1 or '2' raises it, clamped to 1..3; for example, speed 3
    * plus another raise stays 3.
    */
   public static void adjustSpeed(int keyCode) {

      if(keyCode == -2 || keyCode == '8') {
         --scrollSpeed;
         if(scrollSpeed < 1) {
            scrollSpeed = 1;
         }
      } else if(keyCode == -1 || keyCode == '2') {
         ++scrollSpeed;
         if(scrollSpeed > 3) {
            scrollSpeed = 3;
         }
      }

   }

   /**
    * Copies the labels into a new static array read by submenu 4.
    */
   public static void setOptionLabels(String[] labels1) {
      optionLabels = new String[labels1.length];

      for(int i = 0; i < optionLabels.length; ++i) {
         optionLabels[i] = labels1[i];
      }

   }

   /**
    * Key -3 or '4' lowers and -4 or '6' raises musicIndex within 0..3. At 0 the player stops once;
    * above 0, music restarts if needed and the volume is set.
    */
   public static void adjustMusic(int keyCode) {

      if(keyCode == -3 || keyCode == '4') {
         --musicIndex;
         if(musicIndex < 0) {
            musicIndex = 0;
         }
      } else if(keyCode == -4 || keyCode == '6') {
         ++musicIndex;
         if(musicIndex > 3) {
            musicIndex = 3;
         }
      }

      if(musicIndex == 0) {
         if(musicPlaying) {
            musicPlaying = false;

            try {
               GameMidlet.player.stop();
            } catch (MediaException e) {
               e.printStackTrace();
            }
         }
      } else {
         if(!musicPlaying) {
            musicPlaying = true;
            GameMidlet.setupVolume();
         }

         // Levels come out as 30, 60 or 90; for example musicIndex 2 gives 60.
         GameMidlet.volumeControl.setLevel(musicIndex * 30);
      }

   }

   /**
    * Drops menu images once loading starts; loadImage, menuTextImage and jjImage are left set.
    */
   private void releaseImages() {
      this.menuImage = null;
      this.yesImage = null;
      this.backImage = null;
      this.chImage = null;
      this.cursorImage = null;
      this.preImage = null;
      this.textImage = null;
      this.iconImage = null;
      this.downloadImage = null;
   }

   /**
    * Mode 3 forces the cursor to 1 because only mode 4 allows row 0.
    */
   public static void setSlotMode(int mode) {
      slotMode = mode;
      if(slotMode == 3) {
         slotIndex = 1;
      }

   }

   /**
    * Paints one frame for the current screenState; called by run() before each flushGraphics.
    */
   private void drawScreen(Graphics g) {

      switch(this.screenState) {
      // State 0 only hands over to the prompt on the first frame.
      case 0:
         this.screenState = 1;
         break;
      case 1:
         UiDrawer.drawBackground(g, this.backImage);
         drawShadowText("是否开启游戏音乐？", g);
         // Two cells of yes.png, index 0 and 1; keyPressed treats -6 as enabling music and -7 as
         // disabling it.
         drawIcon(g, 8, 194, 0, this.yesImage);
         drawIcon(g, 139, 194, 1, this.yesImage);
         break;
      case 2:
         g.drawImage(this.menuImage, 0, 0, 20);
         // Updates the swinging cursor offset before drawing it.
         if(this.frameDown) {
            --this.frame;
            if(this.frame < 0) {
               this.frameDown = false;
            }
         } else {
            ++this.frame;
            if(this.frame > 3) {
               this.frameDown = true;
            }
         }

         // Row 5 pushes both cursors 5 px further out. cursorImage holds two 9 px cells: the left
         // clip shows the first cell, and the right clip starts 9 px into the image so it shows
         // the second. For example, at frame 0 the right image is drawn at 139 and clipped from
         // 148.
         if(this.menuIndex == 5) {
            g.setClip(this.frame + 82 - 5, 289, 9, 9);
            g.drawImage(this.cursorImage, this.frame + 82 - 5, 289, 20);
            g.setClip(148 - this.frame + 5, 289, 9, 9);
            g.drawImage(this.cursorImage, 139 - this.frame + 5, 289, 20);
         } else {
            g.setClip(this.frame + 82, 289, 9, 9);
            g.drawImage(this.cursorImage, this.frame + 82, 289, 20);
            g.setClip(148 - this.frame, 289, 9, 9);
            g.drawImage(this.cursorImage, 139 - this.frame, 289, 20);
         }

         // menuTextImage is a column of 13 px rows; shifting it up by menuIndex * 13 puts row
         // menuIndex in the clip. For example, row 2 is drawn with its top at 261.
         g.setClip(0, 287, 240, 13);
         g.drawImage(this.menuTextImage, 89, 287 - this.menuIndex * 13, 20);
         // Restores the full-screen clip for the next frame.
         g.setClip(0, 0, 240, 320);
         break;
      case 3:
         if(GameMidlet.level == 2) {
            UiDrawer.drawBackground(g, this.backImage);
         } else {
            UiDrawer.drawMenuBackground(g, this.backImage);
         }

         drawDivider(g, 3, 19);
         drawIcon(g, 139, 194, 0, this.preImage);
         int offset;
          subMenu:
          {
              switch (menuIndex) {
                  case 2:
                      drawLabel(g, 45, 5, 17);
                      drawIconButton(g, 27, 4, 16);
                      // Once a slot is chosen, only the scrolling text is drawn, not the list.
                      if (slotSelected) {
                          drawScrollText(g);
                          break subMenu;
                      }

                      drawIcon(g, 8, 194, 3, preImage);
                      offset = 0;
                      // Level 2 moves the list 55 px down.
                      if (GameMidlet.level == 2) {
                          offset = 55;
                      }

                      drawDivider(g, 3, offset + 53);
                      drawDivider(g, 3, offset + 87);
                      drawDivider(g, 3, offset + 121);
                      drawDivider(g, 3, offset + 155);
                      // Row 0 exists only in mode 4, matching the cursor range.
                      if (slotMode == 4) {
                          drawCenteredText(g, slotLabels[0], offset + 38 - GameMidlet.font.getHeight() / 2);
                      }

                      drawCenteredText(g, slotLabels[1], offset + 72 - GameMidlet.font.getHeight() / 2);
                      drawCenteredText(g, slotLabels[2], offset + 106 - GameMidlet.font.getHeight() / 2);
                      drawCenteredText(g, slotLabels[3], offset + 140 - GameMidlet.font.getHeight() / 2);
                      // Rows are 34 px apart; for example, slotIndex 2 puts the cursor at offset +
                      // 102.
                      g.drawImage(chImage, 21, offset + 34 + slotIndex * 34, 20);
                      break;
                  case 3:
                      drawLabel(g, 45, 5, 16);
                      drawIconButton(g, 27, 4, 15);
                      if (GameMidlet.level == 2) {
                          drawCenteredText(g, "音乐:< " + volumeNames[musicIndex] + " >", 150);
                      } else {
                          drawCenteredText(g, "音乐:< " + volumeNames[musicIndex] + " >", 100);
                      }
                      break;
                  case 4:
                      drawLabel(g, 45, 5, 18);
                      drawIconButton(g, 27, 4, 17);
                      offset = 0;
                      if (GameMidlet.level == 2) {
                          offset = 50;
                      }

                      for (int i = 0; i < optionLabels.length; ++i) {
                          drawCenteredText(g, optionLabels[i], offset + 23 + i * 20);
                      }
                      break;
              }
          }

          break;
      case 4:
         // Adds 0, 1 or 2 per frame, since the remainder of nextInt by 3 lies in -2..2 before abs.
         this.loadProgress += Math.abs((new Random()).nextInt() % 3);
            // The null check makes the release happen once, on the first loading frame.
            if(this.menuImage != null) {
                this.releaseImages();
            }

            g.setColor(0);
            g.fillRect(0, 0, 240, 320);
            g.setColor(3815994);
          int barOffset = 0, barOffsetX = 0;
            if (GameMidlet.level == 2) {
                barOffset = 50;
                barOffsetX = 32;
            }

            // The first draw shows the upper 61 px of load.png; the second draw sits 61 px higher,
            // matching that clip height.
            g.setClip(0 + barOffsetX, 60 + barOffset, 176, 61);
            g.drawImage(this.loadImage, 0 + barOffsetX, 60 + barOffset, 20);
            // the lower half of the image is the filled bar, revealed up to the current progress
            g.setClip(0 + barOffsetX, 60 + barOffset, this.loadProgress, 61);
            g.drawImage(this.loadImage, 0 + barOffsetX, barOffset - 1, 20);
            g.setClip(0, 0, 240, 320);
            // onGameEvent fires once, guarded by loadDone, when progress is in 86..149; steps of
            // at most 2 cannot skip this window. Past 176 the loop stops and the midlet is reset.
            if (this.loadProgress <= 85 || this.loadProgress >= 150) {
                if (this.loadProgress > 176) {
                    this.loadImage = null;
                    this.running = false;
                    this.midlet.onReset();
                }
        } else if (!this.loadDone) {
          this.loadDone = true;
          // Row 1 (save slots, or the direct-loading path) loads itemIndex; otherwise a new game
          // starts.
          if (this.menuIndex == 1) {
            this.midlet.onGameEvent(true, this.itemIndex);
          } else {
            this.midlet.onGameEvent(false, 0);
          }
        }
       break;
      case 5:

         if (GameMidlet.level == 2) {
            UiDrawer.drawBackground(g, this.backImage);
         } else {
            UiDrawer.drawMenuBackground(g, this.backImage);
         }

         int dOffset = 0, doffsetx = 0;
            if (GameMidlet.level == 2) {
            dOffset = 50;
            doffsetx = 32;
            }

         // Dividers are 54 px apart, the same spacing as the slot cursor below.
         drawDivider(g, 3, dOffset + 19);
         drawDivider(g, 3, dOffset + 73);
         drawDivider(g, 3, dOffset + 127);
         drawDivider(g, 3, dOffset + 181);
         drawIcon(g, 139, 194, 0, this.preImage);
         drawIcon(g, 8, 194, 3, this.preImage);
         // Each slot shows its name with '+' line breaks when its flag is set, else a fixed
         // heading with the name under it. Both are drawn twice, 1 px apart, for a shadow.
         if (GameMidlet.soundOn) {
            g.setColor(4013087);
            drawWrappedText(g, GameMidlet.lastSoundName, 29 + doffsetx, 26 + dOffset);
            g.setColor(16777215);
            drawWrappedText(g, GameMidlet.lastSoundName, 28 + doffsetx, 25 + dOffset);
         } else {
            g.setColor(4013087);
            g.drawString("<存档1>", 89 + doffsetx, 26 + dOffset, 17);
            g.drawString(GameMidlet.lastSoundName, 89 + doffsetx, 46 + dOffset, 17);
            g.setColor(16777215);
            g.drawString("<存档1>", 88 + doffsetx, 25 + dOffset, 17);
            g.drawString(GameMidlet.lastSoundName, 88 + doffsetx, 45 + dOffset, 17);
         }

         if (GameMidlet.loaded) {
            g.setColor(4013087);
            drawWrappedText(g, GameMidlet.pendingName, 29 + doffsetx, 80 + dOffset);
            g.setColor(16777215);
            drawWrappedText(g, GameMidlet.pendingName, 28 + doffsetx, 79 + dOffset);
         } else {
            g.setColor(4013087);
            g.drawString("<存档2>", 89 + doffsetx, 80 + dOffset, 17);
            g.drawString(GameMidlet.pendingName, 89 + doffsetx, 100 + dOffset, 17);
            g.setColor(16777215);
            g.drawString("<存档2>", 88 + doffsetx, 79 + dOffset, 17);
            g.drawString(GameMidlet.pendingName, 88 + doffsetx, 99 + dOffset, 17);
         }

         if (GameMidlet.pendingFlag) {
            g.setColor(4013087);
            drawWrappedText(g, GameMidlet.currentMidi, 29 + doffsetx, 134 + dOffset);
            g.setColor(16777215);
            drawWrappedText(g, GameMidlet.currentMidi, 28 + doffsetx, 133 + dOffset);
         } else {
            g.setColor(4013087);
            g.drawString("<存档3>", 89 + doffsetx, 134 + dOffset, 17);
            g.drawString(GameMidlet.currentMidi, 89 + doffsetx, 154 + dOffset, 17);
            g.setColor(16777215);
            g.drawString("<存档3>", 88 + doffsetx, 133 + dOffset, 17);
            g.drawString(GameMidlet.currentMidi, 88 + doffsetx, 153 + dOffset, 17);
         }

         // Cursor y is 44 + itemIndex * 54; for example, slot 2 is at 152 plus dOffset.
         g.drawImage(this.chImage, 5, 44 + this.itemIndex * 54 + dOffset, 20);
            if (this.showError) {
            boolean railed = false;

            // Slots 0, 1 and 2 are checked against soundOn, loaded and pendingFlag, the same flags
            // that choose how each slot is drawn.
            switch (this.itemIndex) {
               case 0:
                  if (!GameMidlet.soundOn) {
               railed = true;
                  }
                  break;
               case 1:
                  if (!GameMidlet.loaded) {
               railed = true;
                  }
                  break;
               case 2:
                  if (!GameMidlet.pendingFlag) {
               railed = true;
                  }
                  break;
            }

            // Shows the message for 16 frames, counted in loadProgress, then resets the counter
            // and accepts keys again.
            if (railed) {
               g.setColor(0);
               g.fillRect(0, 102 + dOffset, 240, GameMidlet.font.getHeight() + 4);
               g.setColor(16777215);
               g.drawString("没有存档，不可读取！", 88 + doffsetx, 104 + dOffset, 17);
               ++this.loadProgress;
               if (this.loadProgress > 15) {
               this.loadProgress = 0;
               this.showError = false;
               }
            } else {
            // The slot passed its check, so loading starts with the current itemIndex.
            this.screenState = 4;
            }
         }
         break;
      case 6:
         this.drawDownloadPage(g);
      }

   }

   /**
    * Paints one download page and advances it over time. t1.png is a column of 55 px cells, one
    * per entry. The line under the text grows 5 px per frame; after 49 frames it reaches 245,
    * which passes 240 and moves to the next entry, wrapping from 3 back to 0.
    */
   private void drawDownloadPage(Graphics g) {

      g.setColor(0);
      g.fillRect(0, 0, 240, 320);
      g.setColor(16777215);
      g.drawString("*免费(不含通信费)下载*", 120, 52, 17);
      g.setClip(70, 50 + GameMidlet.font.getHeight() + 5, 100, 55);
      g.drawImage(this.downloadImage, 70, 50 + GameMidlet.font.getHeight() + 5 - this.downloadIndex * 55, 20);
      g.setClip(0, 0, 240, 320);
      g.drawString(this.downloadTexts[this.downloadIndex][0], 120, 110 + (GameMidlet.font.getHeight() + 2) * 1, 17);
      g.drawString(this.downloadTexts[this.downloadIndex][1], 120, 110 + (GameMidlet.font.getHeight() + 2) * 2, 17);
      g.drawString(this.downloadTexts[this.downloadIndex][2], 120, 110 + (GameMidlet.font.getHeight() + 2) * 3, 17);
      g.setColor(4473924);
      g.fillRect(0, 117 + (GameMidlet.font.getHeight() + 2) * 4, 240, 1);
      g.fillRect(0, 117 + (GameMidlet.font.getHeight() + 2) * 4 + 2, 240, 1);
      g.setColor(16777215);
      g.fillRect(0, 117 + (GameMidlet.font.getHeight() + 2) * 4 + 1, this.scrollOffset, 1);
      g.drawString("下载", 2, 320, 36);
      g.drawString("返回", 238, 320, 40);
      // Shows the page number counted from 1, for example <2/3> for downloadIndex 1.
      g.drawString("<" + (this.downloadIndex + 1) + "/3>", 120, 320, 33);
      this.scrollOffset += 5;
      if (this.scrollOffset > 240) {
      this.scrollOffset = 0;
         ++this.downloadIndex;
         if (this.downloadIndex == 3) {
         this.downloadIndex = 0;
      }
   }

   }

   /**
    * Draws textBuffer from textStart, char by char, moving scrollY up by scrollSpeed per frame.
    * Lines wrap at width w and are font height + 2 apart. Reaching textEnd without a '*' stops the
    * line loop but never resets scrollY.
    */
   public static void drawScrollText(Graphics g) {
      g.setColor(16776409);
      scrollY -= scrollSpeed;
      if(GameMidlet.level == 2) {
         g.drawImage(jjImage, 26, 294, 20);
      } else if(GameMidlet.level == 1) {
         g.drawImage(jjImage, 26, 187, 20);
      } else {
         g.drawImage(jjImage, 26, 194, 20);
      }

      // Level 2 uses a wider clip and wrap width; the other levels wrap at 150 px.
      int w = 150;
      if (GameMidlet.level == 2) {
    	  g.setClip(5, 26, 238, 255);
    	  w = 220;
      } else if (GameMidlet.level == 1)
         g.setClip(5, 26, 168, 158);
      else {
         g.setClip(5, 26, 168, 165);
      }

      int lineY = 0;
      int lineX = 0;

      for(int i = textStart; i < textEnd; ++i) {
         // '*' ends the section; restart scrolling once it has left the top
         if(GameMidlet.textBuffer.charAt(i) == '*') {
            if(scrollY + lineY <= -35) {
               scrollY = 188;
               if(GameMidlet.level == 2) {
                  scrollY = 300;
               }
            }

            break;
         }

         g.drawChar(GameMidlet.textBuffer.charAt(i), 5 + lineX, scrollY + lineY, 20);
         lineX += GameMidlet.font.charWidth(GameMidlet.textBuffer.charAt(i));
         // The width test runs after advancing, so a line can run past w by one character.
         if(lineX >= w) {
            lineX = 0;
            lineY += GameMidlet.font.getHeight() + 2;
         }
      }

      g.setClip(0, 0, 240, 320);
   }

   /**
    * textImage is a column of 55 x 13 px labels; labelId picks the row, for example 17 shifts the
    * image up 221 px.
    */
   public final void drawLabel(Graphics g, int x, int y, int labelId) {
      g.setClip(x, y, 55, 13);
      g.drawImage(this.textImage, x, y - labelId * 13, 20);
      g.setClip(0, 0, 240, 320);
   }

   /**
    * iconImage is a row of 15 px cells; iconId picks the cell by shifting the image left.
    */
   public final void drawIconButton(Graphics g, int x, int y, int iconId) {
      g.setClip(x, y, 15, 15);
      g.drawImage(this.iconImage, x - iconId * 15, y, 20);
      g.setClip(0, 0, 240, 320);
   }

   /**
    * Draws a 4 px band of four 1 px rows. At y 19 the rows step left from x+4 to x to form the top
    * divider; other rows ignore x and start at 3. Level 2 widens every row by 64 px.
    */
   public static void drawDivider(Graphics g, int x, int y) {
      int offset = 0;
      if(GameMidlet.level == 2) {
         offset = 64;
      }

      if(y == 19) {
         g.setColor(0);
         g.fillRect(x + 4, y, 162 + offset, 1);
         g.setColor(14738850);
         g.fillRect(x + 3, y + 1, 164 + offset, 1);
         g.setColor(7369302);
         g.fillRect(x + 2, y + 2, 166 + offset, 1);
         g.setColor(0);
         g.fillRect(x, y + 3, 170 + offset, 1);
      } else {
         g.setColor(0);
         g.fillRect(3, y, 170 + offset, 1);
         g.setColor(14738850);
         g.fillRect(3, y + 1, 170 + offset, 1);
         g.setColor(7369302);
         g.fillRect(3, y + 2, 170 + offset, 1);
         g.setColor(0);
         g.fillRect(3, y + 3, 170 + offset, 1);
      }

   }

   /**
    * Shows one 29 px cell of a horizontal strip, widened to 47 px for index 7. Level 1 raises the
    * icon 7 px; level 2 lowers it 100 px and moves the x 139 column to 203.
    */
   public static void drawIcon(Graphics g, int x, int y, int index, Image icon) {
      if(GameMidlet.level == 1) {
         y -= 7;
      } else if(GameMidlet.level == 2) {
         y += 100;
         if(x == 139) {
            x += 64;
         }
      }

      if(index == 7) {
         g.setClip(x, y, 47, 18);
         g.drawImage(icon, x - index * 29, y, 20);
      } else {
         g.setClip(x, y, 29, 18);
         g.drawImage(icon, x - index * 29, y, 20);
      }

      g.setClip(0, 0, 240, 320);
   }

   /**
    * Draws a dark copy, then white text 1 px up and left, centred on x 88 or 120 on level 2.
    */
   public static void drawCenteredText(Graphics g, String text, int y) {
      int x = 88;
      if(GameMidlet.level == 2) {
         x = 120;
      }

      g.setColor(3092511);
      g.drawString(text, x, y, 17);
      g.setColor(16777215);
      g.drawString(text, x - 1, y - 1, 17);
   }

   /**
    * Draws text char by char from x; each '+' moves down 20 px, returns to x and is skipped. A '+'
    * therefore must be followed by another character.
    */
   private static void drawWrappedText(Graphics g, String text, int x, int y1) {
      StringBuffer buffer = new StringBuffer(text);
      int offsetX = 0;
      int y2 = y1;

      for(int i = 0; i < buffer.length(); ++i) {
         // '+' starts a new line
         if(buffer.charAt(i) == '+') {
            y2 += 20;
            ++i;
            offsetX = 0;
         }

         g.drawChar(buffer.charAt(i), offsetX + x, y2, 20);
         offsetX += GameMidlet.font.charWidth(buffer.charAt(i));
      }

   }

   /**
    * Four dark copies offset by 1 px in each direction form an outline around the white text
    * centred at 120.
    */
   private static void drawShadowText(String text, Graphics g) {
      g.setColor(4013087);
      g.drawString(text, 121, 120, 17);
      g.drawString(text, 119, 120, 17);
      g.drawString(text, 120, 121, 17);
      g.drawString(text, 120, 119, 17);
      g.setColor(16777215);
      g.drawString(text, 120, 120, 17);
   }

   /**
    * Each call starts another thread running the loop, so it should be called once.
    */
   public final void start() {
      new Thread(this).start();
   }

   @Override
   public void keyPressed(int key) {
         // Every key is dropped while the missing-save message or the move to loading is pending.
         if(!this.showError) {
            if (this.screenState == 1) {
               if (key == -6) {
                   musicIndex = 1;
                   musicPlaying = true;
                   GameMidlet.setupVolume();
                   this.screenState = 2;
               } else if (key == -7) {
                   musicIndex = 0;
                   this.screenState = 2;
               }
           } else if (this.screenState == 2) {
            // Confirm keys -6, '5' and -5 act on the row. Rows 2 to 4 open submenus, row 0 starts
            // loading a new game, row 1 opens save slots and row 5 exits.
            switch (key) {
               case -6:
                  case '5':
               case -5:
                  if(this.menuIndex != 2 && this.menuIndex != 3 && this.menuIndex != 4) {
                       selectItem:
                       {
                           if (this.menuIndex == 0) {
                               this.screenState = 4;
                               if (musicPlaying) {
                                   try {
                                       GameMidlet.player.stop();
                                   } catch (MediaException e) {
                                       e.printStackTrace();
                                   }
                               }
                           } else if (this.menuIndex == 1) {
                               this.screenState = 5;
                           } else if (this.menuIndex == 5) {
                               this.finished = true;
                           } else if (this.menuIndex == 6) {
                               this.screenState = 6;
                           } else {
                               if (this.menuIndex != 7) {
                                   break selectItem;
                               }

                               this.finished = true;
                           }
                       }
                   } else {
                       this.screenState = 3;
                   }
               // The confirm case falls through to here and leaves the switch.
               case -7:
               default:
                  break;
               case -4:
                  case '6':
                  // Rows wrap from 5 back to 0, and from 0 back to 5 below.
                  ++this.menuIndex;
                  if(this.menuIndex > 5) {
                     this.menuIndex = 0;
                  }
                  break;
               case -3:
                  case '4':
                  --this.menuIndex;
                  if(this.menuIndex < 0) {
                     this.menuIndex = 5;
                  }
                  break;

            }
         } else if (this.screenState == 3) {
            if (this.menuIndex == 2) {
               // While text scrolls, keys only change speed. Otherwise down keys and up keys move
               // the cursor with wrap-around, and confirm loads the chosen range.
               if (slotSelected) {
                   adjustSpeed(key);
               } else if (key != -1 && key != '2') {
                  if(key == -2 || key == '8') {
                     ++slotIndex;
                     if(slotIndex > 3) {
                        if(slotMode == 4) {
                           slotIndex = 0;
                        } else {
                           slotIndex = 1;
                        }
                     }
                  } else if(key == -5 || key == '5' || key == -6) {
                     textStart = rangeStarts[slotIndex];
                     textEnd = rangeEnds[slotIndex];
                     slotSelected = true;
                  }
               } else if(slotMode == 4) {
                  --slotIndex;
                  if(slotIndex < 0) {
                     slotIndex = 3;
                  }
               } else {
                  --slotIndex;
                  if(slotIndex < 1) {
                     slotIndex = 3;
                  }
               }
            } else if(this.menuIndex == 3) {
               adjustMusic(key);
            }

            // The back key resets scroll position and speed. It first closes open text; a second
            // press returns to the main menu and resets the cursor to the mode's first row.
            if(key == -7) {
               scrollY = 188;
               if(GameMidlet.level == 2) {
                  scrollY = 300;
               }

               scrollSpeed = 1;
               if(slotSelected) {
                  slotSelected = false;
               } else {
                  this.screenState = 2;
                  if(slotMode == 4) {
                     slotIndex = 0;
                  } else {
                     slotIndex = 1;
                  }
               }
            }
         } else if (this.screenState == 5) {
            // Up keys (-1 or '2') and down keys (-2 or '8') wrap the slot cursor in 0..2. Confirm
            // arms the check in drawScreen, and -7 goes back.
            if (key != -1 && key != '2') {
               if (key != -2 && key != '8') {
                  if (key != -5 && key != -6 && key != '5') {
                     if (key == -7) {
                        this.screenState = 2;
                     }
                  } else {
                     this.showError = true;
                  }
               } else {
                  ++this.itemIndex;
                  if (this.itemIndex > 2) {
                     this.itemIndex = 0;
                  }
               }
            } else {
               --this.itemIndex;
               if (this.itemIndex < 0) {
                  this.itemIndex = 2;
               }
            }
         } else if (this.screenState == 6) {
            // Back returns to the main menu at page 1, and -6 passes an address built from the
            // current downloadIds entry to midlet.openUrl. Left and right change the page and
            // restart the progress line.
            if (key == -7) {
               this.screenState = 2;
               this.scrollOffset = 0;
               this.downloadIndex = 0;
            } else if (key == -6) {
               this.midlet.openUrl("http://portal.example/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=" + this.downloadIds[this.downloadIndex] + "&chargeMethod=S&feeType=F&series=" + "N73");
            } else if (key != -4 && key != '6') {
               if (key == -3 || key == '4') {
                  this.scrollOffset = 0;
                  --this.downloadIndex;
                  if (this.downloadIndex < 0) {
                     this.downloadIndex = 2;
                  }
               }
            } else {
               this.scrollOffset = 0;
               ++this.downloadIndex;
               if (this.downloadIndex == 3) {
                  this.downloadIndex = 0;
               }
            }
         }
         }

   }

   /**
    * Paints and flushes, then sleeps 33 ms, so frames come at most about 30 times a second. The
    * loading path stops the loop by clearing running, which skips exitGame.
    */
   @Override
   public void run() {
      while(this.running) {
         if(!this.finished) {
            this.drawScreen(this.buffer);
            this.flushGraphics();

            try {
               Thread.sleep(33L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         } else {
            this.running = false;
            if(musicPlaying) {
               try {
                  GameMidlet.player.stop();
               } catch (MediaException e) {
                  e.printStackTrace();
               }
            }

            this.midlet.exitGame();
            break;
         }
      }

   }
}
