package app.text;

/** R8 outline that starts a StringBuilder with several strings (no library counterpart). */
public final class StringsKt {
    private StringsKt() {
    }

    public static StringBuilder newStringBuilder(String... parts) {
        return new StringBuilder(String.join("", parts));
    }
}
