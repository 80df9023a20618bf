/*
 * Zero-argument callback that abandons an unconfirmed interval choice: it puts the shared interval
 * state back to the view state's reporting type and then closes the expanded flag. It is the
 * counterpart of EmitReportingAction, which sends the choice instead.
 */
package app.settings;

import app.settings.SettingsOverviewModel.ViewState;

import androidx.compose.runtime.MutableState;

import model.ShortcutType;

import kotlin.Unit;

public final class ApplyIntervalAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;
    public final MutableState<ShortcutType> interval;
    public final MutableState<Boolean> expanded;

    @Override
    public final Object invoke() {
        // The state is written only when it differs; ShortcutType is an enum, so != compares
        // constants.
        if (SettingsStateAccessors.getInterval(this.interval) != this.viewState.getLocationReportingType()) {
            this.interval.setValue(this.viewState.getLocationReportingType());
        }
        SettingsStateAccessors.setFlag(this.expanded, false);
        return Unit.INSTANCE;
    }

    public ApplyIntervalAction(ViewState viewState, MutableState<ShortcutType> interval, MutableState<Boolean> expanded) {
        super(0);
        this.viewState = viewState;
        this.interval = interval;
        this.expanded = expanded;
    }
}
