package format;

/** R8 outline that ends a toString builder with a value and a suffix (no library counterpart). */
public final class ToStringWrapper {
    private ToStringWrapper() {
    }

    public static String finishWith(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
