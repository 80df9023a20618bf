/*
 * Adapts Android's ScanCallback to a ScanCompat.ScanListener. Results that carry a scan record are
 * copied into ScanResultData and passed on, and failures are posted to the manager as a
 * ScanFailedTask.
 */
package app.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

public final class ScanCallbackAdapter extends ScanCallback {
	public final ScanCompat.ScanListener listener;

	public ScanCallbackAdapter(ScanCompat.ScanListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onScanFailed(int errorCode) {
		// Assumes the listener is a ScanHandler; any other listener type throws ClassCastException
		// here.
		ScanHandler scanHandler = (ScanHandler) listener;
		BleManager manager = scanHandler.manager;
		manager.log("scan failed", "code " + errorCode, null);
		manager.post(new ScanFailedTask(scanHandler, errorCode));
	}

	@Override
	public final void onScanResult(int callbackType, ScanResult result) {
		ScanCompat.ScanResultData resultData = new ScanCompat.ScanResultData();
		ScanRecord scanRecord = result.getScanRecord();
		// Results without a scan record are dropped.
		if (scanRecord != null) {
			resultData.device = result.getDevice();
			resultData.manufacturerData = scanRecord.getManufacturerSpecificData();
			resultData.rawBytes = scanRecord.getBytes();
			listener.onResult(resultData);
		}
	}
}
