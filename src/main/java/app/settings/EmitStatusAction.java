package app.settings;

import app.settings.SettingsAction.RefreshAction;
import app.settings.SettingsAction.StopAction;
import app.settings.SettingsViewModel.ViewState;

import tc.t_2;

public final class EmitStatusAction extends gd.j_2 implements fd.a_2 {
    public final ViewState viewState;
    public final fd.l_2<SettingsAction, t_2> onAction;

    @Override
    public final Object x() {
        // A null taldeRa sends StopAction, and any other value sends RefreshAction. viewState is
        // read when x runs.
        if (this.viewState.taldeRa == null) {
            this.onAction.I(StopAction.instance);
        } else {
            this.onAction.I(RefreshAction.instance);
        }
        return t_2.a;
    }

    public EmitStatusAction(ViewState viewState, fd.l_2<? super SettingsAction, t_2> onAction) {
        this.viewState = viewState;
        this.onAction = (fd.l_2<SettingsAction, t_2>) onAction;
        super(0);
    }
}
