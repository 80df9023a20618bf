package app.list;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DistanceRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be MessageItem, or the cast throws ClassCastException. Items are
        // ordered by the text they show.
        MultiItemDetailsModel.MessageItem itemA = (MultiItemDetailsModel.MessageItem) a;
        MultiItemDetailsModel.MessageItem itemB = (MultiItemDetailsModel.MessageItem) b;
        return ComparisonsKt.compareValues(itemA.getMessage().getChatText(), itemB.getMessage().getChatText());
    }
}
