/*
 * Ranks row states by material title via compareValues: nulls lead, then titles in natural,
 * case-sensitive String order.
 */
package app.materials.ui;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ItemComparator6<T> implements Comparator {
    @Override
    public final int compare(final Object t, final Object t2) {
        return ComparisonsKt.compareValues(((MaterialsModel.MaterialItemState)t).material.title, ((MaterialsModel.MaterialItemState)t2).material.title);
    }
}
