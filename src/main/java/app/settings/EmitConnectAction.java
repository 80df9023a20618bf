/*
 * Zero-argument callback that forwards ConnectAction.instance to the captured onAction handler on
 * each call, keeping no state of its own.
 */
package app.settings;

import app.settings.SettingsAction.ConnectAction;

import kotlin.Unit;

public final class EmitConnectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;

    @Override
    public final Object invoke() {
        this.onAction.invoke(ConnectAction.instance);
        return Unit.INSTANCE;
    }

    public EmitConnectAction(kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction) {
        super(0);
        // Unchecked cast from the wildcard parameter type so invoke can pass
        // ConnectAction.instance.
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
    }
}
