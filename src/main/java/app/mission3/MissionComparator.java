package app.mission3;

import java.util.Comparator;

import app.mission.model.Mission;

import kotlin.comparisons.ComparisonsKt;

public final class MissionComparator<T> implements Comparator<T> {
    // Descending order: the second mission is compared against the first.
    @Override
    public final int compare(T t, T t2) {
        // Casts both arguments to Mission, so use it only on Mission collections.
        return ComparisonsKt.compareValues(((Mission) t2).getModifiedDate(), ((Mission) t).getModifiedDate());
    }
}
