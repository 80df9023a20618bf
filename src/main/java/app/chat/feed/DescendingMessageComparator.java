/*
 * Orders Message objects by timestamp, newest first, by swapping the arguments to compareValues,
 * so null timestamps sort last.
 */
package app.chat.feed;

import app.mission.model.Message;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingMessageComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object other) {
        return ComparisonsKt.compareValues(((Message) other).getTimeStamp(), ((Message) obj).getTimeStamp());
    }
}
