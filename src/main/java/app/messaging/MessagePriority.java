package app.messaging;

/** Priority of an off-grid message, with the number the radio's message metadata carries. */
public enum MessagePriority {
    NORMAL(0);

    public final int code;

    MessagePriority(int code) {
        this.code = code;
    }
}
