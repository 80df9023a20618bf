/*
 * Builds the native echo command when run and places it on the host's command queue. The caller's
 * success and error listeners are passed through to the Command, so they receive the outcome.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;

import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;

public final class EchoCommandRunnable implements Runnable {
    public final ErrorListener errorCallback;
    public final CommandCenter host;
    public final ResponseListener successCallback;

    public EchoCommandRunnable(CommandCenter commandCenter, ResponseListener responseListener, ErrorListener errorListener) {
        this.host = commandCenter;
        this.successCallback = responseListener;
        this.errorCallback = errorListener;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        // The preceding clear resets the command buffer's position and limit before the native
        // builder writes. The builder returns the payload length, and readPayload copies that many
        // bytes from the interface's command buffer.
        byte[] bs = reader.readPayload(commands.nativeEchoCommand(), reader.nativeInterface.commandBuffer);
        // The status byte and code are read from the copied payload, so the command mode must
        // already be set at this point.
        Command echoCommand = new Command(null, 1, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 4, this.successCallback, this.errorCallback, 417);
        this.host.commandQueue.enqueue(echoCommand);
    }
}
