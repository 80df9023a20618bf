/*
 * Numbers the six attributes the navigation parser recognises and gives each its upper-case name,
 * which the parser compares case-insensitively with XML attribute names.
 */
package app.bottomsheet;

public final class NavAttributeNames {
    public static final int ID = 1;
    public static final int LABEL = 2;
    public static final int DESTINATION = 3;
    public static final int STARTDESTINATION = 4;
    public static final int POPUPTO = 5;
    public static final int POPUPTOINCLUSIVE = 6;

    /**
     * Returns the constant's name for ids 1 to 6; any other id throws a NullPointerException
     * through throw null.
     */
    public static String nameOf(int id) {
        if (id == ID) {
            return "ID";
        } else if (id == LABEL) {
            return "LABEL";
        } else if (id == DESTINATION) {
            return "DESTINATION";
        } else if (id == STARTDESTINATION) {
            return "STARTDESTINATION";
        } else if (id == POPUPTO) {
            return "POPUPTO";
        } else if (id == POPUPTOINCLUSIVE) {
            return "POPUPTOINCLUSIVE";
        } else {
            throw null;
        }
    }
}
