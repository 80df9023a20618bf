package strings;

/** R8 outline that concatenates strings (the SDK's portal query builders use it; no library counterpart). */
public final class Strings {
    private Strings() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
