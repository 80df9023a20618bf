package app.photopicker;

import d1.MutableState;
import fd.Function0;
import fd.Function1;
import gd.Lambda;
import tc.Unit;

/**
 * Menu-item click: closes the menu, stores the chosen value, then notifies the listener.
 */
public final class SetValueAndNotifyAction extends Lambda implements Function0 {
    public final Object value;
    public final Function1<Object, Unit> onValueChange;
    public final MutableState<Boolean> visibleState;
    public final MutableState<Object> valueState;

    @Override
    public final Object invoke() {
        CommonViewKt.setMenuVisible(visibleState, false);
        valueState.setValue(this.value);
        // The listener receives the value read back from state, which is the one just written.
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
