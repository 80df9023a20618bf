/*
 * Builds and queues a SET GID command for one group id, always with the private GID type. The
 * native layer writes the command bytes into a shared buffer and returns their length. The
 * payload, status string and status code are read back from that buffer before the command is
 * enqueued.
 */
package app.command;

import app.messaging.GidType;
import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;
import com.taldera.android.sdk.NativeCommands;
import java.nio.Buffer;

public final class SetGidTask implements Runnable {
    public final ResponseListener callback;
    public final CommandCenter commandCenter;
    public final long gid;
    public final GidType gidType;
    public final ErrorListener listener;

    public final void run() {
        byte[] readPayload;
        CommandPayloadReader commandBuilder = this.commandCenter.commandBuilder;
        String title = "SET GID: " + this.gid;
        int ordinal = this.gidType.ordinal();
        ResponseListener responseListener = this.callback;
        ErrorListener errorListener = this.listener;
        NativeCommands commandBuffers = commandBuilder.nativeInterface.getCommands();
        ((Buffer) commandBuffers.commandBuffer).clear();
        int length = commandBuffers.nativeSetGidCommand(this.gid, ordinal);
        readPayload = commandBuilder.readPayload(length, commandBuilder.nativeInterface.commandBuffer);
        // The code 5 matches SET GID in CommandNames.
        Command command = new Command(title, 5, commandBuilder.readStatusString(readPayload), commandBuilder.readStatusCode(readPayload), readPayload, 5, responseListener, errorListener, 416);
        this.commandCenter.commandQueue.enqueue(command);
    }

    public SetGidTask(CommandCenter commandCenter, long gid, ResponseListener responseListener, ErrorListener errorListener) {
        this.commandCenter = commandCenter;
        this.gid = gid;
        this.gidType = GidType.PRIVATE;
        this.callback = responseListener;
        this.listener = errorListener;
    }
}
