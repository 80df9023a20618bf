/*
 * Implements BottomSheetCoordinator over a sheet behavior, a shared holder of the current
 * ViewState and a state flow that it exposes as it is. Every requested sheet state, including
 * reset, passes through setBottomSheetState. That method adjusts the state for landscape, applies
 * it to the behavior against the holder's current state, and then reports it through the callback.
 */
package norneto;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bottomsheet.BottomSheetCoordinator;
import app.bottomsheet.BottomSheetState;

import com.esri.responder.screen.map.norneTo.NorneToContainerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class NorneToSheetController implements BottomSheetCoordinator {

    public final MutableStateFlow<ViewState> stateFlow;
    public final NorneToContainerView mapView;
    public final BottomSheetBehavior<ConstraintLayout> sheetBehavior;
    public final Ref.ObjectRef<ViewState> stateHolder;
    public final Function1<BottomSheetState, Unit> onStateChanged;
    public final ViewState initialState;

    /**
     * The same flow as stateFlow; getViewState returns it typed as a StateFlow.
     */
    public final MutableStateFlow<ViewState> state;

    public NorneToSheetController(MutableStateFlow<ViewState> viewStateFlow,
                              NorneToContainerView mapView,
                              BottomSheetBehavior<ConstraintLayout> sheetBehavior,
                              Ref.ObjectRef<ViewState> stateHolder,
                              Function1<? super BottomSheetState, Unit> onStateChanged,
                              ViewState initialState) {
        this.stateFlow = viewStateFlow;
        this.mapView = mapView;
        this.sheetBehavior = sheetBehavior;
        this.stateHolder = stateHolder;
        this.onStateChanged = (Function1<BottomSheetState, Unit>) onStateChanged;
        this.initialState = initialState;
        this.state = viewStateFlow;
    }

    @Override
    public final void setBottomSheetState(BottomSheetState state) {
        // Panel state 6 is the value of BottomSheetBehavior.STATE_HALF_EXPANDED. In landscape such
        // a request is rewritten to expanded, matching the sheet callback, which also refuses to
        // rest half-expanded there.
        if (this.mapView.isLandscape && state.getPanelState() == 6) {
            state = BottomSheetState.copy$default(state,
                    BottomSheetBehavior.STATE_EXPANDED,
                    0, 30);
        }
        // The holder's state is passed as the previous state, beside the requested one.
        mapView.updateBottomSheetBehavior(sheetBehavior,
                stateHolder.element.bottomSheetState, state);
        onStateChanged.invoke(state);
    }

    @Override
    public final void reset() {
        setBottomSheetState(initialState.bottomSheetState);
    }

    @Override
    public final StateFlow<ViewState> getViewState() {
        return this.state;
    }
}
