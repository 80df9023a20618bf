/*
 * Writes a fixed power level and bandwidth to the device. run puts the two codes into the native
 * byte argument buffer, has the native layer build the set command, and queues it with the
 * caller's listeners.
 */
package app.command;

import com.taldera.android.sdk.NativeProperties;

import java.nio.Buffer;

import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;
import radio.Bandwidth;
import radio.PowerLevel;

public final class SetPowerBandwidthRunnable implements Runnable {
    public final Bandwidth bandwidth;
    public final ErrorListener errorCallback;
    public final CommandCenter host;
    public final PowerLevel powerLevel;
    public final ResponseListener successCallback;

    public SetPowerBandwidthRunnable(CommandCenter commandCenter, ResponseListener responseListener, ErrorListener errorListener) {
        // The constructor takes no values, so every instance sends BANDWIDTH_11_8 with
        // PowerLevel.TWO.
        Bandwidth defaultBandwidth = Bandwidth.BANDWIDTH_11_8;
        PowerLevel defaultPowerLevel = PowerLevel.TWO;
        this.host = commandCenter;
        this.bandwidth = defaultBandwidth;
        this.powerLevel = defaultPowerLevel;
        this.successCallback = responseListener;
        this.errorCallback = errorListener;
    }

    @Override
    public final void run() {
        CommandPayloadReader reader = this.host.commandBuilder;
        NativeProperties properties = reader.nativeInterface.properties;
        ((Buffer) properties.commandBuffer).clear();
        ((Buffer) properties.byteArgsBuffer).clear();
        // Power comes first and bandwidth second, the same order the get request reads back; the
        // byte cast keeps only the low 8 bits of each code.
        properties.byteArgsBuffer.put((byte) this.powerLevel.getCode());
        properties.byteArgsBuffer.put((byte) this.bandwidth.getCode());
        ((Buffer) properties.byteArgsBuffer).rewind();
        // The rewind before this call lets the native builder read from the first byte.
        byte[] bs = reader.readPayload(properties.nativeSetPowerLevelAndBandwidth(), reader.nativeInterface.commandBuffer);
        Command setPowerBandwidthCommand = new Command(null, 3, reader.readStatusString(bs), reader.readStatusCode(bs), bs, 5, this.successCallback, this.errorCallback, 417);
        this.host.commandQueue.enqueue(setPowerBandwidthCommand);
    }
}
