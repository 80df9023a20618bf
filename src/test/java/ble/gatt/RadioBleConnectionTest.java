/*
 * Runs DeviceManager's BLE link end to end on Robolectric shadows. Enabling the adapter and
 * connecting starts a scan, and scan results lead to a GATT connection. A fake service with
 * notify, read and write characteristics is then discovered, and the test plays the radio,
 * answering each queued command with an ACK until the handshake connects. A link loss reported
 * through the GATT callback then moves the state to DISCONNECTED and straight back to SCANNING.
 * The fields keep the GATT and the read characteristic so radioAcks can inject answers.
 */
package ble.gatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;

import com.taldera.android.sdk.ShadowNativeCommands;
import com.taldera.android.sdk.ShadowNativeDeviceAlerts;
import com.taldera.android.sdk.ShadowNativeInterface;
import com.taldera.android.sdk.ShadowNativeMessages;
import com.taldera.android.sdk.ShadowNativeProperties;
import com.taldera.android.sdk.TalderaLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.command.Command;
import app.command.RadioTestSupport;
import app.device.connection.ConnectionState;
import app.device.connection.DeviceManager;
import app.device.connection.FirmwareUpdateError;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeInterface.class, ShadowNativeCommands.class, ShadowNativeMessages.class,
        ShadowNativeProperties.class, ShadowNativeDeviceAlerts.class})
public class RadioBleConnectionTest {
    // Both the error and the change callbacks append here, so the indexes follow the order in
    // which the manager reported.
    private final List<ConnectionState> states = new ArrayList<>();
    private RadioTestSupport radio;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic read;

    // Each characteristic can be written to and can notify. Each carries the standard Client
    // Characteristic Configuration descriptor (UUID 0x2902), which enabling notifications writes
    // to.
    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        service.addCharacteristic(c);
        return c;
    }

    // Moves the shadow system clock before idling, so work delayed by time runs as well as work
    // already queued.
    private void advance(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        radio.idle();
    }

    /** The radio answers the command in flight with an ACK through its read characteristic. */
    private void radioAcks() {
        Command current = radio.center.commandQueue.currentCommand;
        read.setValue(TalderaLib.response(false, current.payload, 0, new byte[0]));
        radio.manager.bleConnector.connection.gattCallback.onCharacteristicChanged(gatt, read);
        radio.idle();
    }

    @Test
    public void scanConnectHandshakeAndReconnectAfterALinkLoss() {
        radio = new RadioTestSupport();
        DeviceManager manager = radio.manager;
        manager.connectionStateListeners.add(new DeviceManager.ConnectionStateListener() {
            @Override public void onConnectionError(ConnectionState state, FirmwareUpdateError error) { states.add(state); }
            @Override public void onConnectionStateChanged(ConnectionState state) { states.add(state); }
        });
        // The shadow adapter is turned on before connect, whose first reported state is SCANNING.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        manager.connect(null);
        radio.idle();
        assertEquals(ConnectionState.SCANNING, states.get(0));

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // The same device is reported twice with different signal strengths, -95 and then -50. Two
        // seconds later, the manager is connecting.
        manager.bleConnector.scanCallback.onScanResult(1, new ScanResult(device, null, -95, 0));
        manager.bleConnector.scanCallback.onScanResult(1, new ScanResult(device, null, -50, 0));
        advance(2000);
        assertEquals(ConnectionState.CONNECTING, manager.connectionState);

        // The newest GATT the connection opened is the one that receives the fake service.
        gatt = manager.bleConnector.connection.openGatts.getLast();
        BluetoothGattService service = new BluetoothGattService(BleDeviceConnector.SECONDARY_SERVICE_UUID, 0);
        characteristic(service, GattManager.notifyUuid);
        read = characteristic(service, GattManager.readUuid);
        characteristic(service, GattManager.writeUuid);
        // The service is added before the connection is announced, so discovery can find it.
        // notifyConnection then drives the connection callback.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        radio.idle();
        assertTrue(manager.bleConnector.connection.connected);

        // MTU test over the negotiated MTU, then SET TOKEN and ECHO; the echo reply connects.
        radioAcks();
        // After the first ACK, the clock moves 1000 ms before the next command is checked.
        advance(1000);
        // Command codes 6 and then 1 are expected in turn, each answered the same way. The third
        // ACK completes the handshake and marks the link active.
        assertEquals(6, radio.center.commandQueue.currentCommand.commandCode);
        radioAcks();
        assertEquals(1, radio.center.commandQueue.currentCommand.commandCode);
        radioAcks();
        assertEquals(ConnectionState.CONNECTED, manager.connectionState);
        assertTrue(manager.bleConnector.isLinkActive());

        // A status of 0 with STATE_DISCONNECTED simulates a link loss on the GATT side.
        manager.bleConnector.connection.gattCallback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        radio.idle();
        // The last two states show the loss and then the reconnect starting with a new scan.
        int n = states.size();
        assertEquals(ConnectionState.DISCONNECTED, states.get(n - 2));
        assertEquals(ConnectionState.SCANNING, states.get(n - 1));
    }
}
