/*
 * Sends an application message: run fills the native message buffers with the metadata, group id
 * and payload, lets the native layer build the send command, and wraps the result in a Command
 * carrying the caller's listeners. The finished command then goes either to the host's
 * back-pressure queue or to the normal command queue. Which one depends on the host's busy flag at
 * the moment run executes.
 */
package app.command;

import com.taldera.android.sdk.NativeMessages;

import java.nio.Buffer;

import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;
import app.messaging.MessageMetaData;

public final class SendMessageRunnable implements Runnable {
    public final ErrorListener errorCallback;
    public final CommandCenter host;
    /**
     * Stored by reference, so the array's contents when run executes are what gets sent.
     */
    public final byte[] messageData;
    public final MessageMetaData messageMetaData;
    public final int messageType;
    public final ResponseListener successCallback;

    public SendMessageRunnable(CommandCenter commandCenter, int i, MessageMetaData messageMetaData, byte[] data, ResponseListener responseListener, ErrorListener errorListener) {
        this.host = commandCenter;
        this.messageType = i;
        this.messageMetaData = messageMetaData;
        this.messageData = data;
        this.successCallback = responseListener;
        this.errorCallback = errorListener;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        // Both the metadata and the data array must be non-null, because their fields and length
        // are read directly.
        MessageMetaData metaData = this.messageMetaData;
        byte[] data = this.messageData;
        NativeMessages messages = reader.nativeInterface.getMessages();
        ((Buffer) messages.payloadBuffer).clear();
        ((Buffer) messages.metaDataBuffer).clear();
        // Three ints in fixed order, 12 bytes in all: the type code, encrypted as 1 or 0, and the
        // priority code. The buffer is then rewound so reading starts at the first int.
        messages.metaDataBuffer.putInt(metaData.type.code);
        messages.metaDataBuffer.putInt(metaData.encrypted ? 1 : 0);
        messages.metaDataBuffer.putInt(metaData.priority.code);
        ((Buffer) messages.metaDataBuffer).rewind();
        ((Buffer) messages.gidBuffer).clear();
        // The gid fills 8 bytes, and the buffer is rewound right after, as with the metadata
        // buffer.
        messages.gidBuffer.putLong(metaData.gid);
        ((Buffer) messages.gidBuffer).rewind();
        messages.writeU8Buffer(data);
        // data.length tells the native builder how many payload bytes to take from what
        // writeU8Buffer stored.
        byte[] bs = reader.readPayload(messages.nativeBuildSendMessage(data.length), reader.nativeInterface.commandBuffer);
        Command sendMessageCommand = new Command(null, this.messageType, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 0, this.successCallback, this.errorCallback, 481);
        // While released, outgoing messages are held back instead of being queued.
        if (this.host.busyFlag.get()) {
            this.host.backPressureQueue.add(sendMessageCommand);
        } else {
            this.host.commandQueue.enqueue(sendMessageCommand);
        }
    }
}
