/*
 * Defines twelve settings actions. Four carry a value: a Peer, a boolean, a ShortcutType or a
 * BroadcastPolicy. The other eight expose one shared instance and hold no data. Constructors with
 * a reference parameter pass it to d1_2.h under its parameter name before storing it.
 */
package app.settings;

import mvi.Action;
import app.ble.Peer;
import model.BroadcastPolicy;
import model.ShortcutType;
import app.text.d1_2;

public abstract class SettingsAction implements Action {

    /**
     * The button field is final, so the Peer an action refers to cannot be swapped after
     * construction.
     */
    public static final class ButtonAction extends SettingsAction {

        public final Peer button;

        public ButtonAction(Peer button) {
            d1_2.h(button, "button");
            this.button = button;
        }
    }

    public static final class ClearAction extends SettingsAction {

        /**
         * None of these classes declares equals, so two separately created ClearAction objects
         * compare unequal. Match on the type or on this shared instance rather than on a new
         * object.
         */
        public static final ClearAction instance = new ClearAction();
    }

    public static final class ConnectAction extends SettingsAction {

        public static final ConnectAction instance = new ConnectAction();
    }

    /**
     * The parameter is a primitive boolean and cannot be null, which is why it alone is stored
     * without a d1_2.h call.
     */
    public static final class EnabledAction extends SettingsAction {

        public final boolean enabled;

        public EnabledAction(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class PairAction extends SettingsAction {

        public static final PairAction instance = new PairAction();
    }

    public static final class ReadAction extends SettingsAction {

        public static final ReadAction instance = new ReadAction();
    }

    public static final class RefreshAction extends SettingsAction {

        public static final RefreshAction instance = new RefreshAction();
    }

    public static final class ReportingAction extends SettingsAction {

        public final ShortcutType reportingType;

        /**
         * The value arrives as locationReportingType and is stored in the reportingType field.
         */
        public ReportingAction(ShortcutType locationReportingType) {
            d1_2.h(locationReportingType, "locationReportingType");
            this.reportingType = locationReportingType;
        }
    }

    public static final class ResetAction extends SettingsAction {

        public static final ResetAction instance = new ResetAction();
    }

    public static final class StartAction extends SettingsAction {

        public static final StartAction instance = new StartAction();
    }

    public static final class StopAction extends SettingsAction {

        public static final StopAction instance = new StopAction();
    }

    public static final class TrackAction extends SettingsAction {

        public final BroadcastPolicy trackOption;

        /**
         * The value arrives as locationTrackOption and is stored in the trackOption field.
         */
        public TrackAction(BroadcastPolicy locationTrackOption) {
            d1_2.h(locationTrackOption, "locationTrackOption");
            this.trackOption = locationTrackOption;
        }
    }
}
