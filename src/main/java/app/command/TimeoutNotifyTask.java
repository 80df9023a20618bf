/*
 * Posted when a command times out; it passes a new ErrorInfo to the command's error listener, and
 * does nothing when there is no listener.
 */
package app.command;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;

public final class TimeoutNotifyTask implements Runnable {
    public final Command command;

    public final void run() {
        ErrorListener errorListener = this.command.errorListener;
        if (errorListener != null) {
            errorListener.onError(new ErrorInfo());
        }
    }

    public TimeoutNotifyTask(Command command) {
        this.command = command;
    }
}
