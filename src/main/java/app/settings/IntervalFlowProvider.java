/*
 * Factory for the local interval state: each call builds a new, structurally compared MutableState
 * seeded with the held ViewState's reporting type. ApplyIntervalAction restores this baseline and
 * EmitReportingAction compares against it.
 */
package app.settings;

import androidx.compose.runtime.SnapshotStateKt;

import app.settings.SettingsOverviewModel.ViewState;

/**
 * Reads viewState.getLocationReportingType() when x runs, not when the provider is constructed.
 */
public final class IntervalFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(this.viewState.getLocationReportingType(), SnapshotStateKt.structuralEqualityPolicy());
    }

    public IntervalFlowProvider(ViewState viewState) {
        super(0);
        this.viewState = viewState;
    }
}
