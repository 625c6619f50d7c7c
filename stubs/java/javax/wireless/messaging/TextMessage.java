/*
 * Stand-in for the MIDP runtime's wireless TextMessage (outside code that can't be had).
 */
package javax.wireless.messaging;

public class TextMessage {
	String address;
	String payload;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPayloadText(String text) {
		payload = text;
	}
}
