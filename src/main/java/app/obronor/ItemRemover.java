/*
 * Kotlin no-argument callback that passes the stored offline item's map area to the adapter's
 * onOnlineMapSelected handler, the same call the non-zero mode of ItemClickListener makes.
 */
package app.obronor;

import app.obronor.ObroNorModel.ViewState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ItemRemover extends Lambda implements Function0 {
    public final MapItemAdapter viewModel;
    public final ViewState.MapItem.OfflineMapItem item;

    public ItemRemover(MapItemAdapter viewModel, ViewState.MapItem.OfflineMapItem offlineMapItem) {
        super(0);
        this.viewModel = viewModel;
        this.item = offlineMapItem;
    }

    @Override
    public final Object invoke() {
        this.viewModel.onOnlineMapSelected.invoke(this.item.offlineMapArea);
        return Unit.INSTANCE;
    }
}
