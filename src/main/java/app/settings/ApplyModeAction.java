/*
 * Zero-argument callback for dismissing the broadcast-mode editor without sending anything, the
 * counterpart of EmitTrackAction; it shares the mode and expanded states with the composable that
 * created it.
 */
package app.settings;

import app.settings.SettingsOverviewModel.ViewState;

import androidx.compose.runtime.MutableState;

import model.BroadcastPolicy;

import kotlin.Unit;

/**
 * Resets the local mode to viewState.getLocationTrackOption() and collapses expanded.
 */
public final class ApplyModeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;
    public final MutableState<BroadcastPolicy> mode;
    public final MutableState<Boolean> expanded;

    @Override
    public final Object invoke() {
        // BroadcastPolicy is an enum, so != compares constants; a mode that already matches is
        // left untouched.
        if (SettingsStateAccessors.getMode(this.mode) != this.viewState.getLocationTrackOption()) {
            this.mode.setValue(this.viewState.getLocationTrackOption());
        }
        // Runs whether or not the mode was restored, so every call closes the expanded state.
        this.expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ApplyModeAction(ViewState viewState, MutableState<BroadcastPolicy> mode, MutableState<Boolean> expanded) {
        super(0);
        this.viewState = viewState;
        this.mode = mode;
        this.expanded = expanded;
    }
}
