package app.settings;

import app.settings.SettingsAction.PairAction;

import tc.t_2;

/**
 * Sends the shared PairAction instance to onAction each time, with no check.
 */
public final class EmitSaveAction extends gd.j_2 implements fd.a_2 {
    public final fd.l_2<SettingsAction, t_2> onAction;

    @Override
    public final Object x() {
        this.onAction.I(PairAction.instance);
        return t_2.a;
    }

    public EmitSaveAction(fd.l_2<? super SettingsAction, t_2> onAction) {
        this.onAction = (fd.l_2<SettingsAction, t_2>) onAction;
        super(0);
    }
}
