/*
 * Stand-in for the MIDP runtime's media Manager (outside code that can't be had), under the
 * game's name: a is createPlayer. The speaker is a device: the Player is a plain stand-in.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public class Manager {
	private Manager() {
	}

	/** createPlayer: reads all the data; a missing stream fails. */
	public static Player a(InputStream in, String type) throws IOException, MediaException {
		if (in == null) {
			throw new IOException("no data for a " + type + " player");
		}
		try (in) {
			return new Player(in.readAllBytes(), type);
		}
	}
}
