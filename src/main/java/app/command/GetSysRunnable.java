/*
 * Requests a system status report: run queues a native get-sys command with an attempts value
 * chosen by the caller. The response listener turns a successful payload into a StatusReport for
 * the StatusListener. Unsuccessful responses, empty payloads and transport errors all end in the
 * listener's onError.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import app.telemetry.StatusListener;
import app.telemetry.StatusReport;
import kotlin.jvm.internal.Intrinsics;

public final class GetSysRunnable implements Runnable {
    public final int attempts;
    public final CommandCenter host;
    public final StatusListener listener;

    public GetSysRunnable(CommandCenter commandCenter, StatusListener statusListener, int i) {
        this.host = commandCenter;
        this.listener = statusListener;
        // Unlike the fixed 2 used by the log and fault requests, the attempts value comes from the
        // caller and goes to queueWithPriority unchanged.
        this.attempts = i;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public final void onResponse(MessageResponse messageResponse) {
                Intrinsics.checkNotNullParameter(messageResponse, "response");
                // Success means a sequenceSign of exactly 1, not the ResponseCodes check used by
                // some other requests.
                if (messageResponse.sequenceSign == 1) {
                    byte[] bytes = messageResponse.messageData;
                    if (bytes != null) {
                        // The raw bytes are handed to StatusReport for parsing; the return keeps
                        // the error path from also running.
                        GetSysRunnable.this.listener.onStatus(new StatusReport(bytes));
                        return;
                    }
                    // A successful status with no data is reported as -110; any other sequenceSign
                    // gives -103 below.
                    GetSysRunnable.this.listener.onError(new ErrorInfo("com.taldeRa.nackError", -110));
                    return;
                }
                GetSysRunnable.this.listener.onError(new ErrorInfo("com.taldeRa.taldeRaFailedToProcessCommand", -103));
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public final void onError(ErrorInfo errorInfo) {
                // Transport errors pass through unchanged, so the listener sees the queue's own
                // ErrorInfo.
                GetSysRunnable.this.listener.onError(errorInfo);
            }
        };
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        byte[] bs = reader.readPayload(commands.nativeGetSysCommand(), reader.nativeInterface.commandBuffer);
        Command getSysCommand = new Command(null, 4, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 4, responseListener, errorListener, 417);
        this.host.commandQueue.queueWithPriority(getSysCommand, this.attempts);
    }
}
