/*
 * Starts a connection to one peer, unless the peer is already busy or closed or the Bluetooth
 * adapter is missing or off.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;

public final class ConnectTask implements Runnable {
	public final BleManager manager;
	public final Peer peer;

	public ConnectTask(BleManager manager, Peer peer) {
		this.manager = manager;
		this.peer = peer;
	}

	@Override
	public final void run() {
		if (peer.busy || peer.closed)
			return;
		BluetoothAdapter adapter = BleManager.getAdapter(manager);
		if (adapter == null || !adapter.isEnabled())
			return;
		// The peer is marked busy before connecting, so a repeated task for the same peer returns
		// early.
		peer.busy = true;
		BleManager.connectPeer(manager, peer);
	}
}
