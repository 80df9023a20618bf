package app.enums;

/**
 * Maps a response sign (1 positive, 2 negative, 3 invalid data) to its position, 0 to 2.
 */
public final class EnumOrdinals {
    public static int ordinal(int sign) {
        return sign - 1;
    }
}
