/*
 * Click handler that first hides the picker by setting expandedState to false through
 * CommonViewKt.setPickerVisible, then runs the supplied onClick.
 */
package app.photopicker;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissThenRunAction extends Lambda implements Function0 {
    public final Function0<Unit> onClick;
    public final MutableState<Boolean> expandedState;

    @Override
    public final Object invoke() {
        // The state is updated before the callback, so it is already false while onClick runs, and
        // stays false if onClick throws.
        CommonViewKt.setPickerVisible(expandedState, false);
        onClick.invoke();
        return Unit.INSTANCE;
    }

    public DismissThenRunAction(Function0<Unit> onClick, MutableState<Boolean> expandedState) {
        super(0);
        this.onClick = onClick;
        this.expandedState = expandedState;
    }
}
