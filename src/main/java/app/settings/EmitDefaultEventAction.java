package app.settings;

import app.settings.SettingsAction.ClearAction;

import tc.t_2;

/**
 * Sends the shared ClearAction instance to onAction on every call. Nothing is checked first.
 */
public final class EmitDefaultEventAction extends gd.j_2 implements fd.a_2 {
    public final fd.l_2<SettingsAction, t_2> onAction;

    @Override
    public final Object x() {
        this.onAction.I(ClearAction.instance);
        return t_2.a;
    }

    public EmitDefaultEventAction(fd.l_2<? super SettingsAction, t_2> onAction) {
        this.onAction = (fd.l_2<SettingsAction, t_2>) onAction;
        super(0);
    }
}
