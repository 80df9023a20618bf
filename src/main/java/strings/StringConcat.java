package strings;

/** R8 outline that concatenates several strings (no library counterpart). */
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(String... parts) {
        return String.join("", parts);
    }

    public static String builder(String... parts) {
        return String.join("", parts);
    }
}
