/*
 * Places the fixed NPCs for the current town map. loadStage is called from the constructor with
 * the map's id and builds parallel arrays in which index i describes one NPC, then hands them to
 * spawnNpcs. Maps 1, 6 and 7 have NPCs; any other id spawns none. A few coordinates shift for
 * specific campaign stages.
 */
package unnamed;

public final class StageLayout extends SpriteGroup {
    public StageLayout(TownMap tm) {
        super(tm);
        loadStage(tm.mapId);
    }

    private void loadStage(int n) {
        String[] animPrefixes;
        int shift = 0;
        int raise = 0;
        switch (n) {
            case 1:
                animPrefixes = new String[]{"ws", "ws", "jd", "m", "g"};
                // On map 1, stage 11 moves the third NPC by -96 in both newXs and yOffs (282 ->
                // 186, 342 -> 246). Stage 36 adds 72 to the first and fourth entries of newXs and
                // xOffs and to the fourth of yOffs, e.g. newXs[0] goes from 54 to 126.
                if (map.game.campaign.getStage() == 11)
                    shift = -96;
                if (map.game.campaign.getStage() == 36)
                    raise = 72;
                int[] newXs = {raise + 54, 153, shift + 282, raise + 33, 261};
                int[] yHitboxType = {129, 144, 183, 165, 162};
                int[] x = {117, 117, 153, 129, 138};
                int[] y = {171, 171, 195, 189, 213};
                int[] xOffs = {raise + 9, 111, 213, raise + 9, 195};
                int[] yOffs = {78, 186, shift + 342, raise + 102, 297};
                int[] width = {17, 17, 28, 16, 16};
                int[] height = {34, 34, 32, 32, 32};

                // Every array passed to spawnNpcs needs one entry per prefix, in the same order;
                // the two "ws" entries reuse one prefix at different places.
                boolean[] offsFlags = {true, true, true, false, false};

                spawnNpcs(animPrefixes, newXs, yHitboxType, x, y, xOffs, yOffs, offsFlags, width, height);
                break;
            case 6:
                animPrefixes = new String[]{"jd", "g", "m"};
                int[] newXs2 = {156, 63, 171};
                int[] yHitboxType2 = {183, 135, 159};
                int[] x2 = {150, 54, 114};
                int[] y2 = {201, 192, 181};
                int[] xOffs2 = {108, 21, 153};
                int[] yOffs2 = {210, 102, 222};
                int[] width2 = {28, 16, 16};
                int[] height2 = {32, 32, 32};

                boolean[] offsFlags2 = {true, false, false};

                spawnNpcs(animPrefixes, newXs2, yHitboxType2, x2, y2, xOffs2, yOffs2, offsFlags2, width2, height2);
                break;
            case 7:
                animPrefixes = new String[]{"ws", "ws"};
                // Stage 20 moves the first NPC on map 7: newXs3[0] goes from 186 to 90 and
                // yOffs3[0] from 270 to 174.
                if (map.game.campaign.getStage() == 20)
                    shift = -96;
                int[] newXs3 = {shift + 186, 57};
                int[] yHitboxType3 = {153, 162};
                int[] x3 = {150, 105};
                int[] y3 = {174, 204};
                int[] xOffs3 = {150, 6};
                int[] yOffs3 = {shift + 270, 81};
                int[] width3 = {17, 17};
                int[] height3 = {34, 34};

                boolean[] offsFlags3 = {true, true};

                spawnNpcs(animPrefixes, newXs3, yHitboxType3, x3, y3, xOffs3, yOffs3, offsFlags3, width3, height3);
                break;
        }
    }
}
