/*
 * Builds a native interface test command for a payload size chosen by the caller and queues it
 * with the caller's listeners attached; the test mode is fixed.
 */
package app.command;

import com.taldera.android.sdk.NativeCommands;

import java.nio.Buffer;

import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;

public final class MtuTestRunnable implements Runnable {
    public final ErrorListener errorCallback;
    public final CommandCenter host;
    /**
     * Passed unchanged to the native builder with no check here, so negative or very large values
     * reach native code as given.
     */
    public final int payloadSize;
    public final ResponseListener successCallback;
    /**
     * Constant for every instance; no constructor argument sets it.
     */
    public final int testMode = 2;

    public MtuTestRunnable(CommandCenter commandCenter, int i, ResponseListener responseListener, ErrorListener errorListener) {
        this.host = commandCenter;
        this.payloadSize = i;
        this.successCallback = responseListener;
        this.errorCallback = errorListener;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        NativeCommands commands = reader.nativeInterface.getCommands();
        ((Buffer) commands.commandBuffer).clear();
        // The length returned by the builder, not payloadSize, decides how many bytes readPayload
        // copies.
        byte[] bs = reader.readPayload(commands.nativeBuildGetIFTestCommand(this.testMode, this.payloadSize), reader.nativeInterface.commandBuffer);
        Command mtuTestCommand = new Command("MTU TEST", 19, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 4, this.successCallback, this.errorCallback, 416);
        this.host.commandQueue.enqueue(mtuTestCommand);
    }
}
