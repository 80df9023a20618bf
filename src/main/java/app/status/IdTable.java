/*
 * Fills a static table with 1, 2 and 3 at class load; the size from ArrayFactory must be at least
 * three.
 */
package app.status;

import app.callbacks.ArrayFactory;

public final class IdTable {
    public static final int[] values;

    static {
        int size = ArrayFactory.values(3).length;
        int[] res = new int[size];
        res[0] = 1;
        res[1] = 2;
        res[2] = 3;
        values = res;
    }
}
