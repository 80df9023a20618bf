package app.settings;

import app.settings.SettingsAction.ReadAction;

import tc.t_2;

/**
 * Sends the shared ReadAction instance to onAction on every call, unconditionally.
 */
public final class EmitRefreshAction extends gd.j_2 implements fd.a_2 {
    public final fd.l_2<SettingsAction, t_2> onAction;

    @Override
    public final Object x() {
        this.onAction.I(ReadAction.instance);
        return t_2.a;
    }

    public EmitRefreshAction(fd.l_2<? super SettingsAction, t_2> onAction) {
        this.onAction = (fd.l_2<SettingsAction, t_2>) onAction;
        super(0);
    }
}
