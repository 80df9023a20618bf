package app.settings;

import app.settings.SettingsAction.TrackAction;
import app.settings.SettingsViewModel.ViewState;

import d1.v0_2;

import model.BroadcastPolicy;

import tc.t_2;

/**
 * Reports the locally chosen mode upward as a TrackAction.
 */
public final class EmitModeChangeAction extends gd.j_2 implements fd.a_2 {
    public final ViewState viewState;
    public final fd.l_2<SettingsAction, t_2> onAction;
    public final v0_2<Boolean> expanded;
    public final v0_2<BroadcastPolicy> mode;

    @Override
    public final Object x() {
        // Collapsing first does not affect the check, which reads only mode and viewState.
        // TrackAction is sent only when they differ.
        this.expanded.setValue(Boolean.FALSE);
        if (SettingsStateAccessors.getMode(this.mode) != this.viewState.locationTrackOption) {
            this.onAction.I(new TrackAction(SettingsStateAccessors.getMode(this.mode)));
        }
        return t_2.a;
    }

    public EmitModeChangeAction(ViewState viewState, fd.l_2<? super SettingsAction, t_2> onAction, v0_2<Boolean> expanded, v0_2<BroadcastPolicy> mode) {
        this.viewState = viewState;
        this.onAction = (fd.l_2<SettingsAction, t_2>) onAction;
        this.expanded = expanded;
        this.mode = mode;
        super(0);
    }
}
