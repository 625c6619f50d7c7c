/*
 * Sets up each monster kind from 0 to 13 through configure, choosing among fixed value sets by
 * kind and, for most kinds, by the stage read from world.game.campaign.getStage(). There are two
 * configure overloads: one takes a single sprite pair with true and false flags, and the other
 * adds a second sprite name ending in x plus two trailing ints. Some kinds also call setDelay. The
 * two table methods pass fixed offset arrays of six and eight entries to the Monster base.
 */
package unnamed;

public final class MonsterSpawner extends Monster {
    /**
     * Hands world, kind and slot to Monster unchanged.
     */
    public MonsterSpawner(BossMonster world, int kind, int slot) {
        super(world, kind, slot);
    }

    @Override
    public final void initStats(int kind) {
        // Stage ranges are half-open: a lower bound is included and an upper bound is not. Every
        // test calls getStage again rather than storing the result.
        switch (kind) {
            case 0:
                // Only stage 3 exactly gets the first value set for kind 0; every other stage gets
                // the second.
                if (world.game.campaign.getStage() == 3) {
                    configure(250, 4, 70, 25, 300, "mon1", "mon1", "僵尸", true, 0, false);
                } else {
                    configure(160, 4, 70, 25, 50, "mon1", "mon1", "僵尸", true, 0, false);
                }
                break;
            case 1:
                // Kind 1 picks one of five sets. For example, stage 20 falls in [16, 21) and gets
                // the 700 set, stage 28 gets the 7500 set, and any stage below 16 falls through to
                // the final 900 set.
                if (world.game.campaign.getStage() >= 16 && world.game.campaign.getStage() < 21) {
                    configure(700, 5, 110, 60, 250, "mon2", "mon2", "吐蕃兵", true, 1, false);
                } else if (world.game.campaign.getStage() >= 21 && world.game.campaign.getStage() < 28) {
                    configure(5500, 5, 135, 80, 250, "mon2", "mon2", "吐蕃兵", true, 1, false);
                } else if (world.game.campaign.getStage() >= 28 && world.game.campaign.getStage() < 32) {
                    configure(7500, 6, 405, 250, 500, "mon2", "mon2", "吐蕃兵", true, 1, false);
                } else if (world.game.campaign.getStage() >= 32) {
                    configure(9000, 6, 750, 250, 550, "mon2", "mon2", "吐蕃兵", true, 1, false);
                } else {
                    configure(900, 6, 95, 60, 250, "mon2", "mon2", "吐蕃兵", true, 1, false);
                }
                break;
            case 2:
                // Kind 2 uses one set at every stage.
                configure(150, 6, 65, 25, 70, "mon3", "mon3", "食腐巨鼠", true, 2, false);
                break;
            case 3:
                // Stage 26 and later get the 8000 set for kind 3; earlier stages get the 4000 set.
                if (world.game.campaign.getStage() >= 26) {
                    configure(8000, 8, 700, 200, 600, "mon4", "mon4", "吐蕃枪兵", true, 3, false);
                } else {
                    configure(4000, 5, 160, 98, 400, "mon4", "mon4", "吐蕃枪兵", true, 3, false);
                }
                break;
            case 4:
                // Kind 4 has three bands: below 15, from 15 to 25 (the final else), and 26 or
                // later. setDelay(1) follows in every band.
                if (world.game.campaign.getStage() < 15) {
                    configure(1500, 6, 77, 200, 1500, "mon5", "mon5", "赤血蛇", "mon5x", false, 0, true, 5, 11);
                } else if (world.game.campaign.getStage() >= 26) {
                    configure(7500, 6, 777, 233, 555, "mon5", "mon5", "赤血蛇", "mon5x", false, 0, true, 5, 11);
                } else {
                    configure(4500, 6, 140, 110, 450, "mon5", "mon5", "赤血蛇", "mon5x", false, 0, true, 5, 11);
                }
                setDelay(1);
                break;
            case 5:
                // Kind 5 uses its final else set for every stage below 22.
                if (world.game.campaign.getStage() >= 22 && world.game.campaign.getStage() < 28) {
                    configure(6000, 4, 125, 88, 400, "mon6", "mon6", "巨灵蛇", "mon6x", false, 1, true, 5, 11);
                } else if (world.game.campaign.getStage() >= 28 && world.game.campaign.getStage() < 32) {
                    configure(7000, 5, 444, 200, 400, "mon6", "mon6", "巨灵蛇", "mon6x", false, 1, true, 5, 11);
                } else if (world.game.campaign.getStage() >= 32) {
                    configure(9500, 5, 760, 200, 400, "mon6", "mon6", "巨灵蛇", "mon6x", false, 1, true, 5, 11);
                } else {
                    configure(950, 4, 95, 60, 265, "mon6", "mon6", "巨灵蛇", "mon6x", false, 1, true, 5, 11);
                }
                break;
            case 6:
                // Kind 6 only calls configure at stages 5, 6 and 27; at any other stage this
                // method sets nothing for it.
                if (world.game.campaign.getStage() == 5) {
                    configure(500, 5, 80, 150, 100, "mon7", "mon7", "狂噬", "mon7x", false, 2, true, 4, 17);
                } else if (world.game.campaign.getStage() == 6) {
                    configure(8000, 5, 80, 150, 900, "mon7", "mon7", "狂噬", "mon7x", false, 2, true, 4, 17);
                } else if (world.game.campaign.getStage() == 27) {
                    configure(20000, 4, 500, 1000, 2000, "mon7", "mon7", "狂噬", "mon7x", false, 2, true, 4, 17);
                }
                break;
            case 7:
                // Kind 7 calls setDelay(2) only at stage 20 or later. Below 20 it takes the 6500
                // set with no setDelay call.
                if (world.game.campaign.getStage() >= 20) {
                    if (world.game.campaign.getStage() >= 26) {
                        configure(8000, 6, 700, 250, 650, "mon8", "mon8", "匈奴铁卫", "mon8x", false, 3, true, 7, 15);
                    } else {
                        configure(5000, 3, 150, 90, 400, "mon8", "mon8", "匈奴铁卫", "mon8x", false, 3, true, 7, 15);
                    }
                    setDelay(2);
                } else {
                    configure(6500, 6, 110, 90, 2500, "mon8", "mon8", "匈奴铁卫", "mon8x", false, 3, true, 7, 15);
                }
                break;
            case 8:
                // Stage 24 gets a separate set for kind 8; setDelay(2) runs whichever set is
                // chosen.
                if (world.game.campaign.getStage() == 24) {
                    configure(99999, 11, 99999, 20, 300, "mon9", "mon9", "牛鬼王", true, 4, false);
                } else {
                    configure(48000, 9, 1500, 500, 8888, "mon9", "mon9", "牛鬼王", true, 4, false);
                }

                setDelay(2);
                break;
            case 9:
                // At stage 9, kind 9 takes the smaller set with no setDelay call. Every other
                // stage takes the 75000 set and then calls setDelay(1).
                if (world.game.campaign.getStage() == 9) {
                    configure(1200, 6, 100, 160, 1500, "mon10", "mon10", "摩叶", "mon10x", false, 4, true, 8, 11);
                } else {
                    configure(75000, 10, 2500, 1000, 8888, "mon10", "mon10", "摩叶", "mon10x", false, 4, true, 8, 11);
                    setDelay(1);
                }
                break;
            case 10:
                // Kind 10 has four banded sets starting at stage 15; the final else set covers
                // every stage below 15.
                if (world.game.campaign.getStage() >= 15 && world.game.campaign.getStage() < 22) {
                    configure(800, 5, 85, 45, 266, "mon11", "mon11", "毒蛾", "mon11x", false, 5, true, 4, 15);
                } else if (world.game.campaign.getStage() >= 22 && world.game.campaign.getStage() < 28) {
                    configure(4800, 5, 128, 77, 380, "mon11", "mon11", "毒蛾", "mon11x", false, 5, true, 4, 15);
                } else if (world.game.campaign.getStage() >= 28 && world.game.campaign.getStage() < 32) {
                    configure(8000, 5, 420, 250, 600, "mon11", "mon11", "毒蛾", "mon11x", false, 5, true, 4, 15);
                } else if (world.game.campaign.getStage() >= 32) {
                    configure(9600, 6, 850, 250, 650, "mon11", "mon11", "毒蛾", "mon11x", false, 5, true, 4, 15);
                } else {
                    configure(155, 5, 55, 45, 65, "mon11", "mon11", "毒蛾", "mon11x", false, 5, true, 4, 15);
                }
                break;
            case 11:
                // Kinds 11 and 12 do not depend on the stage, and both call setDelay(3).
                configure(70000, 9, 2000, 800, 8888, "mon12", "mon12", "赤龙", "mon12x", false, 6, true, 8, 8);
                setDelay(3);
                break;
            case 12:
                configure(150000, 10, 3000, 9999, 9999, "mon13", "mon13", "赤龙", "mon13x", false, 7, true, 10, 13);
                setDelay(3);
                break;
            case 13:
                // Kind 13 is stage-independent and calls setDelay(2). A kind outside 0 to 13
                // matches no case, so nothing is configured.
                configure(9000, 5, 125, 300, 2900, "mon14", "mon14", "哥舒耀", true, 5, false);
                setDelay(2);
        }
    }

    @Override
    public final void initAnimations() {
        // Four fixed six-entry arrays go to setFrameOffsets, in the order the base method takes
        // them.
        setFrameOffsets(new int[]{102, 108, 101, 108, 89, 98}, new int[]{100, 100, 94, 96, 100, 99}, new int[]{102, 108, 103, 109, 92, 102}, new int[]{164, 164, 163, 158, 164, 164});
    }

    @Override
    public final void initAttacks() {
        // Four fixed eight-entry arrays go to setOverlayOffsets.
        setOverlayOffsets(new int[]{148, 149, 147, 148, 148, 147, 146, 148}, new int[]{128, 93, 99, 105, 100, 75, 100, 100}, new int[]{148, 150, 147, 148, 148, 148, 146, 148}, new int[]{193, 152, 164, 166, 164, 132, 164, 164});
    }
}
