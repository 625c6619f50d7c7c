/*
 * Replacement for the MIDP runtime's MIDlet (outside code that can't be had): the game's
 * application, created by MeteoroidActivity in its onCreate. exitGame is its notifyDestroyed.
 *
 * This class names no Android or runtime class, only Java ones: Robolectric loads javax.* outside
 * its sandbox, where those would be other, unset copies. The activity wires it in instead.
 */
package javax.microedition.midlet;

import java.util.function.Predicate;

import javax.microedition.io.ConnectionNotFoundException;

public abstract class MIDlet {
	/** Set by MeteoroidActivity before it creates the MIDlet: shows a URL, false when nothing can. */
	public static Predicate<String> viewer;
	/** Set by MeteoroidActivity before it creates the MIDlet: finishes the activity. */
	public static Runnable finisher;

	private final Predicate<String> view = viewer;
	private final Runnable finish = finisher;

	public MIDlet() {
	}

	/**
	 * Unlike MIDP, where startApp and destroyApp declare MIDletStateChangeException, none of these
	 * three declares a checked exception.
	 */
	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional);

	/** Hands the URL to Android (a VIEW intent); returns false: the MIDlet need not exit first. */
	public final boolean platformRequest(String url) throws ConnectionNotFoundException {
		if (!view.test(url)) {
			throw new ConnectionNotFoundException("nothing handles " + url);
		}
		return false;
	}

	/** notifyDestroyed: finishes the activity, whose onDestroy calls destroyApp(true). */
	public void exitGame() {
		finish.run();
	}
}
