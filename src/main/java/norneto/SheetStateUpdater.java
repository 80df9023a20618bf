package norneto;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.bottomsheet.BottomSheetCoordinator.ViewState;
import app.bottomsheet.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Stores a new sheet state into the shared view state, publishes it, and reports whether it is
 * expanded.
 */
public final class SheetStateUpdater extends Lambda implements Function1 {

    public final Ref.ObjectRef<ViewState> stateHolder;
    public final MutableStateFlow<ViewState> stateFlow;
    public final Function1<Boolean, Unit> onEnabledChanged;

    public SheetStateUpdater(Ref.ObjectRef<ViewState> holder,
                      MutableStateFlow<ViewState> viewStateFlow,
                      Function1<? super Boolean, Unit> onEnabledChanged) {
        super(1);
        this.stateHolder = holder;
        this.stateFlow = viewStateFlow;
        this.onEnabledChanged = (Function1<Boolean, Unit>) onEnabledChanged;
    }

    @Override
    public final Object invoke(Object value) {
        BottomSheetState newSheetState = (BottomSheetState) value;

        // Mask 14 (2+4+8) replaces only the sheet state; the holder is updated first so the
        // emitted value is the new one.
        this.stateHolder.element = ViewState.copy$default(this.stateHolder.element, newSheetState, false, 14);
        // Published at once, as the holder is: a panel screen that starts next reads this state. Emitted
        // later from the default dispatcher, the flow could still hold the collapsed state before it, and
        // the screen's start (MviMapPanelFragment.onStart) then reset the sheet and closed itself.
        this.stateFlow.setValue(this.stateHolder.element);

        this.onEnabledChanged.invoke(newSheetState.isExpanded());
        return Unit.INSTANCE;
    }
}
