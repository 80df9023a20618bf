package app.list;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ModeRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be ReportItem, or the cast throws ClassCastException. Items are
        // ordered by their form title.
        MultiItemDetailsModel.ReportItem itemA = (MultiItemDetailsModel.ReportItem) a;
        MultiItemDetailsModel.ReportItem itemB = (MultiItemDetailsModel.ReportItem) b;
        return ComparisonsKt.compareValues(itemA.getReportForm().getTitle(), itemB.getReportForm().getTitle());
    }
}
