/*
 * Replacement for the MIDP runtime's RecordEnumeration (outside code that can't be had), under
 * the game's name: fo is nextRecordId.
 */
package com.a.a.l;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class c {
	private final Iterator<Integer> ids;

	// a snapshot of the ids
	c(Collection<Integer> ids) {
		this.ids = new ArrayList<>(ids).iterator();
	}

	/** nextRecordId: throws (NoSuchElementException) when there is none. */
	public int fo() {
		return ids.next();
	}
}
