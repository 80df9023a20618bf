package app.usb;

import com.felhr.usbserial.UsbSerialInterface;

import app.bytes.ByteFormatter;

/**
 * Receives bytes read from the serial device and passes each chunk on to the connection.
 */
public final class SerialReadCallback implements UsbSerialInterface.UsbReadCallback {
    public final UsbConnector.ConnectionCallbacks callbacks;

    public SerialReadCallback(UsbConnector.ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onReceivedData(byte[] data) {
        ByteFormatter.format(data);
        callbacks.onDataReceived(data);
    }
}
