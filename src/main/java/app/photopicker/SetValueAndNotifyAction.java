/*
 * Click handler for a menu entry. It hides the menu through CommonViewKt.setMenuVisible, stores
 * this entry's value in valueState and then passes valueState's current value to onValueChange.
 */
package app.photopicker;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SetValueAndNotifyAction extends Lambda implements Function0 {
    public final Object value;
    public final Function1<Object, Unit> onValueChange;
    public final MutableState<Boolean> visibleState;
    public final MutableState<Object> valueState;

    @Override
    public final Object invoke() {
        CommonViewKt.setMenuVisible(visibleState, false);
        valueState.setValue(this.value);
        // The callback gets the value read back from valueState, which right after the write is
        // the entry's value. For example, picking an entry holding B sets the state to B and
        // reports B.
        onValueChange.invoke(valueState.getValue());
        return Unit.INSTANCE;
    }

    public SetValueAndNotifyAction(Object obj, Function1<Object, Unit> onValueChange,
            MutableState<Boolean> visibleState, MutableState<Object> valueState) {
        super(0);
        this.value = obj;
        this.onValueChange = onValueChange;
        this.visibleState = visibleState;
        this.valueState = valueState;
    }
}
