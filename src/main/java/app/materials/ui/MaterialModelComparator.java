package app.materials.ui;

import app.mission.model.Material;

import util.CoroutineUtils;

import java.util.Comparator;

/**
 * Orders Material values by title; other element types throw ClassCastException.
 */
public final class MaterialModelComparator<T> implements Comparator {
    @Override
    public final int compare(final Object t, final Object t2) {
        return CoroutineUtils.compareValues(((Material)t).title, ((Material)t2).title);
    }
}
