/*
 * Finds one BLE peripheral that advertises a service UUID chosen by device type, connects to it,
 * and passes command writes to a GattManager. startScan picks the UUID and starts a filtered scan.
 * Its results go through LeScanResultHandler to onDeviceFound. With a known address, the matching
 * device is connected at once; otherwise candidates collect in foundDevices until ScanTimeoutTask
 * connects the strongest one. GattManager callbacks report the connected address, send the
 * application token after setup, and turn failures or drops into a teardown that can start a new
 * scan.
 */
package ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import app.command.Command;
import app.command.CommandCenter;
import app.device.connection.ConnectionEvent;
import app.device.connection.ConnectionState;
import app.device.connection.DeviceConnection;
import app.device.connection.DeviceType;
import app.device.connection.FirmwareUpdateError;

import kotlin.jvm.internal.Intrinsics;

import app.platform.AppContextHolder;
import logging.Logger;

public final class BleDeviceConnector extends DeviceConnection {
    public static final UUID PRIMARY_SERVICE_UUID = UUID.fromString("1276aaee-df5e-11e6-bf01-fe55135034f3");
    public static final UUID SECONDARY_SERVICE_UUID = UUID.fromString("f592aaee-0447-4380-ac5e-c4d350609b6d");

    public final BluetoothAdapter bluetoothAdapter;

    /**
     * Kept as the narrower ConnectionListener type so onDeviceConnected can be called; getListener
     * returns this same object.
     */
    public final ConnectionListener listener2;
    public final GattManager connection;
    /**
     * Null means any advertising device with the right service is accepted and the strongest is
     * picked after the scan timeout; set by startScan and by a successful connection, cleared by
     * disconnectInternal.
     */
    public String address;
    public final BluetoothAdapter.LeScanCallback leScanCallback;
    public ArrayList<ScanFilter> scanFilters;
    /**
     * Pending ScanTimeoutTask, scheduled only for scans without an address and removed by stopScan
     * and by the next startScan.
     */
    public Runnable scanTimeout;
    public ScanSettings scanSettings;
    public LeScanResultHandler scanCallback;
    /**
     * onDeviceFound's add, stopScan's clear and ScanTimeoutTask's sort-and-pick lock on this list,
     * since scan results and the handler can run on different threads.
     */
    public ArrayList<FoundDevice> foundDevices;
    public UUID serviceUuid;

    public BleDeviceConnector(CommandCenter commandCenter, Handler handler, ConnectionListener listener) {
        super(commandCenter, handler, listener);
        listener2 = listener;
        foundDevices = new ArrayList<>();
        scanFilters = new ArrayList<>();
        Context context = AppContextHolder.context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
        bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        scanSettings = new ScanSettings.Builder().setScanMode(2).build();
        scanCallback = new LeScanResultHandler(this);
        leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public final void onLeScan(BluetoothDevice device, int i, byte[] scanRecord) {
                Intrinsics.checkNotNullExpressionValue(scanRecord, "scanRecord");
                Objects.requireNonNull(BleDeviceConnector.this);
                ArrayList serviceUuids = new ArrayList<>(); // parse advertised service UUIDs
                // The advertisement is a run of structures, each a length byte, a type byte and
                // length - 1 data bytes, with multi-byte values little-endian.
                ByteBuffer byteBuffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
                while (byteBuffer.remaining() > 2) {
                    int length = byteBuffer.get() & 0xFF;
                    // A zero length marks the padding at the end of the record.
                    if (length == 0)
                        break;
                    int type = byteBuffer.get();
                    int dataLength = length - 1;
                    // A structure that claims more bytes than remain is truncated, so parsing
                    // stops instead of reading past the end.
                    if (dataLength > byteBuffer.remaining())
                        break;
                    int end = byteBuffer.position() + dataLength;
                    switch (type) {
                        case 2: //Partial list of 16-bit UUIDs
                        case 3: //Complete list of 16-bit UUIDs

                            while (dataLength >= 2) {
                                // Expands each 16-bit value into the Bluetooth base UUID, e.g.
                                // 0x180D becomes 0000180d-0000-1000-8000-00805f9b34fb.
                                String uuidString = String.format("%08x-0000-1000-8000-00805f9b34fb", Arrays.copyOf(new Object[]{Short.valueOf(byteBuffer.getShort())}, 1));
                                Intrinsics.checkNotNullExpressionValue(uuidString, "java.lang.String.format(this, *args)");
                                serviceUuids.add(UUID.fromString(uuidString));
                                dataLength -= 2;
                            }
                            break;
                        case 6: //Partial list of 128-bit UUIDs
                        case 7: //Complete list of 128-bit UUIDs
                            while (dataLength >= 16) {
                                // The 128-bit value is stored low half first, so the first long
                                // read is the least significant bits.
                                long lsb = byteBuffer.getLong();
                                long msb = byteBuffer.getLong();
                                serviceUuids.add(new UUID(msb, lsb));
                                dataLength -= 16;
                            }
                            break;
                        default:
                            break;

                    }
                    // Jumps to the next structure whatever the case consumed, e.g. past an odd
                    // trailing byte in a 16-bit list.
                    byteBuffer.position(end);
                }
                if (serviceUuids.contains(serviceUuid)) {
                    Intrinsics.checkNotNullExpressionValue(device, "device");
                    onDeviceFound(BleDeviceConnector.this, device, i);
                } else {
                    Objects.requireNonNull(BleDeviceConnector.this);
                }
            }
        };

        connection = new GattManager(
                commandCenter,
                handler,
                new GattManager.Listener() {
                    @Override
                    public void onConnected(BluetoothDevice connectedDevice) {
                        if (connectedDevice != null) {
                            // Remembering the address makes a later reconnect from onDisconnected
                            // scan only for this device, with no timeout.
                            address = connectedDevice.getAddress();
                            ConnectionListener connectionListener = listener2;
                            String address = connectedDevice.getAddress();
                            Intrinsics.checkNotNullExpressionValue(address, "connectedDevice.address");
                            connectionListener.onDeviceConnected(address);
                        }
                    }

                    @Override
                    public void onConnectFailed() {
                        // Setup failures go through disconnect, which clears the address and scans
                        // again for any device.
                        disconnect();
                    }

                    @Override
                    public void onServicesFailed() {
                        disconnect();
                    }

                    @Override
                    public void onCharacteristicsFailed() {
                        disconnect();
                    }

                    @Override
                    public void onReady() {
                        // The application token is sent one second after GATT setup reports ready.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                sendApplicationToken();
                            }
                        }, 1000L);
                    }

                    @Override
                    public void onError(ConnectionEvent error) {
                        listener2.onEvent(error);
                    }

                    @Override
                    public void onDisconnected() {
                        // Unlike disconnect, this keeps the address, so the reconnect scan looks
                        // only for the device that dropped.
                        closeConnection(true, null);
                    }
                }
        );
    }

    /**
     * Applies the address and signal rules to one scan hit, with RSSI accepted only in -90..-10
     * inclusive, so -95 or -5 are dropped. With an address set, only the matching device is taken
     * and connected at once; with none, each in-range device is queued for ScanTimeoutTask to
     * rank. A set address that does not match leaves the hit unused.
     */
    public static final void onDeviceFound(BleDeviceConnector connector, BluetoothDevice device, int rssi) {
        Objects.requireNonNull(connector);
        Objects.toString(device);
        boolean addressMatch = Intrinsics.areEqual(device.getAddress(), connector.address);
        // only devices with a plausible signal strength are considered
        if ((connector.address == null || addressMatch) &&
                rssi <= -10 && rssi >= -90) {
            if (addressMatch) {
                connector.connectToDevice(device);
            } else
                synchronized (connector.foundDevices) {
                    connector.foundDevices.add(new FoundDevice(device, rssi));
                }
        }
    }

    @Override
    public final void onConnected() {
        GattManager gm = connection;
        Objects.requireNonNull(gm);
        Logger.verbose("Echo was processed. Allowed to pull data now.");
        gm.echoReceived = true;
    }

    @Override
    public final void disconnect() {
        // Because shouldReconnect is true, the teardown ends by starting a new scan.
        disconnectInternal(true, null);
    }

    /**
     * The scan is stopped and the address cleared before closeConnection, so a reconnect it starts
     * through startDevice scans for any device and arms the timeout. Retries on link are then
     * turned off, and DISCONNECTED is sent after that restart has begun.
     */
    public final void disconnectInternal(boolean shouldReconnect, FirmwareUpdateError firmwareUpdateError) {
        stopScan();
        address = null;
        connection.disconnectAll();
        closeConnection(shouldReconnect, firmwareUpdateError);
        link.setRetryEnabled(false);
        listener2.onEvent(ConnectionEvent.DISCONNECTED);
    }

    public final void closeConnection(boolean shouldReconnect, FirmwareUpdateError firmwareUpdateError) {
        link.requeueIncompleteCommand();
        getListener().onStateChanged(ConnectionState.DISCONNECTED, firmwareUpdateError);
        // Reconnecting needs deviceType from an earlier startScan; without it this throws.
        if (shouldReconnect) {
            DeviceType deviceType = this.deviceType;
            if (deviceType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceType");
                throw null;
            }
            startDevice(deviceType);
        }
    }

    @Override
    public final DeviceConnectionListener getListener() {
        return listener2;
    }

    @Override
    public final boolean isLinkActive() {
        GattManager connection = this.connection;
        // The link counts as active only with a device, a write characteristic and the connected
        // flag all present.
        return connection.device != null && connection.writeCharacteristic != null && connection.connected;
    }

    public final void startScan(DeviceType type, String address) {
        Intrinsics.checkNotNullParameter(type, "deviceType");
        // Stored for closeConnection to reuse when it restarts the scan.
        deviceType = type;
        this.address = address;
        this.connection.protocol = type;
        // The first DeviceType constant uses the primary service UUID; every other type uses the
        // secondary one.
        serviceUuid = deviceType.ordinal() != 0 ? SECONDARY_SERVICE_UUID
                : PRIMARY_SERVICE_UUID;
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(String.valueOf(serviceUuid))).build();
        scanFilters.clear();
        scanFilters.add(filter);
        // With no adapter or Bluetooth off, the state stays as it was and nothing is scheduled.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Logger.info("UNABLE TO SCAN AND CONNECT - STATUS: " + (bluetoothAdapter == null ? "NOT SUPPORTED" : "NOT ENABLED"));
            return;
        }
        Logger.info("INITIATING SCAN FOR TALDERA: %s", address == null ? "ANY" : address);
        getListener().onStateChanged(ConnectionState.SCANNING, null);
        // An earlier scan or GATT connection is torn down so it does not keep running beside the
        // new scan.
        stopScan();
        connection.disconnectAll();
        if (bluetoothAdapter == null) {
            Logger.warn("Attempting to start LE Scan without a Bluetooth Adapter");
            return;
        }
        foundDevices.clear();
        BluetoothLeScanner mScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (mScanner != null) {
            mScanner.startScan(scanFilters, scanSettings, scanCallback);
        }
        Runnable timeout = scanTimeout;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        // Only an open scan gets a timeout: after 2 s ScanTimeoutTask picks a candidate. With an
        // address, the scan runs until that device is seen.
        if (address == null) {
            timeout = new ScanTimeoutTask(this);
            scanTimeout = timeout;
            handler.postDelayed(timeout, 2000L);
        }
    }

    public final void connectToDevice(BluetoothDevice device) {
        Logger.info("FOUND TALDERA, ATTEMPTING TO CONNECT: %s", device.toString());
        // Stopping the scan also cancels the timeout and drops the remaining candidates.
        stopScan();
        notifyState(ConnectionState.CONNECTING, null);
        device.getName();
        GattManager connection = this.connection;
        Objects.requireNonNull(connection);
        // The connect is posted to GattManager's handler rather than run in the scan callback.
        connection.handler.post(new ConnectTask(connection, device));
    }

    public final void stopScan() {
        if (bluetoothAdapter == null) {
            Logger.warn("Attempting to stop LE Scan without a Bluetooth Adapter");
            return;
        }
        // Java monitors are reentrant, so ScanTimeoutTask calling connectToDevice while it holds
        // this lock still gets through here.
        synchronized (foundDevices) {
            Runnable scanTimeout = this.scanTimeout;
            if (scanTimeout != null) {
                handler.removeCallbacks(scanTimeout);
            }
            foundDevices.clear();
        }
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    @Override
    public void connect(FirmwareUpdateError firmwareUpdateError) {
        // Tears down without rescanning and passes the firmware update error to the listener with
        // DISCONNECTED.
        disconnectInternal(false, firmwareUpdateError);
    }

    @Override
    public void startDevice(DeviceType deviceType) {
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        // Reuses the stored address: null after disconnect means any device; otherwise it is the
        // device last connected.
        startScan(deviceType, address);
    }

    @Override
    public void handleMessage(Command command) {
        GattManager connection = this.connection;
        Objects.requireNonNull(connection);
        // Commands with code 10 are written 150 ms later; all others are posted without delay.
        long delay = command.commandCode == 10 ? 150L : 0L;
        connection.handler.postDelayed(new CommandWriteTask(connection, command), delay);
    }

    public interface ConnectionListener extends DeviceConnectionListener {
        void onDeviceConnected(String address);
    }

    /**
     * A scan candidate with the RSSI it was seen at, ranked by ScanTimeoutTask through
     * RssiComparator.
     */
    public static final class FoundDevice {
        public final BluetoothDevice device;
        public final int rssi;

        public FoundDevice(BluetoothDevice bluetoothDevice, int rssi) {
            Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
            device = bluetoothDevice;
            this.rssi = rssi;
        }
    }
}
