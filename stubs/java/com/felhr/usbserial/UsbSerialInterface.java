/*
 * Stand-in for the USB serial library (com.felhr.usbserial), which no registry serves: only the
 * members app/usb calls. The radio's USB link is a device; this interface carries the data it
 * reads back.
 */
package com.felhr.usbserial;

public interface UsbSerialInterface {
    int DATA_BITS_8 = 8;
    int STOP_BITS_1 = 1;
    int PARITY_NONE = 0;
    int FLOW_CONTROL_OFF = 0;

    interface UsbReadCallback {
        void onReceivedData(byte[] data);
    }
}
