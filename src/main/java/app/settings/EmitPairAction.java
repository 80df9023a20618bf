/*
 * Zero-argument callback that forwards PairAction.instance to the captured onAction handler each
 * time it runs, with no condition or state.
 */
package app.settings;

import app.settings.SettingsAction.PairAction;

import kotlin.Unit;

public final class EmitPairAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;

    @Override
    public final Object invoke() {
        this.onAction.invoke(PairAction.instance);
        return Unit.INSTANCE;
    }

    public EmitPairAction(kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction) {
        super(0);
        // Unchecked cast from the wildcard parameter type so invoke can pass PairAction.instance.
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
    }
}
