/*
 * Runs on the connector's handler two seconds after an open scan starts and connects to the
 * strongest candidate in foundDevices, holding that list's lock throughout.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Objects;

import ble.gatt.BleDeviceConnector.FoundDevice;

import kotlin.collections.CollectionsKt;

/**
 * Connects to the strongest device found so far, or checks again later.
 */
public final class ScanTimeoutTask implements Runnable {

    public final BleDeviceConnector connector;

    public ScanTimeoutTask(BleDeviceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        BluetoothDevice device;
        synchronized (connector.foundDevices) {
            BleDeviceConnector bleDeviceConnector = connector;
            Objects.requireNonNull(bleDeviceConnector);
            bleDeviceConnector.foundDevices.size();
            Objects.requireNonNull(bleDeviceConnector);
            ArrayList<FoundDevice> arrayList = connector.foundDevices;
            // Sorted strongest first, so with candidates at -70 and -50 the -50 device is taken.
            if (arrayList.size() > 1) {
                CollectionsKt.sortWith(arrayList, new RssiComparator<>());
            }
            FoundDevice foundDevice = CollectionsKt.firstOrNull(connector.foundDevices);
            if (foundDevice != null) {
                device = foundDevice.device;
            } else {
                device = null;
            }
            if (device == null) {
                // With no candidate yet, the same scanTimeout task is posted again, so the check
                // repeats every 2 s until a device appears or stopScan removes it.
                connector.handler.postDelayed(connector.scanTimeout, 2000L);
            } else {
                connector.connectToDevice(device);
            }
        }
    }
}
