/*
 * Response listener that stops the command center when the response carries an error code.
 * Otherwise it hands the response to the main handler, where the supplied callback runs first and
 * the center then processes the message.
 */
package app.command;

import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger;
import status.ResponseCodes;

public final class ResponseHandler implements ResponseListener {
    public final Function0<Unit> callback;
    public final CommandCenter host;

    public ResponseHandler(CommandCenter commandCenter, Function0<Unit> function0) {
        this.host = commandCenter;
        this.callback = function0;
    }

    @Override
    public final void onResponse(final MessageResponse messageResponse) {
        Intrinsics.checkNotNullParameter(messageResponse, "response");
        // Any nonzero code from sequenceSign stops the host, and the callback is not run in that
        // case.
        if (ResponseCodes.getErrorCode(messageResponse.sequenceSign) != 0) {
            this.host.stop();
        } else {
            this.host.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // Runs before handleIncomingMessage and outside the try block, so an exception
                    // from the callback skips message handling and is not caught here.
                    ResponseHandler.this.callback.invoke();
                    try {
                        ResponseHandler.this.host.handleIncomingMessage(messageResponse);
                    } catch (Exception e) {
                        // Failures in message handling are logged and swallowed, so the posted
                        // task still finishes normally.
                        Logger.tree.error((Throwable) e);
                    }
                }
            });
        }
    }
}
