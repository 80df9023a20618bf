package app.list;

import java.util.Comparator;

public final class ModeRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be ReportItem, or the cast throws ClassCastException. Items are
        // ordered by mode.
        MultiItemDetailsModel.Item2.ReportItem itemA = (MultiItemDetailsModel.Item2.ReportItem) a;
        MultiItemDetailsModel.Item2.ReportItem itemB = (MultiItemDetailsModel.Item2.ReportItem) b;
        return ib.g_2.g(itemA.data.getMode(), itemB.data.getMode());
    }
}
