/*
 * Opens a USB serial link to a given device and reports its progress through ConnectionCallbacks.
 * connect either asks the user for permission or posts the opening work to the supplied handler;
 * the receiver feeds a grant back into connect and a denial into onPermissionDenied. The opening
 * work opens, configures and starts reading the serial device, then posts onConnected to
 * AppContextHolder.handler. Failures close whatever was opened and post a disconnect, and most
 * also report onConnectFailed. serialDevice is the shared state: it is set on the handler thread
 * and cleared by close.
 */
package app.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;

import com.felhr.usbserial.UsbSerialDevice;

import java.util.Objects;

import app.platform.AppContextHolder;
import logging.Logger;
import app.text.d1_2;

public final class UsbConnector {
    public final ConnectionCallbacks callbacks;
    public final Handler handler;
    public final BroadcastReceiver receiver;
    /**
     * Non-null while a serial device is open; a later connect reuses it instead of opening
     * another.
     */
    public UsbSerialDevice serialDevice;
    public final UsbManager usbManager;

    public interface ConnectionCallbacks {
        void onConnectFailed();

        void onConnected();

        void onDisconnected();

        void onPermissionDenied();

        void onDataReceived(byte[] data);
    }

    public UsbConnector(Handler handler2, UsbManager usbManager2, ConnectionCallbacks connectionCallbacks) {
        this.handler = handler2;
        this.usbManager = usbManager2;
        this.callbacks = connectionCallbacks;
        this.receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (d1_2.b("com.android.example.USB_PERMISSION", intent != null ? intent.getAction() : null)) {
                    BaseBundle extras = intent.getExtras();
                    // A missing extras bundle counts as a denial.
                    boolean granted = extras != null && extras.getBoolean("permission");
                    Logger.verbose("USB Device permission granted: %b", Boolean.valueOf(granted));
                    if (granted) {
                        Object parcelableExtra = intent.getParcelableExtra("device");
                        d1_2.d(parcelableExtra, "device");
                        // With permission now granted, connect takes its opening path.
                        UsbConnector.this.connect((UsbDevice) parcelableExtra);
                    } else {
                        // On denial the receiver is removed before onPermissionDenied runs.
                        UsbConnector.this.unregisterReceiver();
                        UsbConnector.this.callbacks.onPermissionDenied();
                    }
                }
            }
        };
    }

    /**
     * Runs DisconnectTask on AppContextHolder.handler rather than on the caller's thread; a null
     * handler ends in an exception instead of a post.
     */
    public static final void postDisconnect(UsbConnector connector) {
        Objects.requireNonNull(connector);
        Handler mainHandler = AppContextHolder.handler;
        if (mainHandler == null) {
            d1_2.s("acmeMainHandler");
            throw null;
        }
        mainHandler.post(new DisconnectTask(connector));
    }

    public final void close() {
        // The receiver is removed even when no serial device is open, and the disconnect log line
        // is written either way.
        unregisterReceiver();
        if (this.serialDevice != null) {
            Logger.info("CLOSING USB CONNECTION");
            UsbSerialDevice usbSerialDevice = this.serialDevice;
            if (usbSerialDevice != null) {
                usbSerialDevice.close();
            }
            // Clearing the field lets the next connect open the device afresh.
            this.serialDevice = null;
        }
        Logger.info("USB DISCONNECTED");
    }

    public final void connect(UsbDevice usbDevice) {
        if (this.usbManager == null) {
            Logger.error("UsbManager was null. Unable connect to usb device");
            // Without a manager nothing can be opened, so the attempt ends at once as a
            // disconnect.
            unregisterReceiver();
            this.callbacks.onDisconnected();
        } else if (!this.usbManager.hasPermission(usbDevice)) {
            if (this.usbManager == null) {
                Logger.error("UsbManager was null. Unable to check usb permissions");
                this.callbacks.onDisconnected();
            } else {
                Logger.info("Requesting user permission for USB device: %s", usbDevice.getDeviceName());
                Context context = AppContextHolder.context;
                if (context != null) {
                    // setPackage keeps the broadcast inside this app. On Android 12 and later the
                    // PendingIntent must be mutable so the system can add the device and
                    // permission extras the receiver reads.
                    this.usbManager.requestPermission(usbDevice, PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
                } else {
                    d1_2.s("context");
                    throw null;
                }
            }
        } else {
            Logger.info("CONNECTING to USB device: %s", usbDevice.getDeviceName());
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    // If a serial device is already open, opening is skipped but onConnected is
                    // still posted.
                    if (UsbConnector.this.serialDevice == null) {
                        UsbDeviceConnection usbDeviceConnection = UsbConnector.this.usbManager.openDevice(usbDevice);
                        if (usbDeviceConnection == null) {
                            // A device that cannot be opened reports only a disconnect, not
                            // onConnectFailed.
                            UsbConnector.postDisconnect(UsbConnector.this);
                            return;
                        }
                        UsbSerialDevice createUsbSerialDevice = UsbSerialDevice.createUsbSerialDevice(usbDevice, usbDeviceConnection);
                        if (createUsbSerialDevice == null) {
                            // No serial device owns this raw connection yet, so it is closed here
                            // directly.
                            usbDeviceConnection.close();
                            UsbConnector.this.callbacks.onConnectFailed();
                            UsbConnector.postDisconnect(UsbConnector.this);
                            return;
                        }
                        createUsbSerialDevice.debug(false);
                        // Stored before open so that close() below can close it and reset the
                        // field if open fails.
                        UsbConnector.this.serialDevice = createUsbSerialDevice;
                        if (!createUsbSerialDevice.open()) {
                            UsbConnector.this.close();
                            UsbConnector.this.callbacks.onConnectFailed();
                            UsbConnector.postDisconnect(UsbConnector.this);
                            return;
                        }
                        Logger.info("CONNECTED to USB device: %s", usbDevice.getDeviceName());
                        // Line settings: 115200 baud, 8 data bits, 1 stop bit, no parity, no flow
                        // control.
                        createUsbSerialDevice.setBaudRate(115200);
                        createUsbSerialDevice.setDataBits(8);
                        createUsbSerialDevice.setStopBits(1);
                        createUsbSerialDevice.setParity(0);
                        createUsbSerialDevice.setFlowControl(0);
                        // Each chunk read from now on goes to callbacks.onDataReceived through
                        // SerialReadCallback.
                        createUsbSerialDevice.read(new SerialReadCallback(UsbConnector.this.callbacks));
                    } else {
                        Logger.info("USB Connection already exists for: %s. Will reuse connection.", usbDevice.getDeviceName());
                    }
                    // onConnected is posted to the main handler, so it arrives on a different
                    // thread from onConnectFailed, which runs on this handler's thread.
                    Handler mainHandler = AppContextHolder.handler;
                    if (mainHandler != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public final void run() {
                                UsbConnector.this.callbacks.onConnected();
                            }
                        });
                    } else {
                        d1_2.s("acmeMainHandler");
                        throw null;
                    }
                }
            });
        }
    }

    public final void unregisterReceiver() {
        // Every exception is swallowed, including the one for a receiver that is not registered,
        // so repeated calls have no further effect.
        try {
            Context context = AppContextHolder.context;
            if (context != null) {
                context.unregisterReceiver(this.receiver);
            } else {
                d1_2.s("context");
                throw null;
            }
        } catch (Exception ignored) {
        }
    }
}
