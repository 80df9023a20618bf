package app.list;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StatusRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be MapElementItem, or the cast throws ClassCastException. Items are
        // ordered by the title they show.
        MultiItemDetailsModel.MapElementItem itemA = (MultiItemDetailsModel.MapElementItem) a;
        MultiItemDetailsModel.MapElementItem itemB = (MultiItemDetailsModel.MapElementItem) b;
        return ComparisonsKt.compareValues(itemA.getMapElement().getTitle(), itemB.getMapElement().getTitle());
    }
}
