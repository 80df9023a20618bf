package app.chat.conversation;

import app.mission.model.Message;

import java.util.Comparator;

/**
 * Same timestamp ordering as DescendingMessageComparator, with the second message's value passed first.
 */
public final class NewestFirstMessageComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      java.time.Instant timeStamp = ((Message)second).getTimeStamp();
      return kotlin.comparisons.ComparisonsKt.compareValues(timeStamp, ((Message)first).getTimeStamp());
   }
}
