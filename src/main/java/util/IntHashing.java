package util;

/** R8 outline of a data class's hashCode step for an int field: (hash + value) * factor. */
public final class IntHashing {
    private IntHashing() {
    }

    public static int combine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
