/*
 * Abstract MIDlet base that, when constructed, runs the subclass's initGame hook, loads three save
 * slots and creates a shared font. Most of its state is static and shared by every screen: the
 * MIDI player and its volume control, a text buffer, and colour and level values. Music takes two
 * steps in order: playMusic builds and prefetches a player, then setupVolume reads its volume
 * control, sets the level and starts playback if music is on.
 */
package main;

import com.app.platform.ui.Font;

import java.io.IOException;

import javax.microedition.enhance.MIDPHelper;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;
import unnamed.MenuScreen;
import unnamed.SaveManager;

public abstract class GameMidlet extends MIDlet {

	public GameScreen stage;
	public MenuScreen canvas;

	/**
	 * The order matters: initGame runs first, then the three save slots load, then font is
	 * created. Subclass field initialisers have not run yet while initGame executes.
	 */
	public GameMidlet() {
		initGame();
		loadSaveSlots();
		font = Font.getFont(64, 0, 8);
	}
	public static StringBuffer textBuffer;

	/**
	 * Each call swaps in a new buffer instead of editing the old one.
	 */
	public static void setText(String text) {
		textBuffer = new StringBuffer(text);
	}

	/**
	 * 依次读取 0、1、2 三个存档槽位
	 */
	public static void loadSaveSlots() {
		// One manager is reused, and setting slot before each loadRecord picks which record it
		// reads.
		SaveManager manager = new SaveManager(null);
		manager.slot = 0;
		manager.loadRecord();
		manager.slot = 1;
		manager.loadRecord();
		manager.slot = 2;
		manager.loadRecord();
	}

	public static VolumeControl volumeControl;

	/**
	 * Needs a player from playMusic first. The level is musicIndex times 30, so index 2 gives 60.
	 */
	public static void setupVolume() {
		volumeControl = (VolumeControl) player.getControl(
				"VolumeControl");
		volumeControl.setLevel(MenuScreen.musicIndex * 30);
		if (MenuScreen.musicPlaying)
			try {
				player.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
	}

	
	/**
	 * A failed request is only printed, so the caller gets no error.
	 */
	public final void openUrl(String url) {
		try {
			platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

	public final void playMusic(String name, boolean loop) {
		if (player != null) {
			player.close();// 关闭已经开的音乐
		}
		try {
			// The name maps to a MIDI resource, so "title" loads /music/title.mid.
			player = Manager
					.createPlayer(MIDPHelper.getResourceAsStream(getClass(), "/music/"
							+ name + ".mid"),
							"audio/midi");

			// The player is prefetched but not started here; setupVolume starts it.
			player.prefetch();
			if (loop) {
				player.setLoopCount(-1);// -1为无限循环
			} else
				player.setLoopCount(1);
		} catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		} catch (MediaException me) {
			System.out.println(me.getMessage());
		}
	}

	public static boolean soundOn = false;
	public static String lastSoundName = null;
	public static Player player;// 音乐播放器

	public static String currentMidi = null;

	public static boolean loaded = false;

	public static String pendingName = null;

	public static boolean pendingFlag = false;

	public static int backgroundColor = 0xe2e4b1;

	public static Font font;

	public static int level = 2;

	public abstract void initGame();

	public abstract void onGameEvent(boolean hasSave, int saveSlot);

	public abstract void onStateEvent(boolean enabled, boolean active, int code);

	public abstract void onReset();

	/**
	 * Startup work runs in the constructor, so these lifecycle callbacks are empty.
	 */
	@Override
	public void startApp() {
	}

	@Override
	public void pauseApp() {
	}

	@Override
	public void destroyApp(boolean flag) {
	}

}
