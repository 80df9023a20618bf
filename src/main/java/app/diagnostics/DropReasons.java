/*
 * Turns a drop-reason index into its display text; only indexes 1 to 10 have names.
 */
package app.diagnostics;

/** Text of a dropped-message reason, by the index SystemStatus.DroppedMessage maps its code to. */
public final class DropReasons {
    public static String describe(int index) {
        switch (index) {
            case 1: return "QUEUE FULL";
            case 2: return "DUTY CYCLE LIMIT";
            case 3: return "CHANNEL BUSY";
            case 4: return "MESSAGE EXPIRED";
            case 5: return "MESSAGE TOO LONG";
            case 6: return "NO ROUTE";
            case 7: return "HOP LIMIT";
            case 8: return "DUPLICATE";
            case 9: return "INVALID DESTINATION";
            case 10: return "BACK PRESSURE";
            // Any other index, including 0 and negatives, falls back to UNKNOWN rather than
            // throwing.
            default: return "UNKNOWN";
        }
    }
}
