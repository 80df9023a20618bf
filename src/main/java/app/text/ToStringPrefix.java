package app.text;

/** R8 outline that starts a StringBuilder with several strings (no library counterpart). */
public final class ToStringPrefix {
    private ToStringPrefix() {
    }

    public static StringBuilder startBuilder(String... parts) {
        return new StringBuilder(String.join("", parts));
    }
}
