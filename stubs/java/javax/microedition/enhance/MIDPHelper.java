/*
 * Replacement for the MIDP runtime's resource helper (outside code that can't be had).
 */
package javax.microedition.enhance;

import java.io.InputStream;

public class MIDPHelper {
	private MIDPHelper() {
	}

	/** The class-path resource, or null when there is none. */
	public static InputStream getResourceAsStream(Class<?> c, String name) {
		return c.getResourceAsStream(name);
	}
}
