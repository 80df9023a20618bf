package app.mission;

/**
 * Maps a presence status to its sort weight, lowest first:
 * CONNECTED, then AVAILABLE, then AWAY, then DISCONNECTED.
 */
public final class StatusMapper {

    /**
     * Input codes run 1 to 4, and code 3 sorts first. Any other code throws a
     * NullPointerException.
     */
    public static int toSortIndex(int k) {
        if (k == 1) {
            return 1;
        }
        if (k == 2) {
            return 2;
        }
        if (k == 3) {
            return 0;
        }
        if (k == 4) {
            return 3;
        }
        throw null;
    }

    public static String getPresenceName(int k) {
        if (k == 1) {
            return "AVAILABLE";
        }
        if (k == 2) {
            return "AWAY";
        }
        if (k == 3) {
            return "CONNECTED";
        }
        if (k == 4) {
            return "DISCONNECTED";
        }
        // Unknown codes give the four-letter text null, not a null reference.
        return "null";
    }
}
