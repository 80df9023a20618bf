/*
 * Zero-argument callback bound to one adapter and one row state; invoking it passes that row's
 * material to the adapter's onDelete callback and returns Unit.
 */
package app.materials.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ItemActionLambda extends Lambda implements Function0 {
    public final MaterialItemAdapter controller;
    public final MaterialsModel.MaterialItemState item;

    @Override
    public final Object invoke() {
        // Only the material is forwarded, not the surrounding row state.
        controller.onDelete.invoke(item.material);
        return Unit.INSTANCE;
    }

    public ItemActionLambda(MaterialItemAdapter controller, MaterialsModel.MaterialItemState item) {
        super(0);
        this.controller = controller;
        this.item = item;
    }
}
