/*
 * Begins a scan if the manager is in state 0 and Bluetooth is on, and otherwise reports code 1 or
 * 2 to the caller. On success it resets the retry count and found devices and records the callback
 * as the listener, all before the scan starts.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;

public final class StartScanTask implements Runnable {
	public final BleManager manager;
	public final ConnectionListener callback;

	public StartScanTask(BleManager manager, ConnectionListener callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (manager.state != 0)
			callback.onError(1, null);
		else {
			BluetoothAdapter adapter = BleManager.getAdapter(manager);
			if (adapter == null || !adapter.isEnabled())
				callback.onError(2, null);
			else {
				manager.retries = 0;
				manager.state = 1;
				manager.listener = callback;
				manager.foundDevices.clear();
				BleManager.startScan(manager);
			}
		}
	}
}
