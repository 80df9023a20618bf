/*
 * Zero-argument callback that writes false into the Boolean state it captured each time it runs;
 * calling it on a state that is already false leaves it false.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ClearFlagAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MutableState<Boolean> flag;

    @Override
    public final Object invoke() {
        flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ClearFlagAction(MutableState<Boolean> flag) {
        super(0);
        this.flag = flag;
    }
}
