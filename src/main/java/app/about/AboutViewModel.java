/*
 * Keeps the About screen's state in a StateFlow and accepts AboutAction values through dispatch,
 * which handles each one in a DispatchCoroutine launched on the view model's scope. The state
 * holds only an Event of ViewEvent, the one-shot signal that tells the screen to open a link or
 * send feedback. The flow starts from a state carrying a new Event, and the same object is kept as
 * initialViewState.
 */
package app.about;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineExtensionsKt;
import app.mission.common.Pageable;
import mvi.Event;
import mvi.MviViewModel;

import app.text.d1_2;

public final class AboutViewModel extends ViewModel implements MviViewModel<AboutViewModel.ViewState, AboutAction> {
    public final Pageable sessionInfoRepo;
    public final MutableStateFlow<ViewState> state;
    public ViewState initialViewState;

    @Override
    public final void dispatch(AboutAction aboutAction) {
        d1_2.h(aboutAction, "action");
        // dispatch returns at once and the action is processed later on viewModelScope, which
        // cancels the work when the view model is cleared. Callers cannot rely on the state having
        // changed when dispatch returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), CoroutineExtensionsKt.getCancellationHandler(), CoroutineStart.DEFAULT, new DispatchCoroutine(aboutAction, this, null));
    }

    public AboutViewModel(Pageable sessionInfoRepo) {
        d1_2.h(sessionInfoRepo, "sessionInfoRepo");
        this.sessionInfoRepo = sessionInfoRepo;
        // Passing mask 1 selects the default-arguments constructor, which ignores the null and
        // creates the Event.
        ViewState viewState = new ViewState(null, 1, null);
        this.initialViewState = viewState;
        this.state = StateFlowKt.MutableStateFlow(viewState);
    }

    @Override
    public final StateFlow<ViewState> getState() {
        return this.state;
    }

    public static final class ViewState implements MviViewModel.State {
        public final Event<ViewEvent> events;

        public ViewState() {
            this(null, 1, null);
        }

        public ViewState(Event<ViewEvent> event) {
            this.events = event;
        }

        // Default-arguments constructor: always starts with a fresh event.
        public ViewState(Event event, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // The event and mask arguments are both ignored, so this overload cannot carry an
            // initial event.
            this(new Event<>());
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ViewState)) {
                return false;
            }
            ViewState viewState = (ViewState) other;
            // Equality depends only on events. Because MutableStateFlow drops a value equal to its
            // current one, a new state must carry an Event that compares unequal, or collectors
            // will not see it.
            return d1_2.b(this.events, viewState.events);
        }

        @Override
        public final int hashCode() {
            // Reads events directly, so it expects events to be non-null.
            return this.events.hashCode();
        }

        @Override
        public final String toString() {
            return "ViewState(event=" + this.events + ")";
        }
    }

    public abstract static class ViewEvent {

        public static final class LicensingClicked extends ViewEvent {
            public static final LicensingClicked INSTANCE = new LicensingClicked();
        }

        public static final class ContributorsClicked extends ViewEvent {
            public static final ContributorsClicked INSTANCE = new ContributorsClicked();
        }

        public static final class AcknowledgementsClicked extends ViewEvent {
            public static final AcknowledgementsClicked INSTANCE = new AcknowledgementsClicked();
        }

        /**
         * FeedbackRequested is the only event with data, so it is created per request rather than
         * shared as an INSTANCE.
         */
        public static final class FeedbackRequested extends ViewEvent {
            public final String feedbackText;

            public FeedbackRequested(String text) {
                this.feedbackText = text;
            }
        }
    }
}
