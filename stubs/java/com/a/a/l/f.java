/*
 * Replacement for the MIDP runtime's RecordStore (outside code that can't be had), under the
 * game's name: each store is a file in the app's files folder, written on every change, so it
 * outlives the activity. Record ids start at 1.
 */
package com.a.a.l;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import org.meteoroid.core.MeteoroidActivity;

public class f {
	private final File file;
	private final TreeMap<Integer, byte[]> records = new TreeMap<>();
	private int nextId = 1;

	private f(File file) {
		this.file = file;
	}

	/** openRecordStore(name, createIfNecessary). */
	public static f c(String name, boolean create) throws IOException {
		f store = new f(new File(MeteoroidActivity.activity.getFilesDir(), name + ".rs"));
		if (store.file.exists()) {
			store.read();
		} else if (create) {
			store.write();
		} else {
			throw new FileNotFoundException("no record store " + name);
		}
		return store;
	}

	/** getNumRecords. */
	public int fA() {
		return records.size();
	}

	/** addRecord: returns the new record's id. */
	public int f(byte[] data, int offset, int length) throws IOException {
		int id = nextId++;
		records.put(id, Arrays.copyOfRange(data, offset, offset + length));
		write();
		return id;
	}

	/** setRecord. */
	public void a(int id, byte[] data, int offset, int length) throws IOException {
		record(id);
		records.put(id, Arrays.copyOfRange(data, offset, offset + length));
		write();
	}

	/** enumerateRecords: all records in id order (filter and comparator are not used). */
	public c a(Object filter, Object comparator, boolean keepUpdated) {
		return new c(records.keySet());
	}

	/** getRecord: a copy of the record. */
	public byte[] bi(int id) {
		return record(id).clone();
	}

	/** closeRecordStore: every change is already written. */
	public void fz() {
	}

	private byte[] record(int id) {
		byte[] data = records.get(id);
		if (data == null) {
			throw new NoSuchElementException("no record " + id + " in " + file.getName());
		}
		return data;
	}

	// the file: next id, record count, then each record's id, length and bytes
	private void read() throws IOException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			nextId = in.readInt();
			for (int n = in.readInt(); n > 0; n--) {
				int id = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				records.put(id, data);
			}
		}
	}

	private void write() throws IOException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Integer id : records.keySet()) {
				byte[] data = records.get(id);
				out.writeInt(id);
				out.writeInt(data.length);
				out.write(data);
			}
		}
	}
}
