/*
 * Sets the device's frequency list. run writes each channel into two parallel native argument
 * buffers: one int per channel for the scaled frequency and one byte for its flag. It then asks
 * the native layer to build the set command for that many channels and queues it with the caller's
 * listeners.
 */
package app.command;

import com.taldera.android.sdk.NativeProperties;

import java.nio.Buffer;
import java.util.List;

import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;
import channel.FrequencyChannel;

public final class SetFrequenciesRunnable implements Runnable {
    public final ErrorListener errorCallback;
    /**
     * Order matters: entry i in both argument buffers comes from element i of this list.
     */
    public final List<FrequencyChannel> frequencyChannels;
    public final CommandCenter host;
    public final ResponseListener successCallback;

    public SetFrequenciesRunnable(CommandCenter commandCenter, List<FrequencyChannel> list, ResponseListener responseListener, ErrorListener errorListener) {
        this.host = commandCenter;
        this.frequencyChannels = list;
        this.successCallback = responseListener;
        this.errorCallback = errorListener;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        List<FrequencyChannel> channels = this.frequencyChannels;
        NativeProperties properties = reader.nativeInterface.properties;
        ((Buffer) properties.commandBuffer).clear();
        ((Buffer) properties.intArgsBuffer).clear();
        ((Buffer) properties.byteArgsBuffer).clear();
        // Each channel adds 4 bytes to intArgsBuffer and 1 byte to byteArgsBuffer, so three
        // channels fill 12 and 3 bytes. The flag value 128 becomes the byte -128 (0x80) after the
        // cast.
        for (FrequencyChannel frequency : channels) {
            // getFrequency() is multiplied by 1,000,000 and rounded, so 915.25 becomes 915250000;
            // values above about 2147.48 exceed the int range and do not survive the cast.
            properties.intArgsBuffer.putInt((int) Math.round(frequency.getFrequency() * 1000000));
            // Control channels are flagged with the high bit.
            properties.byteArgsBuffer.put((byte) (frequency.secure ? 128 : 0));
        }
        ((Buffer) properties.intArgsBuffer).rewind();
        ((Buffer) properties.byteArgsBuffer).rewind();
        // The count tells the builder how many entries to read from the rewound buffers; an empty
        // list passes 0.
        byte[] bs = reader.readPayload(properties.nativeSetFrequenciesSet(channels.size()), reader.nativeInterface.commandBuffer);
        Command setFrequenciesCommand = new Command("SET FREQUENCIES", 3, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 5, this.successCallback, this.errorCallback, 416);
        this.host.commandQueue.enqueue(setFrequenciesCommand);
    }
}
