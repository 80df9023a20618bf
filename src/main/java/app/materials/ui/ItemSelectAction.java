/*
 * Zero-argument callback that, when invoked, hands the captured row's material to the adapter's
 * onOpen callback, the same path kind 0 of ItemClickListener takes, then returns Unit.
 */
package app.materials.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ItemSelectAction extends Lambda implements Function0 {
    public final MaterialItemAdapter controller;
    public final MaterialsModel.MaterialItemState item;

    @Override
    public final Object invoke() {
        controller.onOpen.invoke(item.material);
        return Unit.INSTANCE;
    }

    public ItemSelectAction(MaterialItemAdapter controller, MaterialsModel.MaterialItemState item) {
        super(0);
        this.controller = controller;
        this.item = item;
    }
}
