/*
 * Sorts messages newest first by passing the second message's timestamp ahead of the first's to
 * compareValues. Because compareValues ranks null lowest, messages with a null timestamp end up
 * last.
 */
package app.chat.conversation;

import app.mission.model.Message;

import java.util.Comparator;

public final class DescendingMessageComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        java.time.Instant timeStamp = ((Message)second).getTimeStamp();
        return kotlin.comparisons.ComparisonsKt.compareValues(timeStamp, ((Message)first).getTimeStamp());
    }
}
