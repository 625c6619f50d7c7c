/*
 * Stand-in for the MIDP runtime's wireless TextMessage (outside code that can't be had), under
 * the game's name: bf is setPayloadText.
 */
package com.a.a.q;

public class h {
	String address;
	String payload;

	public void setAddress(String address) {
		this.address = address;
	}

	public void bf(String text) {
		payload = text;
	}
}
