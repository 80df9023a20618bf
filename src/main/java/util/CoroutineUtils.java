package util;

import kotlin.comparisons.ComparisonsKt;

/** R8 holder of Kotlin's compareValues (nulls first), used by the list comparators. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
