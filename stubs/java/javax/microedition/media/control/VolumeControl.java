/*
 * Replacement for the MIDP runtime's VolumeControl (outside code that can't be had): aL is
 * setLevel under the game's name; the game calls both.
 */
package javax.microedition.media.control;

public interface VolumeControl {
	/** setLevel (0-100): returns the level set. */
	int aL(int level);

	default int setLevel(int level) {
		return aL(level);
	}
}
