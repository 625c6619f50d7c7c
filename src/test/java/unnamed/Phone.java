/*
 * Test harness that plays the game the way a handset would. It builds AppActivity through
 * Robolectric, takes the midlet from the activity by reflection, and sends key events to the
 * activity. Between key events it sleeps in real time while draining the main looper, so the
 * game's own threads move on and whatever they post runs on the test thread. menu() and game()
 * read the midlet's current screens, and the helpers toTitle, newGame and toMap build on each
 * other to reach a state. paused and loopAlive find the game loop by looking for GameScreen.run in
 * every thread's stack, and close stops both loops before tearing the activity down and resetting
 * shared statics.
 */
package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import dorvilix.xyfy.AppActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.meteoroid.core.MeteoroidActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as a phone does: starts AppActivity (which creates MyMidlet), presses keys and
 * lets the game's own threads run in real time. Tests read the game's state from the objects.
 */
final class Phone implements AutoCloseable {
	/**
	 * Android key codes that the runtime maps to the handset keys; SOFT1 and SOFT2 are the left
	 * and right soft keys.
	 */
	static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
			FIRE = KeyEvent.KEYCODE_DPAD_CENTER, SOFT1 = KeyEvent.KEYCODE_SOFT_LEFT,
			SOFT2 = KeyEvent.KEYCODE_SOFT_RIGHT, KEY0 = KeyEvent.KEYCODE_0;

	final ActivityController<AppActivity> controller;
	final AppActivity activity;
	final MyMidlet midlet;

	Phone() {
		// setup runs the activity through create, start and resume, which creates the midlet.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// The midlet is a private field declared on MeteoroidActivity, so the lookup starts from
		// that class.
		midlet = (MyMidlet) get(activity, MeteoroidActivity.class, "midlet");
	}

	/** Presses and releases a key, with a little play after each. */
	void press(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		// The play between down and up lets the game threads see the key as pressed before it is
		// released.
		play(60);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		play(60);
	}

	/** Holds a key down for ms milliseconds of play, then releases it. */
	void hold(int keyCode, long ms) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		play(ms);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		play(60);
	}

	/** Lets the game threads run for ms real milliseconds, running what they post to the screen. */
	void play(long ms) {
		long end = System.currentTimeMillis() + ms;
		// do-while drains the looper at least once, even for ms 0, and then every 10 ms until the
		// time has passed.
		do {
			// Runs what the game threads have posted to the main looper; the test thread is that
			// looper's thread, so nothing else would run those tasks.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Plays until the condition holds; fails after timeoutMs. */
	void await(String what, long timeoutMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMs;
		// The condition is checked before any play, so one that already holds returns at once. The
		// timeout is checked only after a failed check, so a slow condition gets a last look.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			play(30);
		}
	}

	MenuScreen menu() {
		// The midlet's canvas field is the menu screen; it is null once a game has taken over.
		return midlet.canvas;
	}

	GameScreen game() {
		return midlet.stage;
	}

	/** From the music prompt: no music, then the title menu. */
	void toTitle() {
		await("the music prompt", 10000, () -> menu() != null && menu().screenState == 1);
		press(SOFT2);
		await("the title menu", 5000, () -> menu().screenState == 2);
	}

	/** From the title menu: a new game, through the loading bar, until the map shows. */
	void newGame() {
		toTitle();
		press(FIRE);
		// running alone is not enough, since a loaded game can run before its world is set.
		await("the new game's map", 30000, () -> game() != null && game().running && game().world != null);
	}

	/**
	 * A new game, the prologue skipped (soft2), then the first story scene ended as its own end
	 * does (sceneDone), until the hero stands on the map with input free.
	 */
	void toMap() {
		newGame();
		GameScreen g = game();
		await("the prologue", 10000, () -> g.introMode);
		press(SOFT2);
		await("story scene 1", 10000, () -> g.overlay != null);
		// Setting sceneDone ends the scene the same way its own last step does.
		g.sceneDone = true;
		// The hero exists, stands in state 0 and input is no longer blocked; the extra 200 ms lets
		// the map settle.
		await("the map", 10000, () -> g.overlay == null && !g.inputBlocked && g.hero != null && g.hero.state == 0);
		play(200);
	}

	/**
	 * Stops the game loop, waits for its thread to end, makes the change with no frame running,
	 * then starts the loop again as the game does (GameScreen.resume).
	 */
	void paused(Runnable change) {
		GameScreen g = game();
		// Clearing running asks the loop to end. Each thread whose stack holds GameScreen.run is
		// then joined for up to 10 s, and the test fails if that thread is still alive.
		g.running = false;
		for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : e.getValue()) {
				if (frame.getClassName().equals(GameScreen.class.getName()) && frame.getMethodName().equals("run")) {
					try {
						e.getKey().join(10000);
					} catch (InterruptedException x) {
						throw new AssertionError(x);
					}
					if (e.getKey().isAlive()) {
						fail("the game loop did not stop");
					}
				}
			}
		}
		// The change runs only after every loop thread has ended, so no frame can race with it;
		// resume then starts the loop again.
		change.run();
		g.resume();
	}

	/** Whether the game loop (GameScreen.run) is still going: a frame that throws ends it. */
	boolean loopAlive() {
		// A thread counts as the game loop when any frame in its stack is GameScreen.run.
		for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : frames) {
				if (frame.getClassName().equals(GameScreen.class.getName()) && frame.getMethodName().equals("run")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void close() {
		// Both loops are told to stop and given 100 ms of play to leave their frames before the
		// activity is paused, stopped and destroyed.
		if (menu() != null) {
			menu().running = false;
		}
		if (game() != null) {
			game().running = false;
		}
		play(100);
		controller.pause().stop().destroy();
		// statics outlive the test in the shared sandbox: the SMS test switch, the paid count,
		// the music choice
		javax.microedition.io.Connector.sendSucceeds = false;
		javax.microedition.io.Connector.sent.clear();
		GameScreen.pendingCount = 0;
		MenuScreen.musicIndex = 0;
		MenuScreen.musicPlaying = false;
		MenuScreen.slotSelected = false;
	}

	/** The clip that the Graphics draws under now. */
	static android.graphics.Rect clip(com.app.platform.ui.Graphics g) {
		// The runtime's Graphics keeps an android Canvas in a private field named canvas, and that
		// Canvas reports the current clip.
		return ((android.graphics.Canvas) get(g, "canvas")).getClipBounds();
	}

	static Object get(Object owner, String field) {
		return get(owner, owner.getClass(), field);
	}

	static Object get(Object owner, Class<?> type, String field) {
		// Walks from type up through its superclasses, and the first class declaring a field with
		// that name wins. A missing field in every class ends with an AssertionError.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + field);
	}
}
