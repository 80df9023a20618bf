/*
 * Body of one lazy-list row: the position it receives picks a LayerItem from the captured list,
 * drawn by LayerListKt.LayerItem with the captured action callback, unless the composer flags
 * allow skipping.
 */
package app.layers2;

import app.layers.LayerItem;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class LazyItemsBlock extends Lambda implements Function4 {
    public final List $items;
    public final Function1<ItemAction, Unit> $performAction;
    public final int $changed;

    public LazyItemsBlock(List list, Function1 function1, int i) {
        super(4);
        this.$items = list;
        this.$performAction = function1;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        LazyItemScope itemScope = (LazyItemScope) scope;
        int intValue = ((Number) index).intValue();
        Composer composer = (Composer) composerArg;
        int intValue2 = ((Number) changedArg).intValue();
        int dirty = intValue2;
        // Bits 1 to 3 (mask 14) and 4 to 6 (mask 112) are filled only when the caller left them 0:
        // 4 or 32 on a reported change, else 2 or 16.
        if ((intValue2 & 14) == 0) {
            dirty |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 112) == 0) {
            dirty |= composer.changed(intValue) ? 32 : 16;
        }
        // Skip when neither the scope nor the index changed
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LayerListKt.LayerItem((LayerItem) this.$items.get(intValue), this.$performAction, composer, (this.$changed & 112) | 8);
        }
        return Unit.INSTANCE;
    }
}
