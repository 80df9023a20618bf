package app.settings;

import app.settings.SettingsAction.ButtonAction;
import app.settings.SettingsAction.StartAction;
import app.settings.SettingsViewModel.ViewState;

import app.ble.Peer;
import tc.t_2;

public final class EmitHandlerAction extends gd.j_2 implements fd.a_2 {
    public final ViewState viewState;
    public final fd.l_2<SettingsAction, t_2> onAction;

    @Override
    public final Object x() {
        Peer sensor = this.viewState.sensor;
        // With no sensor, StartAction is sent. Otherwise ButtonAction carries the current sensor,
        // which is read once when x runs.
        if (sensor == null) {
            this.onAction.I(StartAction.instance);
        } else {
            this.onAction.I(new ButtonAction(sensor));
        }
        return t_2.a;
    }

    public EmitHandlerAction(ViewState viewState, fd.l_2<? super SettingsAction, t_2> onAction) {
        this.viewState = viewState;
        this.onAction = (fd.l_2<SettingsAction, t_2>) onAction;
        super(0);
    }
}
