/*
 * Base for holders of wandering NPCs on one MapScene. spawnNpcs must run before dispose, because
 * dispose walks the npcs array.
 */
package unnamed;

public abstract class SpriteGroup {
	
	public MapScene map;
	
	public WanderingNpc[] npcs;
	
	public SpriteGroup(MapScene map) {
		this.map = map;
	}
	
	public final void dispose() {
		for (int i = 0; i < npcs.length; i++)
			npcs[i].dispose();
		npcs = null;
		
		map = null;
	}
	
	/**
	 * Takes parallel arrays with one entry per NPC, counted by image.length. x and the left and
	 * right bounds are shifted by map.scrollStartX, x also by scrollX and y by scrollY, while top
	 * and bottom pass through unchanged.
	 */
	public final void spawnNpcs(String[] image, int[] x, int[] y, int[] top, int[] bottom, int[] left, int[] right, boolean[] active, int[] width, int[] height) {
		npcs = new WanderingNpc[image.length];
		for (int i = 0; i < npcs.length; i++)
			npcs[i] = new WanderingNpc(map, image[i],
					map.scrollStartX + map.scrollX + x[i], map.scrollY + y[i],
					top[i], bottom[i], map.scrollStartX + left[i], map.scrollStartX + right[i], active[i],
					width[i], height[i]);
	}
}
