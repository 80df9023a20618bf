package app.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.BroadcastPolicy;

/**
 * Writes the mode chosen in the settings' mode selector into the dialog's state (as
 * IntervalStateUpdater does for the interval).
 */
public final class ModeStateUpdater extends Lambda implements Function1 {
    public final MutableState<BroadcastPolicy> state;

    public ModeStateUpdater(MutableState<BroadcastPolicy> state) {
        super(1);
        this.state = state;
    }

    @Override
    public final Object invoke(Object mode) {
        this.state.setValue((BroadcastPolicy) mode);
        return Unit.INSTANCE;
    }
}
