/*
 * Requests device logs: run builds the native get-DDI command, wraps it with a response listener
 * and an error listener, and queues it with a fixed attempts value of 2. A successful response
 * with data is dispatched to the host's listener and then reported to the optional Callback. An
 * error code in the response, or a transport error, reports failure instead.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import app.text.DispatchHolder;
import kotlin.jvm.internal.Intrinsics;
import ddi.Callback;
import status.ResponseCodes;

public final class GetDdiLogsRunnable implements Runnable {
    public final int attempts;
    /**
     * Optional; every use is null-checked, so passing null just drops the outcome notifications.
     */
    public final Callback listener;
    public final CommandCenter host;

    public GetDdiLogsRunnable(CommandCenter commandCenter, Callback callback) {
        this.host = commandCenter;
        this.listener = callback;
        // Fixed at 2 for every instance and passed as the second argument of queueWithPriority.
        this.attempts = 2;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public final void onResponse(MessageResponse messageResponse) {
                Intrinsics.checkNotNullParameter(messageResponse, "response");
                // Any nonzero error code derived from the response's sequenceSign counts as
                // failure; the data is not examined.
                if (ResponseCodes.getErrorCode(messageResponse.sequenceSign) != 0) {
                    Callback callback = GetDdiLogsRunnable.this.listener;
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }
                byte[] bytes = messageResponse.messageData;
                // With a zero error code but no data, neither onSuccess nor onFailure is called.
                if (bytes != null) {
                    // The raw bytes are wrapped and dispatched before onSuccess, so the host
                    // listener sees the logs before the callback hears of success.
                    GetDdiLogsRunnable.this.host.listener.dispatch(new DispatchHolder(bytes));
                    Callback callback2 = GetDdiLogsRunnable.this.listener;
                    if (callback2 != null) {
                        callback2.onSuccess();
                    }
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public final void onError(ErrorInfo errorInfo) {
                Callback callback = GetDdiLogsRunnable.this.listener;
                if (callback != null) {
                    // Transport errors and error codes in the response reach the callback the same
                    // way, so it cannot tell them apart.
                    callback.onFailure();
                }
            }
        };
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        byte[] bs = reader.readPayload(commands.nativeBuildGetDdiCommand(), reader.nativeInterface.commandBuffer);
        // Status fields are read from the copied payload, as in the other command builders.
        Command getDdiCommand = new Command("GET DDI LOGS", 26, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 3, responseListener, errorListener, 416);
        this.host.commandQueue.queueWithPriority(getDdiCommand, this.attempts);
    }
}
