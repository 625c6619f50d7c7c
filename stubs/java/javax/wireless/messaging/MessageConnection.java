/*
 * Stand-in for the MIDP runtime's wireless MessageConnection (outside code that can't be had).
 * Sending is billing: it fails as unpaid unless a test turned Connector.sendSucceeds on.
 */
package javax.wireless.messaging;

import javax.microedition.io.Connector;

import java.io.IOException;

public class MessageConnection {
	/** newMessage("text"): a text message. */
	public Object newMessage(String type) {
		return new TextMessage();
	}

	/** Unpaid (IOException), unless a test made it succeed; then the message is kept. */
	public void send(TextMessage message) throws IOException {
		if (!Connector.sendSucceeds) {
			throw new IOException("not paid: SMS sending is off");
		}
		Connector.sent.add(new String[] { message.address, message.payload });
	}

	public void close() throws IOException {
	}
}
