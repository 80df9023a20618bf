/*
 * One-argument callback that writes the ShortcutType it receives into the captured MutableState;
 * ReportingIntervalsContent remembers one and hands it to ValueSelector as the selection handler.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import model.ShortcutType;

import kotlin.Unit;

import app.text.d1_2;

public final class IntervalStateUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MutableState<ShortcutType> state;

    @Override
    public final Object invoke(Object obj) {
        ShortcutType type = (ShortcutType) obj;
        d1_2.h(type, "it");
        // Writing the state recomposes everything that reads it, including the selector's current
        // value.
        this.state.setValue(type);
        return Unit.INSTANCE;
    }

    public IntervalStateUpdater(MutableState<ShortcutType> state) {
        super(1);
        this.state = state;
    }
}
