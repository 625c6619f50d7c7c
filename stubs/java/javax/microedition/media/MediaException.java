/*
 * Replacement for the MIDP runtime's MediaException (outside code that can't be had).
 */
package javax.microedition.media;

public class MediaException extends Exception {
	public MediaException(String message) {
		super(message);
	}
}
