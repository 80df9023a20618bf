package app.settings;

import app.settings.SettingsAction.ReportingAction;
import app.settings.SettingsViewModel.ViewState;

import d1.v0_2;

import model.ShortcutType;

import tc.t_2;

/**
 * Reports the locally chosen interval upward and collapses expanded.
 */
public final class EmitIntervalChangeAction extends gd.j_2 implements fd.a_2 {
    public final ViewState viewState;
    public final fd.l_2<SettingsAction, t_2> onAction;
    public final v0_2<ShortcutType> interval;
    public final v0_2<Boolean> expanded;

    @Override
    public final Object x() {
        // Emits ReportingAction only when the local choice differs from
        // viewState.locationReportingType. Confirming an unchanged value sends nothing, and
        // expanded is cleared either way.
        if (SettingsStateAccessors.getInterval(this.interval) != this.viewState.locationReportingType) {
            this.onAction.I(new ReportingAction(SettingsStateAccessors.getInterval(this.interval)));
        }
        SettingsStateAccessors.setFlag(this.expanded, false);
        return t_2.a;
    }

    public EmitIntervalChangeAction(ViewState viewState, fd.l_2<? super SettingsAction, t_2> onAction, v0_2<ShortcutType> interval, v0_2<Boolean> expanded) {
        this.viewState = viewState;
        this.onAction = (fd.l_2<SettingsAction, t_2>) onAction;
        this.interval = interval;
        this.expanded = expanded;
        super(0);
    }
}
