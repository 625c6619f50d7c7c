/*
 * Stand-in for the MIDP runtime's media Manager (outside code that can't be had). The speaker is
 * a device: the Player is a plain stand-in.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public class Manager {
	private Manager() {
	}

	/** Reads all the data; a missing stream fails. */
	public static Player createPlayer(InputStream in, String type) throws IOException, MediaException {
		// A null stream throws IOException here; MIDP throws IllegalArgumentException.
		if (in == null) {
			throw new IOException("no data for a " + type + " player");
		}
		try (in) {
			return new Player(in.readAllBytes(), type);
		}
	}
}
