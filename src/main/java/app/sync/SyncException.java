/*
 * Checked exception that returns its stored message from getMessage; the no-argument constructor
 * leaves the message null.
 */
package app.sync;

public class SyncException extends Exception {
    public final String message;

    public SyncException() {
        this(null);
    }

    public SyncException(String str) {
        super(str);
        this.message = str;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
