/*
 * One-argument callback for a Boolean toggle: it turns the new value into an EnabledAction for
 * onAction, but only when that value is a real change from the ViewState it holds.
 */
package app.settings;

import app.settings.SettingsAction.EnabledAction;
import app.settings.SettingsOverviewModel.ViewState;

import kotlin.Unit;

public final class EmitEnabledAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ViewState viewState;
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed directly, so a null or non-Boolean argument throws
        // instead of being ignored.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // EnabledAction is sent only when the value differs from viewState.getDarkModeActive(). Equal
        // values are dropped.
        if (booleanValue != this.viewState.getDarkModeActive()) {
            // Example: with getDarkModeActive() true, passing false sends EnabledAction(false),
            // while passing true sends nothing.
            this.onAction.invoke(new EnabledAction(booleanValue));
        }
        return Unit.INSTANCE;
    }

    public EmitEnabledAction(ViewState viewState, kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction) {
        super(1);
        this.viewState = viewState;
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
    }
}
