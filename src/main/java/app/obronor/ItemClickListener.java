/*
 * Click listener for an offline map item whose mode, fixed at construction, picks between two
 * adapter handlers: onMakeCurrent with the item itself, or onOnlineMapSelected with the item's
 * offlineMapArea. Both branches read the adapter and item held since construction and return after
 * a single handler call.
 */
package app.obronor;

import android.view.View;

import app.obronor.ObroNorModel.ViewState;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value, negative ones included, takes the default branch.
     */
    public final int mode;
    public final MapItemAdapter viewModel;
    public final ViewState.MapItem.OfflineMapItem item;

    @Override
    public final void onClick(View view) {
        // Mode 0 hands over the whole item, any other mode only its map area.
        switch (mode) {
            case 0:
                {
                    MapItemAdapter adapter = this.viewModel;
                    ViewState.MapItem.OfflineMapItem clickedItem = this.item;
                    // Kotlin null checks on the captured adapter and item; a null in either throws
                    // before any handler runs.
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(clickedItem, "$item");
                    adapter.onMakeCurrent.invoke(clickedItem);
                    return;
                }
            default:
                {
                    MapItemAdapter adapter = this.viewModel;
                    ViewState.MapItem.OfflineMapItem clickedItem = this.item;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(clickedItem, "$item");
                    // The area is read from the item at click time, so the handler gets the item's
                    // current offlineMapArea, which may be null.
                    adapter.onOnlineMapSelected.invoke(clickedItem.offlineMapArea);
                    return;
                }
        }
    }

    public ItemClickListener(MapItemAdapter viewModel, ViewState.MapItem.OfflineMapItem offlineMapItem, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.item = offlineMapItem;
    }
}
