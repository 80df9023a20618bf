package app.callbacks;

/** R8 outline of a data class's hashCode step: (hash + value's hash) * factor (no library counterpart). */
public final class HashHelper {
    private HashHelper() {
    }

    public static int combine(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    public static int mixStringHash(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
