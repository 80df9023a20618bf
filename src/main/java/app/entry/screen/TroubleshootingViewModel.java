/*
 * MVI view model for the troubleshooting screen, exposing an immutable ViewState through a
 * MutableStateFlow. The first state comes from whether the log sink reports ENABLED. dispatch
 * casts each action to ViewEvent and reduces it in a coroutine on viewModelScope. ViewState.event
 * carries a ViewEventResult, either an error message or a title and body.
 */
package app.entry.screen;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.troubleshoot.LogSink;

import app.coroutine.CoroutineExtensionsKt;

import app.mission.common.Pageable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import mvi.Action;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import mvi.Event;
import mvi.MviViewModel;

public final class TroubleshootingViewModel extends ViewModel implements MviViewModel<TroubleshootingViewModel.ViewState, Action> {
    public final Pageable sessionInfoRepository;
    public final LogSink analyticsTool;
    /**
     * Assigned in the constructor to the same initial object that seeds the flow.
     */
    public TroubleshootingViewModel.ViewState viewStateHolder;
    public final MutableStateFlow<ViewState> viewState;

    public TroubleshootingViewModel(Pageable sessionInfoRepository, LogSink analyticsTool) {
        super();
        Intrinsics.checkNotNullParameter(sessionInfoRepository, "sessionInfoRepository");
        Intrinsics.checkNotNullParameter(analyticsTool, "analyticsTool");
        this.sessionInfoRepository = sessionInfoRepository;
        this.analyticsTool = analyticsTool;
        // A mask of 4 uses the given logging flag and a new Event, and areLogsShown is always
        // false. So an ENABLED sink yields (true, false, new Event()).
        this.viewState = StateFlowKt.MutableStateFlow(
                this.viewStateHolder = new TroubleshootingViewModel.ViewState(
                        analyticsTool.getState() == LogSink.LoggerState.ENABLED,
                        4
                )
        );
    }

    @Override
    public StateFlow<ViewState> getState() {
        return viewState;
    }

    @Override
    public void dispatch(Action action) {
        // A non-ViewEvent action throws ClassCastException here. A null action passes the cast and
        // is rejected by the next check.
        ViewEvent event = (ViewEvent) action;
        Intrinsics.checkNotNullParameter(event, "action");
        // launch returns at once and the reduction runs later, so the state may still be old when
        // dispatch returns. Coroutines still running end when viewModelScope is cancelled.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                CoroutineExtensionsKt.getCancellationHandler(),
                CoroutineStart.DEFAULT,
                new TroubleshootingReduceCoroutine(event, this, null)
        );
    }

    public static final class ViewState implements MviViewModel.State {
        public final boolean isLoggingEnabled;
        public final boolean areLogsShown;
        public final Event<TroubleshootingViewModel.ViewEventResult> event;

        /**
         * Mask 7 sets bits 1 and 4, giving logging false and a new Event. areLogsShown is false in
         * any case.
         */
        public ViewState() {
            this(false, 7);
        }

        // Each set bit of defaultsMask makes the matching argument take its default value.
        public ViewState(boolean isLoggingEnabled, int defaultsMask) {
            // A mask without bit 4 passes a null event, which the three-argument constructor
            // rejects.
            this((defaultsMask & 1) != 0 ? false : isLoggingEnabled, false, (defaultsMask & 4) != 0 ? new Event() : null);
        }

        public ViewState(boolean isLoggingEnabled, boolean areLogsShown, Event<TroubleshootingViewModel.ViewEventResult> event) {
            Intrinsics.checkNotNullParameter(event, "event");
            this.isLoggingEnabled = isLoggingEnabled;
            this.areLogsShown = areLogsShown;
            this.event = event;
        }

        /**
         * Bit 1 keeps the state's logging flag and bit 4 keeps its event. Bit 2 keeps
         * areLogsShown, which otherwise becomes false because there is no argument for it. For
         * example, copy(s, true, null, 6) gives logging true with s's areLogsShown and event.
         */
        public static ViewState copy(ViewState state, boolean isLoggingEnabled, Event event, int defaultsMask) {
            if ((defaultsMask & 1) != 0) {
                isLoggingEnabled = state.isLoggingEnabled;
            }
            boolean areLogsShown = (defaultsMask & 2) != 0 ? state.areLogsShown : false;
            if ((defaultsMask & 4) != 0) {
                event = state.event;
            }
            Objects.requireNonNull(state);
            Intrinsics.checkNotNullParameter(event, "event");
            return new ViewState(isLoggingEnabled, areLogsShown, event);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TroubleshootingViewModel.ViewState)) {
                return false;
            }
            ViewState state = (ViewState) other;
            if (isLoggingEnabled != state.isLoggingEnabled) {
                return false;
            }
            if (areLogsShown != state.areLogsShown) {
                return false;
            }
            // Events are compared with equals, so state equality depends on how Event defines it.
            return Intrinsics.areEqual(event, state.event);
        }

        @Override
        public int hashCode() {
            // The result is (logging * 31 + shown) * 31 + event hash, where each flag counts as 1
            // or 0. For example, true,false gives 961 plus the event hash, and true,true gives 992
            // plus the event hash.
            int loggingHash = isLoggingEnabled ? 1 : 0;
            int result = (loggingHash != 0 ? 1 : loggingHash) * 31;
            int logsShownHash = areLogsShown ? 1 : 0;
            result = (result + (logsShownHash == 0 ? logsShownHash : 1)) * 31;
            return event.hashCode() + result;
        }

        @Override
        public String toString() {
            return "ViewState(isLoggingEnabled=" + isLoggingEnabled
                    + ", areLogsShown=" + areLogsShown
                    + ", event=" + event
                    + ")";
        }
    }

    /**
     * One-off results carried in ViewState.event. ErrorEvent holds a message, and MessageEvent
     * holds a title and body.
     */
    public abstract static class ViewEventResult {
        public static final class ErrorEvent extends TroubleshootingViewModel.ViewEventResult {
            public final String message;

            public ErrorEvent(String message) {
                this.message = message;
            }
        }

        public static final class MessageEvent extends TroubleshootingViewModel.ViewEventResult {
            public final String title;
            public final String body;

            public MessageEvent(String title, String body) {
                this.title = title;
                this.body = body;
            }
        }
    }
}
