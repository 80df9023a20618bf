package app.ble;

/** Writes waiting for a button link, and the session callback that the link reports to. */
public final class WriteQueue {

    /** The button session on a link: data read from the button, and each finished write. */
    public interface Callback {
        void onData(byte[] data);

        void onWritten();
    }

    public static final class PendingWrite {
        public final Callback callback;
        public final byte[] data;

        public PendingWrite(Callback callback, byte[] data) {
            this.callback = callback;
            this.data = data;
        }
    }
}
