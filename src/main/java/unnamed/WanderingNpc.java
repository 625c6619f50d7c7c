/*
 * Moves one NPC around a bounded area of the map, alternating random walks with pauses. update
 * calls chooseDirection while no direction is set and walk otherwise. chooseDirection sets the
 * direction, both timers and the walk sequence. walk spends moveTimer on 1-pixel steps, then
 * spends pauseTimer standing idle before clearing directionChosen. Each step first asks one of
 * four blocked checks, which combine the map's 3-pixel block grid, the bounds shifted by the
 * current scroll and a MapScene test against the hero's animator. While engaged, the NPC does not
 * move and only turns to face the hero.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import com.app.platform.ui.Image;

public final class WanderingNpc {
	
	public MapScene map;
			
	public SpriteAnimator animator;
	
	public Image sprite;
	
	public boolean active;
	
	public Random random;
	
	/* Walking */
	public boolean directionChosen;
	
	/**
	 * Each pose repeats three times, so nextFrame, called once per moving update, holds each pose
	 * for three updates.
	 */
	public int[] upFrames = {7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10};
	public int[] downFrames = {2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5};
	public int[] leftFrames = {12, 12, 12, 13, 13, 13, 14, 14, 14, 15, 15, 15};
	public int[] rightFrames = {17, 17, 17, 18, 18, 18, 19, 19, 19, 20, 20, 20};
	
	public boolean engaged;
	
	/* Moving */
	public int topBound, bottomBound;
	public int leftBound, rightBound;
	public int direction;
	
	public int moveTimer;
	public int pauseTimer;
	/* End Walking */
	
	public WanderingNpc(MapScene game, String image, int x, int y, int top, int bottom, int left, int right, boolean active, int spriteWidth, int spriteHeight) {
		this.map = game;
		// Bounds are kept as given; the blocked checks add map.scrollX to left and right and
		// map.scrollY to top and bottom when they compare.
		topBound = top;
		bottomBound = bottom;
		leftBound = left;
		rightBound = right;
		this.active = active;
				
		try {
			sprite = Image.createImage("/npc/" + image + ".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		animator = new SpriteAnimator(sprite, spriteWidth, spriteHeight);
			
		random = new Random();
		
		animator.setPosition(x, y);
	}
	
	/**
	 * Probes one grid cell at the left edge, 30 px down. In mode 0, animator.x 30 and y 60 read
	 * blockMap[10][30]. Mode 1 subtracts scrollX from x and mode 2 subtracts scrollY from y before
	 * dividing. Without mapEffects nothing blocks, not even the bounds or the hero.
	 */
	private boolean isBlockedLeft() {
		boolean result = false;
		if (map.mapEffects == null) return result;
		
		if (map.mode == 1) {
			if (map.mapEffects.blockMap[(animator.x - map.scrollX) / 3][(animator.y + 30) / 3] == 1)
				result = true;
		} else if (map.mode == 2) {
			if (map.mapEffects.blockMap[(animator.x) / 3][(animator.y + 30 - map.scrollY) / 3] == 1)
				result = true;
		} else {
			if (map.mapEffects.blockMap[(animator.x) / 3][(animator.y + 30) / 3] == 1)
				result = true;
		}
		
		if (animator.x < leftBound + map.scrollX) result = true;
		
		if (MapScene.isRightOf(animator, map.game.hero.mover))
			result = true;
		
		return result;
	}
	
	private boolean isBlockedDown() {
		boolean result = false;
		if (map.mapEffects == null) return result;
		
		if (map.mode == 1) {
			// Samples four cells from x+3 to x+12 in 3-px steps at y+33; isBlockedUp uses the same
			// spread at y+27.
			for (int i = 1; i < 5; i++)
				if (map.mapEffects.blockMap[(animator.x - map.scrollX + i*3)/3][(animator.y + 33) / 3] == 1)
					result = true;
		} else if (map.mode == 2) {
			for (int i = 1; i < 5; i++)
				if (map.mapEffects.blockMap[(animator.x + i*3)/3] [(animator.y + 33 - map.scrollY) / 3] == 1)
					result = true;
		} else {
			for (int i = 1; i < 5; i++)
				if (map.mapEffects.blockMap[(animator.x + i*3)/3] [(animator.y + 33) / 3] == 1)
					result = true;
		}
		
		if (animator.y + animator.frameHeight > bottomBound + map.scrollY) result = true;
		
		if (MapScene.isAbove(animator, map.game.hero.mover))
			result = true;
		
		return result;
	}
	
	private void chooseDirection() {
		// Math.abs of a remainder in -3..3 gives 0..3, so direction is 1 to 4. moveTimer is 10 to
		// 100 and pauseTimer 10 to 50, in steps of 10.
		direction = Math.abs(random.nextInt() % 4) + 1;    // 1, 2, 3, 4
		moveTimer = (Math.abs(random.nextInt() % 10) + 1) * 10;
		pauseTimer = (Math.abs(random.nextInt() % 5) + 1) * 10;
		
		// If the chosen direction is blocked, directionChosen is cleared and the next update picks
		// again. The sequence has already been switched.
		directionChosen = true;
				
		if (direction == 1) {
			if (isBlockedUp()) directionChosen = false;
			
			animator.setAnim(upFrames);
		} else if (direction == 2) {
			if (isBlockedDown()) directionChosen = false;
			
			animator.setAnim(downFrames);
		} else if (direction == 3) {
			if (isBlockedLeft()) directionChosen = false;
			
			animator.setAnim(leftFrames);
		}  else if (direction == 4) {
			if (isBlockedRight()) directionChosen = false;
			
			animator.setAnim(rightFrames);
		}
	}
	
	private void walk() {
		if (engaged) {
			// An engaged NPC never moves. It only takes the opposite idle facing to the player's:
			// up 6 gives down 1, and left 11 gives right 16.
			if (map.game.hero.mover.frame == 6) animator.setAnim(1);
			if (map.game.hero.mover.frame == 1)  animator.setAnim(6);
			if (map.game.hero.mover.frame == 11) animator.setAnim(16);
			if (map.game.hero.mover.frame == 16) animator.setAnim(11);
		}
		else if (moveTimer-- <= 0) {
			setIdleFrame();
			
			if (pauseTimer-- <= 0) {
				directionChosen = false;
			}
		} else {
			switch (direction) {
			case 1:
				// A blocked step sets moveTimer to 0, so the next update starts the pause instead
				// of trying again.
				if (isBlockedUp()) moveTimer = 0;
				else animator.move(0, -1);
				break;
			case 2:
				if (isBlockedDown()) moveTimer = 0;
				else animator.move(0, 1);
				break;
			case 3:
				if (isBlockedLeft()) moveTimer = 0;
				else animator.move(-1, 0);
				break;
			case 4:
				if (isBlockedRight()) moveTimer = 0;
				else animator.move(1, 0);
				break;
			}
			
			animator.nextFrame();
		}
	}
	
	private void setIdleFrame() {
		switch (direction) {
		case 1: 
			animator.setAnim(6);
			break;
		case 2:
			animator.setAnim(1);
			break;
		case 3:
			animator.setAnim(11);
			break;
		case 4:
			animator.setAnim(16);
			break;
		}
	}
	
	private boolean isBlockedUp() {
		boolean result = false;
		if (map.mapEffects == null) return result;
		
		if (map.mode == 1) {
			for (int i = 1; i < 5; i++)
				if (map.mapEffects.blockMap[(animator.x - map.scrollX + i*3)/3][(animator.y + 27) / 3] == 1)
					result = true;
		} else if (map.mode == 2) {
			for (int i = 1; i < 5; i++)
				if (map.mapEffects.blockMap[(animator.x + i*3)/3] [(animator.y + 27 - map.scrollY) / 3] == 1)
					result = true;
		} else {
			for (int i = 1; i < 5; i++)
				if (map.mapEffects.blockMap[(animator.x + i*3)/3] [(animator.y + 27) / 3] == 1)
					result = true;
		}
		
		if (animator.y < topBound + map.scrollY) result = true;
		
		if (MapScene.isBelow(animator, map.game.hero.mover))
			result = true;
		
		return result;
	}
	
	private boolean isBlockedRight() {
		boolean result = false;
		if (map.mapEffects == null) return result;
		
		if (map.mode == 1) {
			// Probes the cell 15 px right of x, at the same 30-px height as the left probe.
			if (map.mapEffects.blockMap[(animator.x - map.scrollX + 15)/3][(animator.y + 30) / 3] == 1)
				result = true;
		} else if (map.mode == 2) {
			if (map.mapEffects.blockMap[(animator.x + 15) / 3][(animator.y + 30 - map.scrollY) / 3] == 1)
				result = true;
		} else {
			if (map.mapEffects.blockMap[(animator.x + 15) / 3][(animator.y + 30) / 3] == 1)
				result = true;	
		}
		
		if (animator.x + animator.frameWidth > rightBound + map.scrollX) result = true;
		
		if (MapScene.isLeftOf(animator, map.game.hero.mover))
			result = true;
		
		return result;
	}
	
	public final void update() {
		if (!directionChosen) chooseDirection();
		else walk();		
	}
	
	// Dereference all objects	
	public final void dispose() {
		sprite = null;
		
		animator = null;
		
		random = null;
		
		map = null;
	}
}
