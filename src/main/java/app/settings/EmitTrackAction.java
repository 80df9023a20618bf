/*
 * Zero-argument callback that confirms the broadcast mode edited in the shared local state. It
 * closes the expanded flag and, if the choice differs from the held ViewState's track option,
 * sends it to onAction as a TrackAction. ApplyModeAction is its discard counterpart on the same
 * states.
 */
package app.settings;

import app.settings.SettingsAction.TrackAction;
import app.settings.SettingsOverviewModel.ViewState;

import androidx.compose.runtime.MutableState;

import model.BroadcastPolicy;

import kotlin.Unit;

public final class EmitTrackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;
    public final MutableState<Boolean> expanded;
    public final MutableState<BroadcastPolicy> mode;

    @Override
    public final Object invoke() {
        // Cleared before the comparison, so expanded is already false when onAction runs, the
        // reverse of the order in EmitReportingAction.
        this.expanded.setValue(Boolean.FALSE);
        if (SettingsStateAccessors.getMode(this.mode) != this.viewState.getLocationTrackOption()) {
            // Example: a local mode that differs from getLocationTrackOption() sends TrackAction
            // with the local mode; an equal one sends nothing, yet the flag is still cleared.
            this.onAction.invoke(new TrackAction(SettingsStateAccessors.getMode(this.mode)));
        }
        return Unit.INSTANCE;
    }

    public EmitTrackAction(ViewState viewState, kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction, MutableState<Boolean> expanded, MutableState<BroadcastPolicy> mode) {
        super(0);
        this.viewState = viewState;
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
        this.expanded = expanded;
        this.mode = mode;
    }
}
