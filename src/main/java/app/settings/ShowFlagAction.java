package app.settings;

import d1.v0_2;

import tc.t_2;

/**
 * Sets the flag to true through SettingsStateAccessors on every call.
 */
public final class ShowFlagAction extends gd.j_2 implements fd.a_2 {
    public final v0_2<Boolean> flag;

    @Override
    public final Object x() {
        SettingsStateAccessors.setFlag(this.flag, true);
        return t_2.a;
    }

    public ShowFlagAction(v0_2<Boolean> flag) {
        this.flag = flag;
        super(0);
    }
}
