/*
 * Stand-in for the USB serial library (com.felhr.usbserial), which no registry serves: only the
 * members app/usb calls. It writes to the first bulk OUT endpoint of the opened device through
 * Android's UsbDeviceConnection, and hands data that the caller feeds through deliver() to the
 * read callback. Line settings are kept, not sent: the radio is a device, not rebuilt here.
 */
package com.felhr.usbserial;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

public class UsbSerialDevice implements UsbSerialInterface {
    private final UsbDevice device;
    private final UsbDeviceConnection connection;
    private UsbEndpoint outEndpoint;
    private UsbReadCallback readCallback;
    private boolean open;
    public int baudRate;
    public int dataBits;
    public int stopBits;
    public int parity;
    public int flowControl;

    protected UsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        this.device = device;
        this.connection = connection;
    }

    public static UsbSerialDevice createUsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        return new UsbSerialDevice(device, connection);
    }

    public void debug(boolean value) {
    }

    /** Claims the first interface and finds its bulk OUT endpoint; false when there is none. */
    public boolean open() {
        if (connection == null || device.getInterfaceCount() == 0) {
            return false;
        }
        UsbInterface usbInterface = device.getInterface(0);
        connection.claimInterface(usbInterface, true);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                outEndpoint = endpoint;
            }
        }
        open = outEndpoint != null;
        return open;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public void setParity(int parity) {
        this.parity = parity;
    }

    public void setFlowControl(int flowControl) {
        this.flowControl = flowControl;
    }

    public boolean read(UsbReadCallback callback) {
        this.readCallback = callback;
        return open;
    }

    public void write(byte[] data) {
        if (open) {
            connection.bulkTransfer(outEndpoint, data, data.length, 0);
        }
    }

    /** Data read from the device, passed to the read callback. */
    public void deliver(byte[] data) {
        if (readCallback != null) {
            readCallback.onReceivedData(data);
        }
    }

    public void close() {
        if (open) {
            connection.close();
            open = false;
        }
    }
}
