/*
 * Replacement for the MIDP runtime's ConnectionNotFoundException (outside code that can't be
 * had): platformRequest found nothing to handle the URL.
 */
package javax.microedition.io;

import java.io.IOException;

public class ConnectionNotFoundException extends IOException {
	public ConnectionNotFoundException(String message) {
		super(message);
	}
}
