package app.ble;

/**
 * Runs when a scheduled scan stop fires; it either restarts the scan or reports code 4.
 */
public final class StopScanTask implements Runnable {
	public final BleManager manager;

	public StopScanTask(BleManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// Cleared first, because CleanupTask cancels whatever stopRunnable still holds.
		manager.stopRunnable = null;
		manager.log(null, "stop scan", null);
		ScanCompat.leScanner.stopScan(manager.bluetoothAdapter, manager.scanHandler);
		// restart the scan up to three times, then report code 4
		if (++manager.retries < 3)
			BleManager.startScan(manager);
		else
			manager.getListener().onError(4, null);
	}
}
