/*
 * Zero-argument callback whose action depends on whether the held ViewState reports a sensor: with
 * none it sends StartAction.instance, otherwise a ButtonAction built around that Peer.
 */
package app.settings;

import app.settings.SettingsAction.ButtonAction;
import app.settings.SettingsAction.StartAction;
import app.settings.SettingsOverviewModel.ViewState;

import app.ble.Peer;
import kotlin.Unit;

public final class EmitStartOrButtonAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;

    @Override
    public final Object invoke() {
        // Read once so the null test and the ButtonAction see the same Peer; a new ButtonAction is
        // built on each call.
        Peer sensor = this.viewState.getSensor();
        if (sensor == null) {
            this.onAction.invoke(StartAction.instance);
        } else {
            this.onAction.invoke(new ButtonAction(sensor));
        }
        return Unit.INSTANCE;
    }

    public EmitStartOrButtonAction(ViewState viewState, kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction) {
        super(0);
        this.viewState = viewState;
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
    }
}
