/*
 * Stand-in for the MIDP runtime's Connector (outside code that can't be had). The only connection
 * the game opens is an SMS one, and sending an SMS is billing: it answers unpaid (send fails)
 * unless a test turns sendSucceeds on.
 */
package javax.microedition.io;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.wireless.messaging.MessageConnection;

public class Connector {
	/** For tests only (no main code sets it): when true, a sent message goes through. */
	public static boolean sendSucceeds;
	/** For tests: each message sent while sendSucceeds was on, as {address, payload text}. */
	public static final List<String[]> sent = new CopyOnWriteArrayList<>();

	private Connector() {
	}

	/** An "sms://number" message connection. */
	public static Object open(String url) throws IOException {
		if (!url.startsWith("sms://")) {
			throw new ConnectionNotFoundException("no connection for " + url);
		}
		return new MessageConnection();
	}
}
