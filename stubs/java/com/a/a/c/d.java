/*
 * Stand-in for the MIDP runtime's Connector (outside code that can't be had), under the game's
 * name. The only connection the game opens is an SMS one, and sending an SMS is billing: it
 * answers unpaid (send fails) unless a test turns sendSucceeds on.
 */
package com.a.a.c;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {
	/** For tests only (no main code sets it): when true, a sent message goes through. */
	public static boolean sendSucceeds;
	/** For tests: each message sent while sendSucceeds was on, as {address, payload text}. */
	public static final List<String[]> sent = new CopyOnWriteArrayList<>();

	private d() {
	}

	/** open(url): an "sms://number" message connection. */
	public static Object ai(String url) throws IOException {
		if (!url.startsWith("sms://")) {
			throw new c("no connection for " + url);
		}
		return new com.a.a.q.c();
	}
}
