package uc;

import kotlin.collections.CollectionsKt;

/** R8 name of kotlin.collections.CollectionsKt: V = collectionSizeOrDefault. */
public final class p_2 {
    public static int V(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
