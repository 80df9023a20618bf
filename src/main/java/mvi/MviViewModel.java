package mvi;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A view model of the MVI screens: views render each state of {@link #getState()} and send the
 * user's actions through {@link #dispatch}.
 */
public interface MviViewModel<S extends MviViewModel.State, A extends Action> {
    StateFlow<S> getState();

    void dispatch(A action);

    /**
     * Marker of the view states.
     */
    interface State {
    }
}
