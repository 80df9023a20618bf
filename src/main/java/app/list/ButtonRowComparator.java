/*
 * Orders MemberItem rows by member full name using compareValues, which ranks a null name before
 * any non-null one. Other item types throw ClassCastException.
 */
package app.list;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ButtonRowComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        MultiItemDetailsModel.MemberItem itemA = (MultiItemDetailsModel.MemberItem) a;
        MultiItemDetailsModel.MemberItem itemB = (MultiItemDetailsModel.MemberItem) b;
        return ComparisonsKt.compareValues(itemA.getMember().getFullName(), itemB.getMember().getFullName());
    }
}
