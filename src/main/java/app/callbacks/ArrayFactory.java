package app.callbacks;

/**
 * Helpers of the enums that are kept as ints: the constants are 1..n, and a constant's ordinal is
 * its value less one.
 */
public final class ArrayFactory {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
