/*
 * Zero-argument callback that confirms the interval edited in the shared local state: it forwards
 * the choice to onAction as a ReportingAction and closes the expanded flag. The comparison uses
 * the ViewState held since construction. IntervalFlowProvider seeds the local state from this same
 * baseline, and ApplyIntervalAction restores it.
 */
package app.settings;

import app.settings.SettingsAction.ReportingAction;
import app.settings.SettingsOverviewModel.ViewState;

import androidx.compose.runtime.MutableState;

import model.ShortcutType;

import kotlin.Unit;

public final class EmitReportingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;
    public final kotlin.jvm.functions.Function1<SettingsAction, Unit> onAction;
    public final MutableState<ShortcutType> interval;
    public final MutableState<Boolean> expanded;

    @Override
    public final Object invoke() {
        // Emits ReportingAction only when the local choice differs from
        // viewState.getLocationReportingType(). Confirming an unchanged value sends nothing, and
        // expanded is cleared either way.
        if (SettingsStateAccessors.getInterval(this.interval) != this.viewState.getLocationReportingType()) {
            // Example: a local interval with ordinal 1 against a view state with ordinal 0 sends a
            // ReportingAction carrying the ordinal-1 value.
            this.onAction.invoke(new ReportingAction(SettingsStateAccessors.getInterval(this.interval)));
        }
        // The flag is cleared after onAction returns, so the handler runs while expanded is still
        // true; EmitTrackAction clears first.
        SettingsStateAccessors.setFlag(this.expanded, false);
        return Unit.INSTANCE;
    }

    public EmitReportingAction(ViewState viewState, kotlin.jvm.functions.Function1<? super SettingsAction, Unit> onAction, MutableState<ShortcutType> interval, MutableState<Boolean> expanded) {
        super(0);
        this.viewState = viewState;
        this.onAction = (kotlin.jvm.functions.Function1<SettingsAction, Unit>) onAction;
        this.interval = interval;
        this.expanded = expanded;
    }
}
