/*
 * Builds the native get-notification command when run and places it on the host's command queue
 * with the caller's listeners attached, so responses and errors go straight to the caller.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;

import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;

public final class GetNotificationRunnable implements Runnable {
    public final ErrorListener errorCallback;
    public final CommandCenter host;
    public final ResponseListener successCallback;

    public GetNotificationRunnable(CommandCenter commandCenter, ResponseListener responseListener, ErrorListener errorListener) {
        this.host = commandCenter;
        this.successCallback = responseListener;
        this.errorCallback = errorListener;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        // The native builder writes into the cleared command buffer and returns a length;
        // readPayload copies that many bytes, and the status fields come from the copy.
        byte[] bs = reader.readPayload(commands.nativeGetNotificationCommand(), reader.nativeInterface.commandBuffer);
        // No label is given, unlike the commands built with a name string.
        Command getNotificationCommand = new Command(null, 18, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 1, this.successCallback, this.errorCallback, 417);
        this.host.commandQueue.enqueue(getNotificationCommand);
    }
}
