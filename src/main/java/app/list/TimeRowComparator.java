package app.list;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TimeRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be TaskItem, or the cast throws ClassCastException. Items are
        // ordered by the title they show.
        MultiItemDetailsModel.TaskItem itemA = (MultiItemDetailsModel.TaskItem) a;
        MultiItemDetailsModel.TaskItem itemB = (MultiItemDetailsModel.TaskItem) b;
        return ComparisonsKt.compareValues(itemA.getTask().getTitle(), itemB.getTask().getTitle());
    }
}
