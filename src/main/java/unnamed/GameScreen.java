/*
 * A full-screen game canvas whose own thread runs a loop of about 30 frames a second; each frame
 * handles pending requests, paints the map, overlays, menus and dialogs in layers, and then
 * flushes. Key events mostly set request flags or forward the key to the active handler, and the
 * loop thread acts on those flags on its next frame. Each subclass supplies the abstract hooks
 * that build the UI and start stages, menus, actions and battles. When the map scene triggers an
 * encounter, map state is copied into the saved* fields and released before startBattle runs. Two
 * scrolling story screens are drawn by the same loop: one at the start of a new game and one after
 * stage 36.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import main.GameMidlet;

public abstract class GameScreen extends com.midp.compat.game.GameCanvas implements Runnable {

    /**
     * Counts frames of the loading flash; drawLoading resets it to 0 after frame 8, so it never
     * grows past 8.
     */
    private byte loadingFrame;
    public static int pendingCount = 0;
    public int savedHeroY;
    public int savedHeroFrame;
    public boolean subScreenRequested;
    public boolean closeSubScreenRequested;
    public boolean disposeRequested;
    public boolean loadRequested;
    public int saveSlot;
    public boolean skipIntro;
    public boolean introMode;
    private boolean skipRequested;
    public boolean worldPaused;
    public int[] savedMemberX;
    public int[] savedMemberY;
    public int savedScrollX;
    public int savedScrollY;
    public int savedHeroX;
    public boolean endMenuPending;
    public int savedMapId;
    public int savedMapVariant;
    /**
     * Fetched once in the constructor and reused every frame; all painting goes to this buffer and
     * appears only when flushGraphics runs at the end of each loop pass.
     */
    public com.app.platform.ui.Graphics graphics;
    public boolean fading;
    /**
     * While non-null, the overlay takes every key and blocks random encounters; the loop clears
     * it, together with events, once sceneDone is set.
     */
    public Scene overlay;
    public DialogBox events;
    public TextScroller transition;
    public MenuScreen2 menu;
    public UpgradeDialog subScreen;
    public UiScreen shopMenu;
    public GameMidlet midlet;
    public Random random;
    public boolean menuOpen;
    public boolean closeShopRequested;
    public boolean running;
    public boolean inDialogue;
    public boolean keepAlive;
    public boolean exitRequested;
    public boolean inputBlocked;
    public int randomCheckTicks;
    public byte savedMoveDir;
    public boolean skipHeld;
    public boolean inAttributeMenu;
    public com.app.platform.ui.Image chImage;
    public com.app.platform.ui.Image alImage;
    public boolean pendingReset;
    public boolean pendingStart;
    public GameUi campaign;
    public PlayerController hero;
    public MapScene world;
    public BattleScreen dialog;
    public boolean doubleExp;
    public boolean alwaysDrop;
    public boolean doubleMoney;

    /**
     * Set when an overlay scene has finished; the loop then tears the overlay down and applies the
     * effects of the current campaign stage once.
     */
    public boolean sceneDone = false;
    public boolean[] flags = new boolean[20];
    /**
     * Shared argument for onAction, openSubScreen and the farewell-line choice, so it must be set
     * before the matching request flag is raised.
     */
    public int pendingIndex;

    /**
     * Y position of the top of the story text; 320 places it just below a 240x320 screen, and
     * drawStory lowers it each frame so the text scrolls up.
     */
    public int scrollY = 320;
    /**
     * Extra scroll speed from 0 to 5, added to a base of one pixel per frame.
     */
    public int scrollStep;
    
    public boolean soundEnabled = true;
    public boolean vibrateEnabled = true;
    public boolean canSave = true;
    public boolean canLoad = true;
    public boolean fullVersion = true;
    public boolean canSkip = true;
    public boolean canSkipStory;
    public boolean hintEnabled = true;
  
    public int maxRounds = 999;

    public abstract void onEnter();
    public abstract void onAction(int param1);
    public abstract void setupUi();
    public abstract void gotoStage(int param1);
    public abstract void prepareMenu();
    public abstract void closeShopMenu();
    public abstract void onStart();
    public abstract void onReset();

    public abstract void onIdle();

    public abstract void startBattle();

    /**
     * setupUi runs before either branch, so a subclass can rely on its UI objects while loading a
     * save or entering a new game.
     */
    public GameScreen(GameMidlet midlet, boolean hasSave, int saveSlot) {
        super(false);
        setFullScreenMode(true);
        this.graphics = getGraphics();
        this.graphics.setFont(GameMidlet.font);

        this.midlet = midlet;
        random = new Random();

        // If either image fails to load, the error is printed and that field stays null;
        // construction carries on.
        try {
            chImage = com.app.platform.ui.Image.createImage("/ui/talk.png");
            alImage = com.app.platform.ui.Image.createImage("/al.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        setupUi();

        // With a save, the given slot is loaded and onStart runs. Otherwise the new game starts in
        // intro mode, where skipping the story calls gotoStage(1).
        if (hasSave) {
            SaveManager saver = new SaveManager(this);
            saver.slot = saveSlot;
            saver.load();
            onStart();
        } else {
            skipIntro = true;
            onEnter();
            new SaveManager(this).loadFlags();
            introMode = true;
            scrollStep = 0;
            canSkipStory = true;
            // drawStory depends on this format: '/' starts a new paragraph and '*' ends the text.
            storyText = new StringBuffer("\u524d\u60c5\u63d0\u8981\uff1a/\u3000\u3000\u5728\u5510\u671d\u5f00\u5143\u5e74\u95f4\uff0c\u5927\u5510\u540d\u5c06\u738b\u5fe0\u55e3\u56e0\u4e0d\u6ee1\u671d\u4e2d\u674e\u6797\u752b\u7b49\u5978\u81e3\u4e13\u6743\uff0c\u4e3b\u52a8\u8bf7\u7f28\u9547\u5b88\u6cb3\u897f\u9632\u5fa1\u5410\u8543\u5165\u4fb5\u79bb\u5f00\u4e86\u957f\u5b89\uff0c\u968f\u884c\u7684\u8fd8\u6709\u5176\u5b50\u738b\u8f85\u7199\u4ee5\u53ca\u4f8d\u5973\u5c0f\u9e64\u3002/\u3000\u3000\u7ecf\u5386\u4e86\u6570\u6b21\u6218\u4e89\u4e4b\u540e\uff0c\u88ab\u6253\u8d25\u7684\u5410\u8543\u65cf\u4ecd\u5bf9\u4e2d\u539f\u91ce\u5fc3\u52c3\u52c3\u3002\u4f46\u754f\u4e8e\u738b\u5fe0\u55e3\u7684\u5a01\u540d\u800c\u4e0d\u6562\u8f7b\u4e3e\u5984\u52a8\u3002\u7136\u800c\uff0c\u5728\u4e00\u4e2a\u4e2d\u539f\u9053\u58eb\u62dc\u89c1\u4e86\u5410\u8543\u738b\u5b50\u540e\uff0c\u9634\u8c0b\u4fbf\u5f00\u59cb\u4e86\u2026\u2026*");
        }
    }
    
    public StringBuffer storyText;

    
    /**
     * Replaces any current sub-screen reference without releasing it. The loop calls this on the
     * frame after subScreenRequested is set, passing pendingIndex.
     */
    public final void openSubScreen(int index) {
        subScreen = new UpgradeDialog(this, index);
    }

    /**
     * Expects menu to be non-null; the reference is cleared so that the loop and keyPressed stop
     * routing to it.
     */
    public final void closeMenu() {
        menu.dispose();
        menu = null;
    }

    /**
     * Expects subScreen to be non-null; after this call keys fall through to the shop menu or the
     * world.
     */
    public final void closeSubScreen() {
        subScreen.release();
        subScreen = null;
    }

    /**
     * Called from the loop when disposeRequested is set. keepAlive decides whether the loop keeps
     * running and whether the midlet is told about the state change.
     */
    public final void releaseResources() {
        flags = null;
        if (!keepAlive) {
            running = false;
        }

        if (hero != null) {
            hero.release();
            hero = null;
        }

        if (world != null) {
            world.release();
            world = null;
        }

        if (campaign != null) {
            campaign.release();
        }

        if (dialog != null) {
            dialog.release();
            dialog = null;
        }

        if (random != null) {
            random = null;
        }

        if (chImage != null) {
            chImage = null;
        }

        if (alImage != null) {
            alImage = null;
        }

        // The gc request comes after the world, hero, dialog and image references are dropped, so
        // their memory can be reclaimed before the midlet switches state.
        System.gc();
        // loadRequested and saveSlot travel with the notification, so a load chosen before
        // disposal reaches the midlet.
        if (!keepAlive) {
            midlet.onStateEvent(false, loadRequested, saveSlot);
        }

    }

    @Override
    public void keyPressed(int key) {
        // In intro mode, only key -7 (skip or dispose) and key -6 (hold to speed up) are acted on.
        // A first skip clears canSkipStory, so in the later story screen key -7 disposes the
        // screen instead of going to stage 1.
        if(introMode) {
            if(key==-7) {
                if(canSkipStory) skipRequested = true;
                else disposeRequested = true;
            }
            else if(key== -6) {
                skipHeld = true;
                return;
            }
            return;
        }
        else {
           // Keys go to the first active handler in this order: dialog, overlay, pause, menu,
           // sub-screen, shop menu, world, attribute menu, fight. An overlay takes every key even when
           // no prompt is shown.
           if (dialog != null) {
            dialog.keyPressed(key);
            return;
        }

        if (overlay != null) {
            if (events != null) {
               events.onKey(key);
            }

            return;
        }

        // While the world is paused, only keys -5 and 53 are handled, and they unpause only once
        // the world dialog has finished. Any other key is ignored.
        if (this.worldPaused) {
            if (key == -5 || key == 53) {
                if (this.world.dialog.finished) {
                    this.worldPaused = false;
                }

                return;
            }
        } else {
            if (menu != null && !inAttributeMenu) {
                menu.handleKey(key);
                return;
            }

            if (subScreen != null && !inAttributeMenu) {
                subScreen.onKey(key);
                return;
            }

            if (menuOpen) {
                shopMenu.handleKey(key);
                return;
            }

            // Key -7 opens the shop menu only when the hero is idle (state 0) and no exit, menu,
            // dialogue, blocking or world sub-menu is active. The same key is still passed on to
            // the world below.
            if (key == -7 && world != null && hero != null && !inputBlocked
                    && !world.exitRequested && !menuOpen && !inAttributeMenu && !inDialogue
                    && hero.state == 0 && !world.inSubMenu) {
                menuOpen = true;
            }

            // If the world opens a sub-menu in response to this key, the hero does not see the
            // key.
            if (world != null && !inAttributeMenu) {
                world.handleKey(key);
                if (this.world.inSubMenu) {
                    return;
                }
            }

            // During dialogue, the world alone handles keys; the attribute menu and hero get
            // nothing.
            if (inDialogue) {
                return;
            }

            if (inAttributeMenu) {
                campaign.handleKey(key);
            } else {
               // -6 opens the attribute menu only while the fight state is 0 and input is not
               // blocked.
               if (key == -6 && hero != null && !inAttributeMenu && hero.state == 0
                    && !inputBlocked && !world.exitRequested) {
                inAttributeMenu = true;
                hero.state = 0;
                return;
            }

            if (hero != null && world != null) {
                hero.pressKey(key);
            }
            }

            return;
        }
        }
        
    }

    /**
     * Called when a fight starts, either at the end of the loading flash or when a level-ending
     * stage finishes. Map id, variant, scroll, move direction and hero position and frame are
     * copied before world and hero are released, since these fields are the only record left once
     * startBattle runs.
     */
    public final void saveLevelState() {
        savedMapId = world.mapId;
        savedMapVariant = world.mapVariant;
        savedScrollX = world.scrollX;
        savedScrollY = world.scrollY;
        savedMoveDir = world.moveDir;
        savedHeroX = hero.mover.x;
        savedHeroY = hero.mover.y;
        savedHeroFrame = hero.mover.frame;
        world.release();
        world = null;
        hero.release();
        hero = null;
        // Campaign images are released but the campaign object itself is kept, so its stage and
        // battle state survive into the battle.
        campaign.releaseImages();
        System.gc();
        startBattle();
    }
    
    /**
     * Must be called to start the loop; run exits as soon as running is false. A new game sets
     * skipIntro in the constructor, so setupVolume is skipped on that path.
     */
    public final void resume() {
        running = true;
        (new Thread(this)).start();
        if (!skipIntro) {
            GameMidlet.setupVolume();
        }

    }

    @Override
    public void keyReleased(int key) {
        // Releasing key -6 ends the speed-up, and drawStory then slows the scroll one step per
        // frame.
        if(introMode) {
            if(key==-6) skipHeld = false;
        }
        else {
            if (hero != null) {
                hero.onKey(key);
            }
        }
    }

    @Override
    public void run() {
        while (running) {
            // Disposal is checked before any painting, so released objects are never drawn. With
            // keepAlive set, the loop survives and the idle or transition layer keeps the screen
            // alive.
            if (disposeRequested) {
                releaseResources();
                disposeRequested = false;
                if (!keepAlive) {
                    return;
                }
            }

            // Exit stops the loop even if keepAlive is set, releases only the transition text, and
            // notifies the midlet directly without calling releaseResources.
            if (exitRequested) {
                exitRequested = false;
                running = false;
                if (transition != null) {
                    transition.releaseText();
                    transition = null;
                }

                System.gc();
                midlet.onStateEvent(false, loadRequested, saveSlot);
                return;
            }

            // The background is painted first, and the encounter check runs every frame while a
            // world exists.
            if (world != null) {
                world.paintBackground(graphics);
                maybeTriggerFight();
            }

            if (sceneDone) {
                inputBlocked = false;
                overlay.clearAll();
                overlay = null;
                if (events != null) {
                    events.release();
                    events = null;
                }

                sceneDone = false;
                // These stages end the current level
                if (campaign.getStage() == 3 || campaign.getStage() == 5 || campaign.getStage() == 6
                        || campaign.getStage() == 9 || campaign.getStage() == 14
                        || campaign.getStage() == 16 || campaign.getStage() == 18
                        || campaign.getStage() == 21 || campaign.getStage() == 24
                        || campaign.getStage() == 27 || campaign.getStage() == 29
                        || campaign.getStage() == 31 || campaign.getStage() == 33
                        || campaign.getStage() == 34) {
                   // Stage 6 also grants one extra item before the level is saved and the battle
                   // starts.
                   if(campaign.getStage() == 6) {
                       campaign.battleState.board.addItem("火药机");
                   }
                    
                    saveLevelState();
                } else if (campaign.getStage() == 2) {
                    // Stage 2 grants 5 of each of two items, 10 in all; stage 15 below grants 9 of
                    // each, 18 in all.
                    for(int i = 0; i < 5; i++) {
                        campaign.battleState.board.addItem("草药");
                        campaign.battleState.board.addItem("酒");
                    }
                } else if(campaign.getStage() == 15) {
                    for(int i = 0; i < 9; i++) {
                        campaign.battleState.board.addItem("龙角散");
                        campaign.battleState.board.addItem("人参");
                    }
                } else if(campaign.getStage() == 36) {
                    // Stage 36 returns to intro mode. Because the first story was skipped,
                    // storyText is null there, so the loop loads the second story with the scroll
                    // reset.
                    introMode = true;
                }
            }

            // Later draws cover earlier ones. The order from bottom to top is: scene, overlay,
            // prompt, attribute menu, shop menu, loading screen, pause dialog, dialog, menu,
            // sub-screen, transition or idle, intro.
            if (world != null) {
                world.paintScene(graphics);
            }

            if (overlay != null) {
                overlay.render(graphics);
            }

            if (events != null) {
                events.render(graphics);
            }

            if (inAttributeMenu) {
                campaign.paintCurrent(graphics);
            }

            // A shop close request is handled before the shop is painted on this frame.
            if (closeShopRequested) {
                closeShopMenu();
                closeShopRequested = false;
            }

            if (menuOpen) {
                prepareMenu();
                shopMenu.paint(graphics);
            }

            if (fading) {
                drawLoading(graphics);
            }

            if (worldPaused && world != null) {
                world.dialog.drawMessage(graphics);
            }

            // onReset runs only while a dialog exists and only after that dialog has painted this
            // frame.
            if (dialog != null) {
                dialog.paint(graphics);
                if (pendingReset) {
                    onReset();
                    pendingReset = false;
                }
            }

            // Deferred from key handling so that onAction runs on the loop thread, between
            // painting steps.
            if (pendingStart) {
                onAction(pendingIndex);
                pendingStart = false;
            }

            if (endMenuPending) {
                closeMenu();
                world.delegating = true;
                inDialogue = true;
                // pendingIndex values 1, 2 and 3 choose the farewell lines 99, 100 and 101. Any other value
                // chooses none.
                if (pendingIndex == 1) {
                    world.keyHandler.onChoose(99);
                } else if (pendingIndex == 2) {
                    world.keyHandler.onChoose(100);
                } else if (pendingIndex == 3) {
                    world.keyHandler.onChoose(101);
                }

                endMenuPending = false;
            }

            if (menu != null) {
                menu.paint(graphics);
            }

            if (subScreenRequested) {
                openSubScreen(pendingIndex);
                subScreenRequested = false;
            }

            if (closeSubScreenRequested) {
                closeSubScreen();
                world.delegating = true;
                inDialogue = true;
                if (pendingIndex == 1) {
                    world.keyHandler.onChoose(99);
                } else if (pendingIndex == 2) {
                    world.keyHandler.onChoose(100);
                } else if (pendingIndex == 3) {
                    world.keyHandler.onChoose(101);
                }

                closeSubScreenRequested = false;
            }

            if (subScreen != null) {
                subScreen.draw(graphics);
            }

            // With keepAlive set, either the transition is drawn or, when there is none, onIdle
            // runs on each frame.
            if (keepAlive) {
                if (transition != null) {
                    transition.render(graphics);
                } else {
                    onIdle();
                }
            }
            
            if(introMode) {
                UiDrawer.drawBackground(graphics, this.campaign.images[0]);
                
                // A null storyText means this is the later story screen, so scroll, speed and held
                // state are reset before its text is set.
                if(storyText==null) {
                    scrollY = 320;
                scrollStep = 0;
                skipHeld = false;
                storyText = new StringBuffer("\u3000\u3000\u738b\u5fe0\u55e3\u56de\u5230\u671d\u5ef7\u540e\uff0c\u56e0\u638c\u63e1\u5b89\u7984\u5c71\u5373\u5c06\u53cd\u53db\u7684\u52a8\u5411\uff0c\u5411\u5510\u7384\u5b97\u8fdb\u8c0f\uff0c\u4e0d\u6599\u5510\u7384\u5b97\u4e0d\u542c\u738b\u5fe0\u55e3\u6240\u8a00\uff0c\u53cd\u800c\u6b32\u5c06\u4ed6\u7f62\u514d\uff0c\u591a\u4e8f\u5fe0\u81e3\u54e5\u8212\u7ff0\u7b49\u4eba\u6781\u529b\u4fdd\u8350\uff0c\u624d\u5c06\u738b\u5fe0\u55e3\u964d\u81f3\u5730\u65b9\u5b98\u3002\u4e24\u5e74\u540e\uff0c\u738b\u5fe0\u55e3\u610f\u5916\u800c\u6b7b\u3002\u800c\u4e0d\u4e45\u4e4b\u540e\uff0c\u5b89\u7984\u5c71\u9020\u53cd\u653b\u4e0b\u4e86\u957f\u5b89\u3002\u9547\u5b88\u6cb3\u897f\u7684\u738b\u8f85\u7199\uff0c\u968f\u540d\u5c06\u90ed\u5b50\u4eea\u7b49\u4eba\uff0c\u4e00\u8d77\u6d3b\u8dc3\u5728\u9547\u538b\u5b89\u7984\u5c71\u53cd\u53db\u7684\u6218\u5f79\u4e2d\u2026\u2026*");
                }
                
                // Each label is drawn twice, dark one pixel lower and then white, which gives a
                // one-pixel drop shadow; the left label marks speed-up and the right one skip.
                graphics.setColor(0x3D3C1F);
                graphics.drawString("加速",9,310,36);
                graphics.drawString("跳过",230,310,40);
                graphics.setColor(0xFFFFFF);
                graphics.drawString("加速",9,309,36);
                graphics.drawString("跳过",230,309,40);
                drawStory(graphics);
                 // A skip request is applied after the story is drawn: intro mode ends, the text
                 // is dropped, further skips are disabled and stage 1 starts.
                 if(skipRequested) {
                     introMode = false;
                    storyText = null;
                    skipRequested = false;
                    canSkipStory = false;
                    gotoStage(1);
                }
            }

            // The sleep sets a floor of 33 ms per frame; the real frame time is this plus the time
            // spent painting.
            try {
                Thread.sleep(33L);
            } catch (Exception e) {
                e.printStackTrace();
            }

            flushGraphics();
        }

    }

    // Scrolls the story text upwards; '/' starts a new paragraph and '*' marks the end of the text.
    private void drawStory(com.app.platform.ui.Graphics graphics) {
        // Holding key -6 raises the speed by one per frame up to 5, so the scroll accelerates to 6
        // px per frame within five frames and slows back to 1 px once released.
        if(skipHeld) {
            scrollStep++;
            if(scrollStep>5) scrollStep = 5;
        }
        else {
            scrollStep--;
            if(scrollStep<0) scrollStep = 0;
        }
        
        scrollY -= (scrollStep+1);
        // The text is clipped to a 234x286 box starting at (3,5), so the labels at the bottom stay
        // clear; the full 240x320 clip is restored at the end.
        graphics.setClip(3,5,234,286);
        graphics.setColor(0xFFFFDD);
        int x = 0;
        int y = 0;
        
        for(int i=0;i<storyText.length();i++) {
            if(storyText.charAt(i)=='*') {
                // When '*' is reached and the text's last line is at least 20 px above the top,
                // scrollY jumps back to 320, so the story repeats until it is skipped or disposed.
                // For example, if the text spans y = 400 px, it restarts once scrollY falls to
                // -420.
                if(scrollY+y<=-20) scrollY = 320;
                break;
            }
            // The '/' itself is skipped by the extra increment, and the character after it starts
            // the new paragraph. Paragraphs are spaced font height plus 4 apart, while wrapped
            // lines are spaced font height plus 2.
            if(storyText.charAt(i)=='/'){
                y+=GameMidlet.font.getHeight()+4;
                x = 0;
                i++;
            }
            
            graphics.drawChar(storyText.charAt(i),x+5,scrollY+y,20);
            
            x+=GameMidlet.font.charWidth(storyText.charAt(i));
            
            // Wrapping happens after a character is drawn, so a line can run past 200 px by up to
            // one character width.
            if(x>=200) {
                x = 0;
                y += GameMidlet.font.getHeight()+2;
            }
        }
        
        graphics.setClip(0,0,240,320);
    }

    /**
     * Runs once per frame while fading is set. Frames 1 and 3 flash the whole screen white; the
     * other frames draw a black band with a centred loading message. After frame 8 the counter
     * resets, saveLevelState starts the battle and fading ends, so the flash lasts 8 frames.
     */
    private void drawLoading(com.app.platform.ui.Graphics g) {
        ++loadingFrame;
        if (loadingFrame == 1 || loadingFrame == 3) {
            g.setColor(16777215);
            g.fillRect(0, 0, 240, 320);
        } else {
            g.setColor(0);
            g.fillRect(0, 152, 240, GameMidlet.font.getHeight() + 4);
            g.setColor(16777215);
            g.drawString("加载中，请稍等...", 120, 154, 17);
        }

        if (loadingFrame > 7) {
            loadingFrame = 0;
            saveLevelState();
            fading = false;
        }

    }

    /**
     * Encounters are checked only when there is no overlay or fading, the map has encounters and a
     * name image, and the hero is not blocked and not in state 0.
     */
    private void maybeTriggerFight() {
        if (overlay == null && !fading && world != null && world != null) {
            if (world.hasEncounters() && hero.state != 0 && !hero.blocked) {
                if (world.mapNameImage == null) {
                    return;
                }

                // The post-increment makes the check pass on the 35th eligible frame after a
                // reset: the counter runs 0 to 34 and is then set back to 0.
                if (randomCheckTicks++ > 33) {
                    randomCheckTicks = 0;
                    // nextInt() % 5 lies between -4 and 4, so its absolute value is 0 for about
                    // one roll in five. A hit blocks the hero and starts the fade that leads to
                    // saveLevelState and startBattle.
                    if (Math.abs(random.nextInt() % 5) == 0) {
                        hero.blocked = true;
                        hero.finished = true;
                        fading = true;
                    }
                }
            }

        }
    }

}
