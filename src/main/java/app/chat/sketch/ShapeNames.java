/*
 * Returns the name for shape codes 1 to 3; every other code yields the string "null".
 */
package app.chat.sketch;

public final class ShapeNames {
    public static String shapeName(int i) {
        if (i == 1) {
            return "CIRCLE";
        }
        if (i == 2) {
            return "RECTANGLE";
        }
        if (i != 3) {
            return "null";
        }
        return "LINE";
    }
}
