package app.callbacks;

/** R8 outline of a data class's hashCode step: (hash + value's hash) * factor (no library counterpart). */
public final class r1_2 {
    private r1_2() {
    }

    public static int a(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
