/*
 * Zero-argument callback that chooses between two fixed actions for onAction by testing the held
 * ViewState's getTaldeRa for null, with no state of its own.
 */
package app.settings;

import app.settings.SettingsAction.RefreshAction;
import app.settings.SettingsAction.StopAction;
import app.settings.SettingsOverviewModel.ViewState;

import kotlin.Unit;

public final class EmitStopOrRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;

    @Override
    public final Object invoke() {
        // A null taldeRa sends StopAction, and any other value sends RefreshAction. viewState is
        // read when x runs.
        if (this.viewState.getTaldeRa() == null) {
            // Both branches pass static instance fields rather than new objects, unlike the
            // ButtonAction in EmitStartOrButtonAction, so nothing is allocated per call.
            this.onAction.invoke(StopAction.instance);
        } else {
            this.onAction.invoke(RefreshAction.instance);
        }
        return Unit.INSTANCE;
    }

    public EmitStopOrRefreshAction(ViewState viewState, kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction) {
        super(0);
        this.viewState = viewState;
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
    }
}
