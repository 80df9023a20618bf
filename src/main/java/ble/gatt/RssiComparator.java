package ble.gatt;

import java.util.Comparator;

import ble.gatt.BleDeviceConnector.FoundDevice;


/**
 * Orders found devices by descending signal strength.
 */
public final class RssiComparator<T> implements Comparator<T> {

	@Override
	public int compare(T t, T t2) {
		// The arguments are swapped so that rssi -40 sorts before -75.
		return Integer.compare(((FoundDevice) t2).rssi, ((FoundDevice) t).rssi);
	}
}
