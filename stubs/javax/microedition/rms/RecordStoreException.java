// Stands in for MIDP's javax.microedition.rms.RecordStoreException (checked).
package javax.microedition.rms;

public class RecordStoreException extends Exception {
    /**
     * MIDP's no-argument constructor is absent.
     */
    public RecordStoreException(String message) {
        super(message);
    }
}
