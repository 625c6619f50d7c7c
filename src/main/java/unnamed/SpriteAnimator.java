package unnamed;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;

public final class SpriteAnimator {
	public int x, y;	
	
	public int frame;
	
	// Image: sprite sheet
	private Image sheet;
	
	private int column, row;
	
	// Sequencing multiple frames.
	private int[] sequence;	
	public int sequenceIndex;

	public int frameWidth, frameHeight;	
	private int columns, rows;
	
	public boolean visible = true;
	
	/* spriteWidth, spriteHeight: width and height of a single frame in the sheet */
	public SpriteAnimator(Image spriteSheet, int spriteWidth, int spriteHeight) {
		sheet = spriteSheet;
		
		frameWidth = spriteWidth;
		frameHeight = spriteHeight;
		
		// Get columns and rows in the sprite sheet
		columns = sheet.getWidth() / frameWidth;
		// Integer division ignores any partial frame at the sheet edges.
		rows = sheet.getHeight() / frameHeight;
	}
	
	// Go to next frame, so when cycling imagesets in a sequence, an animation is made 
	public final void nextFrame() {
		// The index wraps before it is read, so a non-empty sequence must be set before the first
		// call.
		if (sequenceIndex == sequence.length) { 
			sequenceIndex = 0; 
		}
		
		this.setAnim(sequence[sequenceIndex++]);
	}

	// Draws the current frame of the sprite sheet
	public final void render(Graphics g) {
		// Clip to the frame so only the current frame of the sheet shows
		if (visible) {
			g.setClip(x, y, frameWidth, frameHeight);
			// The sheet is shifted so the chosen frame lands at x,y, and the clip hides the rest
			// of the sheet.
			g.drawImage(sheet, x-(column*frameWidth), y-(row*frameHeight), 20);
		}
 		
 		g.setClip(0, 0, 240, 320);
	}
	
	// Called to specify if the sprite should be drawn.
	public final void setActive(boolean b) {
		if (!b) 	visible = false;
		else 		visible = true;
	}
	
	// Chooses which frame of the sprite sheet to draw (counted from 1)
	public final void setAnim(int index) {
		// The index is clamped to the last frame. Numbering starts at 1: with 5 columns, index 7
		// gives row 1, column 1. An index of 0 or below sets frame but leaves row and column
		// unchanged.
		if (index > columns*rows) index = columns*rows;
		
		frame = index;
		
		for (int i = 0; i < rows; i++)
			if (index > columns * i && index <= columns * (i+1)) {
				row = i;
				column = index - (columns * i)-1;
			}
	}
	
	// Call to create a sequence of images, making an animation
	public final void setAnim(int[] animationSequence) {
		sequence = null;
		sequenceIndex = 0;
		
		// The array is copied, so later changes to the caller's array do not alter the animation.
		sequence = new int[animationSequence.length];
		
		for (int i = 0; i < sequence.length; i++)
			sequence[i] = animationSequence[i];
	}
	
	// Sets the position where the frame is drawn
	public final void setPosition(int newX, int newY) {
		x = newX;
		y = newY;
	}
	
	// Move the absolute position of the sprite sheet's origin
	public final void move(int deltaX, int deltaY) {
		x += deltaX;
		y += deltaY;
	}
	
}
