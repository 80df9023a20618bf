package app.settings;

import app.settings.SettingsViewModel.ViewState;

import d1.v0_2;

import model.BroadcastPolicy;

import tc.t_2;

/**
 * Resets the local mode to viewState.locationTrackOption and collapses expanded.
 */
public final class ApplyModeAction extends gd.j_2 implements fd.a_2 {
    public final ViewState viewState;
    public final v0_2<BroadcastPolicy> mode;
    public final v0_2<Boolean> expanded;

    @Override
    public final Object x() {
        // Writes only when the values differ. Expanded is cleared in either case.
        if (SettingsStateAccessors.getMode(this.mode) != this.viewState.locationTrackOption) {
            this.mode.setValue(this.viewState.locationTrackOption);
        }
        this.expanded.setValue(Boolean.FALSE);
        return t_2.a;
    }

    public ApplyModeAction(ViewState viewState, v0_2<BroadcastPolicy> mode, v0_2<Boolean> expanded) {
        this.viewState = viewState;
        this.mode = mode;
        this.expanded = expanded;
        super(0);
    }
}
