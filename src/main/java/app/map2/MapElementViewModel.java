/*
 * Keeps a single MapElement as MVI state: the constructor wraps it in a ViewState that seeds a
 * MutableStateFlow, getState hands that flow out typed as StateFlow, and dispatch accepts a
 * MapAction but changes nothing.
 */
package app.map2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import mvi.MviViewModel;

import app.text.d1_2;

public final class MapElementViewModel extends ViewModel implements MviViewModel<MapElementViewModel.ViewState, MapAction> {

    /**
     * Public and mutable, so code holding the view model can still set a new ViewState, bypassing
     * the read-only getState view.
     */
    public final MutableStateFlow<ViewState> uiState;

    public MapElementViewModel(MapElement mapElement) {
        d1_2.h(mapElement, "element");
        this.uiState = StateFlowKt.MutableStateFlow(new ViewState(mapElement));
    }

    @Override
    public final void dispatch(MapAction action) {
        // The action is only passed to d1_2.h; no state is emitted for it.
        d1_2.h(action, "action");
    }

    @Override
    public final StateFlow<ViewState> getState() {
        return uiState;
    }

    public static final class ViewState implements MviViewModel.State {

        public final MapElement mapElement;

        public ViewState(MapElement mapElement) {
            d1_2.h(mapElement, "mapElement");

            this.mapElement = mapElement;
        }

        /**
         * Equality follows MapElement.equals; MutableStateFlow skips setting a value equal to its
         * current one, so an equal ViewState causes no emission.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ViewState)) {
                return false;
            }
            ViewState viewState = (ViewState) o;
            if (!d1_2.b(mapElement, viewState.mapElement)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return mapElement.hashCode();
        }

        @Override
        public final String toString() {
            MapElement mapElement = this.mapElement;
            return "ViewState(mapElement=" + mapElement + ")";
        }
    }
}
