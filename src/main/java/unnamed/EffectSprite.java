/*
 * Loads a frame animation from a grid of cells and a binary description, then plays it one tick at
 * a time and draws one clipped cell at a position. The constructor fills animations and image.
 * draw reads state and frame, and update, nextFrame and setState keep frame and delay consistent
 * with the current animation row. Position and visibility are public fields that callers set
 * directly or change through setPosition and move.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.app.platform.ui.Graphics;
import com.app.platform.ui.Image;

/**
 * An animated sprite: a PNG sheet of equal cells and a ".sprite" description listing its
 * animations. state picks the animation (0 when loaded) and frame is the index of the shown frame
 * in it, counted from 0. nextFrame and update go back to frame 0 after the last frame, so a caller
 * that waits on a frame value gets it once per pass, and one that wants to hold a frame stops
 * calling them.
 */
public final class EffectSprite {
	/** The sheet. Callers set it to null to free it before they drop the sprite. */
	public Image image;
	/**
	 * The bytes of frame f start at index f * 4 of the current row; nextFrame and setState keep f
	 * below the row's frame count.
	 */
	public int frame;
	public int state;
	/** Calls of update the shown frame still stays for before it advances (its hold). */
	public int delay;
	public int posX;
	public int posY;
	/** While false, draw draws nothing. */
	public boolean visible = true;
	/** The sprite's holder. The game only ever clears it. */
	public Object owner;
	/**
	 * Both stay 0 if the description cannot be read, but image then stays null as well, so draw
	 * never divides by them.
	 */
	private int cellWidth;
	private int cellHeight;
	/**
	 * One row per animation, four bytes per frame: cell, x offset, y offset, hold. A description
	 * that cannot be read leaves this single still frame.
	 */
	private byte[][] animations = {{0, 0, 0, 0}};

	/**
	 * Reads the description at spritePath and then the sheet at imagePath, both from the class
	 * path. A file that cannot be read is reported; without the description the sheet is not
	 * loaded, and without a sheet draw draws nothing.
	 *
	 * The ".sprite" format, big-endian as DataInputStream reads it:
	 *   short cellWidth, short cellHeight   the sheet is a grid of cells this size, numbered row by
	 *                                       row from 0 at the top left
	 *   byte animationCount                 1 to 255 (setState(n) plays animation n)
	 *   then for each animation:
	 *     byte frameCount                   1 to 255
	 *     then for each frame four bytes:
	 *       byte cell                       0 to 255, the cell shown
	 *       byte offsetX, byte offsetY      signed; the cell's top left is drawn at
	 *                                       (posX + offsetX, posY + offsetY)
	 *       byte hold                       0 to 255, extra update calls the frame stays for
	 */
	public EffectSprite(String spritePath, String imagePath) {
		try {
			InputStream in = EffectSprite.class.getResourceAsStream(spritePath);
			if(in == null) {
				throw new IOException("no resource " + spritePath);
			}

			DataInputStream data = new DataInputStream(in);
			try {
				this.cellWidth = data.readShort();
				this.cellHeight = data.readShort();
				// The counts are read unsigned, so they run from 0 to 255. Each row is sized at
				// four bytes per frame and filled by readFully, which throws EOFException on a
				// short file.
				byte[][] read = new byte[data.readUnsignedByte()][];
				for(int i = 0; i < read.length; ++i) {
					read[i] = new byte[data.readUnsignedByte() * 4];
					data.readFully(read[i]);
				}

				// The table is assigned only after every row has been read, so a truncated file
				// leaves the one-frame default in place rather than a partly filled table.
				this.animations = read;
			} finally {
				// Closing the DataInputStream closes the resource stream too. It is done in
				// finally so that a failed read still releases the stream.
				data.close();
			}

			// Skipped when reading the description threw, because control jumps straight to the
			// catch.
			this.image = Image.createImage(imagePath);
		} catch(IOException e) {
			e.printStackTrace();
		}

		// state is still 0 here, so the first hold comes from animation 0's first frame; & 255
		// turns the signed byte back into 0 to 255 (byte -56 gives 200).
		this.delay = this.animations[0][3] & 255;
	}

	/**
	 * Clips to the frame's cell at its place, shifts the sheet so the cell lands there, and gives
	 * the clip back to the whole 240x320 screen.
	 */
	public final void draw(Graphics g) {
		if(this.visible && this.image != null) {
			byte[] frames = this.animations[this.state];
			// Only the cell byte is masked; the x and y offsets read below stay signed, so they
			// can shift the frame left or up.
			int cell = frames[this.frame * 4] & 255;
			// Cells are numbered row by row. With a sheet 96 px wide and 32x32 cells, columns is
			// 3, so cell 4 lies in column 1 of row 1. The sheet is then drawn 32 px left of x and
			// 32 px above y, and only that cell shows through the clip.
			int columns = this.image.getWidth() / this.cellWidth;
			int x = this.posX + frames[this.frame * 4 + 1];
			int y = this.posY + frames[this.frame * 4 + 2];
			g.setClip(x, y, this.cellWidth, this.cellHeight);
			g.drawImage(this.image, x - cell % columns * this.cellWidth, y - cell / columns * this.cellHeight, 20);
			g.setClip(0, 0, 240, 320);
		}

	}

	/**
	 * Steps to the next frame at once, whatever the hold, and starts that frame's hold.
	 */
	public final void nextFrame() {
		++this.frame;
		// frame * 4 is compared with the row's length in bytes. A 3-frame row is 12 bytes long, so
		// stepping to frame 3 gives 12 and wraps back to 0.
		if(this.frame * 4 >= this.animations[this.state].length) {
			this.frame = 0;
		}

		// The new frame's hold. With a hold of h, update leaves this frame on its (h + 1)th call:
		// h calls count the hold down and the next one steps.
		this.delay = this.animations[this.state][this.frame * 4 + 3] & 255;
	}

	/**
	 * One tick of the animation: counts the hold down, and steps to the next frame once it is
	 * spent. With holds of 0 every call steps.
	 */
	public final void update() {
		if(this.delay > 0) {
			--this.delay;
		} else {
			this.nextFrame();
		}

	}

	/**
	 * Starts animation n from its first frame. Asking for the animation already playing changes
	 * nothing, so it may be asked for on every tick.
	 */
	public final void setState(int n) {
		// n must index a loaded animation, or the hold lookup throws
		// ArrayIndexOutOfBoundsException. Switching to a different animation restarts it at once,
		// even in the middle of a frame.
		if(n != this.state) {
			this.state = n;
			this.frame = 0;
			this.delay = this.animations[n][3] & 255;
		}

	}

	/**
	 * posX and posY are the anchor to which draw adds each frame's offsets.
	 */
	public final void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	public final void move(int dx, int dy) {
		this.posX += dx;
		this.posY += dy;
	}
}
