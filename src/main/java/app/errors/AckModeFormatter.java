package app.errors;

/** Log text of the error code that CommandCenter derives from a NACK (1 when no code matches). */
public final class AckModeFormatter {
    public static String format(int ackMode) {
        return ackMode == 1 ? "UNKNOWN ERROR" : "ERROR " + ackMode;
    }
}
