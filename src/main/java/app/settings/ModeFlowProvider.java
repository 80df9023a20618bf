/*
 * Factory for the local broadcast-mode state: each call creates a new, structurally compared
 * MutableState seeded with the held ViewState's track option. ApplyModeAction restores this
 * baseline and EmitTrackAction compares against it.
 */
package app.settings;

import androidx.compose.runtime.SnapshotStateKt;

import app.settings.SettingsOverviewModel.ViewState;

/**
 * Reads viewState.getLocationTrackOption() when x runs, not when the provider is constructed.
 */
public final class ModeFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(this.viewState.getLocationTrackOption(), SnapshotStateKt.structuralEqualityPolicy());
    }

    public ModeFlowProvider(ViewState viewState) {
        super(0);
        this.viewState = viewState;
    }
}
