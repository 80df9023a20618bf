/*
 * Maps integer command codes 1 to 26 to two string forms: a spaced, human-readable label and an
 * underscore identifier. The two switches use the same codes but are kept separately, so a new
 * code has to be added to both. Some entries differ in wording between the two; for example, code
 * 16 is WRITE FIRMWARE in one and FIRMWARE_DOWNLOAD in the other. The two methods also handle
 * unknown codes differently.
 */
package app.command;

public final class CommandNames {

    /**
     * Returns the display label for a code. For example, 12 gives GET MESSAGE, which is the code
     * that CommandQueue and CommandTimeoutTracker treat specially.
     */
    public static String getDisplayName(int i) {
        switch (i) {
            case 1:
                return "ECHO COMMAND";
            case 2:
                return "GET PROPERTY";
            case 3:
                return "SET PROPERTY";
            case 4:
                return "GET SYSTEM INFO";
            case 5:
                return "SET GID";
            case 6:
                return "SET TOKEN";
            case 7:
                return "DELETE GID";
            case 8:
                return "RESET GIDS";
            case 9:
                return "STORE EMERGENCY BEACON MESSAGE";
            case 10:
                return "DELETE FIRST STORED MESSAGE";
            case 11:
                return "DELETE ALL STORED MESSAGES";
            case 12:
                return "GET MESSAGE";
            case 13:
                return "BROADCAST MESSAGE";
            case 14:
                return "PRIVATE MESSAGE";
            case 15:
                return "INITIATE FIRMWARE UPDATE";
            case 16:
                return "WRITE FIRMWARE";
            case 17:
                return "FINALIZE FIRMWARE";
            case 18:
                return "GET NOTIFICATION";
            case 19:
                return "IF TEST";
            case 20:
                return "GET C SDK VERSION";
            case 21:
                return "GET DEVICE ALERT";
            case 22:
                return "GET SCAN CHANNEL";
            case 23:
                return "GET SCAN CHANNEL DATA";
            case 24:
                return "GET STAT";
            case 25:
                return "GET FAULT INFO";
            case 26:
                return "GET DDI LOGS";
            // Any code outside 1 to 26, including 0 and negative values, throws a
            // NullPointerException, because throwing a null reference does that.
            default:
                throw null;
        }
    }

    /**
     * Returns the identifier form for a code. For example, 22 gives DO_CHANNEL_SCAN, while its
     * display label is GET SCAN CHANNEL.
     */
    public static String getEnumName(int i) {
        switch (i) {
            case 1:
                return "ECHO";
            case 2:
                return "GET_PROPERTY";
            case 3:
                return "SET_PROPERTY";
            case 4:
                return "GET_SYSTEM_INFO";
            case 5:
                return "SET_GID";
            case 6:
                return "SET_TOKEN";
            case 7:
                return "DELETE_GID";
            case 8:
                return "RESET_GIDS";
            case 9:
                return "STORE_EMERGENCY_BEACON_MESSAGE";
            case 10:
                return "DELETE_FIRST_STORED_MESSAGE";
            case 11:
                return "DELETE_ALL_STORED_MESSAGES";
            case 12:
                return "GET_MESSAGE";
            case 13:
                return "BROADCAST_MESSAGE";
            case 14:
                return "PRIVATE_MESSAGE";
            case 15:
                return "FIRMWARE_INITIALIZE";
            case 16:
                return "FIRMWARE_DOWNLOAD";
            case 17:
                return "FIRMWARE_FINALIZE";
            case 18:
                return "GET_NOTIFICATION";
            case 19:
                return "IF_TEST";
            case 20:
                return "C_SDK_VERSION";
            case 21:
                return "GET_DEVICE_ALERT";
            case 22:
                return "DO_CHANNEL_SCAN";
            case 23:
                return "GET_CHANNEL_SCAN_DATA";
            case 24:
                return "GET_STAT";
            case 25:
                return "GET_FAULT_INFO";
            case 26:
                return "GET_DDI_LOGS";
            // Unknown codes return the text null rather than a null reference, so a null check
            // cannot tell an unknown code apart.
            default:
                return "null";
        }
    }
}
