/*
 * Zero-argument callback that passes the captured Boolean state and true to
 * SettingsStateAccessors.setFlag each time it runs; ApplyIntervalAction and EmitReportingAction
 * call the same accessor with false.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ShowFlagAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MutableState<Boolean> flag;

    @Override
    public final Object invoke() {
        SettingsStateAccessors.setFlag(this.flag, true);
        return Unit.INSTANCE;
    }

    public ShowFlagAction(MutableState<Boolean> flag) {
        super(0);
        this.flag = flag;
    }
}
