/*
 * Replacement for the MIDP runtime's RecordStore (outside code that can't be had): each store is
 * a file in the app's files folder, written on every change, so it outlives the activity. Record
 * ids start at 1.
 *
 * Like MIDlet, this class names no Android or runtime class: Robolectric loads javax.* outside its
 * sandbox. MeteoroidActivity sets the folder.
 */
package javax.microedition.rms;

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

public class RecordStore {
	/** Set by MeteoroidActivity when it is created: the app's files folder. */
	public static File folder;

	private final File file;
	private final TreeMap<Integer, byte[]> records = new TreeMap<>();
	private int nextId = 1;

	private RecordStore(File file) {
		this.file = file;
	}

	public static RecordStore openRecordStore(String name, boolean create) throws IOException {
		// Each call makes a new instance, whereas MIDP returns the instance already open for that
		// name; here two opens keep separate copies, and each change rewrites the file from its
		// own copy.
		RecordStore store = new RecordStore(new File(folder, name + ".rs"));
		if (store.file.exists()) {
			store.read();
		} else if (create) {
			store.write();
		} else {
			// MIDP throws RecordStoreNotFoundException here.
			throw new FileNotFoundException("no record store " + name);
		}
		return store;
	}

	public int getNumRecords() {
		return records.size();
	}

	/** Returns the new record's id. */
	public int addRecord(byte[] data, int offset, int length) throws IOException {
		int id = nextId++;
		records.put(id, Arrays.copyOfRange(data, offset, offset + length));
		write();
		return id;
	}

	public void setRecord(int id, byte[] data, int offset, int length) throws IOException {
		record(id);
		records.put(id, Arrays.copyOfRange(data, offset, offset + length));
		write();
	}

	/** All records in id order (filter and comparator are not used). */
	public RecordEnumeration enumerateRecords(Object filter, Object comparator, boolean keepUpdated) {
		return new RecordEnumeration(records.keySet());
	}

	/** A copy of the record. */
	public byte[] getRecord(int id) {
		return record(id).clone();
	}

	/** Every change is already written. */
	public void closeRecordStore() {
	}

	private byte[] record(int id) {
		byte[] data = records.get(id);
		if (data == null) {
			// MIDP throws InvalidRecordIDException for an unknown id.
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
