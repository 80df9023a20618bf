package app.map2;

import ag.w0_2;
import ag.x0_2;
import ag.y0_2;

import androidx.lifecycle.o0_2;

import app.mvi.Action;
import app.mvi.MviViewModel;

import app.text.d1_2;

/**
 * Holds one element as immutable view state. Incoming actions are checked but cause no change.
 */
public final class MapElementViewModel extends o0_2 implements MviViewModel {

    public final x0_2 uiState;

    public MapElementViewModel(MapElement mapElement) {
        d1_2.h(mapElement, "element");
        // The state starts with the element passed in. Nothing shown here replaces it.
        this.uiState = (x0_2) y0_2.a(new ViewState(mapElement));
    }

    @Override
    public final void onAction(Action action) {
        // A non-MapAction action fails the cast with ClassCastException before the check runs.
        d1_2.h((MapAction) action, "action");
    }

    @Override
    public final w0_2 getState() {
        return uiState;
    }

    /**
     * Equality and hash delegate entirely to the wrapped element.
     */
    public static final class ViewState implements MviViewModel.State {

        public final MapElement mapElement;

        public ViewState(MapElement mapElement) {
            d1_2.h(mapElement, "mapElement");

            this.mapElement = mapElement;
        }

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
