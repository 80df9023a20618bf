/*
 * Click listener shared by two row actions, picked by the kind given at construction: kind 0
 * forwards the row's material to the adapter's onOpen callback, and any other kind forwards it to
 * onSelect.
 */
package app.materials.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 means open; every other value, not only 1, falls through to select.
     */
    public final int kind;
    public final MaterialItemAdapter controller;
    public final MaterialsModel.MaterialItemState item;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                final MaterialItemAdapter controller = this.controller;
                final MaterialsModel.MaterialItemState item = this.item;
                // Both captured references are null-checked on each click, so a listener built
                // with a null adapter or item throws a NullPointerException when tapped.
                Intrinsics.checkNotNullParameter((Object)controller, "this$0");
                Intrinsics.checkNotNullParameter((Object)item, "$item");
                controller.onOpen.invoke(item.material);
                return;
            default:
                final MaterialItemAdapter controller2 = this.controller;
                final MaterialsModel.MaterialItemState item2 = this.item;
                Intrinsics.checkNotNullParameter((Object)controller2, "this$0");
                Intrinsics.checkNotNullParameter((Object)item2, "$item");
                controller2.onSelect.invoke(item2.material);
                return;
        }
    }
    
    public ItemClickListener(final MaterialItemAdapter controller, final MaterialsModel.MaterialItemState item, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.item = item;
    }
}
