/*
 * Row content for one dropdown menu entry. It delegates to the caller's itemContent with the row
 * scope, this entry's item and whether that item equals the current value of selectedState.
 * Because the selected flag is recomputed from selectedState on each pass, entries redraw their
 * selection when it changes.
 */
package app.photopicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.RowScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownMenuItemContent extends Lambda implements Function3 {
    public final Function5<RowScope, Object, Boolean, Composer, Integer, Unit> itemContent;
    public final Object item;
    public final int changedFlags;
    public final MutableState<Object> selectedState;

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        RowScope rowScope = (RowScope) o;
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$DropdownMenuItem");
        // If the caller left the row-scope change bits unset, they are filled in by asking the
        // composer whether rowScope changed since the last pass.
        if ((intValue & 0xe) == 0) {
            intValue |= composer.changed(rowScope) ? 4 : 2;
        }
        // When the composer is skipping and the merged mask reports no changed inputs, the body is
        // skipped.
        if ((intValue & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Function5<RowScope, Object, Boolean, Composer, Integer, Unit> itemContent = this.itemContent;
            Object item = this.item;
            State selectedState = this.selectedState;
            StandardValues dimens = CommonViewKt.dimens;
            // Intrinsics.areEqual treats two nulls as equal. With no selection and a null item,
            // this entry is marked selected.
            Boolean selected = Intrinsics.areEqual(selectedState.getValue(), this.item);
            int shifted = changedFlags >> 6;
            // The mask passed on combines the row-scope bits of intValue with bits of changedFlags
            // shifted right by 6.
            itemContent.invoke(rowScope, item, selected, composer, intValue & 0xe | (shifted & 8) << 3 | shifted & 0x1c00);
        }
        return Unit.INSTANCE;
    }

    public DropdownMenuItemContent(
            Function5<? super RowScope, Object, ? super Boolean, ? super Composer, ? super Integer, Unit> itemContent,
            Object item, int changedFlags, MutableState<Object> selectedState) {
        super(3);
        // Unchecked cast that narrows the wildcard type so invoke can call itemContent with
        // concrete argument types.
        this.itemContent = (Function5<RowScope, Object, Boolean, Composer, Integer, Unit>) itemContent;
        this.item = item;
        this.changedFlags = changedFlags;
        this.selectedState = selectedState;
    }
}
