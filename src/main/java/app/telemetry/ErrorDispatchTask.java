/*
 * Runnable that, when run, reports an invalid-data error with code -111 to the command's error
 * listener, and does nothing if no listener is set at that moment.
 */
package app.telemetry;

import app.command.Command;

public final class ErrorDispatchTask implements Runnable {
    public final Command client;

    @Override
    public void run() {
        ErrorListener errorListener = client.errorListener;
        if (errorListener != null) {
            errorListener.onError(new ErrorInfo("com.taldeRa.invalidDataError", -111));
        }
    }

    public ErrorDispatchTask(Command command) {
        this.client = command;
    }
}
