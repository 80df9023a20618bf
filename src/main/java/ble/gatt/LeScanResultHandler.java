/*
 * Receives results from the filtered scan started by BleDeviceConnector.startScan. While the
 * connector's shouldReconnect flag is set, it forwards each device and its RSSI to onDeviceFound.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

/**
 * @noinspection NullableProblems
 */
public final class LeScanResultHandler extends ScanCallback {
    public final BleDeviceConnector owner;

    public LeScanResultHandler(BleDeviceConnector owner) {
        this.owner = owner;
    }

    @Override
    public final void onScanResult(int i, ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        if (scanResult != null && scanResult.getDevice() != null) {
            BleDeviceConnector bleDeviceConnector = this.owner;
            // A hit that arrives while the flag is clear ends the scan instead of being used.
            if (bleDeviceConnector.shouldReconnect) {
                BluetoothDevice device = scanResult.getDevice();
                Intrinsics.checkNotNullExpressionValue(device, "result.device");
                BleDeviceConnector.onDeviceFound(bleDeviceConnector, device, scanResult.getRssi());
                return;
            }
            Logger.warn("Found device while not active. Stopping scan.");
            this.owner.stopScan();
        }
    }
}
