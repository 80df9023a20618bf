/*
 * Reads the device's current power level and bandwidth. run queues a native property read, and the
 * response listener maps the first two returned bytes to PowerLevel and Bandwidth constants before
 * calling the SendListener. A missing payload, an unsuccessful response or a transport error is
 * reported through the same listener's onError instead.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;
import java.util.NoSuchElementException;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import app.telemetry.SendListener;
import kotlin.jvm.internal.Intrinsics;
import radio.Bandwidth;
import radio.PowerLevel;

public final class GetPowerBandwidthRunnable implements Runnable {
    public final CommandCenter host;
    public final SendListener listener;

    public GetPowerBandwidthRunnable(CommandCenter commandCenter, SendListener sendListener) {
        this.host = commandCenter;
        this.listener = sendListener;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public final void onResponse(MessageResponse messageResponse) {
                Intrinsics.checkNotNullParameter(messageResponse, "response");
                // Success here means a sequenceSign of exactly 1; any other value becomes error
                // -103 below.
                if (messageResponse.sequenceSign == 1) {
                    byte[] bytes = messageResponse.messageData;
                    if (bytes != null) {
                        // First byte holds the power level code, second the bandwidth code.
                        for (PowerLevel powerLevel : PowerLevel.values()) {
                            // The byte is widened with its sign before the comparison, so a stored
                            // 0x80 equals only a code of -128.
                            if (powerLevel.getCode() == bytes[0]) {
                                // Entered only after a power level matched; the first matching
                                // bandwidth ends the handler with a single onSendStatus call.
                                for (Bandwidth bandwidth : Bandwidth.values()) {
                                    if (bandwidth.getCode() == bytes[1]) {
                                        GetPowerBandwidthRunnable.this.listener.onSendStatus(powerLevel, bandwidth);
                                        return;
                                    }
                                }
                                // A known power level paired with an unknown bandwidth code throws
                                // out of onResponse instead of calling onError.
                                throw new NoSuchElementException("Array contains no element matching the predicate.");
                            }
                        }
                        // No power level matched bytes[0]; this case also throws rather than
                        // reporting through the listener.
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                    // A successful status with null data is reported as -110.
                    GetPowerBandwidthRunnable.this.listener.onError(new ErrorInfo("com.taldeRa.nackError", -110));
                    return;
                }
                GetPowerBandwidthRunnable.this.listener.onError(new ErrorInfo("com.taldeRa.taldeRaFailedToProcessCommand", -103));
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public final void onError(ErrorInfo errorInfo) {
                // Transport errors are forwarded unchanged.
                GetPowerBandwidthRunnable.this.listener.onError(errorInfo);
            }
        };
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        byte[] bs = reader.readPayload(commands.nativeGetPropertyCommand(16), reader.nativeInterface.commandBuffer);
        Command getPowerBandwidthCommand = new Command("GET POWER & BANDWIDTH", 2, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 4, responseListener, errorListener, 416);
        this.host.commandQueue.enqueue(getPowerBandwidthCommand);
    }
}
