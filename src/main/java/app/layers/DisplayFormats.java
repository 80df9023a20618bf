/*
 * Maps small integer codes to text: date-format patterns for display and for stamps built without
 * spaces, and the names of a layer's label state.
 */
package app.layers;

public final class DisplayFormats {

    /**
     * Styles 1 and 4 give the same pattern, as do styles 5 and 6; any code outside 1 to 13 reaches
     * throw null, which raises a NullPointerException.
     */
    public static String getDatePattern(int style) {
        switch (style) {
            case 1:
                return "MMMM dd, yyyy";
            case 2:
                return "MM/dd/yyyy h:mm a";
            case 3:
                return "MMMM dd, yyyy h:mm:ss a";
            case 4:
                return "MMMM dd, yyyy";
            case 5:
                return "MMMM dd, yyyy  •  h:mm a";
            case 6:
                return "MMMM dd, yyyy  •  h:mm a";
            case 7:
                return "MMMM dd, yyyy  •  h:mm:ss a";
            case 8:
                return "yyyy-MM-dd_hh-mm-ss_z";
            case 9:
                return "MMM d hh:mm a";
            case 10:
                return "yyyyMMdd_HHmmss";
            case 11:
                return "yyyy-MM-dd HH:mm:ss";
            case 12:
                return "MMM/dd/yyyy hh:mm:ss.SSS";
            case 13:
                return "h∶mma_MMM•dd•yyyy";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 3 name the label state as LayerItem.toString prints it; any other code yields the
     * four-letter string "null", not a null reference.
     */
    public static String getVisibilityLabel(int i) {
        if (i == 1) {
            return "INACTIVE";
        }
        if (i == 2) {
            return "VISIBLE";
        }
        if (i == 3) {
            return "HIDDEN";
        }
        return "null";
    }
}
