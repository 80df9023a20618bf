package app.list;

import java.util.Comparator;

public final class ModeRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be ReportItem, or the cast throws ClassCastException. Items are
        // ordered by their form title.
        MultiItemDetailsModel.ReportItem itemA = (MultiItemDetailsModel.ReportItem) a;
        MultiItemDetailsModel.ReportItem itemB = (MultiItemDetailsModel.ReportItem) b;
        return ib.g_2.g(itemA.getReportForm().getTitle(), itemB.getReportForm().getTitle());
    }
}
