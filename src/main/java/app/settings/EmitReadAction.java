/*
 * Zero-argument callback that forwards ReadAction.instance to the captured onAction handler on
 * every call and returns Unit.
 */
package app.settings;

import app.settings.SettingsAction.ReadAction;

import kotlin.Unit;

public final class EmitReadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;

    @Override
    public final Object invoke() {
        this.onAction.invoke(ReadAction.instance);
        return Unit.INSTANCE;
    }

    public EmitReadAction(kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction) {
        super(0);
        // Unchecked cast from the wildcard parameter type so invoke can pass ReadAction.instance.
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
    }
}
