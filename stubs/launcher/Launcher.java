/*
 * Stand-in for the phone: starts dorvilix.xyfy.AppActivity under Robolectric, does the steps
 * given on the command line and writes what the activity shows to PNG files.
 *
 *   Launcher PREFIX STEP...
 *
 * PREFIX-00-start.png is written after the start (and half a second of play), then
 * PREFIX-NN-STEP.png after each step. A step is a key (up, down, left, right, fire, soft1 = left
 * soft key, soft2 = right soft key, 0-9), pressed for 100 ms and followed by 100 ms of play, or
 * wait:MS, MS real milliseconds of play. When the game ends itself (the activity finishes), the
 * activity is destroyed and the remaining steps are skipped.
 */

import java.util.Arrays;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Launcher {
	private Launcher() {
	}

	public static void main(String[] args) {
		if (args.length == 0) {
			System.err.println("usage: Launcher PREFIX [up|down|left|right|fire|soft1|soft2|0-9|wait:MS]...");
			System.exit(2);
		}
		// Robolectric loads LauncherSession again in its sandbox: pass the inputs as properties
		String prefix = args[0].endsWith(".png") ? args[0].substring(0, args[0].length() - 4) : args[0];
		System.setProperty("launcher.prefix", prefix);
		System.setProperty("launcher.steps", String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
		Result result = new JUnitCore().run(LauncherSession.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Robolectric's main thread is not a daemon: end the JVM here
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
