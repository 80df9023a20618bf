/*
 * Same ordering as MapAreaComparator: OfflineMapItem elements by area title, null titles first;
 * elements of another type fail the cast.
 */
package app.obronor;

import java.util.Comparator;

import app.obronor.ObroNorModel.ViewState;
import kotlin.comparisons.ComparisonsKt;

public final class MapAreaComparatorSecond<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ViewState.MapItem.OfflineMapItem) first).offlineMapArea.title, ((ViewState.MapItem.OfflineMapItem) second).offlineMapArea.title);
    }
}
