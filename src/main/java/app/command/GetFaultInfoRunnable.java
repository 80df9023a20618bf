/*
 * Requests fault information: run builds the native get-fault-info command and queues it with a
 * fixed attempts value of 2. The response listener treats a nonzero error code from sequenceSign
 * as failure and a zero code with data as success. Transport errors also report failure. Outcomes
 * go only to the optional Callback.
 */
package app.command;

import androidx.compose.ui.platform.FaultInfo;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import kotlin.jvm.internal.Intrinsics;
import fault.Callback;
import status.ResponseCodes;

public final class GetFaultInfoRunnable implements Runnable {
    public final int attempts;
    /**
     * May be null; each use checks it first, so a null listener drops every outcome notification.
     */
    public final Callback listener;
    public final CommandCenter host;

    public GetFaultInfoRunnable(CommandCenter commandCenter, Callback callback) {
        this.host = commandCenter;
        this.listener = callback;
        // Fixed at 2 for every instance and passed to queueWithPriority.
        this.attempts = 2;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public final void onResponse(MessageResponse messageResponse) {
                Intrinsics.checkNotNullParameter(messageResponse, "response");
                // ResponseCodes derives the error code from sequenceSign; zero means the command
                // was accepted.
                if (ResponseCodes.getErrorCode(messageResponse.sequenceSign) != 0) {
                    Callback callback = GetFaultInfoRunnable.this.listener;
                    if (callback != null) {
                        messageResponse.toString();
                        callback.onFailure();
                    }
                    return;
                }
                byte[] bytes = messageResponse.messageData;
                // A zero error code with null data calls neither onSuccess nor onFailure.
                if (bytes != null) {
                    Callback callback2 = GetFaultInfoRunnable.this.listener;
                    if (callback2 != null) {
                        new FaultInfo(bytes);
                        // onSuccess carries no data, so the callback learns only that bytes
                        // arrived.
                        callback2.onSuccess();
                    }
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public final void onError(ErrorInfo errorInfo) {
                Callback callback = GetFaultInfoRunnable.this.listener;
                if (callback != null) {
                    // Transport errors are reported exactly like error codes in the response, so
                    // the callback cannot tell them apart.
                    callback.onFailure();
                }
            }
        };
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        byte[] bs = reader.readPayload(commands.nativeBuildGetFaultInfoCommand(), reader.nativeInterface.commandBuffer);
        Command getFaultInfoCommand = new Command("GET FAULT INFO", 25, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 3, responseListener, errorListener, 416);
        // Unlike enqueue, this path also passes the attempts count.
        this.host.commandQueue.queueWithPriority(getFaultInfoCommand, this.attempts);
    }
}
