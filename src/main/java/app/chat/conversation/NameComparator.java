/*
 * Sorts members by full name using String's natural, case-sensitive order, so "Zoe" comes before
 * "adam". Null names come first.
 */
package app.chat.conversation;

import app.mission.model.Member;

import java.util.Comparator;

public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String a = ((Member)first).getFullName();
        return kotlin.comparisons.ComparisonsKt.compareValues(a, ((Member)second).getFullName());
    }
}
