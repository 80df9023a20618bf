package e;

/** R8 outline of a data class's hashCode step for an int field: (hash + value) * factor. */
public final class a_2 {
    private a_2() {
    }

    public static int a(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
