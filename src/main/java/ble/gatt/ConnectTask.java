/*
 * Opens a fresh GATT connection to one device: it closes every earlier connection, records the
 * device and connects directly (autoConnect false), with events going to the manager's callback.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public final class ConnectTask implements Runnable {

    @Override
    public final void run() {
        // Must run before device is set, because disconnectAll also clears manager.device; the
        // returned gatt is kept in openGatts so a later disconnectAll closes it.
        this.manager.disconnectAll();
        GattManager gattManager = this.manager;
        gattManager.device = this.device;
        BluetoothGatt bluetoothGatt = gattManager.device.connectGatt(gattManager.context, false, gattManager.gattCallback);
        if (bluetoothGatt != null) {
            this.manager.openGatts.add(bluetoothGatt);
        }
    }

    public ConnectTask(GattManager manager, BluetoothDevice device) {
        super();
        this.manager = manager;
        this.device = device;
    }

    public final GattManager manager;
    public final BluetoothDevice device;
}
