/*
 * Stand-in for the MIDP runtime's media Player (outside code that can't be had): the speaker is a
 * device, so nothing sounds; the player keeps its data, state, loop count and volume level.
 */
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

public class Player {
	private static final int UNREALIZED = 100, REALIZED = 200, PREFETCHED = 300, STARTED = 400, CLOSED = 0;

	private final byte[] data;
	private final String type;
	private int state = UNREALIZED;
	private int loopCount = 1;
	private int level = 100;
	private final VolumeControl volume = new VolumeControl() {
		@Override
		public int setLevel(int newLevel) {
			level = Math.max(0, Math.min(100, newLevel));
			return level;
		}
	};

	Player(byte[] data, String type) {
		this.data = data;
		this.type = type;
	}

	/** realize and prefetch. */
	public void prefetch() throws MediaException {
		open();
		if (state < PREFETCHED) {
			state = PREFETCHED;
		}
	}

	/** -1: for ever. */
	public void setLoopCount(int count) {
		// Any count is kept here; MIDP rejects 0 with IllegalArgumentException.
		loopCount = count;
	}

	/** The "VolumeControl", or null. */
	public Object getControl(String name) {
		return "VolumeControl".equals(name) ? volume : null;
	}

	public void start() throws MediaException {
		open();
		state = STARTED;
	}

	public void stop() throws MediaException {
		open();
		if (state == STARTED) {
			state = PREFETCHED;
		}
	}

	public void close() {
		state = CLOSED;
	}

	/**
	 * MIDP throws IllegalStateException, not MediaException, for these calls on a closed player.
	 */
	private void open() throws MediaException {
		if (state == CLOSED) {
			throw new MediaException("player closed");
		}
	}
}
