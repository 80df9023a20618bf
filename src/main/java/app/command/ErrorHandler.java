/*
 * Error listener that stops the command center on any error. For error code -111 it also posts the
 * supplied callback to the main handler.
 */
package app.command;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorHandler implements ErrorListener {
    public final Function0<Unit> callback;
    public final CommandCenter host;

    public ErrorHandler(CommandCenter commandCenter, Function0<Unit> function0) {
        this.host = commandCenter;
        this.callback = function0;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        if (errorInfo.errorCode == -111) {
            // Posting defers the callback to the main handler's thread; it is not run inside this
            // method.
            this.host.mainHandler.post(this.callback::invoke);
        }
        // Reached for every error code, including -111.
        this.host.stop();
    }
}
