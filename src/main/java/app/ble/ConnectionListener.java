package app.ble;

/**
 * onError codes used here: 0 connected, 1 not idle, 2 adapter missing or off, 4 scan retries used
 * up.
 */
public interface ConnectionListener {
	void onPeerFound(Peer peer);

	/**
	 * Reports a result code; code 0 comes with the connected peer.
	 */
	void onError(int code, Peer peer);

	void onMessage(String message);

	void onReady();
}
