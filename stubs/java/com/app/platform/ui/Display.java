/*
 * Replacement for the MIDP runtime's lcdui Display (outside code that can't be had): which
 * Displayable the activity shows. Switching calls hideNotify on the one left and showNotify on
 * the new one.
 */
package com.app.platform.ui;

import com.midp.compat.game.GameCanvas;

import javax.microedition.midlet.MIDlet;

import org.meteoroid.core.MeteoroidActivity;

public class Display {
	private static Display display;

	private final MIDlet midlet;
	// set from the game threads, read by the activity
	private volatile Displayable current;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	/** The MIDlet's display (one MIDlet runs at a time). */
	public static Display getDisplay(MIDlet midlet) {
		if (display == null || display.midlet != midlet) {
			display = new Display(midlet);
		}
		return display;
	}

	/**
	 * A null argument clears the shown Displayable here; in MIDP, setCurrent(null) keeps it and
	 * may move the application to the background.
	 */
	public void setCurrent(Displayable next) {
		Displayable left = current;
		if (next == left) {
			return;
		}
		current = next;
		if (left instanceof GameCanvas) {
			((GameCanvas) left).hideNotify();
		}
		if (next instanceof GameCanvas) {
			((GameCanvas) next).showNotify();
		}
		MeteoroidActivity.repaint();
	}

	/** What the activity shows (the runtime's own use). */
	public Displayable getCurrent() {
		return current;
	}
}
