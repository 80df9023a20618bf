package util;

/** R8 outline that concatenates strings (no library counterpart). */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
