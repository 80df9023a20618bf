package app.ble;

import android.os.Handler;
import android.os.Looper;

/**
 * A smart button known by its Bluetooth address: its link while connected, and the listeners
 * (a chain with an empty head) that hear about it.
 */
public final class Peer {
    public final BleManager manager;
    public final String address;
    public final Handler scheduler;
    public final ChainList<ConnectionListener2> listeners = new ChainList<>();
    public BleManager.Link link;
    public boolean fromScan;
    public boolean busy;
    public boolean closed;

    public Peer(BleManager manager, String address) {
        this.manager = manager;
        this.address = address;
        this.scheduler = manager.handler != null ? manager.handler : new Handler(Looper.getMainLooper());
    }

    /** Connects the button unless it is connecting, connected or forgotten. */
    public void a() {
        manager.post(new ConnectTask(manager, this));
    }

    @Override
    public String toString() {
        return "Peer(" + address + ")";
    }
}
