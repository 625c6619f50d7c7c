/*
 * Runs a set of linked town and field maps. The inherited mapId picks what each overridden method
 * does. update watches the hero's position, facing state and scrollX, and calls setPosition when
 * the hero reaches an exit zone. setPosition rebuilds the scene for the target map and entry
 * point, and at some points moves the campaign stage on. paintScene layers fixed NPC sprites and
 * objects in an order that depends on the hero's Y. onInteract turns a press in a marked zone into
 * a forwardKey id. Shared state is mainly game2's hero and campaign, plus inherited fields such as
 * scrollX, keyHandler and dialog.
 */
package unnamed;

import com.app.platform.ui.Graphics;
import main.GameMidlet;

/**
 * Each override switches on the inherited mapId. A mapId with no case does nothing in update,
 * onInteract and setPosition, returns false from hasEncounters, returns the default string from
 * getTitle, and in paintScene still gets the shared drawing that follows the switch.
 */
public final class TownMap extends MapScene {
    /**
     * The same GameScreen passed to the superclass, kept here so every method can reach hero,
     * campaign, midlet and the menu flags.
     */
    public GameScreen game2;
    /**
     * mapId and mapVariant go straight to the superclass. The scene only stores the screen
     * reference itself.
     */
    public TownMap(int mapId, int mapVariant, GameScreen g) { super(mapId, mapVariant, g);
        this.game2 = g;
    }

    @Override
    public final void onEnter() {
        // Each entry builds a new MenuPanel3, replacing any earlier one. It sizes its grid from
        // the inherited mode and then loads the level for the current mapId, in that order.
        this.mapEffects = new MenuPanel3(this.game2);
        this.mapEffects.allocGrid(this.mode);
        this.mapEffects.setupLevel(this.mapId);
    }

    /**
     * Draws three fixed NPC images for map 7. Each setClip limits drawing to one cell whose x is
     * shifted by scrollX, so the clip moves with the scrolled view.
     */
    private void drawGate(Graphics g) {
        g.setClip(this.scrollX + 205, 95, 17, 34);
        this.drawNpc(g, 1, 205, 95);
        g.setClip(this.scrollX + 237, 95, 17, 34);
        this.drawNpc(g, 1, 237, 95);
        g.setClip(this.scrollX + 222, 116, 16, 30);
        this.drawNpc(g, 0, 222, 116);
    }

    /**
     * Draws the arch sprites used by map 6. The first one is hidden while the stage is 12, and the
     * third only appears from stage 15 on.
     */
    private void drawArch(Graphics g) {
        g.setClip(this.scrollX + 285, 142, 17, 34);
        // Stage 12 suppresses only this image. Its clip is still set, so the next setClip replaces
        // it.
        if (this.game2.campaign.getStage() != 12) {
            this.drawNpc(g, 1, 285, 142);
        }
        g.setClip(this.scrollX + 265 + 1, 143, 16, 33);
        this.drawNpc(g, 0, 246, 143);
        // The third image appears from stage 15 onward, never before.
        if (this.game2.campaign.getStage() >= 15) {
            g.setClip(this.scrollX + 248 - 1, 143, 17, 33);
            this.drawNpc(g, 0, 177, 143);
        }
    }

    /**
     * Draws two wall images for map 6. In each one the clip box and the drawNpc x differ, for
     * example clip 233 with draw x 197.
     */
    private void drawWall(Graphics g) {
        g.setClip(this.scrollX + 234 - 1, 93, 18, 33);
        this.drawNpc(g, 0, 197, 93);
        g.setClip(this.scrollX + 190 + 1, 93, 19, 33);
        this.drawNpc(g, 0, 190, 93);
    }

    @Override
    public final void update() {
        switch(this.mapId){
            	case 1:
            		// The exit to map 2 needs X from 162 to 195, Y at most 126, scrollX exactly
            		// -111 and state 1. The music change happens only when the stage is 9 at that
            		// moment.
            		if(this.game2.hero.getX() >= 162 && this.game2.hero.getX() <= 195 && this.game2.hero.getY() <= '~' && this.scrollX == -111 && this.game2.hero.state == 1) {
            			this.setPosition(2, 1);
            			if(this.game2.campaign.getStage() == 9) {
                            	this.game2.midlet.playMusic("rq", true); GameMidlet.setupVolume();
            				}
            		}else if(this.game2.hero.getX() >= 15 && this.game2.hero.getX() <= 27 && this.game2.hero.getY() <= '`' && this.game2.hero.state == 1) {
            			// At stage 1 this door shows a message instead of moving to map 4, and the
            			// hero stays on map 1.
            			if(this.game2.campaign.getStage() == 1) {
            				this.showMessage("\u63d0\u793a\uff1a\u73b0\u5728\u5e94\u8be5\u53bb\u836f\u94fa\u3002");
            			}else{
            				this.setPosition(4, 1);
            			}
            		}else if(this.game2.hero.getX() <= 0 && this.game2.hero.getY() >= '?' && this.game2.hero.getY() <= '\242' && this.game2.hero.state == 3) {
            			// The left-edge exit (X at most 0, Y 63 to 162, state 3) is blocked at
            			// stages 1, 2, 4 and 8, each with its own message. Any other stage leads
            			// to map 6, entry 1, with a music change.
            			if(this.game2.campaign.getStage() == 1) {
            				this.showMessage("\u63d0\u793a\uff1a\u73b0\u5728\u5e94\u8be5\u53bb\u836f\u94fa\u3002");
            			}else if(this.game2.campaign.getStage() == 2) {
            				this.showMessage("\u63d0\u793a\uff1a\u5148\u5728\u57ce\u9547\u4e2d\u63a2\u7d22\u3002");
            			}else if(this.game2.campaign.getStage() == 4) {
            				this.showMessage("\u63d0\u793a\uff1a\u53bb\u79d8\u9053\u63a2\u7d22\u3002");
            			}else if(this.game2.campaign.getStage() == 8) {
            				this.showMessage("\u63d0\u793a\uff1a\u5148\u56de\u5e9c\u53bb\u6c47\u62a5\u5427\u3002");
            			}else{
            				this.setPosition(6, 1);
            				this.game2.midlet.playMusic("sl", true); GameMidlet.setupVolume();
            			}
            		}else if(this.scrollX <= -39 && this.scrollX >= -51 && this.game2.hero.getY() <= 'i' && this.game2.hero.state == 1) {
            			// This zone tests scrollX in -51 to -39 in place of the hero's X, together
            			// with Y at most 105. It leads to map 55.
            			this.setPosition(55, 1);
            		}else if(this.scrollX >= -105 && this.scrollX <= -93 && this.game2.hero.getY() <= 'l' && this.game2.hero.state == 1) {
            			// The same test style with scrollX in -105 to -93 and Y at most 108. Stage
            			// 1 shows a message, and any other stage leads to map 555.
            			if(this.game2.campaign.getStage() == 1) {
            				this.showMessage("\u63d0\u793a\uff1a\u73b0\u5728\u5e94\u8be5\u53bb\u836f\u94fa\u3002");
            			}else{
            				this.setPosition(555, 1);
            			}
            		}
                break;
            	case 2:
            		// The top edge (Y at most 96) leads to map 3. The bottom exit needs X from 93
            		// to 138 and Y at least 282, and returns to map 1 at entry 2.
            		if(this.game2.hero.getY() <= '`' && this.game2.hero.state == 1) {
            			this.setPosition(3, 1);
            		}else if(this.game2.hero.getX() >= 93 && this.game2.hero.getX() <= '\212' && this.game2.hero.getY() >= '\u011a' && this.game2.hero.state == 2) {
            			this.setPosition(1, 2);
            		}
                break;
            	case 3:
            		// X from 105 to 120 and Y at least 231 while facing down returns to map 2 at
            		// entry 2.
            		if(this.game2.hero.getX() >= 'i' && this.game2.hero.getX() <= 'x' && this.game2.hero.getY() >= 231 && this.game2.hero.state == 2) {
            			this.setPosition(2, 2);
            		}
                break;
            	case 4:
            		// The bottom exit (X 105 to 120, Y at least 228) returns to map 1, entry 1.
            		// The top zone at X 159 to 180 enters map 5 with its own music.
            		if(this.game2.hero.getX() >= 'i' && this.game2.hero.getX() <= 'x' && this.game2.hero.getY() >= 228 && this.game2.hero.state == 2) {
            			this.setPosition(1, 1);
            		}else if(this.game2.hero.getX() >= 159 && this.game2.hero.getX() <= 180 && this.game2.hero.getY() <= 141 && this.game2.hero.state == 1) {
            			this.setPosition(5, 1);
                		this.game2.midlet.playMusic("dx", true); GameMidlet.setupVolume();
                                }
                break;
            	case 5:
            		// These stage triggers are separate from the exit check below, and no else
            		// links them. In the same call, scrollX above -78 moves stage 4 to 6 or stage
            		// 26 to 27, and then the exit to map 4 is still tested.
            		if(this.scrollX > -78 && this.game2.campaign.getStage() == 4) {
            			// hero.finished is raised before gotoStage, so it is already set while
            			// the stage changes.
            			this.game2.hero.finished = true;
            			this.game2.gotoStage(6);
                    		} else if(this.scrollX > -78 && this.game2.campaign.getStage() == 26) {
                        		this.game2.hero.finished = true;
                        		this.game2.gotoStage(27);
                                }
                    
                    // The exit back to map 4, entry 2, needs scrollX exactly -111 besides the hero
                    // box, so it only fires with the view at that offset.
                    if(this.game2.hero.getX() >= 177 && this.game2.hero.getX() <= 192 && this.game2.hero.getY() >= 285 && this.scrollX == -111 && this.game2.hero.state == 2) {
                            this.setPosition(4, 2);
                        	this.game2.midlet.playMusic("hx", true); GameMidlet.setupVolume();
                            }
                break;
            	case 6:
            		// The top strip (Y at most 3, X 24 to 78) leads to map 9, entry 1. The
            		// right-side exit also needs scrollX -111 and leads to map 1, entry 3.
            		if(this.game2.hero.getY() <= 3 && this.game2.hero.getX() >= 24 && this.game2.hero.getX() <= 78 && this.game2.hero.state == 1) {
            			this.setPosition(9, 1);
            		}else if(this.game2.hero.getY() >= 147 && this.game2.hero.getY() <= 192 && this.game2.hero.getX() >= 189 && this.game2.hero.state == 4 && this.scrollX == -111) {
            			this.setPosition(1, 3);
            			this.game2.midlet.playMusic("hx", true); GameMidlet.setupVolume();
            		}
                break;
            	case 7:
            		// The left edge between Y 150 and 222 leads to map 8 at entry 2.
            		if(this.game2.hero.getY() >= 150 && this.game2.hero.getY() <= 222 && this.game2.hero.getX() <= 3 && this.game2.hero.state == 3) {
            			this.setPosition(8, 2);
            		}
                break;
            	case 8:
            		// The right-edge exit to map 7 is gated on the level average worked out below.
            		// The music changes only if the stage is exactly 16.
            		if(this.game2.hero.getY() >= 108 && this.game2.hero.getY() <= 168 && this.game2.hero.getX() >= 219 && this.game2.hero.state == 4) {
            			// Integer average of levelA and levelB. Values 6 and 7 give 13 / 2 = 6
            			// and are refused; 6 and 8 give 7 and pass.
            			if((this.game2.campaign.mainPanel.levelA + this.game2.campaign.mainPanel.levelB) / 2 >= 7) {
            				this.setPosition(7, 1);
            				if(this.game2.campaign.getStage() == 16) {
                    			this.game2.midlet.playMusic("rq", true); GameMidlet.setupVolume();
            				}
            			}else{
            				this.showMessage("\u63d0\u793a\uff1a\u7b49\u7ea7\u8fbe\u52307\u7ea7\u65f6\u624d\u53ef\u8fdb\u5165\u519b\u8425\u3002");
            			}
            		}else if(this.game2.hero.getX() >= 153 && this.game2.hero.getX() <= 189 && this.game2.hero.getY() <= 12 && this.game2.hero.state == 1) {
            			// The top exit at X 153 to 189 leads to map 11, entry 1. The left edge
            			// between Y 141 and 195 leads to map 9, entry 2.
            			this.setPosition(11, 1);
            		}else if(this.game2.hero.getY() >= 141 && this.game2.hero.getY() <= 195 && this.game2.hero.getX() <= 3 && this.game2.hero.state == 3) {
            			this.setPosition(9, 2);
            		}
                break;
            	case 9:
            		// The left-edge exit to map 10 is refused with a message at stage 15 and again
            		// at stage 20. Every other stage passes.
            		if(this.game2.hero.getX() <= 3 && this.game2.hero.getY() >= 84 && this.game2.hero.getY() <= 147 && this.game2.hero.state == 3) {
            			if(this.game2.campaign.getStage() == 15) {
            				this.showMessage("\u63d0\u793a\uff1a\u519b\u8425\u4e0d\u5728\u8fd9\u4e2a\u65b9\u5411\u3002");
            			}else if(this.game2.campaign.getStage() == 20) {
            				this.showMessage("\u63d0\u793a\uff1a\u5d07\u660e\u89c2\u4e0d\u5728\u8fd9\u4e2a\u65b9\u5411\u3002");
            			}else{
            				this.setPosition(10, 1);
            			}
            		}else if(this.game2.hero.getX() >= 222 && this.game2.hero.getY() >= 108 && this.game2.hero.getY() <= 180 && this.scrollX == -111 && this.game2.hero.state == 4) {
            			// The right exit to map 8 needs scrollX -111. The bottom edge (Y at least
            			// 282) goes back to map 6, entry 2.
            			this.setPosition(8, 1);
            		}else if(this.game2.hero.getY() >= 282 && this.game2.hero.state == 2) {
            			this.setPosition(6, 2);
            		}
                break;
            	case 10:
            	    // Both halves of the OR share the same box (X 141 to 162, Y at most 138), so
            	    // the test reduces to that box with state 1 or state 4.
            	    if(this.game2.hero.getX() >= 141 && this.game2.hero.getX() <= 162 && this.game2.hero.getY() <= '\212' && this.game2.hero.state == 1 || this.game2.hero.getX() >= 141 && this.game2.hero.getX() <= 162 && this.game2.hero.getY() <= '\212' && this.game2.hero.state == 4) {
            		// Stage 26 is refused. Stages from 28 need the level check. All other stages
            		// enter map 16 directly with music.
            		if(this.game2.campaign.getStage() == 26) {
            				this.showMessage("\u63d0\u793a\uff1a\u73b0\u5728\u4e0d\u80fd\u8fdb\u53bb\u3002");
            		}else if(this.game2.campaign.getStage() >= 28) {
            				// Integer average. For example, levels 14 and 16 give 15 and pass at
            				// stage 30, while 14 and 15 give 14 and show the message.
            				if((this.game2.campaign.mainPanel.levelA + this.game2.campaign.mainPanel.levelB) / 2 >= 15) {
            					// From stage 32 a passing average does nothing: no move and no
            					// message.
            					if(this.game2.campaign.getStage() < 32) {
            						this.setPosition(16, 1);
            						this.game2.midlet.playMusic("dx", true); GameMidlet.setupVolume();
            					}
            				}else{
            					this.showMessage("\u63d0\u793a\uff1a\u7b49\u7ea7\u8fbe\u523015\u7ea7\u65f6\u624d\u53ef\u8fdb\u5165\u3002");
            				}
            			}else{
            				this.setPosition(16, 1);
            				this.game2.midlet.playMusic("dx", true); GameMidlet.setupVolume();
            			}
            		}else if(this.game2.hero.getX() >= 222 && this.game2.hero.state == 4) {
            			// At stage 26 this exit opens the sub-menu instead of leaving, unless
            			// fullVersion is set.
            			if(this.game2.campaign.getStage() == 26 && !this.game2.fullVersion) {
            				// These flags are set in place of a map change, so the hero stays on
            				// map 10 at this edge.
            				this.inSubMenu = true;
            				this.isBoss = false;
            			}else{
            				this.setPosition(9, 3);
            			}
            		}
                break;
            	case 11:
            		// The top exit at X 117 to 150 is refused at stage 15. Otherwise it goes to
            		// map 13 from stage 32 and to map 14 before that. Stage 15 is tested first, so
            		// the order matters.
            		if(this.game2.hero.getX() >= 117 && this.game2.hero.getX() <= 150 && this.game2.hero.getY() <= 3 && this.game2.hero.state == 1) {
            			if(this.game2.campaign.getStage() == 15) {
            				this.showMessage("\u63d0\u793a\uff1a\u519b\u8425\u4e0d\u5728\u8fd9\u4e2a\u65b9\u5411\u3002");
            			}else if(this.game2.campaign.getStage() >= 32) {
            				this.setPosition(13, 1);
            				if(this.game2.campaign.getStage() == 33) {
                    			// The music changes only at stage 33, although every stage from 32
                    			// enters map 13.
                    			this.game2.midlet.playMusic("rq", true); GameMidlet.setupVolume();
            				}
            			}else{
            				this.setPosition(14, 1);
            			}
            		}else if(this.game2.hero.getY() >= 282 && this.game2.hero.state == 2) {
            			// The bottom edge returns to map 8 at entry 3.
            			this.setPosition(8, 3);
            		}
                break;
            	case 12:
            		// The bottom edge of map 12 returns to map 16 at entry 2.
            		if(this.game2.hero.getY() >= 282 && this.game2.hero.state == 2) {
            			this.setPosition(16, 2);
            		}
                break;
                case 13:
                //fall through
            	case 14:
            		// Maps 13 and 14 share this bottom exit to map 11, entry 2, through the
            		// fall-through above.
            		if(this.game2.hero.getY() >= 285 && this.game2.hero.state == 2) {
                		this.setPosition(11, 2);
                	}else if(this.mapId == 14 && this.game2.hero.getX() >= 102 && this.game2.hero.getX() <= 117 && this.game2.hero.getY() <= 144 && this.game2.hero.state == 1) {
                		// The mapId test keeps this door to map 141 for map 14 only, since map 13
                		// also runs this case.
                		this.setPosition(141, 1);
                	}
                break;
            	case 15:
            		// The bottom exit at X 18 to 54 leads to map 12, entry 2. The top exit also
            		// needs scrollX exactly -174 and leads to map 16, entry 1.
            		if(this.game2.hero.getX() >= 18 && this.game2.hero.getX() <= 54 && this.game2.hero.getY() >= 180 && this.game2.hero.state == 2) {
            			this.setPosition(12, 2);
            		}else if(this.game2.hero.getX() >= 81 && this.game2.hero.getX() <= 105 && this.game2.hero.getY() <= 6 && this.scrollX == -174 && this.game2.hero.state == 1) {
            			this.setPosition(16, 1);
            		}
                break;
            	case 16:
            		// The left exit back to map 10, entry 2, needs scrollX 0. The top exit to map
            		// 12 needs scrollX -111.
            		if(this.game2.hero.getY() >= 171 && this.game2.hero.getY() <= 204 && this.game2.hero.getX() <= 3 && this.game2.hero.state == 3 && this.scrollX == 0) {
            			this.setPosition(10, 2);
            			this.game2.midlet.playMusic("sl", true); GameMidlet.setupVolume();
            		}else if(this.game2.hero.getX() >= 135 && this.game2.hero.getX() <= 174 && this.game2.hero.getY() <= 57 && this.game2.hero.state == 1 && this.scrollX == -111) {
            			this.setPosition(12, 1);
            		}
                        
                        // These stage triggers run after the exit checks and are not tied to them.
                        // With scrollX -111, stage 23 moves to 24 and stage 28 moves to 29.
                        if(this.scrollX == -111 && this.game2.campaign.getStage() == 23) {
                    		this.game2.hero.finished = true;
                    		this.game2.gotoStage(24);
                    	} else if(this.scrollX == -111 && this.game2.campaign.getStage() == 28) {
                    		this.game2.hero.finished = true;
                    		this.game2.gotoStage(29);	
                    	}
                break;
            	case 55:
            		// X from 102 to 123 and Y at least 216 facing down leaves the map 55 interior
            		// to map 1, entry 4.
            		if(this.game2.hero.getX() >= 'f' && this.game2.hero.getX() <= 123 && this.game2.hero.getY() >= 216 && this.game2.hero.state == 2) {
            			this.setPosition(1, 4);
            		}
                break;
            	case 141:
            		// X from 105 to 117 and Y at least 228 returns to map 14 at entry 2.
            		if(this.game2.hero.getX() >= 'i' && this.game2.hero.getX() <= 'u' && this.game2.hero.getY() >= 228 && this.game2.hero.state == 2) {
            			this.setPosition(14, 2);
            		}
                break;
            	case 212:
            		// The right side (X at least 156, Y 114 to 132) leads to map 2, entry 3. Map
            		// 213's left side leads to map 2, entry 4.
            		if(this.game2.hero.getY() >= 114 && this.game2.hero.getY() <= 132 && this.game2.hero.getX() >= 156 && this.game2.hero.state == 4) {
            			this.setPosition(2, 3);
            		}
                break;
            	case 213:
            		if(this.game2.hero.getY() >= 111 && this.game2.hero.getY() <= 129 && this.game2.hero.getX() <= 6 && this.game2.hero.state == 3) {
            			this.setPosition(2, 4);
            		}
                break;
            	case 555:
            		// The same box as map 55 but leading to map 1, entry 5.
            		if(this.game2.hero.getX() >= 102 && this.game2.hero.getX() <= 123 && this.game2.hero.getY() >= 216 && this.game2.hero.state == 2) {
            			this.setPosition(1, 5);
            		}
                break;
            }
    }

    @Override
    public final void paintScene(Graphics g) {
        // Per-map layering. Where the hero's Y decides whether paintObjects runs before or after a
        // fixed sprite, the one drawn later covers the other, which gives a depth effect.
        switch(this.mapId){
        	case 1:
                // The clip box x is scrollX plus a world x, while drawNpc gets a separate x (255
                // against 217). Both numbers have to be changed together to move one of these
                // sprites.
                g.setClip(this.scrollX + 255, 127, 15, 33);
                this.drawNpc(g, 0, 217, 127);
                g.setClip(this.scrollX + 323, 127, 15, 33);
                this.drawNpc(g, 0, 269, 127);
                g.setClip(this.scrollX + 152, 104, 22, 33);
                this.drawNpc(g, 0, 152, 104);
                g.setClip(this.scrollX + 210, 132, 17, 33);
                this.drawNpc(g, 0, 140, 132);
                // Resets the clip to the full 240 by 320 area so paintObjects is not cut to the
                // last NPC cell.
                g.setClip(0, 0, 240, 320);
                this.paintObjects(g);
                g.setClip(this.scrollX + 177, 197, 16, 33);
                this.drawNpc(g, 0, 155, 197);
                g.setClip(0, 0, 240, 320);
                break;
            	case 2:
                this.paintObjects(g);
                break;
            	case 3:
            		// setPosition loads NPC images for map 3 only when the stage is not 0, which
            		// is why both the stage and the null check guard this branch. A hero Y above
            		// 123 draws the NPC first, so objects cover it.
            		if(this.game2.campaign.getStage() != 0 && this.npcImages != null) {
            			if(this.game2.hero.getY() > 123) {
            				g.setClip(112, 133, 16, 32);
                			this.drawNpc(g, 0, 80, 83);
            				g.setClip(0, 0, 240, 320);
            				this.paintObjects(g);
            			}else{
            				this.paintObjects(g);
            				g.setClip(112, 133, 16, 32);
            				this.drawNpc(g, 0, 80, 83);
            				g.setClip(0, 0, 240, 320);
            			}
            		}else{
            				this.paintObjects(g);
            		}
                break;
            	case 4:
            		// The stage 7 limit matches setPosition, which loads the image set for this
            		// map only while the stage is below 7.
            		if(this.game2.campaign.getStage() < 7) {
            			this.drawNpc(g, 0, 26, 106);
            		}
            		this.paintObjects(g);
                break;
            	case 5:
            		this.paintObjects(g);
            		// Stages 4 to 6 draw one NPC and stages 26 and 27 draw two. In the animation
            		// calls below, the first argument is 1 for those stages and 0 for the rest.
            		if(this.game2.campaign.getStage() >= 4 && this.game2.campaign.getStage() <= 6) {
            			this.drawNpc(g, 0, 56, 60);
            		}else if(this.game2.campaign.getStage() == 26 || this.game2.campaign.getStage() == 27) {
            			this.drawNpc(g, 0, 31, 82);
            			this.drawNpc(g, 0, 85, 82);
            		}
            		
            		if(this.game2.campaign.getStage() >= 4 && this.game2.campaign.getStage() <= 6) {
            			this.drawAnimFrame(1, 0, 30, 53, 16, 27, g, 4);
            			this.drawAnimFrame(1, 1, 130, 64, 16, 27, g, 4);
            		}else if(this.game2.campaign.getStage() == 26 || this.game2.campaign.getStage() == 27) {
            	       this.drawAnimFrame(1, 0, 30, 53, 16, 27, g, 4);
            	    	   this.drawAnimFrame(1, 1, 130, 64, 16, 27, g, 4);
            	    	}else{
            			this.drawAnimFrame(0, 0, 30, 53, 16, 27, g, 4);
        	    			this.drawAnimFrame(0, 1, 130, 64, 16, 27, g, 4);
        	    		}
                break;
            	case 6:
                	// Three bands of hero Y: up to 78, 79 to 111, and above 111. Thresholds at 90
                	// and 141 inside them decide whether objects go under or over the wall and
                	// arch.
                	if(this.game2.hero.getY() <= 78) {
                		this.paintObjects(g);
                		g.setClip(this.scrollX + 214, 84, 15, 33);
                		this.drawNpc(g, 0, 159, 84);
                		this.drawWall(g);
                		this.drawArch(g);
                	}else if(this.game2.hero.getY() > 78 && this.game2.hero.getY() <= 111) {
                		g.setClip(this.scrollX + 214, 84, 15, 33);
                		this.drawNpc(g, 0, 159, 84);
                		if(this.game2.hero.getY() <= 90) {
                			this.paintObjects(g);
                			this.drawWall(g);
                		}else{
                			this.drawWall(g);
                			this.paintObjects(g);
                		}
                		this.drawArch(g);
                	}else{
                		g.setClip(this.scrollX + 214, 84, 15, 33);
                		this.drawNpc(g, 0, 159, 84);
                		this.drawWall(g);
                		if(this.game2.hero.getY() <= 141) {
                			this.paintObjects(g);
                			this.drawArch(g);
                		}else{
                			this.drawArch(g);
                			this.paintObjects(g);
                		}
                	}
                	
                	// Map 6 draws its last NPC and then the sprites and battle layer inside its
                	// own case. The check after the switch skips them for map 6 so they are not
                	// drawn twice.
                	g.setClip(this.scrollX + 302, 193, 17, 34);
                	this.drawNpc(g, 1, 216, 193);
                	g.setClip(0, 0, 240, 320);
                	this.paintSprites(g);
                	this.paintBattle(g);
                break;
            	case 7:
            		// Before stage 20 this map shows a layout that grows with the stage. The
            		// groups added at 17, 18 and 19 build on each other because each test is >=.
            		if(this.game2.campaign.getStage() < 20) {
            			g.setClip(this.scrollX + 33, 93, 29, 31);
            			// Negative draw x values such as -5 and -9 are paired with clip boxes
            			// further right, so only part of each image shows.
            			this.drawNpc(g, 0, -5, 93);
            			g.setClip(this.scrollX + 72, 93, 29, 31);
            			this.drawNpc(g, 0, 5, 93);
            			g.setClip(this.scrollX + 50, 131, 38, 22);
            			this.drawNpc(g, 0, 50, 117);
            			g.setClip(this.scrollX + 34, 214, 28, 30);
            			this.drawNpc(g, 0, -9, 152);
            			g.setClip(this.scrollX + 64, 209, 38, 22);
            			this.drawNpc(g, 0, 64, 173);
            			g.setClip(this.scrollX + 171, 95, 38, 22);
            			this.drawNpc(g, 0, 171, 59);
            			g.setClip(this.scrollX + 156, 116, 38, 22);
            			this.drawNpc(g, 0, 156, 102);
            			if(this.game2.campaign.getStage() >= 17) {
            				g.setClip(this.scrollX + 71, 169, 26, 34);
            				this.drawNpc(g, 0, -28, 111);
            				g.setClip(this.scrollX + 88, 152, 33, 26);
            				this.drawNpc(g, 0, -4, 120);
            				g.setClip(this.scrollX + 94, 182, 27, 27);
            				this.drawNpc(g, 0, 56, 151);
            			}
            			
            			if(this.game2.campaign.getStage() >= 18) {
            				g.setClip(this.scrollX + 225, 125, 28, 30);
            				this.drawNpc(g, 0, 154, 63);
            				g.setClip(this.scrollX + 272, 125, 28, 30);
            				this.drawNpc(g, 0, 229, 63);
            			}
            			
            			if(this.game2.campaign.getStage() >= 19) {
            				g.setClip(this.scrollX + 227, 182, 27, 27);
            				this.drawNpc(g, 0, 189, 151);
            				g.setClip(this.scrollX + 273, 182, 26, 26);
            				this.drawNpc(g, 0, 181, 150);
            				g.setClip(this.scrollX + 248 + 3, 148, 43, 34);
            				this.drawNpc(g, 0, 251, 90);
            			}
            			
            			g.setClip(0, 0, 240, 320);
            			this.drawAnimFrame(1, 0, 260, 67, 16, 27, g, 4);
            			this.paintObjects(g);
            		}else{
                    		// From stage 20 the layout switches. At scrollX -93 or less the gate
                    		// is drawn relative to objects at hero Y 87, and otherwise at Y 111.
                    		// The animation row changes to 2.
                    		if(this.scrollX <= -93) {
                    			g.setClip(this.scrollX + 96, 127, 14, 30);
                    			this.drawNpc(g, 1, -76, 123);
                    			g.setClip(this.scrollX + 110, 195, 14, 30);
                    			this.drawNpc(g, 1, -62, 191);
                    			if(this.game2.hero.getY() <= 87) {
                    				this.paintObjects(g);
                    				this.drawGate(g);
                    			}else{
                    				this.drawGate(g);
                    				this.paintObjects(g);
                    			}
                    		}else{
                    			this.drawGate(g);
                    			if(this.game2.hero.getY() <= 111) {
                    				this.paintObjects(g);
                    				g.setClip(this.scrollX + 96, 127, 14, 30);
                    				this.drawNpc(g, 1, -76, 123);
                    				g.setClip(this.scrollX + 110, 195, 14, 30);
                    				this.drawNpc(g, 1, -62, 191);
                    			}else{
                    				g.setClip(this.scrollX + 96, 127, 14, 30);
                    				this.drawNpc(g, 1, -76, 123);
                    				this.paintObjects(g);
                    				g.setClip(this.scrollX + 110, 195, 14, 30);
                    				this.drawNpc(g, 1, -62, 191);
                    			}
                    		}
                    		this.drawAnimFrame(2, 0, 260, 67, 16, 27, g, 4);
            	    	}
                break;
            	// Map 13 draws one extra NPC and then falls through to the shared case that only
            	// paints objects.
            	case 13:
            	    this.drawNpc(g, 0, 43, 51);
            	case 8:
            	case 141:
            	case 555:
            	case 11:
            	case 14:
            	case 55:
            	    this.paintObjects(g);
            	break;
            	case 9:
            		// At stage 14 map 9 skips paintObjects, though sprites and battle below are
            		// still drawn.
            		if(this.game2.campaign.getStage() != 14) {
            			this.paintObjects(g);
            		}
                break;
            	case 10:
            		// The extra NPC from stage 32 matches setPosition loading its image only from
            		// that stage.
            		if(this.game2.campaign.getStage() >= 32) {
            			this.drawNpc(g, 0, 137, 111);
            		}
            		this.paintObjects(g);
                break;
            	case 12:
            		// This break only leaves the switch. At stages 31 and 32 objects are skipped
            		// but the code after the switch still runs.
            		if(this.game2.campaign.getStage() == 31 || this.game2.campaign.getStage() == 32) {
            			break;
            		}
            		this.paintObjects(g);
                break;
                case 16:
            		// Objects on map 16 are hidden only while the stage is 24.
            		if(this.game2.campaign.getStage() != 24) {
            			this.paintObjects(g);
            		}
                break;
                default:
                    break;
            }

        // Every map except 6 gets sprites and battle here, after its objects.
        if(this.mapId != 6) {
            this.paintSprites(g);
            this.paintBattle(g);
         }

        // The two images are placed at x 0 and x 240 on y 320, the bottom corners of the 240 by
        // 320 area. Each one is hidden while its menu flag is set.
        if(!this.game2.inAttributeMenu) {
            g.drawImage(this.m1Image, 0, 320, 36);
        }

        if(!this.game2.menuOpen) {
            g.drawImage(this.m2Image, 240, 320, 40);
        }

        // The dialogue handler draws only while delegating is set, above the map and HUD images.
        if(this.delegating) {
        	this.keyHandler.draw(g);
        }

        // Painted last so a message shows above everything else.
        this.paintMessage(g);
    }

    @Override
    public final boolean hasEncounters() {
        boolean result;
        // Random encounters are on only for maps 5, 8, 9, 10, 11 and 16. Every other id, including
        // unknown ones, returns false.
        switch(this.mapId){
        	case 5:
                case 8:
                case 9:
                case 10:
                case 11:
                case 16:
            		result = true;
                    break;
                default:
                    result = false;
                    break;
        }
        return result;
    }

    @Override
    public final String getTitle() {
        String result;
        // Maps 16 and 12 share one title. Every id without a case, such as 8, 9, 10, 11, 13, 14
        // and 15, gets the default string.
        switch(this.mapId){
            	case 1:
            		result = "\u6cb3\u897f\u9547";
                    break;
                case 2:
                    result = "\u8282\u5ea6\u5e9c";
                    break;
                case 3:
                    result = "\u8282\u5ea6\u5e9c\u6b63\u5385";
                    break;
                case 4:
                    result = "\u5e9f\u5c4b";
                    break;
                case 5:
                    result = "\u5730\u4e0b\u6d1e\u7a74";
                    break;
                case 6:
                    result = "\u6cb3\u897f\u9547\u5916";
                    break;
                case 7:
                    result = "\u5510\u519b\u8425\u5730";
                    break;
            case 16:
                case 12:
                    result = "\u8d64\u9f99\u7a9f";
                    break;
                case 55:
                    result = "\u836f\u94fa";
                    break;
                case 141:
                    result = "\u5d07\u660e\u89c2";
                    break;
                case 555:
                    result = "\u94c1\u5320\u94fa";
                    break;
                	default:
                    result = "\u5367\u9f99\u6797";
                    break;
        }
        return result;
    }

    @Override
    public final void onInteract() {
        // Each branch is an else-if, so only the first matching zone forwards its id. Most zones
        // need a specific hero.mover.frame value (1, 6, 11 or 16), so pressing while facing
        // another way does nothing.
        switch(this.mapId){
        	case 1:
                    // Besides this scene's mapId, each zone also requires scrollX and the hero's
                    // position and frame to hold given values.
                    if(this.game2.hero.getX() >= 156 && this.game2.hero.getX() <= 159 && this.scrollX == -111 && this.game2.hero.getY() >= 123 && this.game2.hero.getY() <= 129 && this.game2.hero.mover.frame == 11) {
                    	this.forwardKey(1);
            	    } else if(this.game2.hero.getX() >= 195 && this.game2.hero.getX() <= 198 && this.scrollX == -111 && this.game2.hero.getY() <= 129 && this.game2.hero.mover.frame == 16) {
                    	this.forwardKey(1);
            	    } else if(this.scrollX == -111 && this.game2.hero.getY() >= 132 && this.game2.hero.getY() <= 138 && this.game2.hero.getX() >= 84 && this.game2.hero.getX() <= 108 && this.game2.hero.mover.frame == 6) {
            		this.forwardKey(2);
                    } else if(this.scrollX >= -87 && this.scrollX <= -63 && this.game2.hero.getY() >= 111 && this.game2.hero.getY() <= 114 && this.game2.hero.mover.frame == 6) {
            		this.forwardKey(3);
                    } else if(this.scrollX >= -105 && this.scrollX <= -81 && this.game2.hero.getY() >= 180 && this.game2.hero.getY() <= 186 && this.game2.hero.mover.frame == 1) {
            		this.forwardKey(4);
                    	} else if(this.collidesWithNpc(0)) {
            		this.forwardKey(5);
                    	} else if(this.collidesWithNpc(1)) {
            		this.forwardKey(5);
                    	} else if(this.collidesWithNpc(2)) {
            		this.forwardKey(6);
                        }
                break;
            	case 3:
            		if(this.game2.hero.getX() >= 99 && this.game2.hero.getX() <= 123 && this.game2.hero.getY() >= 135 && this.game2.hero.getY() <= 141 && this.game2.hero.mover.frame == 6) {
            			this.forwardKey(21);
            		}
                break;
            	case 4:
            		// The parentheses make the stage limit (4 or less) apply to both zones. Either
            		// box with its own frame forwards 22.
            		if(this.game2.campaign.getStage() <= 4 && (this.game2.hero.getX() >= 57 && this.game2.hero.getX() <= 81 && this.game2.hero.getY() >= 162 && this.game2.hero.getY() <= 168 && this.game2.hero.mover.frame == 6 || this.game2.hero.getX() >= 84 && this.game2.hero.getX() <= 90 && this.game2.hero.getY() >= 141 && this.game2.hero.getY() <= 159 && this.game2.hero.mover.frame == 11)) {
            			this.forwardKey(22);
            		}
                break;
            	case 6:
            		if(this.scrollX == -111 && this.game2.hero.getX() >= 165 && this.game2.hero.getX() <= 186 && this.game2.hero.getY() >= 150 && this.game2.hero.getY() <= 153 && this.game2.hero.mover.frame == 6) {
            			this.forwardKey(7);
            		}else if(this.scrollX == -111 && this.game2.hero.getX() >= 147 && this.game2.hero.getX() <= 162 && this.game2.hero.getY() >= 150 && this.game2.hero.getY() <= 153 && this.game2.hero.mover.frame == 6) {
            			this.forwardKey(8);
            		}else if(this.scrollX == -111 && this.game2.hero.getX() >= 177 && this.game2.hero.getY() >= 183 && this.game2.hero.mover.frame == 1) {
            			this.forwardKey(7);
            		}else if(this.scrollX == -111 && this.game2.hero.getX() >= 120 && this.game2.hero.getX() <= 138 && this.game2.hero.getY() >= 123 && this.game2.hero.getY() <= 159 && this.game2.hero.mover.frame == 6 && this.game2.campaign.getStage() >= 15) {
            			// This counter zone only responds from stage 15, even though scrollX, the
            			// box and the frame match earlier.
            			this.forwardKey(10);
            	    }else if(this.scrollX == -111 && this.game2.hero.getX() >= 81 && this.game2.hero.getX() <= 93 && this.game2.hero.getY() >= 99 && this.game2.hero.getY() <= 102 && this.game2.hero.mover.frame == 6) {
            			this.forwardKey(12);
            	    }else if(this.scrollX == -111 && this.game2.hero.getX() >= 93 && this.game2.hero.getX() <= 108 && this.game2.hero.getY() >= 96 && this.game2.hero.getY() <= 102 && this.game2.hero.mover.frame == 6) {
            			this.forwardKey(13);
            	    }else if(this.scrollX == -111 && this.game2.hero.getX() >= 111 && this.game2.hero.getX() <= 132 && this.game2.hero.getY() >= 99 && this.game2.hero.getY() <= 102 && this.game2.hero.mover.frame == 6) {
            			this.forwardKey(11);
            	    }else if(this.collidesWithNpc(0)) {
            			this.forwardKey(14);
            		}
                break;
            	case 7:
            		// Map 7 only responds from stage 20, the same boundary at which setPosition
            		// switches its NPC set and builds a StageLayout.
            		if(this.game2.campaign.getStage() >= 20) {
            			if(this.scrollX == 0 && this.game2.hero.getX() >= 78 && this.game2.hero.getX() <= 81 && this.game2.hero.getY() >= 114 && this.game2.hero.getY() <= 126 && this.game2.hero.mover.frame == 16) {
            				this.forwardKey(17);
            			}else if(this.scrollX >= -15 && this.scrollX <= -12 && this.game2.hero.getY() >= 183 && this.game2.hero.getY() <= 198 && this.game2.hero.mover.frame == 16) {
            				this.forwardKey(17);
            			}else if(this.scrollX == -111 && this.game2.hero.getX() >= 84 && this.game2.hero.getX() <= 93 && this.game2.hero.getY() >= 102 && this.game2.hero.getY() <= 105 && this.game2.hero.mover.frame == 6) {
            				this.forwardKey(16);
            			}else if(this.scrollX == -111 && this.game2.hero.getX() >= 99 && this.game2.hero.getX() <= 120 && this.game2.hero.getY() >= 120 && this.game2.hero.getY() <= 123 && this.game2.hero.mover.frame == 6) {
            				this.forwardKey(15);
            			}else if(this.scrollX == -111 && this.game2.hero.getX() >= 129 && this.game2.hero.getX() <= 135 && this.game2.hero.getY() >= 102 && this.game2.hero.getY() <= 105 && this.game2.hero.mover.frame == 6) {
            				this.forwardKey(16);
            			}else if(this.collidesWithNpc(0)) {
            				this.forwardKey(18);
            			}else if(this.collidesWithNpc(1)) {
            				this.forwardKey(18);
            			}
            		}
                break;
            	case 55:
            		// Maps 55 and 555 use the same zone and frame but forward different ids, 19
            		// and 20.
            		if(this.game2.hero.getX() >= 99 && this.game2.hero.getX() <= 135 && this.game2.hero.getY() <= 147 && this.game2.hero.mover.frame == 6) {
            			this.forwardKey(19);
            		}
                break;
            	case 555:
            		if(this.game2.hero.getX() >= 99 && this.game2.hero.getX() <= 135 && this.game2.hero.getY() <= 147 && this.game2.hero.mover.frame == 6) {
            			this.forwardKey(20);
            		}
                break;
            	default:
                break;
            }
    }

    @Override
    public final void setPosition(int mapID, int position) {
        // exitRequested stays true while the new map is built and is cleared on the last line.
        // Resetting hero.state to 0 disables every exit check in update, since each one needs a
        // state from 1 to 4.
        this.exitRequested = true;
        this.release();
        this.game2.hero.finished = true;
        this.game2.hero.state = 0;
        this.mapId = mapID;
        this.mapVariant = position;
        // In setupMap, the third argument uses the same values 1, 6, 11 and 16 that onInteract
        // tests on hero.mover.frame. The fourth uses values such as 0 and -111 that update tests
        // on scrollX.
        switch(this.mapId){
        	case 1:
            		if(position == 1) {
            			this.setupMap(21, 99, 1, 0, 0, true, 1, 0);
            		}else if(position == 2) {
            			this.setupMap(174, 132, 1, -111, 0, true, 1, 0);
            		}else if(position == 3) {
            			this.setupMap(3, 135, 16, 0, 0, true, 1, 0);
            			// Entering map 1 at entry 3 moves stage 35 to 37. Entry 6 moves stage 10
            			// to 12.
            			if(this.game2.campaign.getStage() == 35) {
            				this.game2.gotoStage(37);
            			}
            		}else if(position == 4) {
            			this.setupMap(81, 114, 1, -45, 0, true, 1, 0);
            		}else if(position == 5) {
            			this.setupMap(87, 114, 1, -96, 0, true, 1, 0);
            		}else if(position == 6) {
            			this.setupMap(177, 153, 1, -111, 0, true, 1, 0);
            			if(this.game2.campaign.getStage() == 10) {
            				this.game2.gotoStage(12);
            			}
            		}
                    
                    // Every entry to map 1 loads the same NPC set and builds a new StageLayout and
                    // DialogueScene after placement.
                    this.loadNpcs(new String[]{"npc1"}, 0);
                    this.npcList = new StageLayout(this);
                    this.keyHandler = new DialogueScene(1, this);
                break;
            	case 2:
                    if(position == 1) {
                		// Entry 1 moves stage 8 to 10. Entry 5 further down calls gotoStage(11)
                		// whatever the current stage is.
                		this.setupMap(111, 276, 6, 0, 0, false, 3, 1);
                		if(this.game2.campaign.getStage() == 8) {
                    			this.game2.gotoStage(10);
                		}

                    }else if(position == 2) {
                		this.setupMap(108, 102, 1, 0, 0, false, 3, 1);

                    }else if(position == 3) {
                		this.setupMap(54, 192, 16, 0, 0, false, 3, 1);

                    }else if(position == 4) {
                		this.setupMap(171, 186, 11, 0, 0, false, 3, 1);

                    }else if(position == 5) {
                		this.setupMap(97, 202, 6, 0, 0, false, 3, 1);
                   		this.game2.gotoStage(11);
                    }
                break;
            	case 3:
                    if(position == 1) {
                		// update reaches map 3 only through entry 1, from map 2's top edge.
                		this.setupMap(111, 225, 6, 32, 50, true, 3, 2);
                    }
                    // At stage 0 no NPC images are loaded, which paintScene guards with its null
                    // check.
                    if(this.game2.campaign.getStage() != 0) {
                        this.loadNpcs(new String[]{"wzc"}, 0);
                    }
                    
                    this.keyHandler = new DialogueScene(3, this);
                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 4:
                    if(position == 1) {
                		// Each entry has its own trigger: entry 1 moves stage 2 to 4, entry 2
                		// moves 7 to 9, and entry 3 moves 3 to 5.
                		this.setupMap(111, 228, 6, 32, 50, false, 3, 3);
                    		if(this.game2.campaign.getStage() == 2) {
                    			this.game2.gotoStage(4);
                    		}
                    }else if(position == 2) {
                		this.setupMap(168, 150, 1, 32, 50, false, 3, 3);
                        	if(this.game2.campaign.getStage() == 7) {
                        		this.game2.gotoStage(9);
                        	}
                    }else if(position == 3) {
                		this.setupMap(93, 144, 16, 32, 50, false, 3, 3);
                        	if(this.game2.campaign.getStage() == 3) {
                        		this.game2.gotoStage(5);
                        	}
                    }
                    
                    if(this.game2.campaign.getStage() < 7) {
                		this.loadNpcs(new String[]{"fb"}, 0);
                    }
                    
                    this.dialog = new ShopPanel(this, this.mapId, true);
                    // A new DialogueScene is made for map 4 only at stage 4. This is checked after
                    // the entry triggers, so entering at entry 1 from stage 2 (now 4) also gets
                    // one.
                    if(this.game2.campaign.getStage() == 4) {
                		this.keyHandler = new DialogueScene(4, this);
                    }
                break;
            	case 5:
                    if(position == 1) {
                		this.setupMap(186, 276, 6, -111, 0, true, 1, 4);
                    }else if(position == 2) {
                		// Entry 2 moves stage 5 to 7 or 6 to 8. Entry 3 moves 27 to 28.
                		this.setupMap(81, 129, 6, 0, 0, true, 1, 4);
                   		if(this.game2.campaign.getStage() == 5) {
                   			this.game2.gotoStage(7);
                   		}else if(this.game2.campaign.getStage() == 6) {
                   			this.game2.gotoStage(8);
                       		}
                    }else if(position == 3) {
                		this.setupMap(72, 135, 6, 0, 0, true, 1, 4);
                        	if(this.game2.campaign.getStage() == 27) {
                        		this.game2.gotoStage(28);
                        	}
                    }
                    
                    // Two NPC images are loaded for stages 4 to 6 and for 26. Every other stage
                    // loads only the second one.
                    if(this.game2.campaign.getStage() >= 4 && this.game2.campaign.getStage() <= 6) {
                		this.loadNpcs(new String[]{"kc", "hy"}, 2);
                    }else if(this.game2.campaign.getStage() == 26) {
                		this.loadNpcs(new String[]{"kc", "hy"}, 2);
                    }else{
                		this.loadNpcs(new String[]{"hy"}, 2);
                    }

                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 6:
                        if(position == 1) {
                		// Entry 1 moves stage 11 to 13. The other two entries leave the stage
                		// alone.
                		this.setupMap(186, 162, 11, -111, 0, true, 1, 5);
                        	if(this.game2.campaign.getStage() == 11) {
                        		this.game2.gotoStage(13);
                        	}
                    	}else if(position == 2) {
                		this.setupMap(48, 6, 1, 0, 0, true, 1, 5);
                    	}else if(position == 3) {
                		this.setupMap(153, 162, 6, -111, 0, true, 1, 5);
                    	}
                        
                    this.loadNpcs(new String[]{"npc2", "ws"}, 0);
                    this.npcList = new StageLayout(this);
                    this.keyHandler = new DialogueScene(6, this);
                break;
            	case 7:
                    if(position == 1) {
                		// Entry 1 moves stage 15 to 17. Entries 2 and 3 set 18 and 19 whatever the
                		// stage is. Entry 4 moves 19 to 20.
                		this.setupMap(6, 174, 16, 0, 0, true, 1, 6);
                        	if(this.game2.campaign.getStage() == 15) {
                        		this.game2.gotoStage(17);
                        	}
                    }else if(position == 2) {
                		this.setupMap(42, 174, 16, 0, 0, true, 1, 6);
                       		this.game2.gotoStage(18);
                    }else if(position == 3) {
                		this.setupMap(120, 147, 16, -111, 0, true, 1, 6);
                       		this.game2.gotoStage(19);
                    }else if(position == 4) {
                		this.setupMap(96, 135, 6, -111, 0, true, 1, 6);
                        	if(this.game2.campaign.getStage() == 19) {
                        		this.game2.gotoStage(20);
                        	}
                    }
                    
                    // The NPC set and StageLayout switch at stage 20, the same boundary that
                    // paintScene and onInteract use for this map.
                    if(this.game2.campaign.getStage() < 20) {
                		this.loadNpcs(new String[]{"st", "hy"}, 1);
                    }else{
                		this.loadNpcs(new String[]{"tz", "ws", "hy"}, 1);
                    }
                    if(this.game2.campaign.getStage() >= 20) {
                        this.npcList = new StageLayout(this);
                    }
                    this.keyHandler = new DialogueScene(7, this);
                break;
            	case 8:
                    if(position == 1) {
                		// Map 8 has three entries and a ShopPanel, and no NPCs or stage changes.
                		this.setupMap(9, 162, 16, 0, 0, true, 3, 7);
                    }else if(position == 2) {
                		this.setupMap(213, 138, 11, 0, 0, true, 3, 7);
                    }else if(position == 3) {
                		this.setupMap(180, 15, 1, 0, 0, true, 3, 7);
                    }
                    
                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 9:
                    if(position == 1) {
                		// Entry 1 moves stage 13 to 14. Entry 4 always sets 15.
                		this.setupMap(81, 279, 6, -60, 0, true, 1, 7);
                        	if(this.game2.campaign.getStage() == 13) {
                        		this.game2.gotoStage(14);
                        	}
                    }else if(position == 2) {
                		this.setupMap(210, 147, 11, -111, 0, true, 1, 7);
                    }else if(position == 3) {
                		this.setupMap(6, 117, 16, 0, 0, true, 1, 7);
                    }else if(position == 4) {
                		this.setupMap(114, 117, 6, -27, 0, true, 1, 7);
                		this.game2.gotoStage(15);
                    }
                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 10:
                    if(position == 1) {
                		// Entry 1 moves stage 22 to 23. NPC images load only from stage 32,
                		// matching paintScene.
                		this.setupMap(213, 204, 11, 0, 0, true, 3, 7);
                        	if(this.game2.campaign.getStage() == 22) {
                        		this.game2.gotoStage(23);
                        	}
                    }else if(position == 2) {
                		this.setupMap(150, 141, 1, 0, 0, true, 3, 7);
                    }else if(position == 3) {
                		this.setupMap(123, 177, 6, 0, 0, true, 3, 7);
                    }else if(position == 4) {
                		this.setupMap(141, 150, 1, 0, 0, true, 3, 7);
                    }
                    this.dialog = new ShopPanel(this, this.mapId, true);
                    if(this.game2.campaign.getStage() >= 32) {
                		this.loadNpcs(new String[]{"st1"}, 1);
                    }
                break;
            	case 11:
                    if(position == 1) {
                		this.setupMap(123, 279, 6, 0, 0, true, 3, 7);
                    }else if(position == 2) {
                		this.setupMap(129, 12, 1, 0, 0, true, 3, 7);
                    }
                    
                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 12:
                    if(position == 1) {
                		// Entry 1 moves stage 30 to 31. Entry 2 always sets 32.
                		this.setupMap(114, 276, 6, 0, 0, false, 3, 9);
                        	if(this.game2.campaign.getStage() == 30) {
                        		this.game2.gotoStage(31);
                        	}
                    }else if(position == 2) {
                		this.setupMap(114, 141, 6, 0, 0, false, 3, 9);
                       		this.game2.gotoStage(32);
                    }
                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 13:
                    if(position == 1) {
                		this.setupMap(108, 282, 6, 0, 0, true, 3, 7);
                    }else if(position == 2) {
                		this.setupMap(111, 183, 6, 0, 0, true, 3, 7);
                        	// Entry 2 moves stage 33 to 35 or 34 to 36 before the check below. For
                        	// example, entering at stage 32 gives 34, and only a later entry 2
                        	// would then give 36.
                        	if(this.game2.campaign.getStage() == 33) {
                        		this.game2.gotoStage(35);
                        	}else if(this.game2.campaign.getStage() == 34) {
                        		this.game2.gotoStage(36);
                        	}
                    }
                        
                    // Runs after the entry branch for any entry, so stage 32 becomes 34 on each
                    // arrival.
                    if(this.game2.campaign.getStage() == 32) {
                		this.game2.gotoStage(34);
                    }

                // One NPC image is loaded on every entry, with no stage condition.
                this.loadNpcs(new String[]{"tx"}, 1);
                break;
            	case 14:
                    if(position == 1) {
                		this.setupMap(108, 282, 6, 0, 0, true, 3, 7);
                    }else if(position == 2) {
                		this.setupMap(108, 147, 1, 0, 0, true, 3, 7);
                    }
                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 16:
                    // Entry 3 always sets stage 25. Entry 4 moves 29 to 30.
                    if(position == 1) {
                		this.setupMap(6, 183, 16, 0, 0, true, 1, 9);
                    }else if(position == 2) {
                		this.setupMap(150, 66, 1, -111, 0, true, 1, 9);
                    }else if(position == 3) {
                		this.setupMap(166, 123, 6, -111, 0, true, 1, 9);
                        	this.game2.gotoStage(25);
                    }else if(position == 4) {
                		this.setupMap(159, 108, 6, -111, 0, true, 1, 9);
                       		if(this.game2.campaign.getStage() == 29) {
                       			this.game2.gotoStage(30);
                       		}
                    }
                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 55:
                    if(position == 1) {
                		this.setupMap(111, 213, 6, 32, 50, false, 3, 10);
                    }
                   
                    // Stage 1 becomes 3 on any entry to map 55, after placement.
                    if(this.game2.campaign.getStage() == 1) {
                		this.game2.gotoStage(3);
                    }
                        
                    this.keyHandler = new DialogueScene(55, this);
                    this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 141:
            		// Entry 1 moves stage 20 to 21. Entry 2 moves 21 to 22.
            		if(position == 1) {
            			this.setupMap(111, 225, 6, 32, 50, false, 3, 8);
            			if(this.game2.campaign.getStage() == 20) {
            				this.game2.gotoStage(21);
            			}
            		}else if(position == 2) {
            			this.setupMap(99, 159, 6, 32, 50, false, 3, 8);
            			if(this.game2.campaign.getStage() == 21) {
            				this.game2.gotoStage(22);
            			}
            		}
            		this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	case 555:
            		if(position == 1) {
            			this.setupMap(111, 213, 6, 32, 50, false, 3, 11);
            		}
            		// Map 555 always gets a new DialogueScene and ShopPanel, with no stage
            		// trigger.
            		this.keyHandler = new DialogueScene(555, this);
            		this.dialog = new ShopPanel(this, this.mapId, true);
                break;
            	default:
                break;
            }
        // Cleared only after the whole switch, so the flag covers the full rebuild, including any
        // gotoStage calls.
        this.exitRequested = false;
    }
}
