package app.settings;

import app.settings.SettingsOverviewModel.ViewState;

/**
 * Reads viewState.getLocationTrackOption() when x runs, not when the provider is constructed.
 */
public final class ModeFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewState viewState;

    @Override
    public final Object invoke() {
        return lg.n_2.H(this.viewState.getLocationTrackOption());
    }

    public ModeFlowProvider(ViewState viewState) {
        super(0);
        this.viewState = viewState;
    }
}
