package app.concurrent;

/** R8 outline that appends several strings to a StringBuilder (no library counterpart). */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static StringBuilder append(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        return append(builder, parts);
    }

    public static StringBuilder appendParts(StringBuilder builder, String... parts) {
        return append(builder, parts);
    }
}
