package app.list;

import java.util.Comparator;

public final class StatusRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be MapElementItem, or the cast throws ClassCastException. Items are
        // ordered by status.
        MultiItemDetailsModel.Item2.MapElementItem itemA = (MultiItemDetailsModel.Item2.MapElementItem) a;
        MultiItemDetailsModel.Item2.MapElementItem itemB = (MultiItemDetailsModel.Item2.MapElementItem) b;
        return ib.g_2.g(itemA.data.getStatus(), itemB.data.getStatus());
    }
}
