/*
 * Aborts the manager's current operation according to its state: in state 1 it stops the scan and
 * cancels the pending stop runnable, and in states 2 and 3 it frees, closes and drops the peer
 * being connected.
 */
package app.ble;

public final class CleanupTask implements Runnable {
	public final BleManager manager;

	public CleanupTask(BleManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		if (manager.state == 1) {
			ScanCompat.leScanner.stopScan(manager.bluetoothAdapter, manager.scanHandler);
			manager.handler.removeCallbacks(manager.stopRunnable);
			manager.stopRunnable = null;
		}
		if (manager.state == 2 || manager.state == 3) {
			manager.connecting.busy = false;
			BleManager.closePeer(manager, manager.connecting);
			manager.connecting = null;
		}
		manager.getListener();
	}
}
