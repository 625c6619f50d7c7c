/*
 * Stand-in for the MIDP runtime's wireless MessageConnection (outside code that can't be had),
 * under the game's name: aX is newMessage, a(h) send. Sending is billing: it fails as unpaid
 * unless a test turned com.a.a.c.d.sendSucceeds on.
 */
package com.a.a.q;

import com.a.a.c.d;

import java.io.IOException;

public class c {
	/** newMessage("text"): a text message. */
	public Object aX(String type) {
		return new h();
	}

	/** send: unpaid (IOException), unless a test made it succeed; then the message is kept. */
	public void a(h message) throws IOException {
		if (!d.sendSucceeds) {
			throw new IOException("not paid: SMS sending is off");
		}
		d.sent.add(new String[] { message.address, message.payload });
	}

	public void close() throws IOException {
	}
}
