package app.settings;

import app.settings.SettingsAction.EnabledAction;
import app.settings.SettingsViewModel.ViewState;

import tc.t_2;

/**
 * Handles a new toggle value passed in as a Boolean.
 */
public final class EmitToggleChangeAction extends gd.j_2 implements fd.l_2 {
    public final ViewState viewState;
    public final fd.l_2<SettingsAction, t_2> onAction;

    @Override
    public final Object I(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // EnabledAction is sent only when the value differs from viewState.darkModeActive. Equal
        // values are dropped.
        if (booleanValue != this.viewState.darkModeActive) {
            this.onAction.I(new EnabledAction(booleanValue));
        }
        return t_2.a;
    }

    public EmitToggleChangeAction(ViewState viewState, fd.l_2<? super SettingsAction, t_2> onAction) {
        this.viewState = viewState;
        this.onAction = (fd.l_2<SettingsAction, t_2>) onAction;
        super(1);
    }
}
