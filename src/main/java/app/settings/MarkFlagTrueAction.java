package app.settings;

import d1.v0_2;

import tc.t_2;

/**
 * Sets the flag to TRUE directly on every call, with no check.
 */
public final class MarkFlagTrueAction extends gd.j_2 implements fd.a_2 {
    public final v0_2<Boolean> flag;

    @Override
    public final Object x() {
        this.flag.setValue(Boolean.TRUE);
        return t_2.a;
    }

    public MarkFlagTrueAction(v0_2<Boolean> flag) {
        this.flag = flag;
        super(0);
    }
}
