/*
 * Orders OfflineMapItem elements by area title using Kotlin's compareValues, so null titles sort
 * first; any other element fails the cast.
 */
package app.obronor;

import java.util.Comparator;

import app.obronor.ObroNorModel.ViewState;
import kotlin.comparisons.ComparisonsKt;

public final class MapAreaComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ViewState.MapItem.OfflineMapItem) first).offlineMapArea.title, ((ViewState.MapItem.OfflineMapItem) second).offlineMapArea.title);
    }
}
