package app.text;

/** R8 outline that starts a StringBuilder with several appended strings (no library counterpart). */
public final class c1_2 {
    private c1_2() {
    }

    public static StringBuilder a(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
