package app.settings;

import app.settings.SettingsViewModel.ViewState;

/**
 * Reads viewState.locationReportingType when x runs, not when the provider is constructed.
 */
public final class IntervalFlowProvider extends gd.j_2 implements fd.a_2 {
    public final ViewState viewState;

    @Override
    public final Object x() {
        return lg.n_2.H(this.viewState.locationReportingType);
    }

    public IntervalFlowProvider(ViewState viewState) {
        this.viewState = viewState;
        super(0);
    }
}
