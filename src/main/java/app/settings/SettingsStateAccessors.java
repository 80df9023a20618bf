package app.settings;

import androidx.compose.runtime.MutableState;

import model.BroadcastPolicy;
import model.ShortcutType;

/**
 * Reads and writes of the settings screen's remembered states (the chosen interval and mode, and
 * the dialogs' open flags), as its lambdas call them.
 */
public final class SettingsStateAccessors {
    private SettingsStateAccessors() {
    }

    public static ShortcutType getInterval(MutableState<ShortcutType> interval) {
        return interval.getValue();
    }

    public static BroadcastPolicy getMode(MutableState<BroadcastPolicy> mode) {
        return mode.getValue();
    }

    public static void setFlag(MutableState<Boolean> flag, boolean value) {
        flag.setValue(value);
    }
}
