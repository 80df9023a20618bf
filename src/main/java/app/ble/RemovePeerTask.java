package app.ble;

/** Closes the link of a button that was forgotten and stops it from reconnecting. */
public final class RemovePeerTask implements Runnable {
    public final BleManager manager;
    public final Peer peer;

    public RemovePeerTask(BleManager manager, Peer peer) {
        this.manager = manager;
        this.peer = peer;
    }

    @Override
    public final void run() {
        BleManager.closePeer(manager, peer);
        peer.closed = true;
    }
}
