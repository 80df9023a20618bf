/*
 * Runs one socket connection for a Link and blocks while it lasts. It connects, starts a writer
 * thread that drains link.socketQueue, asks the link to open over the socket, and then reads until
 * the connection ends. Every result posted to the manager handler is dropped if the peer has moved
 * to another link or the link's generation no longer matches. This keeps a worker from an earlier
 * attempt from touching a newer connection.
 */
package app.ble;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.Arrays;

public final class SocketWorker implements Runnable {
	public final long generation;
	public final BleManager.Link link;
	public final BluetoothSocket socket;

	public SocketWorker(BleManager.Link link, BluetoothSocket socket, long generation) {
		this.link = link;
		this.socket = socket;
		this.generation = generation;
	}

	@Override
	public final void run() {
		try {
			socket.connect();
		} catch (IOException | SecurityException e) {
			link.manager.log(link.peer.address, "l2cap failed", e.getMessage());
			e.printStackTrace();
			closeAndReset();
			return;
		}
		link.manager.log(link.peer.address, "l2cap connected", null);
		new Thread(() -> {
			while (true) {
				final WriteQueue.PendingWrite pending;
				synchronized (link.socketQueue) {
					// Waits for queued writes; a socket close followed by notify on the queue
					// wakes it so the loop can exit.
					while (link.socketQueue.isEmpty() && socket.isConnected()) {
						try {
							link.socketQueue.wait();
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
						}
					}
					if (!socket.isConnected())
						break;
					pending = link.socketQueue.remove();
				}
				link.manager.logBytes(link.peer.address, "wl", pending.data);
				try {
					socket.getOutputStream().write(pending.data);
				} catch (IOException e) {
					e.printStackTrace();
					closeAndReset();
					break;
				}
				link.manager.handler.post(() -> {
					if (link.peer.link != link || generation != link.generation)
						return;
					pending.callback.onWritten();
				});
			}
			link.manager.log(link.peer.address, "l2cap wdone", null);
		}).start();
		link.manager.handler.post(() -> {
			if (link.peer.link != link || generation != link.generation)
				return;
			BleManager.Link.open(link, true);
		});
		// Each read is copied to its exact length because buf is reused for the next read.
		byte[] buf = new byte[128];
		while (socket.isConnected()) {
			int n;
			try {
				n = socket.getInputStream().read(buf);
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
			if (n == -1)
				break;
			byte[] data = Arrays.copyOf(buf, n);
			link.manager.logBytes(link.peer.address, "r", data);
			link.manager.handler.post(() -> {
				if (link.peer.link != link || generation != link.generation)
					return;
				if (!socket.isConnected())
					return;
				// Data is delivered only once the link is in state 5; bytes arriving earlier are
				// discarded.
				if (link.state == 5)
					link.callback.onData(data);
			});
		}
		// Closing under the queue lock and then notifying wakes the writer thread, which sees the
		// socket disconnected and stops.
		synchronized (link.socketQueue) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
			link.socketQueue.notify();
		}
		link.manager.log(link.peer.address, "l2cap done", null);
	}

	private void closeAndReset() {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
		link.manager.handler.post(() -> {
			if (link.peer.link == link && generation == link.generation)
				link.reset();
		});
	}
}
