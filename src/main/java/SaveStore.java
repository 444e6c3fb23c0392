/*
 * Persists single integers, each in its own RecordStore named by the key, stored as UTF-8 decimal
 * text in record 1. saveInt creates the store on first use, and loadInt parses the text back,
 * returning 0 when the store cannot be read.
 */
import javax.microedition.rms.RecordStore;

public final class SaveStore {

    public SaveStore() {
    }

    private static byte[] readRecord(String fileName) {
        byte[] buf = null;
        try {

            RecordStore r = RecordStore.openRecordStore(fileName, false);
            buf = r.getRecord(1);
            r.closeRecordStore();

        } catch (Exception e) {
            return null;
        }
        return buf;
    }

    public static void saveInt(String fileName, int val) {
        try {
            byte[] buf = String.valueOf(val).getBytes("UTF-8");
            RecordStore r = RecordStore.openRecordStore(fileName, true);
            // An existing store is overwritten in place at record 1; a new, empty store gets its
            // first record, which RMS numbers 1.
            if (r.getNumRecords() > 0) {
                r.setRecord(1, buf, 0, buf.length);
            } else {
                r.addRecord(buf, 0, buf.length);
            }
            r.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   

    private static String readString(String fileName) {
        byte[] buf = readRecord(fileName);
        if (buf == null) {
            return null;
        }
        try {
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            // Falls back to the platform default encoding if UTF-8 is unsupported.
            return new String(buf);
        }
    }

    

    public static int loadInt(String fileName) {
        String s = readString(fileName);
        if (s != null) {
            return Integer.parseInt(s);
        }
        return 0;
    }
}
