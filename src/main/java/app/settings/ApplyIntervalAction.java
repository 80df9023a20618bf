package app.settings;

import app.settings.SettingsViewModel.ViewState;

import d1.v0_2;

import model.ShortcutType;

import tc.t_2;

/**
 * Resets the local interval to the saved viewState value and then collapses expanded.
 */
public final class ApplyIntervalAction extends gd.j_2 implements fd.a_2 {
    public final ViewState viewState;
    public final v0_2<ShortcutType> interval;
    public final v0_2<Boolean> expanded;

    @Override
    public final Object x() {
        // Writes only when the values differ, so an unchanged interval causes no state write.
        if (SettingsStateAccessors.getInterval(this.interval) != this.viewState.locationReportingType) {
            this.interval.setValue(this.viewState.locationReportingType);
        }
        SettingsStateAccessors.setFlag(this.expanded, false);
        return t_2.a;
    }

    public ApplyIntervalAction(ViewState viewState, v0_2<ShortcutType> interval, v0_2<Boolean> expanded) {
        this.viewState = viewState;
        this.interval = interval;
        this.expanded = expanded;
        super(0);
    }
}
