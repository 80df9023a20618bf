/*
 * Zero-argument callback that sets the captured Boolean state to true each time it runs, the
 * opposite of ClearFlagAction.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class MarkFlagTrueAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MutableState<Boolean> flag;

    @Override
    public final Object invoke() {
        this.flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public MarkFlagTrueAction(MutableState<Boolean> flag) {
        super(0);
        this.flag = flag;
    }
}
