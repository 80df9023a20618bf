/*
 * Actions dispatched to TroubleshootingViewModel. ToggleLogging carries the requested on or off
 * value. ShowLogs and ClearLogs carry no data, so each is one shared instance.
 */
package app.entry.screen;

import mvi.Action;

public abstract class ViewEvent implements Action {
    public static final class ToggleLogging extends ViewEvent {
        public final boolean enabled;

        public ToggleLogging(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class ShowLogs extends ViewEvent {
        public static final ShowLogs instance = new ShowLogs();
    }

    public static final class ClearLogs extends ViewEvent {
        public static final ClearLogs instance = new ClearLogs();
    }
}
