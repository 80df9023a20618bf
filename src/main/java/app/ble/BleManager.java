/*
 * Keeps the smart buttons the app has paired and connects to them over Bluetooth LE, as one shared
 * instance whose state is read and changed on the main-thread handler. A scan round is posted with
 * a delayed stop task, and a found button is connected through a new Link. The GATT callbacks post
 * back to the handler, and any that belong to an older connection are dropped. When services are
 * found, the link picks its write characteristic and turns on notifications, then opens. Opening
 * tells the peer's listeners, and for the button being paired it goes on to the bond check. The
 * two receivers close, reconnect or forget peers when the adapter or a bond changes state.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import app.bytes.ByteFormatter;

/**
 * The smart-button manager: the paired buttons (peers), the scan that finds a new one, its
 * connection and pairing (state 0 idle, 1 scanning, 2 connecting, 3 verifying), and the
 * receivers for the Bluetooth adapter and bond changes. Its work runs on the main thread.
 */
public final class BleManager {
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static final BleManager instance = new BleManager();
    /** How long one scan round runs before StopScanTask restarts it (three rounds at most). */
    public static final long SCAN_ROUND_MILLIS = 10000L;

    public final Object lock = new Object();
    public boolean initialized;
    public Context context;
    /** The main-thread executor the start hands in. */
    public Executor callback;
    public PeerStore peerStore;
    public Link activeConnection;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothManager bluetoothManager;
    /**
     * Guarded by synchronizing on the list itself, and readers take copies through getButtons, so
     * loops over peers run without holding the lock.
     */
    public final List<Peer> peers = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posting through the main-looper handler runs tasks one at a time, in the order they were
     * posted, on the main thread.
     */
    public final Executor executor = handler::post;
    public final Scheduler scheduler = new Scheduler();
    public final ScanHandler scanHandler = new ScanHandler(this);
    /**
     * Cleared at the start of every scan round, so an address counts as new again in each round.
     */
    public final Set<String> seenAddresses = new HashSet<>();
    public final List<Peer> foundDevices = new ArrayList<>();
    public ConnectionListener listener;
    public int state;
    public int retries;
    /**
     * The button being paired; find checks it before the paired list, and open compares against it
     * to decide whether the bond check runs.
     */
    public Peer connecting;
    /**
     * These tasks are kept so that Scheduler.cancel can remove them later; cancelling one that is
     * still null does nothing.
     */
    public Runnable connectTimeout;
    public Runnable verifyTimeout;
    public Runnable scanTimeout;
    public Runnable stopRunnable;

    /** Bluetooth turned off drops every button link; turned on reconnects the paired buttons. */
    public final BroadcastReceiver adapterStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, ERROR matches neither branch, so the peers are left as
            // they are.
            int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Loops over a copy, so closing a peer or changing the list during the loop does not
            // disturb it.
            for (Peer peer : getButtons()) {
                if (adapterState == BluetoothAdapter.STATE_ON) {
                    peer.a();
                } else if (adapterState == BluetoothAdapter.STATE_TURNING_OFF || adapterState == BluetoothAdapter.STATE_OFF) {
                    closePeer(BleManager.this, peer);
                    // closePeer only detaches the link, so busy has to be cleared here as well.
                    peer.busy = false;
                }
            }
        }
    };

    /** A bond made while verifying completes the pairing; a paired button whose bond is removed is forgotten. */
    public final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            // A null device leads to find(null), and since String.equals(null) is false there, it
            // returns null and the broadcast is ignored.
            Peer peer = find(device == null ? null : device.getAddress());
            if (peer == null) {
                return;
            }
            // Taken before any branch, because the link may be null for a paired button that is
            // not connected.
            boolean hasAction = peer.link != null && peer.link.action != null;
            log(peer.address, "bond", String.valueOf(bondState));
            if (bondState == BluetoothDevice.BOND_BONDED) {
                if (hasAction) {
                    peer.link.action.onPaired();
                }
            } else if (bondState == BluetoothDevice.BOND_NONE && peers.contains(peer)) {
                if (hasAction) {
                    peer.link.action.onUnpaired();
                }
                synchronized (peers) {
                    peers.remove(peer);
                }
                // Saves the list with this peer already removed, so the store no longer holds its
                // address.
                updatePeer(peer, true);
            }
        }
    };

    public static BleManager getInstance() {
        return instance;
    }

    public static BluetoothAdapter getAdapter(BleManager manager) {
        return manager.bluetoothAdapter;
    }

    /** One scan round: results go through the scan handler; StopScanTask ends the round. */
    public static void startScan(BleManager manager) {
        manager.log(null, "start scan", null);
        // The scan callback adapter is made once and reused in every later round.
        if (manager.scanHandler.tag == null) {
            manager.scanHandler.tag = new ScanCallbackAdapter(manager.scanHandler);
        }
        manager.seenAddresses.clear();
        BluetoothLeScanner scanner = manager.bluetoothAdapter.getBluetoothLeScanner();
        // The scanner is null while the adapter is off; no scan starts then, but the stop task is
        // still scheduled below.
        ScanCompat.leScanner.scanner = scanner;
        if (scanner != null) {
            scanner.startScan((ScanCallback) manager.scanHandler.tag);
        }
        // A new stop task is made each round and kept in stopRunnable, so the pending round end
        // can be found and removed.
        manager.stopRunnable = new StopScanTask(manager);
        manager.handler.postDelayed(manager.stopRunnable, SCAN_ROUND_MILLIS);
    }

    public static void connect(BleManager manager, Peer peer) {
        Link link = new Link(manager, peer);
        peer.link = link;
        // The connection runs asynchronously, and its progress arrives only through the link's
        // gattCallback.
        link.connectGatt();
    }

    /** Reconnects a paired button. */
    public static void connectPeer(BleManager manager, Peer peer) {
        connect(manager, peer);
    }

    /** Gives up the button being paired: its timeouts, its link and the pairing state. */
    public static void release(BleManager manager, Peer peer) {
        manager.scheduler.cancel(manager.connectTimeout);
        manager.scheduler.cancel(manager.verifyTimeout);
        manager.connectTimeout = null;
        manager.verifyTimeout = null;
        // Closing the link first means no callback of this connection is handled once the pairing
        // state below is cleared.
        closePeer(manager, peer);
        if (peer != null) {
            peer.busy = false;
        }
        // Clears connecting only when it is this peer, so releasing some other button leaves a
        // pairing in progress alone.
        if (manager.connecting == peer) {
            manager.connecting = null;
        }
        manager.state = 0;
    }

    public static void closePeer(BleManager manager, Peer peer) {
        // The link is detached from the peer before it is closed, and activeConnection is cleared
        // only when it points at this same link.
        if (peer != null && peer.link != null) {
            Link link = peer.link;
            peer.link = null;
            link.close();
            if (manager.activeConnection == link) {
                manager.activeConnection = null;
            }
        }
    }

    /**
     * Codes 0 to 7 have names; any other code, such as 9, gives "UNKNOWN_ERROR_9".
     */
    public static String errorCodeToString(int code) {
        switch (code) {
            case 0: return "SUCCESS";
            case 1: return "ALREADY_RUNNING";
            case 2: return "BLUETOOTH_NOT_ENABLED";
            case 3: return "SCAN_FAILED";
            case 4: return "NO_BUTTON_FOUND";
            case 5: return "ALREADY_CONNECTED_TO_OTHER_DEVICE";
            case 6: return "CONNECT_TIMED_OUT";
            case 7: return "VERIFY_TIMED_OUT";
            default: return "UNKNOWN_ERROR_" + code;
        }
    }

    public List<Peer> getButtons() {
        synchronized (peers) {
            // A snapshot taken under the list's lock; later changes to peers do not show in it.
            return new ArrayList<>(peers);
        }
    }

    public ConnectionListener getListener() {
        return listener;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /** Keeps the paired buttons in the store after one was added or removed. */
    public void updatePeer(Peer peer, boolean removed) {
        // The peer is used only for the log line; the store always gets the whole current list,
        // which replaces the saved set.
        log(peer.address, removed ? "removed" : "updated", null);
        if (peerStore != null) {
            peerStore.savePeers(getButtons());
        }
    }

    public void dispatchEvent(Peer peer, String event, Object data) {
        log(peer == null ? null : peer.address, event, data == null ? null : data.toString());
    }

    public void log(String address, String event, String detail) {
        // For example, log("AA", "bond", "12") gives "AA bond 12", and with a null address and
        // detail it gives just "bond".
        Log.d("BleManager", (address == null ? "" : address + " ") + event + (detail == null ? "" : " " + detail));
    }

    public void logBytes(String address, String event, byte[] data) {
        log(address, event, data == null ? null : ByteFormatter.toHex(data));
    }

    private Peer find(String address) {
        // The button being paired is checked first, and addresses must match exactly as strings,
        // including case.
        if (connecting != null && connecting.address.equals(address)) {
            return connecting;
        }
        for (Peer peer : getButtons()) {
            if (peer.address.equals(address)) {
                return peer;
            }
        }
        return null;
    }

    /** Timeouts of the scan and the pairing, run on the manager's thread. */
    public final class Scheduler {
        public void schedule(Runnable task, long delayMillis) {
            handler.postDelayed(task, delayMillis);
        }

        public void cancel(Runnable task) {
            if (task != null) {
                handler.removeCallbacks(task);
            }
        }
    }

    /**
     * The connection to one button over GATT: the first writable characteristic carries writes
     * (one at a time, from gattQueue), notifications carry the button's data to the session.
     * A generation number tells the callbacks of an older connection apart.
     */
    public static final class Link {
        /** Until a button session takes over, data and finished writes go nowhere. */
        public static final WriteQueue.Callback NO_SESSION = new WriteQueue.Callback() {
            @Override
            public void onData(byte[] data) {
            }

            @Override
            public void onWritten() {
            }
        };

        public final BleManager manager;
        public final Peer peer;
        public BluetoothGatt gatt;
        public BluetoothGattCharacteristic characteristic;
        public BluetoothSocket socket;
        public final LinkedList<WriteQueue.PendingWrite> socketQueue = new LinkedList<>();
        public final LinkedList<WriteQueue.PendingWrite> gattQueue = new LinkedList<>();
        /**
         * Raised by close. Each GATT callback reads it before posting its work, and the posted
         * task returns early if the value has changed by then.
         */
        public long generation;
        public Runnable reconnectTask;
        /**
         * Set to 0 when closed, 1 once connected while services are discovered, and 5 once open;
         * only state 5 passes the button's data on.
         */
        public int state;
        public LinkAction action;
        public WriteQueue.Callback callback = NO_SESSION;

        public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                long current = generation;
                manager.handler.post(() -> {
                    if (current != generation || peer.link != Link.this) {
                        return;
                    }
                    // A connect that reports a failure status matches neither branch, so the link
                    // stays as it is.
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        state = 1;
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        reset();
                    }
                });
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                long current = generation;
                manager.handler.post(() -> {
                    if (current != generation || peer.link != Link.this) {
                        return;
                    }
                    // Only the first characteristic that can be written in any service is used for
                    // writes, but notifications are turned on for every one that can notify.
                    for (BluetoothGattService service : gatt.getServices()) {
                        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                            int properties = c.getProperties();
                            if (characteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                                characteristic = c;
                            }
                            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                gatt.setCharacteristicNotification(c, true);
                            }
                        }
                    }
                    if (characteristic == null) {
                        manager.log(peer.address, "no writable characteristic", null);
                        // Without a way to write, the connection is dropped and listeners hear
                        // that the button disconnected.
                        reset();
                    } else {
                        open(Link.this, false);
                    }
                });
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
                // The value is copied out on the Binder callback thread before the work is posted
                // to the handler.
                byte[] data = c.getValue();
                manager.handler.post(() -> {
                    manager.logBytes(peer.address, "r", data);
                    // Data that arrives before the link opens is logged but not delivered.
                    if (state == 5) {
                        callback.onData(data);
                    }
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                manager.handler.post(() -> {
                    // The head of gattQueue is the write in flight, so a finished write removes
                    // it, tells its callback, and then starts writing the next head.
                    WriteQueue.PendingWrite done = gattQueue.poll();
                    if (done != null) {
                        done.callback.onWritten();
                    }
                    WriteQueue.PendingWrite next = gattQueue.peek();
                    // Once close has set gatt to null, any queued write is not sent.
                    if (next != null && Link.this.gatt != null) {
                        characteristic.setValue(next.data);
                        Link.this.gatt.writeCharacteristic(characteristic);
                    }
                });
            }
        };

        public Link(BleManager manager, Peer peer) {
            this.manager = manager;
            this.peer = peer;
        }

        public void connectGatt() {
            BluetoothDevice device = manager.bluetoothAdapter.getRemoteDevice(peer.address);
            // autoConnect is false, so this is a direct connect; its progress comes in through
            // gattCallback.
            gatt = device.connectGatt(manager.context, false, gattCallback);
        }

        /**
         * The link is ready for the session (state 5). A button being paired is then verified by
         * its bond: a bonded one is paired at once, another is asked to bond.
         */
        public static void open(Link link, boolean secure) {
            link.state = 5;
            // Each open installs a new PairingHandler, which replaces the previous action.
            link.action = new PairingHandler(link, secure);
            link.manager.activeConnection = link;
            for (ConnectionListener2 listener : link.peer.listeners) {
                listener.onConnected(link.peer);
            }
            // Only the button being paired goes through the bond check; reconnecting a button that
            // is already paired skips it.
            if (link.manager.connecting == link.peer) {
                if (link.gatt.getDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                    link.action.onPaired();
                } else {
                    link.action.bond();
                }
            }
        }

        /** The secure (L2CAP) channel needs the button session, which is not part of this library copy: the link stays on GATT. */
        public static void openSecure(Link link) {
            open(link, false);
        }

        /** The connection dropped: listeners hear of it and the link is closed. */
        public void reset() {
            // close runs first to raise the generation, so callbacks still queued for this
            // connection are dropped before the listeners are told.
            close();
            if (peer.link == this) {
                peer.link = null;
            }
            peer.busy = false;
            for (ConnectionListener2 listener : peer.listeners) {
                listener.onDisconnected(peer);
            }
        }

        public void close() {
            // Raising the generation here makes any GATT callback already posted for this
            // connection return without acting.
            generation++;
            state = 0;
            // Writes still waiting are dropped and their onWritten is never called.
            gattQueue.clear();
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            if (socket != null) {
                // A failure to close the socket is ignored, so the socket reference is still
                // cleared.
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                socket = null;
            }
        }
    }
}
