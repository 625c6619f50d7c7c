/*
 * Runs the town scene on top of GameScreen: it builds the map, hero and campaign objects, restores
 * saved positions, and picks looping music for each map. onStart rebuilds the map from the saved
 * fields. onReset releases the dialog that startBattle sets, floors both hp values at 1, rebuilds
 * the map and hero, and lets placePlayer choose a position for the current stage. onStart and
 * onReset both read objects that setupUi creates. Shop menu, dialogue, story overlay and credits
 * objects are created on request and stored in inherited fields.
 */
package unnamed;

import javax.microedition.media.MediaException;

import main.GameMidlet;

public final class MainScene extends GameScreen {
   public MainScene(GameMidlet midlet, boolean hasSave, int saveSlot) {
      super(midlet, hasSave, saveSlot);
   }

   /**
    * Picks looping music from savedMapId, the map onStart enters. Some cases switch
    * tracks by stage. Unlisted values make no music call.
    */
   private void playMapMusic() {
      switch (this.savedMapId) {
         case 1:
         case 2:
         case 3:
         case 4:
         case 55:
         case 555:
            if (this.savedMapId == 2 && this.campaign.getStage() == 9) {
               this.midlet.playMusic("rq", true);
               return;
            }
            this.midlet.playMusic("hx", true);
            break;
         case 5:
         case 12:
         case 16:
            this.midlet.playMusic("dx", true);
            break;
         case 6:
         case 8:
         case 9:
         case 10:
         case 11:
         case 14:
         case 141:
            this.midlet.playMusic("sl", true);
            break;
         case 7:
            if (this.campaign.getStage() == 16 || this.campaign.getStage() == 18) {
               this.midlet.playMusic("rq", true);
               return;
            }
            this.midlet.playMusic("sl", true);
            break;
         case 13:
            if (this.campaign.getStage() < 34) {
               this.midlet.playMusic("rq", true);
               return;
            }
            this.midlet.playMusic("sl", true);
            break;
         default:
            return;
      }
   }

   /**
    * Chooses a fixed map and variant for the listed stages; any other stage restores the saved
    * map, scroll and hero position. Stage 24 also copies maxMana, maxGuard, maxSpirit and index
    * into currentMana, maxIndex, spirit and currentIndex before placing the player.
    */
   private void placePlayer() {
      if (this.campaign.getStage() == 3) {
         this.world.setPosition(4, 3);
      } else if (this.campaign.getStage() != 5 && this.campaign.getStage() != 6) {
         if (this.campaign.getStage() == 9) {
            this.world.setPosition(2, 5);
         } else if (this.campaign.getStage() == 14) {
            this.world.setPosition(9, 4);
         } else if (this.campaign.getStage() == 16) {
            this.world.setPosition(7, 2);
         } else if (this.campaign.getStage() == 18) {
            this.world.setPosition(7, 3);
         } else if (this.campaign.getStage() == 21) {
            this.world.setPosition(141, 2);
         } else if (this.campaign.getStage() == 24) {
            this.campaign.mainPanel.currentMana = this.campaign.mainPanel.maxMana;
            this.campaign.mainPanel.maxIndex = this.campaign.mainPanel.maxGuard;
            this.campaign.mainPanel.spirit = this.campaign.mainPanel.maxSpirit;
            this.campaign.mainPanel.currentIndex = this.campaign.mainPanel.index;
            this.world.setPosition(16, 3);
         } else if (this.campaign.getStage() == 27) {
            this.world.setPosition(5, 3);
         } else if (this.campaign.getStage() == 29) {
            this.world.setPosition(16, 4);
         } else if (this.campaign.getStage() == 31) {
            this.world.setPosition(12, 2);
         } else if (this.campaign.getStage() == 33) {
            this.world.setPosition(13, 2);
         } else if (this.campaign.getStage() == 34) {
            this.world.setPosition(13, 2);
         } else {
            this.world.setPosition(this.savedMapId, this.savedMapVariant);
            this.world.scrollX = this.savedScrollX;
            this.world.scrollY = this.savedScrollY;
            this.hero.mover.setPosition(this.savedHeroX, this.savedHeroY);
            this.hero.mover.setAnim(this.savedHeroFrame);
         }
      } else {
         this.world.setPosition(5, 2);
      }

   }

   /**
    * Starts on map 3, variant 1 with its music, without the restore from saved fields that onStart
    * performs.
    */
   @Override
   public final void onEnter() {
      this.midlet.playMusic("hx", true);
      this.world = new TownMap(3, 1, this);
      this.world.setPosition(3, 1);
   }

   @Override
   public final void onAction(int id) {
      this.menu = new ItemCatalog(this, id);
   }

   /**
    * Stops the shared player only while running and with music on; a MediaException is printed and
    * otherwise ignored.
    */
   @Override
   public final void hideNotify() {
      if (this.running && MenuScreen.musicPlaying) {
         try {
            GameMidlet.player.stop();
         } catch (MediaException e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final void showNotify() {
      if (MenuScreen.musicPlaying) {
         GameMidlet.setupVolume();
      }

   }

   /**
    * hero is created before campaign; onStart and onReset depend on both.
    */
   @Override
   public final void setupUi() {
      this.hero = new PlayerController(this);
      this.campaign = new ItemCatalog2(this);
   }

   @Override
   public final void gotoStage(int id) {
      super.inputBlocked = true;
      super.overlay = new StoryScene(id, this);
   }

   @Override
   public final void prepareMenu() {
      // Built at most once until closeShopMenu clears it.
      if (this.shopMenu == null) {
         this.shopMenu = new ShopMenu(this);
      }

   }

   /**
    * Expects prepareMenu to have built shopMenu. update runs on it before it is dropped, and the
    * next prepareMenu call builds a fresh one.
    */
   @Override
   public final void closeShopMenu() {
      this.shopMenu.update();
      this.shopMenu = null;
      this.menuOpen = false;
   }

   @Override
   public final void onStart() {
      // The map is built and positioned, then given the saved scroll, hero and member positions.
      // mapVariant is assigned again after setPosition so that the saved value holds.
      this.world = new TownMap(this.savedMapId, this.savedMapVariant, this);
      this.world.mapId = this.savedMapId;
      this.world.mapVariant = this.savedMapVariant;
      this.world.setPosition(this.savedMapId, this.savedMapVariant);
      this.world.mapVariant = this.savedMapVariant;
      this.hero.mover.setPosition(this.savedHeroX, this.savedHeroY);
      this.hero.mover.setAnim(this.savedHeroFrame);
      this.world.moveDir = this.savedMoveDir;
      this.world.scrollX = this.savedScrollX;
      this.world.scrollY = this.savedScrollY;
      if (this.world.npcList != null) {
         // savedMemberX and savedMemberY must be at least as long as npcList.npcs.
         for(int index = 0; index < this.world.npcList.npcs.length; ++index) {
            this.world.npcList.npcs[index].animator.setPosition(this.savedMemberX[index], this.savedMemberY[index]);
         }
      }

      // Map sprites start at the saved scroll and then shift: maps 1, 5, 6, 7, 9 and 16 by (0,51),
      // map 3 not at all, and every other map by (32,51).
      if (this.world.mapSprites != null) {
         this.world.mapSprites.setPosition(this.world.scrollX, this.world.scrollY);
         if (this.world.mapId != 5 && this.world.mapId != 1 && this.world.mapId != 6 && this.world.mapId != 7 && this.world.mapId != 9 && this.world.mapId != 16) {
            if (this.world.mapId != 3) {
               this.world.mapSprites.move(32, 51);
            }
         } else {
            this.world.mapSprites.move(0, 51);
         }
      }

      // Music is chosen last, from savedMapId.
      this.playMapMusic();
   }

   @Override
   public final void onReset() {
      // Both heroes' hp (currentMana and spirit) are raised to at least 1.
      if (this.campaign.mainPanel.currentMana <= 0) {
         this.campaign.mainPanel.currentMana = 1;
      }

      if (this.campaign.mainPanel.spirit <= 0) {
         this.campaign.mainPanel.spirit = 1;
      }

      // dialog must be non-null here, as startBattle leaves it; it is released and garbage
      // collection is requested before the map and hero are rebuilt.
      this.dialog.release();
      this.dialog = null;
      System.gc();
      // Music follows savedMapId even when placePlayer then puts the world on a fixed map for the
      // current stage.
      this.playMapMusic();
      this.campaign.loadImages();
      this.hero = new PlayerController(this);
      this.world = new TownMap(this.savedMapId, this.savedMapVariant, this);
      this.world.mapId = this.savedMapId;
      this.world.mapVariant = this.savedMapVariant;
      this.world.moveDir = this.savedMoveDir;
      this.placePlayer();
      // Same sprite shift as in onStart, keyed on world.mapId.
      if (this.world.mapSprites != null) {
         this.world.mapSprites.setPosition(this.world.scrollX, this.world.scrollY);
         if (this.world.mapId != 5 && this.world.mapId != 1 && this.world.mapId != 6 && this.world.mapId != 7 && this.world.mapId != 9 && this.world.mapId != 16) {
            if (this.world.mapId != 3) {
               this.world.mapSprites.move(32, 51);
            }
         } else {
            this.world.mapSprites.move(0, 51);
         }
      }

      GameMidlet.setupVolume();
   }

   @Override
   public final void onIdle() {
      this.transition = new CreditsScroller(this);
   }

   /**
    * When show is false, nothing happens and events keeps its old value.
    */
   public final void openDialog(int scriptId, boolean show) {
      if (show) {
         this.events = new DialogueScript(this, scriptId);
      }

   }

   /**
    * The boss fight uses the saved map id and is held in dialog, which onReset later releases.
    */
   @Override
   public final void startBattle() {
      this.dialog = new BossMonster(this, this.campaign, this.savedMapId);
   }
}
