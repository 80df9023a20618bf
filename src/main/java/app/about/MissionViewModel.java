package app.about;

import ag.w0_2;
import ag.x0_2;
import ag.y0_2;

import androidx.lifecycle.ViewModel;

import app.coroutine.CoroutineExtensionsKt;
import app.mission.common.Pageable;
import app.mvi.Action;
import app.mvi.Event;
import app.mvi.MviViewModel;

import app.text.d1_2;

/**
 * Every action is handled in a coroutine, so dispatch returns before the action has been
 * processed.
 */
public final class MissionViewModel extends ViewModel implements MviViewModel {
    public final Pageable sessionInfoRepo;
    public final x0_2 state;
    public ViewState initialViewState;

    @Override
    public final void dispatch(Action action) {
        // Passing any Action that is not an AboutAction throws ClassCastException here.
        AboutAction aboutAction = (AboutAction) action;
        d1_2.h(aboutAction, "action");
        a0.a_2.Z(e.c_2.z(this), CoroutineExtensionsKt.cancellationHandler, 0, new DispatchCoroutine(aboutAction, this, null), 2);
    }

    /**
     * state starts from the same ViewState object that initialViewState refers to, and that
     * ViewState holds a fresh Event.
     */
    public MissionViewModel(Pageable sessionInfoRepo) {
        d1_2.h(sessionInfoRepo, "sessionInfoRepo");
        this.sessionInfoRepo = sessionInfoRepo;
        ViewState viewState = new ViewState(null, 1, null);
        this.initialViewState = viewState;
        this.state = (x0_2) y0_2.a(viewState);
    }

    @Override
    public final w0_2 getState() {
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
        public ViewState(Event event, int mask, gd.e_2 marker) {
            this(new Event<>());
        }

        /**
         * Equality and hashing depend only on events, so two states holding equal events are
         * treated as the same state.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ViewState)) {
                return false;
            }
            ViewState viewState = (ViewState) other;
            return d1_2.b(this.events, viewState.events);
        }

        @Override
        public final int hashCode() {
            return this.events.hashCode();
        }

        @Override
        public final String toString() {
            return "ViewState(event=" + this.events + ")";
        }
    }

    /**
     * LicensingClicked, ContributorsClicked and AcknowledgementsClicked are shared singletons;
     * only FeedbackRequested carries data.
     */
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

        public static final class FeedbackRequested extends ViewEvent {
            public final String feedbackText;

            /**
             * This text is placed at the very end of the feedback email body.
             */
            public FeedbackRequested(String text) {
                this.feedbackText = text;
            }
        }
    }
}
