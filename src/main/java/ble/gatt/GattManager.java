/*
 * Drives one BLE link through the Android GATT callback: connect, discover services, find the
 * notify, read and write characteristics, enable their descriptors one at a time, then negotiate
 * the MTU before reporting ready. Outgoing commands go out as a queue of packets through
 * writeNextPacket, one write per completed write callback. Incoming chunks on the read
 * characteristic are reassembled by packetProcessor and handed to the CommandCenter, while
 * notify-characteristic frames are decoded and dispatched once echoReceived is set. Most listener
 * events are posted to handler rather than called on the Bluetooth callback thread, and
 * disconnectAll closes every gatt in openGatts and resets the link state.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.platform.AppContextHolder;
import app.command.CommandCenter;
import app.device.connection.ConnectionEvent;
import app.device.connection.ConnectionType;
import app.device.connection.DeviceType;
import app.device.connection.NotificationStatus;
import app.bytes.ByteFormatter;
import logging.Logger;
import packet.Packet;
import packet.PacketProcessor;
import kotlin.jvm.internal.Intrinsics;

public final class GattManager {

    /**
     * Legacy UUID set, chosen in onServicesDiscovered when protocol has ordinal 0; the set below
     * is used for every other DeviceType.
     */
    public static final UUID legacyNotifyUuid = UUID.fromString("12762b18-df5e-11e6-bf01-fe55135034f3");
    public static final UUID legacyWriteUuid =  UUID.fromString("1276b20a-df5e-11e6-bf01-fe55135034f3");
    public static final UUID legacyReadUuid =   UUID.fromString("1276b20b-df5e-11e6-bf01-fe55135034f3");

    public static final UUID notifyUuid =       UUID.fromString("f5922b18-0447-4380-ac5e-c4d350609b6d");
    public static final UUID writeUuid =        UUID.fromString("f592b20a-0447-4380-ac5e-c4d350609b6d");
    public static final UUID readUuid =         UUID.fromString("f592b20b-0447-4380-ac5e-c4d350609b6d");

    /**
     * Sends the head of pendingPackets and records it as currentPacket, under the manager's
     * monitor. It is called once to start a command and again from onCharacteristicWrite after
     * each successful write, so packets go out one at a time. With three queued packets, the first
     * call writes packet 1, the next two success callbacks write packets 2 and 3, and the third
     * callback polls null and sets the queue to null.
     */
    public static void writeNextPacket(GattManager gattManager) {
        synchronized (gattManager) {
            if (gattManager.pendingPackets == null) {
                Logger.verbose("WARNING: CurrentPackets array was null for some reason");
            }

            Packet packet = gattManager.pendingPackets != null ? gattManager.pendingPackets.pollFirst() : null;
            gattManager.currentPacket = packet;
            if (packet != null) {
                Logger.debug("WRITING PACKET: %s", ByteFormatter.format(packet.data));
                // If the link has no write characteristic or gatt, the rest of the command is
                // dropped rather than kept for a later connection.
                if (gattManager.writeCharacteristic != null && gattManager.gatt != null) {
                    Packet packet2 = gattManager.currentPacket;
                    gattManager.writeCharacteristic.setValue(packet2 != null ? packet2.data : null);
                    BluetoothGatt bluetoothGatt = gattManager.gatt;
                    if (bluetoothGatt == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    bluetoothGatt.writeCharacteristic(gattManager.writeCharacteristic);
                } else {
                    gattManager.currentPacket = null;
                    gattManager.pendingPackets = null;
                }
            } else {
                gattManager.pendingPackets = null;
            }
        }
    }

    /**
     * Application context from AppContextHolder, used for connectGatt; the constructor throws if
     * it has not been set.
     */
    public final Context context;

    public final BluetoothGattCallback gattCallback;
    /**
     * Thread on which listener events, read-chunk reassembly and the MTU retry task run.
     */
    public final Handler handler;
    public final Listener listener;
    public final PacketProcessor packetProcessor;

    public BluetoothGatt gatt;
    public BluetoothDevice device;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Packet last taken by writeNextPacket; null when the queue is empty or writing was abandoned.
     */
    public Packet currentPacket;
    /**
     * Remaining packets of the command being written; null once the queue is drained or writing is
     * abandoned.
     */
    public LinkedList<Packet> pendingPackets;

    /**
     * Descriptors waiting to be written; the head is the one in flight, and onDescriptorWrite
     * removes it only after its write completes.
     */
    public LinkedList descriptorQueue;
    /**
     * Selects which UUID set discovery looks for; starts as DeviceType.PRO.
     */
    public DeviceType protocol;
    /**
     * Every gatt opened by ConnectTask or reported by a callback, so disconnectAll can disconnect
     * and close each one; the same gatt may be added more than once.
     */
    public final LinkedList<BluetoothGatt> openGatts;
    public boolean connected;
    /**
     * Gate for notify-characteristic frames: they are dropped while false, and disconnectAll
     * resets it to false.
     */
    public boolean echoReceived;

    public final CommandCenter commandHandler;
    public final MtuNegotiator mtuNegotiator;

    /**
     * Builds the packet processor, descriptor queue and GATT callback for this link;
     * AppContextHolder.context must be set before construction.
     */
    public GattManager(CommandCenter commandHandler, Handler handler, Listener listener) {
        this.commandHandler = commandHandler;
        this.handler = handler;
        Context appContext = AppContextHolder.context;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        this.context = appContext;
        this.mtuNegotiator = new MtuNegotiator(commandHandler, handler);
        this.openGatts = new LinkedList<>();
        this.listener = listener;
        // Reassembled responses from the read characteristic are forwarded to commandHandler
        // together with the BLUETOOTH connection type.
        this.packetProcessor = new PacketProcessor(ConnectionType.BLUETOOTH, new PacketProcessor.Callback() {
            @Override
            public final void onPacket(byte[] data, ConnectionType commandMode) {
                Intrinsics.checkNotNullParameter(commandMode, "commandMode");
                GattManager.this.commandHandler.onResponseReceived(data, commandMode);
            }
        });
        this.descriptorQueue = new LinkedList<>();
        this.protocol = DeviceType.PRO;
        this.gattCallback = new BluetoothGattCallback() {
            // Incoming data arrives on two characteristics: read-characteristic chunks are
            // reassembled into responses, and notify-characteristic values become status frames
            // built from their first byte.
            @Override
            public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                Intrinsics.checkNotNullParameter(characteristic, "characteristic");
                super.onCharacteristicChanged(gatt, characteristic);
                if (Intrinsics.areEqual(characteristic, GattManager.this.readCharacteristic)) {
                    // The value is taken on the Bluetooth callback thread, and assembly is posted
                    // to handler so chunks are processed in posting order on one thread.
                    final byte[] value = characteristic.getValue();
                    Logger.debug("RECEIVED PACKET: %s", ByteFormatter.format(value));
                    GattManager.this.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            PacketProcessor processor = GattManager.this.packetProcessor;
                            byte[] readChunk = value;
                            Intrinsics.checkNotNullExpressionValue(readChunk, "readChunk");
                            Objects.requireNonNull(processor);
                            // Locks the processor's chunk list while adding. A chunk set that does
                            // not begin with an initial chunk is discarded whole; a complete set
                            // is combined, cleared and delivered through the processor callback to
                            // commandHandler.
                            synchronized (processor.chunks) {
                                processor.chunks.add(readChunk);
                                if (processor.hasInitialChunk()) {
                                    if (processor.isComplete()) {
                                        byte[] assembled = processor.combine(processor.chunks);
                                        processor.chunks.clear();
                                        processor.callback.onPacket(assembled, processor.mode);
                                    }
                                } else {
                                    Logger.verbose("NO INITIAL CHUNK. CLEARING " + processor.mode + " CHUNK PROCESSOR");
                                    processor.chunks.clear();
                                }
                            }
                        }
                    });
                } else if (Intrinsics.areEqual(characteristic, GattManager.this.notifyCharacteristic)) {
                    // Frames that arrive before echoReceived is set are dropped, not buffered.
                    if (!GattManager.this.echoReceived) {
                        Logger.verbose("Not allowed to pull data yet. Waiting for echo to process.");
                        return;
                    }
                    byte[] value = characteristic.getValue();
                    // Null or empty values are ignored; only the first byte decides the frame, and
                    // silent frames are dispatched without logging.
                    if (value != null && value.length != 0) {
                        NotificationStatus frame = new NotificationStatus(value[0]);
                        if (!frame.silent) {
                            Logger.info("RECEIVED Notification: %s", ByteFormatter.format(value));
                            Logger.verbose(frame.toString());
                        }
                        frame.dispatch(GattManager.this.commandHandler);
                    }
                }
            }

            // Advances the packet queue: status 0 (GATT_SUCCESS) sends the next packet. On any
            // other status the queue is not advanced, so the remaining packets stay in
            // pendingPackets and the listener gets WRITE_ERROR_OCCURRED; status 133 also posts the
            // full disconnect sequence.
            @Override
            public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                    int status) {
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                Intrinsics.checkNotNullParameter(characteristic, "characteristic");
                super.onCharacteristicWrite(gatt, characteristic, status);
                if (status == 0) {
                    Logger.debug("SUCCESSFULLY WROTE PACKET");
                    writeNextPacket(GattManager.this);
                } else {
                    Logger.warn("PERIPHERAL WRITE ERROR: ERROR WRITING PACKET - STATUS: %d", status);
                    GattManager.this.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            listener.onError(ConnectionEvent.WRITE_ERROR_OCCURRED);
                        }
                    });
                    // Status 133 is treated as a lost connection.
                    if (status == 133) {
                        GattManager.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                GattManager.this.disconnectAll();
                                GattManager.this.listener.onDisconnected();
                                GattManager.this.listener.onError(ConnectionEvent.CONNECTION_LOST);
                                Logger.info("BLUETOOTH DISCONNECTED");
                            }
                        });
                    }
                }
            }

            // Every state report records the gatt as current and adds it to openGatts before
            // branching on newState (2 connected and 0 disconnected, the BluetoothProfile values)
            // and status. Each handled branch sets connected at once and posts one listener
            // runnable to handler.
            @Override
            public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onConnectionStateChange(gatt, status, newState);
                GattManager.this.gatt = gatt;
                GattManager.this.openGatts.add(gatt);
                Handler postHandler;
                Runnable runnable;
                if (newState == 2 && status == 0) {
                    GattManager.this.connected = true;
                    BluetoothDevice connectedDevice = GattManager.this.device;
                    Logger.info("CONNECTED TO ACME: %s", connectedDevice != null ? connectedDevice.getAddress() : null);
                    BluetoothGatt currentGatt = GattManager.this.gatt;
                    if (currentGatt != null) {
                        // Discovery starts right away; the rest of setup continues in
                        // onServicesDiscovered.
                        currentGatt.discoverServices();
                    }
                    postHandler = GattManager.this.handler;
                    runnable = new Runnable() {
                        @Override
                        public final void run() {
                            GattManager.this.listener.onConnected(GattManager.this.device);
                        }
                    };
                } else if (newState == 2 && status == 257) {
                    GattManager.this.connected = false;
                    Logger.warn("CONNECTION TO ACME FAILED");
                    postHandler = GattManager.this.handler;
                    runnable = new Runnable() {
                        @Override
                        public final void run() {
                            GattManager.this.listener.onConnectFailed();
                        }
                    };
                } else if (newState == 0 && status == 62) {
                    GattManager.this.connected = false;
                    Logger.info("BLUETOOTH TOLD US CONNECTION FAILED");
                    postHandler = GattManager.this.handler;
                    runnable = new Runnable() {
                        @Override
                        public final void run() {
                            GattManager.this.disconnectAll();
                            GattManager.this.listener.onDisconnected();
                        }
                    };
                } else {
                    // States other than connected and disconnected, such as connecting, are only
                    // logged and return before any post.
                    if (newState != 0) {
                        Logger.verbose("Unhandled connection state: %d with status %d", newState, status);
                        return;
                    }
                    GattManager.this.connected = false;
                    Logger.info("BLUETOOTH TOLD US ABOUT A DISCONNECT.  Status: %d", status);
                    postHandler = GattManager.this.handler;
                    runnable = new Runnable() {
                        @Override
                        public final void run() {
                            GattManager.this.disconnectAll();
                            GattManager.this.listener.onDisconnected();
                            GattManager.this.listener.onError(ConnectionEvent.CONNECTION_LOST);
                            Logger.info("BLUETOOTH DISCONNECTED");
                        }
                    };
                }
                postHandler.post(runnable);
            }

            // Writes the queued descriptors one after another: each completion removes the head
            // and writes the next, and the write status is not checked. When the queue empties,
            // MTU negotiation starts, and its callback reports onReady.
            @Override
            public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                super.onDescriptorWrite(gatt, descriptor, status);
                GattManager.this.descriptorQueue.remove();
                if (!GattManager.this.descriptorQueue.isEmpty()) {
                    gatt.writeDescriptor((BluetoothGattDescriptor) GattManager.this.descriptorQueue.element());
                } else {
                    Logger.info("FINISHED WRITING ALL THE DESCRIPTORS");
                    MtuNegotiator negotiator = GattManager.this.mtuNegotiator;
                    MtuNegotiator.MtuCallback mtuCallback = new MtuNegotiator.MtuCallback() {
                        @Override
                        public final void onMtuReady() {
                            GattManager.this.listener.onReady();
                        }
                    };
                    Objects.requireNonNull(negotiator);
                    // Resets the negotiator for this link: payload size back to 20, any pending
                    // retry cancelled and the retry count zeroed. The new MtuRequestTask is stored
                    // in retryTask so onMtuChanged and finish can cancel it.
                    negotiator.mtuSize = 20;
                    negotiator.callback = mtuCallback;
                    MtuRequestTask previousTask = negotiator.retryTask;
                    if (previousTask != null) {
                        negotiator.handler.removeCallbacks(previousTask);
                    }
                    negotiator.retryCount = 0;
                    MtuRequestTask requestTask = negotiator.retryTask = new MtuRequestTask(negotiator, gatt);
                    negotiator.handler.post(requestTask);
                }
            }

            // Any MTU answer cancels the pending retry task. A payload of exactly 20 is accepted
            // at once; any other size, for example a reported mtu of 248 giving 245, is first
            // tried with a test command through negotiateMtu.
            @Override
            public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onMtuChanged(gatt, mtu, status);
                MtuNegotiator negotiator = GattManager.this.mtuNegotiator;
                MtuRequestTask pendingTask = negotiator.retryTask;
                if (pendingTask != null) {
                    negotiator.handler.removeCallbacks(pendingTask);
                }
                // Usable payload is the MTU minus the 3-byte ATT header.
                int payloadSize = mtu - 3;
                if (status == 0) {
                    Logger.verbose("MTU Rate updated to: %d", payloadSize);
                    negotiator.mtuSize = payloadSize;
                    if (payloadSize == 20) {
                        MtuNegotiator.finish(negotiator);
                    } else {
                        negotiator.negotiateMtu();
                    }
                } else {
                    Logger.verbose("MTU Rate change failed with status: %d. Using default rate: %d", status, 20);
                    // On a failed change the payload falls back to 20, which needs no test.
                    negotiator.mtuSize = 20;
                    MtuNegotiator.finish(negotiator);
                }
            }

            // Finds the three characteristics for protocol's UUID set across all services and
            // turns on local notifications for each. It then queues their descriptors in read,
            // write, notify order and writes the first. If any of the three is missing,
            // CharacteristicsFailedTask is posted; a nonzero status posts onServicesFailed
            // instead.
            @Override
            public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
                Intrinsics.checkNotNullParameter(gatt, "gatt");
                super.onServicesDiscovered(gatt, status);
                GattManager.this.gatt = gatt;
                GattManager.this.openGatts.add(gatt);
                if (status == 0) {
                    GattManager manager = GattManager.this;
                    BluetoothGatt currentGatt = manager.gatt;
                    if (currentGatt != null) {
                        List<BluetoothGattService> services = currentGatt.getServices();
                        Logger.info("DISCOVERED %d SERVICES", services.size());
                        UUID notifyId;
                        UUID readId;
                        UUID writeId;
                        // Ordinal 0 of DeviceType selects the legacy UUIDs; any other protocol
                        // uses the newer set.
                        if (manager.protocol.ordinal() != 0) {
                            notifyId = notifyUuid;
                            readId = readUuid;
                            writeId = writeUuid;
                        } else {
                            notifyId = legacyNotifyUuid;
                            readId = legacyReadUuid;
                            writeId = legacyWriteUuid;
                        }
                        for (BluetoothGattService service : services) {
                            Intrinsics.checkNotNullExpressionValue(service, "service");
                            Logger.debug("Looking at Service %s", service.getUuid().toString());
                            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                                Intrinsics.checkNotNullExpressionValue(characteristic, "characteristic");
                                Logger.debug("Looking at Characteristic %s", characteristic.getUuid().toString());
                                // Each characteristic fills at most one role; a later
                                // characteristic with the same UUID overwrites the stored field.
                                if (Intrinsics.areEqual(characteristic.getUuid(), notifyId)) {
                                    Logger.verbose("FOUND NOTIFICATION CHARACTERISTIC");
                                    currentGatt.setCharacteristicNotification(characteristic, true);
                                    manager.notifyCharacteristic = characteristic;
                                    continue;
                                }
                                if (Intrinsics.areEqual(characteristic.getUuid(), readId)) {
                                    Logger.verbose("FOUND READ CHARACTERISTIC");
                                    currentGatt.setCharacteristicNotification(characteristic, true);
                                    manager.readCharacteristic = characteristic;
                                    continue;
                                }
                                if (Intrinsics.areEqual(characteristic.getUuid(), writeId)) {
                                    Logger.verbose("FOUND WRITE CHARACTERISTIC");
                                    currentGatt.setCharacteristicNotification(characteristic, true);
                                    manager.writeCharacteristic = characteristic;
                                }
                            }
                        }
                        if (manager.notifyCharacteristic != null && manager.readCharacteristic != null
                                && manager.writeCharacteristic != null) {
                            Logger.info("SUCCESSFULLY RETRIEVED ALL CHARACTERISTICS");
                            // Leftover descriptors are cleared before queuing; queueDescriptors
                            // needs readCharacteristic already set, since it picks the indication
                            // value by comparing with that field.
                            manager.descriptorQueue.clear();
                            BluetoothGattCharacteristic read = manager.readCharacteristic;
                            if (read == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            manager.queueDescriptors(read);
                            BluetoothGattCharacteristic write = manager.writeCharacteristic;
                            if (write == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            manager.queueDescriptors(write);
                            BluetoothGattCharacteristic notify = manager.notifyCharacteristic;
                            if (notify == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            manager.queueDescriptors(notify);
                            // peek, not poll: the head stays queued until onDescriptorWrite
                            // removes it. If none of the three characteristics has descriptors,
                            // nothing is written and MTU negotiation does not start.
                            if (!manager.descriptorQueue.isEmpty()) {
                                BluetoothGatt descriptorGatt = manager.gatt;
                                if (descriptorGatt != null) {
                                    descriptorGatt.writeDescriptor((BluetoothGattDescriptor) manager.descriptorQueue.peek());
                                }
                            }
                        } else {
                            Logger.warn("FAILED TO RETRIEVE ALL CHARACTERISTICS");
                            manager.handler.post(new CharacteristicsFailedTask(manager));
                        }
                    }
                } else {
                    Logger.error("ERROR DISCOVERING SERVICES WITH STATUS: %d", status);
                    GattManager.this.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            GattManager.this.listener.onServicesFailed();
                        }
                    });
                }
            }
        };
    }

    /**
     * Pops, disconnects and closes every gatt in openGatts, then resets packet reassembly and the
     * link fields, so the next connection starts with no device, characteristics or echo flag.
     * pendingPackets, currentPacket and the negotiator's state are not touched here.
     */
    public final void disconnectAll() {
        while (!openGatts.isEmpty()) {
            BluetoothGatt openGatt = openGatts.pop();
            if (openGatt != null) {
                openGatt.disconnect();
                openGatt.close();
            }
        }
        Logger.info("CLOSED BLUETOOTH CONNECTION");
        packetProcessor.reset();
        gatt = null;
        connected = false;
        device = null;
        readCharacteristic = null;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        echoReceived = false;
        descriptorQueue.clear();
    }

    /**
     * Sets the enable value on every descriptor the characteristic reports and appends each to
     * descriptorQueue; nothing is written here, and onServicesDiscovered starts the writes.
     */
    public final void queueDescriptors(BluetoothGattCharacteristic characteristic) {
        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
            // The read characteristic uses indications, the others use notifications.
            byte[] value = Intrinsics.areEqual(characteristic, readCharacteristic)
                    ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            Intrinsics.checkNotNullExpressionValue(descriptor, "descriptor");
            descriptor.setValue(value);
            descriptorQueue.add(descriptor);
        }
    }

    /**
     * Link events for the owner. Most are posted to handler; onCharacteristicsFailed comes through
     * a posted CharacteristicsFailedTask, and onReady comes from MtuNegotiator.finish on whichever
     * thread ends the negotiation.
     */
    public interface Listener {

        void onConnected(BluetoothDevice device);

        void onConnectFailed();

        void onCharacteristicsFailed();

        void onServicesFailed();

        void onDisconnected();

        void onReady();

        void onError(ConnectionEvent result);
    }
}
