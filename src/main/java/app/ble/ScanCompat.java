/*
 * Stops platform BLE scans through one shared LeScanner. A ScanListener's tag holds the
 * ScanCallback that stopScan passes to the platform scanner, and a null tag means there is nothing
 * to stop.
 */
package app.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

public abstract class ScanCompat {
	public static LeScanner leScanner = new LeScanner();

	public abstract static class ScanListener {

		public Object tag;
		public abstract void onResult(ScanResultData data);
	}

	public static final class ScanResultData {

		public SparseArray<byte[]> manufacturerData;
		public BluetoothDevice device;
		public byte[] rawBytes;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static final class LeScanner extends ScanCompat {
		public BluetoothLeScanner scanner;

		public final void stopScan(BluetoothAdapter adapter, ScanListener listener) {
			try {
				if (listener.tag != null) {
					// The scanner is fetched once and then cached. A null scanner is raised as
					// IllegalStateException, which is caught and only logged.
					if (this.scanner == null)
						this.scanner = adapter.getBluetoothLeScanner();
					if (this.scanner != null)
						this.scanner.stopScan((ScanCallback) listener.tag);
					else
						throw new IllegalStateException("BT Adapter is not turned ON");
				}
			} catch (IllegalStateException e) {
				Log.e("ScanWrapper", "BT Adapter is not turned ON");
			}
		}
	}
}
