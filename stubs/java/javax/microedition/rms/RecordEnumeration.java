/*
 * Replacement for the MIDP runtime's RecordEnumeration (outside code that can't be had).
 */
package javax.microedition.rms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RecordEnumeration {
	private final Iterator<Integer> ids;

	// a snapshot of the ids
	RecordEnumeration(Collection<Integer> ids) {
		this.ids = new ArrayList<>(ids).iterator();
	}

	/** Throws (NoSuchElementException) when there is none. */
	public int nextRecordId() {
		// At the end, MIDP throws InvalidRecordIDException instead.
		return ids.next();
	}
}
