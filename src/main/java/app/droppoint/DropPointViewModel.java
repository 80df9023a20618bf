/*
 * Keeps the drop-point screen's state in a StateFlow and turns each dispatched MapEvent into a
 * coroutine that runs DropPointReduceActionKt.reduceAction with this model, so the reducer decides
 * how state changes. ViewState pairs an optional location with an Event wrapping a ViewAction,
 * which is either a location to act on or a clear request. Dispatch returns at once, and the
 * reduction runs later in viewModelScope.
 */
package app.droppoint;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import app.coroutine.CoroutineRunner;

import app.entity.data.Location2;

import kotlin.jvm.internal.Intrinsics;

import app.coroutine.CoroutineExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import mvi.Event;
import mvi.MviViewModel;

public final class DropPointViewModel extends ViewModel implements MviViewModel<DropPointViewModel.ViewState, MapEvent> {
    public ViewState viewState;
    /**
     * The inline assignment stores the initial state in viewState and seeds the flow with that
     * same object: a null location and a new empty Event.
     */
    public final MutableStateFlow<ViewState> stateFlow = StateFlowKt.MutableStateFlow(viewState = new ViewState(null, null, 3, null));

    @Override
    public final void dispatch(MapEvent action) {
        // A null action fails the check below.
        MapEvent event = action;
        Intrinsics.checkNotNullParameter(event, "action");
        // Each action gets its own coroutine in viewModelScope, so it is cancelled when the model
        // is cleared, and the shared cancellation handler is passed along for that launch.
        CoroutineRunner.INSTANCE.launch(ViewModelKt.getViewModelScope(this), CoroutineExtensionsKt.getCancellationHandler(), (scope, continuation) -> DropPointReduceActionKt.reduceAction(event, this, continuation));
    }

    @Override
    public final StateFlow<ViewState> getState() {
        return stateFlow;
    }

    public static final class ViewState implements MviViewModel.State {
        public final Location2 location;
        public final Event<DropPointViewModel.ViewAction> event;

        public ViewState(Location2 location, Event<DropPointViewModel.ViewAction> event) {
            this.location = location;
            this.event = event;
        }

        /**
         * Whatever arguments come in, this form yields a null location and a fresh empty Event,
         * which is also what the no-argument constructor produces.
         */
        public ViewState(Location2 location, Event event, int v, DefaultConstructorMarker marker) {
            Event<DropPointViewModel.ViewAction> emptyEvent = new Event<>();
            this.location = null;
            this.event = emptyEvent;
        }

        public ViewState() {
            this(null, null, 3, null);
        }

        /**
         * Bit 1 of v keeps the current location and bit 2 the current event. For example, v = 2
         * with a new location replaces the location and keeps the event, and v = 0 takes both
         * arguments, where a null event then throws.
         */
        public static ViewState copy(ViewState viewState, Location2 location, Event event, int v) {
            if((v & 1) != 0) {
                location = viewState.location;
            }

            if((v & 2) != 0) {
                event = viewState.event;
            }

            Objects.requireNonNull(viewState);
            Intrinsics.checkNotNullParameter(event, "event");
            return new ViewState(location, event);
        }

        @Override
        public final boolean equals(Object object0) {
            if(this == object0) {
                return true;
            }

            if(!(object0 instanceof ViewState)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.location, ((ViewState)object0).location)) {
                return false;
            }

            return Intrinsics.areEqual(this.event, ((ViewState)object0).event);
        }

        @Override
        public final int hashCode() {
            Location2 location2 = this.location;
            return this.event.hashCode() + ((location2 == null ? 0 : location2.hashCode()) * 0x1F);
        }

        @Override
        public final String toString() {
            return "ViewState(location=" + this.location + ", event=" + this.event + ")";
        }
    }

    public static abstract class ViewAction {
        public static final class LocationAction extends ViewAction {
            public final Location2 location;

            public LocationAction(Location2 location) {
                Intrinsics.checkNotNullParameter(location, "location");
                this.location = location;
            }
        }
        public static final class ClearAction extends ViewAction {
            public static final ClearAction instance = new ClearAction();
        }
    }
}
