package app.command;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import core.Unit;
import functions.Function0;
import keys.FunctionRunnable;

/**
 * Every error stops the host.
 */
public final class ErrorHandler implements ErrorListener {
    public final Function0<Unit> callback;
    public final CommandCenter host;

    public ErrorHandler(CommandCenter commandCenter, Function0<Unit> function0) {
        this.host = commandCenter;
        this.callback = function0;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Only error code -111 also posts the callback to the main handler first.
        if (errorInfo.errorCode == -111) {
            Object callback = this.callback;
            this.host.mainHandler.post((Runnable) (callback != null ? new FunctionRunnable(callback, 2) : callback));
        }
        this.host.stop();
    }
}
