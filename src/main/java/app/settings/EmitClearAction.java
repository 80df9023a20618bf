/*
 * Zero-argument callback that hands ClearAction.instance to the captured onAction handler every
 * time it runs and returns Unit.
 */
package app.settings;

import app.settings.SettingsAction.ClearAction;

import kotlin.Unit;

public final class EmitClearAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;

    @Override
    public final Object invoke() {
        this.onAction.invoke(ClearAction.instance);
        return Unit.INSTANCE;
    }

    public EmitClearAction(kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction) {
        super(0);
        // Unchecked cast that narrows the wildcard type so invoke can pass a SettingsAction
        // directly.
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
    }
}
