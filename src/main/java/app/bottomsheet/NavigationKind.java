/*
 * Maps the integer kind codes 1, 2, 3 and 4 to the names NAVIGATION, FRAGMENT, DIALOG and ACTION.
 */
package app.bottomsheet;

public final class NavigationKind {

    public static String nameOf(int type) {
        if (type == 1) {
            return "NAVIGATION";
        } else if (type == 2) {
            return "FRAGMENT";
        } else if (type == 3) {
            return "DIALOG";
        } else if (type == 4) {
            return "ACTION";
        }
        // Any other code reaches this line, and throwing null raises a NullPointerException.
        throw null;
    }
}
