/*
 * Carries out bonding, pairing completion, reconnects, writes and unpairing for one Link. The
 * secure flag selects the socket path over the GATT characteristic path. restart and write do
 * nothing once the peer's link has been replaced.
 */
package app.ble;

import java.io.IOException;

public final class PairingHandler implements LinkAction {
	public final BleManager.Link link;
	public final boolean secure;

	public PairingHandler(BleManager.Link link, boolean secure) {
		this.link = link;
		this.secure = secure;
	}

	@Override
	public final void bond() {
		link.manager.log(link.peer.address, "bond", null);
		link.gatt.getDevice().createBond();
	}

	@Override
	public final void onPaired() {
		// Completes only while the manager is in state 3 for this same peer; a callback for a peer
		// no longer being connected is ignored.
		if (link.manager.state != 3 || link.manager.connecting != link.peer)
			return;
		link.manager.log(link.peer.address, "pc", null);
		link.manager.scheduler.cancel(link.manager.verifyTimeout);
		Peer peer = link.manager.connecting;
		synchronized (link.manager.peers) {
			link.manager.peers.add(peer);
		}
		link.manager.updatePeer(peer, false);
		peer.scheduler.post(new ReadyTask(peer));
		link.manager.state = 0;
		link.manager.getListener().onError(0, peer);
	}

	@Override
	public final void restart(int delay) {
		Peer peer = link.peer;
		if (peer.link != link)
			return;
		if (secure) {
			link.manager.log(peer.address, "l2cap restart close " + delay, null);
			try {
				link.socket.close();
			} catch (IOException ignored) {
			}
			synchronized (link.socketQueue) {
				link.socketQueue.clear();
			}
		}
		// The task clears its own reference before reopening the link over the same path it used
		// before.
		link.reconnectTask = () -> {
			link.reconnectTask = null;
			if (!secure)
				BleManager.Link.open(link, false);
			else
				BleManager.Link.openSecure(link);
		};
		link.manager.handler.postDelayed(link.reconnectTask, delay);
	}

	@Override
	public final void write(byte[] data) {
		if (link.peer.link != link)
			return;
		if (!secure) {
			// A GATT write starts only when the queue was empty; otherwise the data is only
			// appended here.
			boolean wasEmpty = link.gattQueue.isEmpty();
			link.gattQueue.add(new WriteQueue.PendingWrite(link.callback, data));
			if (wasEmpty) {
				link.characteristic.setValue(data);
				link.manager.logBytes(link.peer.address, "wg", data);
				link.gatt.writeCharacteristic(link.characteristic);
			}
		} else {
			synchronized (link.socketQueue) {
				link.socketQueue.add(new WriteQueue.PendingWrite(link.callback, data));
				// Wakes the SocketWorker writer thread that waits on this queue.
				link.socketQueue.notify();
			}
		}
	}

	@Override
	public final void onUnpaired() {
		link.manager.log(link.peer.address, "unpaired", null);
		BleManager.closePeer(link.manager, link.peer);
		link.peer.busy = false;
		synchronized (link.manager.peers) {
			link.manager.peers.remove(link.peer);
		}
		BleManager.release(link.manager, link.peer);
	}
}
