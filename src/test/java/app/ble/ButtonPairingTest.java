/*
 * Drives BleManager through a button's pairing under Robolectric's Bluetooth shadows. pairButton
 * sets the manager's fields by hand, starts a scan, feeds in one scan result, has the shadow GATT
 * report a connection with a writable, notifying service, and then broadcasts a bond. The numbered
 * state goes 1, 2, 3 and back to 0 along the way, and the listener's events are collected in
 * order. Two tests then remove the bond, one after closing the link first, and expect the button
 * gone from memory and from PeerStore. A third test calls a() with Bluetooth off and then on.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ButtonPairingTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    private void bondChanged(Context context, BluetoothDevice device, int bondState) {
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, bondState);
        context.sendBroadcast(intent);
        // Broadcast receivers run on the main looper, so it is idled before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scans, connects and bonds the button 80:E4:DA:70:00:01; returns it, paired. */
    private Peer pairButton() {
        Context context = RuntimeEnvironment.getApplication();
        BleManager manager = BleManager.getInstance();
        // The manager from getInstance keeps its fields across tests, so its peers and
        // collaborators are reset here before each pairing.
        manager.peers.clear();
        manager.context = context;
        manager.peerStore = new PeerStore(context);
        manager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        manager.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The bond receiver is registered by hand so the broadcasts sent by bondChanged reach it.
        context.registerReceiver(manager.bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        shadowOf(manager.bluetoothAdapter).setEnabled(true);

        manager.executor.execute(new StartScanTask(manager, new ConnectionListener() {
            @Override public void onPeerFound(Peer peer) { events.add("known " + peer.address); }
            @Override public void onError(int code, Peer peer) { events.add("complete " + code); }
            @Override public void onMessage(String address) { events.add("connecting " + address); }
            @Override public void onReady() { events.add("verifying"); }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the scan task runs, the state is 1.
        assertEquals(1, manager.state);

        BluetoothDevice device = manager.bluetoothAdapter.getRemoteDevice("80:E4:DA:70:00:01");
        // A minimal scan record parsed from raw bytes. The result is passed straight to the
        // callback kept in scanHandler.tag.
        ScanRecord record = ScanRecord.parseFromBytes(new byte[]{2, 1, 6});
        ((ScanCallbackAdapter) manager.scanHandler.tag).onScanResult(1, new ScanResult(device, record, -60, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A scan result moves the state to 2 and leaves the new peer in manager.connecting.
        assertEquals(2, manager.state);

        Peer button = manager.connecting;
        // The service offers one characteristic with write and notify properties. Its UUIDs are
        // random.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        shadowOf(button.link.gatt).addDiscoverableService(service);
        // notifyConnection makes the shadow GATT report the link as connected, and once the looper
        // runs the state is 3.
        shadowOf(button.link.gatt).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, manager.state);

        bondChanged(context, device, BluetoothDevice.BOND_BONDED);
        // Bonding ends the flow. The listener recorded connecting, verifying and completion code
        // 0, in that order, and nothing through onPeerFound.
        assertEquals(List.of("connecting 80:E4:DA:70:00:01", "verifying", "complete 0"), events);
        assertEquals(0, manager.state);
        assertTrue(manager.getButtons().contains(button));
        // A fresh PeerStore reads the saved address back, showing the button was stored and not
        // only kept in memory.
        assertEquals("80:E4:DA:70:00:01", new PeerStore(context).loadPeers(manager).get(0).address);
        return button;
    }

    @Test
    public void scannedButtonIsPairedByItsBondAndForgottenWhenTheBondIsRemoved() {
        BleManager manager = BleManager.getInstance();
        Peer button = pairButton();
        // Setting BOND_NONE drops the button from both the manager and the store.
        bondChanged(manager.context, manager.bluetoothAdapter.getRemoteDevice(button.address), BluetoothDevice.BOND_NONE);
        assertTrue(manager.getButtons().isEmpty());
        assertTrue(new PeerStore(manager.context).loadPeers(manager).isEmpty());
    }

    @Test
    public void aButtonWhoseLinkIsClosedIsForgottenWhenTheBondIsRemoved() {
        BleManager manager = BleManager.getInstance();
        Peer button = pairButton();
        // Closing the peer first checks that bond removal still finds a button whose link is gone.
        BleManager.closePeer(manager, button);
        bondChanged(manager.context, manager.bluetoothAdapter.getRemoteDevice(button.address), BluetoothDevice.BOND_NONE);
        assertTrue(manager.getButtons().isEmpty());
        assertTrue(new PeerStore(manager.context).loadPeers(manager).isEmpty());
    }

    @Test
    public void aButtonAskedToConnectWhileBluetoothIsOffConnectsOnceItIsOn() {
        BleManager manager = BleManager.getInstance();
        manager.context = RuntimeEnvironment.getApplication();
        manager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter off, a() leaves link null; after it is switched on, a second call sets
        // a link.
        shadowOf(manager.bluetoothAdapter).setEnabled(false);
        Peer button = new Peer(manager, "80:E4:DA:70:00:02");
        button.a();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(button.link);

        shadowOf(manager.bluetoothAdapter).setEnabled(true);
        button.a();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(button.link);
    }
}
