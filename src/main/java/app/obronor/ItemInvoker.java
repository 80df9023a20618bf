/*
 * Kotlin no-argument callback that forwards the stored offline item's map area to the adapter's
 * onOnlineMapMenu handler and returns Unit.
 */
package app.obronor;

import app.obronor.ObroNorModel.ViewState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ItemInvoker extends Lambda implements Function0 {
    public final MapItemAdapter viewModel;
    public final ViewState.MapItem.OfflineMapItem item;

    public ItemInvoker(MapItemAdapter viewModel, ViewState.MapItem.OfflineMapItem offlineMapItem) {
        super(0);
        this.viewModel = viewModel;
        this.item = offlineMapItem;
    }

    @Override
    public final Object invoke() {
        // Only the area is passed, so the handler sees no other field of the item; a null item
        // throws NullPointerException here.
        this.viewModel.onOnlineMapMenu.invoke(this.item.offlineMapArea);
        return Unit.INSTANCE;
    }
}
