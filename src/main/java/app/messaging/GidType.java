package app.messaging;

/**
 * Kind of destination of an off-grid message. Private and group messages go out as PRIVATE
 * MESSAGE commands, broadcast and emergency ones as BROADCAST MESSAGE.
 */
public enum GidType {
    PRIVATE,
    GROUP,
    BROADCAST,
    EMERGENCY;

    /** The number the radio's message metadata carries for this kind. */
    public final int code = ordinal();
}
