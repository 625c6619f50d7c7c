/*
 * Holds one byte grid for a map, together with the host screen. Subclasses fill it in setupLevel.
 * allocGrid replaces the grid with a new one whose size depends on the map type and on
 * GameMidlet.level, and clearGrid drops it.
 */
package unnamed;

import java.lang.reflect.Array;

import main.GameMidlet;

public abstract class MapBase {
    public GameScreen host;
    /**
     * Null until allocGrid matches a type, and null again after clearGrid.
     */
    public byte[][] blockMap;

    public MapBase(GameScreen host) {
        this.host = host;
    }

    public abstract void setupLevel(int level);

    public final void clearGrid() {
        blockMap = null;
    }

    // Grid size depends on the map type and the screen layout.
    public final void allocGrid(int type) {
        // Array.newInstance with dims {a, b} builds a byte[a][b] filled with zeros. For example,
        // type 2 at level 2 gives 80 rows of 148. A type other than 1, 2 or 3 leaves blockMap as
        // it was, which may be the previous grid or null.
        switch (type) {
            case 1:
                if (GameMidlet.level == 2) {
                    int[] dims = {118, 107};
                    blockMap = (byte[][]) Array.newInstance(byte.class, dims);
                } else {
                    int[] dims = {118, 74};
                    blockMap = (byte[][]) Array.newInstance(byte.class, dims);
                }
                break;
            case 2:
                if (GameMidlet.level == 2) {
                    int[] dims = {80, 148};
                    blockMap = (byte[][]) Array.newInstance(byte.class, dims);
                } else {
                    int[] dims = {59, 148};
                    blockMap = (byte[][]) Array.newInstance(byte.class, dims);
                }
                break;
            case 3:
                if (GameMidlet.level == 2) {
                    int[] dims = {80, 107};
                    blockMap = (byte[][]) Array.newInstance(byte.class, dims);
                } else {
                    int[] dims = {59, 74};
                    blockMap = (byte[][]) Array.newInstance(byte.class, dims);
                }
        }
    }
}
