/*
 * Orders map entries by the title of their ReportForm key using compareValues, so any entry with a
 * null title sorts first.
 */
package app.mission.map;

import app.mission.model.ReportForm;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ReportForm) ((Map.Entry) t).getKey()).getTitle(), ((ReportForm) ((Map.Entry) t2).getKey()).getTitle());
    }
}
