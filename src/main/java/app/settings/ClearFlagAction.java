package app.settings;

import d1.v0_2;

import tc.t_2;

/**
 * Sets the given flag to false every time x runs, with no check of its current value.
 */
public final class ClearFlagAction extends gd.j_2 implements fd.a_2 {
    public final v0_2<Boolean> flag;

    @Override
    public final Object x() {
        flag.setValue(Boolean.FALSE);
        return t_2.a;
    }

    public ClearFlagAction(v0_2<Boolean> flag) {
        this.flag = flag;
        super(0);
    }
}
