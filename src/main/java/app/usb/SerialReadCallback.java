package app.usb;

import com.felhr.usbserial.UsbSerialInterface;

import app.bytes.ByteFormatter;

/**
 * Receives bytes read from the serial device and passes each chunk to ByteFormatter.format.
 */
public final class SerialReadCallback implements UsbSerialInterface.UsbReadCallback {
    @Override
    public final void onReceivedData(byte[] data) {
        ByteFormatter.format(data);
    }
}
