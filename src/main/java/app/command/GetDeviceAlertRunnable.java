/*
 * Fetches device alerts: run queues a native get-device-alert command whose response listener
 * parses the returned bytes with the native alert parser. A successful parse becomes a
 * SystemStatus that is passed to the host's listener. An active back-pressure entry then launches
 * an AlertCoroutine on the host's background scope with the reported pacing. All failures are only
 * logged; nothing is reported back to a caller.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;
import com.taldera.android.sdk.NativeDeviceAlerts;

import java.nio.Buffer;

import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import app.telemetry.SystemStatus;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import logging.Logger;

public final class GetDeviceAlertRunnable implements Runnable {
    public final CommandCenter host;

    public GetDeviceAlertRunnable(CommandCenter commandCenter) {
        this.host = commandCenter;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public final void onResponse(MessageResponse messageResponse) {
                Intrinsics.checkNotNullParameter(messageResponse, "response");
                // Here success means a sequenceSign of exactly 1; any other value logs the
                // response's negativeCode.
                if (messageResponse.sequenceSign == 1) {
                    byte[] bytes = messageResponse.messageData;
                    if (bytes != null) {
                        try {
                            NativeDeviceAlerts deviceAlerts = GetDeviceAlertRunnable.this.host.nativeInterface.deviceAlerts;
                            // The native parser takes the array and its length and returns 0 on
                            // success; a nonzero result skips every later step without logging.
                            int extractAlerts = deviceAlerts.extractAlerts(bytes, bytes.length);
                            if (extractAlerts == 0) {
                                // buildAlertResult reads the same bytes again to build the status
                                // object.
                                SystemStatus buildAlertResult = deviceAlerts.buildAlertResult(bytes);
                                StringBuilder sb = new StringBuilder();
                                sb.append("Device Alert Data:\n");
                                sb.append(buildAlertResult);
                                Logger.verbose(sb.toString());
                                // The listener is called before back pressure is checked, so it
                                // sees every parsed status, whether back pressure is active or
                                // not.
                                GetDeviceAlertRunnable.this.host.listener.onSystemStatus(buildAlertResult);
                                SystemStatus.BackPressure backPressure = buildAlertResult.backPressure;
                                // A missing backPressure entry, or one that is inactive, launches
                                // nothing.
                                if (backPressure != null && backPressure.active) {
                                    CommandCenter commandCenter = GetDeviceAlertRunnable.this.host;
                                    // EmptyCoroutineContext adds nothing, so the coroutine runs in
                                    // the background scope's own context. CoroutineStart.DEFAULT
                                    // schedules it right away, and run does not wait for it.
                                    BuildersKt.launch(commandCenter.backgroundHandler, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlertCoroutine(commandCenter, backPressure.pacing, null));
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions from parsing, from the listener and from the launch are
                            // all caught here, and only the message is logged, so they do not
                            // propagate out of the response callback.
                            StringBuilder message = new StringBuilder("Error parsing device alert data: ");
                            message.append(e.getLocalizedMessage());
                            Logger.warn(message.toString());
                        }
                    } else {
                        Logger.warn("No data getting Device Alert");
                    }
                } else {
                    StringBuilder message2 = new StringBuilder("Error getting Device Alert: ");
                    message2.append(messageResponse.negativeCode);
                    Logger.warn(message2.toString());
                }
            }
        };
        // Transport errors go to the logging-only callback rather than to a caller.
        DeviceAlertErrorCallback errorCallback = new DeviceAlertErrorCallback();
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        byte[] bs = reader.readPayload(commands.nativeGetDeviceAlertCommand(), reader.nativeInterface.commandBuffer);
        Command getDeviceAlertCommand = new Command(null, 21, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 3, responseListener, errorCallback, 417);
        this.host.commandQueue.enqueue(getDeviceAlertCommand);
    }
}
