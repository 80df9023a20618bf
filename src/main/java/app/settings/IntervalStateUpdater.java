package app.settings;

import d1.v0_2;

import model.ShortcutType;

import tc.t_2;

import app.text.d1_2;

/**
 * Writes the chosen ShortcutType into state every time, even when it equals the current value.
 */
public final class IntervalStateUpdater extends gd.j_2 implements fd.l_2 {
    public final v0_2<ShortcutType> state;

    @Override
    public final Object I(Object obj) {
        ShortcutType type = (ShortcutType) obj;
        d1_2.h(type, "it");
        this.state.setValue(type);
        return t_2.a;
    }

    public IntervalStateUpdater(v0_2<ShortcutType> state) {
        this.state = state;
        super(1);
    }
}
