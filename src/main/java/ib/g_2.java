package ib;

/**
 * R8-merged holder of Kotlin's comparison helper under the name the decompiled comparators call:
 * g is kotlin.comparisons.compareValues (nulls first).
 */
public final class g_2 {
    private g_2() {
    }

    public static <T extends Comparable<?>> int g(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }
}
