/*
 * Stores small values in MIDP record stores, with one value per store kept as record 1. The byte
 * and string helpers convert values and then go through writeRecord and readRecord, which open and
 * close the store within each call. Those two methods add a prefix from the strings table, filled
 * at class load, to the store name, while the delete helpers use names exactly as given. Instances
 * only carry an image array whose size comes from a kind code.
 */
package app.sprite;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class Storage {

    public PackedData[] images;
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Kinds 0, 1, 2 and 3 give 3, 17, 14 and 2 empty slots. Any other kind leaves images null.
     */
    public Storage(final int kind) {
        if (kind == 0) {
            this.images = new PackedData[3];
        } else if (kind == 1) {
            this.images = new PackedData[17];
        } else if (kind == 2) {
            this.images = new PackedData[14];
        } else if (kind == 3) {
            this.images = new PackedData[2];
        }
    }

    /**
     * XORs each character of p with the key character at the same index modulo the key length.
     * With a three-character key, the fourth character reuses key character 0.
     */
    private static String xorDecode(String p, String k) {
        StringBuilder r = new StringBuilder();
        char[] kc = k.toCharArray();
        int idx = 0;
        char[] pc = p.toCharArray();
        int n = pc.length;
        int i = 0;
        while (i < n) {
            char c = pc[i];
            r.append((char) ((c) ^ kc[idx++ % kc.length]));
            i++;
        }
        return r.toString();
    }

    public static void writeRecord(String recordStoreName, byte[] data) {
        RecordStore recordStore = null;
        try {
            // the value is always kept in record 1 of the store
            if ((recordStore = RecordStore.openRecordStore(strings[0] + recordStoreName, true)).getNumRecords() > 0) {
                // A store that already has records is overwritten in place. A store just created
                // by the true flag gets its first record through addRecord.
                recordStore.setRecord(1, data, 0, data.length);
            } else {
                recordStore.addRecord(data, 0, data.length);
            }
            recordStore.closeRecordStore();
        } catch (Exception ex) {
            // The failure is passed to Log.ignore with the store name. The store is closed only if
            // opening succeeded.
            Log.ignore(strings[1] + recordStoreName);
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (RecordStoreException ignored) {
                }
            }
        }
    }

    public static void writeString(final String recordStoreName, final String text) {
        try {
            // Text is encoded with the charset named in strings[5]. If encoding fails or the text
            // is null, the error is printed and nothing is written.
            writeRecord(recordStoreName, text.getBytes(strings[5]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static byte[] readRecord(String recordStoreName) {
        RecordStore recordStore = null;
        try {
            // The store is opened without creating it, so a missing store or a missing record 1
            // falls into the catch and yields null.
            final byte[] record = (recordStore = RecordStore.openRecordStore(strings[4] + recordStoreName, false)).getRecord(1);
            recordStore.closeRecordStore();
            return record;
        } catch (Exception ex) {
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (RecordStoreException ignored) {
                }
            }
            return null;
        }
    }

    public Storage() {
    }

    public static void deleteListedStore(final String name) {
        int i = 0;
        // The store list is fetched again on each check. The loop ends once the list runs out or
        // comes back null because no stores remain.
        while (RecordStore.listRecordStores() != null && i < RecordStore.listRecordStores().length) {
            try {
                if (RecordStore.listRecordStores()[i].equals(name)) {
                    RecordStore.deleteRecordStore(name);
                }
            } catch (RecordStoreNotFoundException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
            ++i;
        }
    }

    private static void initStrings() {
        strings = new String[7];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = xorDecode("", "");
        strings[4] = xorDecode("", "");
        strings[5] = xorDecode("", "");
        strings[6] = xorDecode("", "");
    }

    public static int readFirstByte(final String recordStoreName) {
        final byte[] record;
        if ((record = readRecord(recordStoreName)) == null) {
            // -1 marks a missing store. The stored byte is signed, so a stored 200 comes back as
            // -56.
            return -1;
        }
        return record[0];
    }

    public static void deleteStore(final String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void deleteAllStores() {
        // A failure on any delete stops the loop and leaves the remaining names in place.
        Log.ignore(strings[2]);
        try {
            String[] names;
            if ((names = RecordStore.listRecordStores()) != null) {
                for (int i = 0; i < names.length; ++i) {
                    if (names[i] != null) {
                        Log.ignore(strings[3] + names[i]);
                        RecordStore.deleteRecordStore(names[i]);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void writeByte(String recordStoreName, int value) {
        try {
            final byte[] record = new byte[1];
            // Only the low eight bits are kept, so 300 is stored as 44.
            record[0] = (byte)(value);
            writeRecord(recordStoreName, record);
        } catch (Exception ex) {
            return;
        }
    }

    public static String readString(final String recordStoreName) {
        final byte[] record;
        if ((record = readRecord(recordStoreName)) == null) {
            return null;
        }
        try {
            // Decodes with the charset named in strings[6] and falls back to the platform default
            // encoding if that fails.
            return new String(record, strings[6]);
        } catch (Exception ex) {
            return new String(record);
        }
    }

}
