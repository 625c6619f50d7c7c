/*
 * Replacement for the MIDP runtime's VolumeControl (outside code that can't be had).
 */
package javax.microedition.media.control;

public interface VolumeControl {
	/** setLevel (0-100): returns the level set. */
	int setLevel(int level);
}
