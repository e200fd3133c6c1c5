// Stands in for MIDP's javax.microedition.rms.RecordStore: records kept in a file per store under
// the activity's files directory (rms/), ids from 1.
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.briviro.core123.DeviceManager;

public class RecordStore {
    private final File file;
    private final List<byte[]> records = new ArrayList<>();

    private RecordStore(File file) {
        this.file = file;
    }

    private static File dir() {
        return new File(DeviceManager.device.activity.getFilesDir(), "rms");
    }

    public static synchronized RecordStore openRecordStore(String name, boolean create)
            throws RecordStoreException {
        // Every open gives a new object with its own copy of the records. MIDP returns the same
        // RecordStore for a store that is already open. A missing store gives a plain
        // RecordStoreException, not RecordStoreNotFoundException.
        RecordStore rs = new RecordStore(new File(dir(), name));
        if (rs.file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(rs.file))) {
                while (in.available() > 0) {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    rs.records.add(b);
                }
            } catch (IOException e) {
                throw new RecordStoreException(e.toString());
            }
        } else if (create) {
            dir().mkdirs();
            rs.save();
        } else {
            throw new RecordStoreException("no record store " + name);
        }
        return rs;
    }

    public static synchronized void deleteRecordStore(String name) throws RecordStoreException {
        // MIDP throws RecordStoreNotFoundException for a missing store and refuses an open one;
        // here any failed delete gives a plain RecordStoreException.
        if (!new File(dir(), name).delete()) {
            throw new RecordStoreException("no record store " + name);
        }
    }

    /** Names of the stores, null when there are none. */
    public static synchronized String[] listRecordStores() {
        String[] names = dir().list();
        return names == null || names.length == 0 ? null : names;
    }

    public synchronized byte[] getRecord(int id) throws RecordStoreException {
        if (id < 1 || id > records.size()) {
            // MIDP throws InvalidRecordIDException here.
            throw new RecordStoreException("no record " + id);
        }
        return records.get(id - 1).clone();
    }

    public synchronized int addRecord(byte[] data, int off, int len) throws RecordStoreException {
        byte[] b = new byte[len];
        // MIDP accepts null data when len is 0, but System.arraycopy throws NullPointerException
        // on null here.
        System.arraycopy(data, off, b, 0, len);
        records.add(b);
        save();
        return records.size();
    }

    /**
     * The store stays usable after this call, and a second close never throws. In MIDP, use after
     * close raises RecordStoreNotOpenException.
     */
    public void closeRecordStore() {
    }

    private void save() throws RecordStoreException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            for (byte[] b : records) {
                out.writeInt(b.length);
                out.write(b);
            }
        } catch (IOException e) {
            throw new RecordStoreException(e.toString());
        }
    }
}
