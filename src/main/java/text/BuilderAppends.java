package text;

/** R8 outline that appends several strings to a StringBuilder (no library counterpart). */
public final class BuilderAppends {
    private BuilderAppends() {
    }

    public static StringBuilder append(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
