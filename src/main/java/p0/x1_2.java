package p0;

/** R8 outline of a data class's hashCode step for a long field: (hash + value's hash) * factor. */
public final class x1_2 {
    private x1_2() {
    }

    public static int b(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
