/*
 * Replacement for the MIDP runtime's ConnectionNotFoundException (outside code that can't be
 * had), under the game's name: platformRequest found nothing to handle the URL.
 */
package com.a.a.c;

import java.io.IOException;

public class c extends IOException {
	public c(String message) {
		super(message);
	}
}
