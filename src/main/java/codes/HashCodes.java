package codes;

/** R8 outline of a data class's hashCode step for a long field: (hash + value's hash) * factor. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
