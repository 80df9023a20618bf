/*
 * Orders Message objects by timestamp, oldest first; Kotlin's compareValues places a null
 * timestamp before any non-null one.
 */
package app.chat.feed;

import app.mission.model.Message;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AscendingMessageComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object other) {
        return ComparisonsKt.compareValues(((Message) obj).getTimeStamp(), ((Message) other).getTimeStamp());
    }
}
