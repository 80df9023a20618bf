/*
 * Stateless one-argument function, shared through INSTANCE, that yields a string id for a map list
 * entry: an online item's map id, an offline item's area id, or an ItemType's ordinal as text. Any
 * other type fails with an Exception that names its class.
 */
package app.obronor;

import app.obronor.ObroNorModel.ViewState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import util.StringBuilders;

public final class MapItemIdMapper extends Lambda implements Function1 {
    public static final MapItemIdMapper INSTANCE = new MapItemIdMapper();

    public MapItemIdMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        // Every throwable from the body, the checked Exception below included, goes to rethrow, so
        // invoke needs no throws clause.
        try {
            String mapId;
            Intrinsics.checkNotNullParameter(it, "it");
            if (it instanceof ViewState.MapItem.OnlineMapItem) {
                mapId = ((ViewState.MapItem.OnlineMapItem) it).onlineMapType.getMapId();
            } else if (it instanceof ViewState.MapItem.OfflineMapItem) {
                mapId = ((ViewState.MapItem.OfflineMapItem) it).offlineMapArea.id;
            } else if (it instanceof MapItemAdapter.ItemType) {
                // Ordinal as text; e.g. the first ItemType constant maps to "0".
                mapId = String.valueOf(((MapItemAdapter.ItemType) it).ordinal());
            } else {
                throw new Exception(StringBuilders.concat("Unsupported type -> ", it.getClass().getName()));
            }
            return mapId;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged; the
        // method never returns normally.
        throw (T) thrown;
    }
}
