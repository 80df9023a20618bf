/*
 * Orders Material objects directly by title with compareValues, null titles first; unlike the row
 * comparators it takes materials, not row states.
 */
package app.materials.ui;

import app.mission.model.Material;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MaterialModelComparator<T> implements Comparator {
    @Override
    public final int compare(final Object t, final Object t2) {
        return ComparisonsKt.compareValues(((Material)t).title, ((Material)t2).title);
    }
}
