/*
 * Pushes the application token to the device. run converts the token string to bytes and writes
 * them into the native data buffer. The native layer then builds the set-token command for that
 * length, and the command is queued with the caller's listeners.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;

import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;
import app.platform.AppContextHolder;
import app.bytes.ByteFormatter;

/**
 * Sends AppContextHolder.appToken to the device.
 */
public final class SetTokenRunnable implements Runnable {
    public final ErrorListener errorCallback;
    public final CommandCenter host;
    public final ResponseListener successCallback;

    public SetTokenRunnable(CommandCenter commandCenter, ResponseListener responseListener, ErrorListener errorListener) {
        this.host = commandCenter;
        this.successCallback = responseListener;
        this.errorCallback = errorListener;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        // Read when run executes, not at construction, so the token current at that moment is
        // sent.
        String sdkToken = AppContextHolder.appToken;
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        ((Buffer) commands.dataBuffer).clear();
        ByteFormatter instance = ByteFormatter.INSTANCE;
        byte[] tokenBytes = ByteFormatter.toBytes(sdkToken);
        // put copies the whole array starting at the position the clear above reset to 0; a token
        // longer than the buffer's remaining space throws BufferOverflowException.
        commands.dataBuffer.put(tokenBytes);
        // The byte count is passed rather than the string length, so it matches what was written
        // even when characters take more than one byte.
        byte[] bs = reader.readPayload(commands.nativeSetTokenCommand(tokenBytes.length), reader.nativeInterface.commandBuffer);
        Command setTokenCommand = new Command(null, 6, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 5, this.successCallback, this.errorCallback, 417);
        this.host.commandQueue.enqueue(setTokenCommand);
    }
}
