/*
 * Connects a device, reached through a DeviceManager, to the sync layer. Connection events become
 * DeviceState values on one state flow, status reports become DeviceInfo snapshots, and incoming
 * track payloads become MessageEvent values. refresh registers the connection listener and
 * connects to the saved address. A connected event then runs a chain of callbacks (GID, status and
 * firmware check, power and bandwidth) that ends in ConnectedStateHandler, and those handlers
 * share the listening and registered flags declared here. cancel undoes all of it and clears the
 * saved address and channels, which persist as two string sets of frequencies.
 */
package app.taldera;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import android.util.Log;

import channel.FrequencyChannel;

import app.command.CommandCenter;
import app.command.SetFrequenciesRunnable;
import app.command.SetGidTask;

import app.device.connection.ConnectionState;
import app.device.connection.DeviceConnection;
import app.device.connection.DeviceManager;
import app.device.connection.FirmwareUpdateError;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import app.entity.data.Location2;

import java.nio.charset.Charset;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.gson.GsonHolder;

import app.mission.MissionRole;

import app.portal.PortalTransformerKt;

import app.mission.common.KeyValueStore;

import app.sync.SyncException;
import app.sync.SyncListener;

import app.telemetry.ReceivedMessage;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import app.telemetry.StatusReport;

import app.mission.model.LocationTrack;

import app.enums.EnumOrdinals;
import app.platform.AppContextHolder;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class TaldeRaListener implements SyncListener {
    /**
     * Has replay 0 and no buffer, so only collectors that are active when a track is emitted
     * receive it.
     */
    public final MutableSharedFlow _messages;
    /**
     * Holds the latest DeviceInfo, or null after a disconnect, a connection error or cancel.
     */
    public final MutableStateFlow _snapshots;
    public final MutableStateFlow _syncStatus;
    /**
     * Random non-negative GID sent at every setup; it stays fixed for the whole life of the
     * listener.
     */
    public final long appID;
    public final Lazy bluetoothReceiver;
    public final Lazy connectionManager;
    public final DeviceManager.ConnectionStateListener connectionListener;
    /**
     * Last channel list accepted by the device or loaded from preferences; it becomes empty after
     * cancel or after a failed resend.
     */
    public List<FrequencyChannel> customChannels;
    /**
     * Set only when ConnectedStateHandler finishes setup and cleared only by cancel; it decides
     * whether a connected event reruns setup.
     */
    public boolean listening;
    public final DeviceManager.AlertListener messageListener;
    /**
     * Read-only views of _snapshots and _syncStatus, returned by the observe methods.
     */
    public final MutableStateFlow snapshots;
    public final MutableStateFlow syncStatus;
    public final KeyValueStore sharedPrefs;
    public final MutableSharedFlow failures;
    /**
     * Each flag guards one registration, so that registration happens at most once and cancel
     * removes only what was added.
     */
    public boolean connectionListenerRegistered;
    public boolean messageListenerRegistered;
    public boolean receiverRegistered;

    /**
     * Errors carried by ErrorState: MessageLinkError holds the text of a connection error from the
     * device manager, and UnknownLinkError marks a refused firmware and has a null message.
     */
    public abstract static class LinkError extends SyncException {

        public static final class MessageLinkError extends LinkError {
            public final String message;

            public MessageLinkError(String message) {
                super(message);
                this.message = message;
            }

            @Override
            public final String getMessage() {
                return this.message;
            }
        }

        public static final class UnknownLinkError extends LinkError {
            public final String message = null;

            public UnknownLinkError() {
                super(null);
            }

            @Override
            public final String getMessage() {
                return this.message;
            }
        }

        public LinkError(String str) {
            super(str);
        }
    }

    /**
     * Emitted on _messages, which observeFailures exposes.
     */
    public abstract static class MessageEvent implements SyncListener.Marker {

        public static final class ReceivedMessage extends MessageEvent {
            public final LocationTrack message;

            public ReceivedMessage(LocationTrack message) {
                this.message = message;
            }
        }

        public MessageEvent() {
        }
    }

    /**
     * Values published on syncStatus. Connected counts as idle, Disconnected as loaded and
     * ErrorState as an error for the sync layer, while Connecting and Pairing implement only the
     * base status.
     */
    public abstract static class DeviceState implements SyncListener.SyncStatus {

        public static final class Connected extends DeviceState implements SyncListener.SyncStatus.Idle {
        }

        public static final class Connecting extends DeviceState {
        }

        public static final class Disconnected extends DeviceState implements SyncListener.SyncStatus.Loaded {
        }

        public static final class ErrorState extends DeviceState implements SyncListener.SyncStatus.Error {
            public final SyncException error;

            public ErrorState() {
                this(null);
            }

            public ErrorState(SyncException syncException) {
                this.error = syncException;
            }
        }

        public static final class Pairing extends DeviceState {
        }
    }

    /**
     * Snapshot that DeviceInfoCallback builds from a status report's serial number and battery
     * level.
     */
    public static final class DeviceInfo implements SyncListener.SyncItem {
        public final String id;
        public final int batteryLevel;

        public DeviceInfo(String id, int batteryLevel, StatusReport report) {
            this.id = id;
            this.batteryLevel = batteryLevel;
        }

        @Override
        public final int getBatteryLevel() {
            return batteryLevel;
        }

        @Override
        public final String getId() {
            return id;
        }
    }

    /**
     * getConnectionManager is called while the flows are built, so the DeviceManager exists from
     * construction on. The stored channels are loaded before the listeners are created.
     */
    public TaldeRaListener(KeyValueStore sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
        this.appID = (long) (Math.random() * Long.MAX_VALUE);
        this.connectionManager = LazyKt.lazy(ConnectionManagerFactory.INSTANCE);
        this._snapshots = StateFlowKt.MutableStateFlow(null);
        this._messages = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Starts from the manager's current state, so a listener created while the device is
        // already connected reports Connected even though listening is still false.
        this._syncStatus = StateFlowKt.MutableStateFlow(getConnectionManager().connectionState == ConnectionState.CONNECTED ? new DeviceState.Connected() : new DeviceState.Disconnected());
        this.snapshots = this._snapshots;
        this.failures = this._messages;
        this.syncStatus = this._syncStatus;
        // setChannels writes each frequency with String.valueOf, so Double.parseDouble reads the
        // same value back; for example, "433.92" in controlChannels becomes a secure channel at
        // 433.92.
        Set<String> stringSet = sharedPrefs.getStringSet("controlChannels");
        Set<String> stringSet2 = sharedPrefs.getStringSet("dataChannels");
        Collection controlList;
        if (stringSet != null) {
            ArrayList<FrequencyChannel> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stringSet, 10));
            controlList = arrayList;
            for (String frequency : stringSet) {
                arrayList.add(new FrequencyChannel(Double.parseDouble(frequency), true));
            }
        } else {
            controlList = CollectionsKt.emptyList();
        }
        Iterable dataList;
        if (stringSet2 != null) {
            ArrayList<FrequencyChannel> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stringSet2, 10));
            dataList = arrayList2;
            for (String frequency : stringSet2) {
                arrayList2.add(new FrequencyChannel(Double.parseDouble(frequency), false));
            }
        } else {
            dataList = CollectionsKt.emptyList();
        }
        // Control channels come first and data channels second; the order within each group
        // follows the iteration order of the stored set.
        this.customChannels = CollectionsKt.plus(controlList, dataList);
        final class BluetoothReceiverFactory extends Lambda implements Function0 {
            BluetoothReceiverFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new BluetoothStateReceiver(TaldeRaListener.this);
            }
        }
        // The receiver is created on first use, when ConnectedStateHandler registers it, and
        // cancel later unregisters that same instance.
        this.bluetoothReceiver = LazyKt.lazy(new BluetoothReceiverFactory());
        // refresh registers this listener and cancel removes it; it is the only place where
        // connection state changes reach syncStatus.
        this.connectionListener = new DeviceManager.ConnectionStateListener() {
            @Override
            public final void onConnectionStateChanged(ConnectionState connectionState) {
                MutableStateFlow mutableStateFlow;
                Object obj;
                CoroutineDispatcher dispatcher;
                // Ordinal 0 emits Disconnected and clears the snapshot, 1 emits Connecting, 2
                // Pairing and 3 runs setup, which ends in Connected. Any other ordinal emits nothing.
                int ordinal = connectionState.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                return;
                            }
                            MutableStateFlow mutableStateFlow2 = TaldeRaListener.this._syncStatus;
                            DeviceState.Connected connected = new DeviceState.Connected();
                            TaldeRaListener taldeRaListener = TaldeRaListener.this;
                            // Connected is published once setup has finished (ConnectedStateHandler), so
                            // a firmware refused by the setup is not taken as ready. A connected event
                            // after that publishes it without restarting setup. Only cancel clears listening.
                            if (taldeRaListener.listening) {
                                CoroutineExtensionsKt.emitWithContext(mutableStateFlow2, connected, AppDispatchers.defaultDispatcher);
                                return;
                            }
                            // Setup begins by sending appID as the GID on the command center's
                            // main handler. A success status continues in GidAckHandler.
                            // A failure status or transport error passes false, which cancels.
                            GidAckHandler handler = new GidAckHandler(taldeRaListener);
                            CommandCenter commandCenter = taldeRaListener.getConnectionManager().transport;
                            long appID = taldeRaListener.appID;
                            ResponseAckListener responseAckListener = new ResponseAckListener(handler);
                            GidFailureCallback bluetoothFailureCallback = new GidFailureCallback(handler);
                            commandCenter.mainHandler.post(new SetGidTask(commandCenter, appID, responseAckListener, bluetoothFailureCallback));
                            return;
                        } else {
                            mutableStateFlow = TaldeRaListener.this._syncStatus;
                            obj = new DeviceState.Pairing();
                        }
                    } else {
                        mutableStateFlow = TaldeRaListener.this._syncStatus;
                        obj = new DeviceState.Connecting();
                    }
                    // Connecting and Pairing share the single emit at the end of the method.
                    dispatcher = AppDispatchers.defaultDispatcher;
                } else {
                    // Ordinal 0 emits twice: Disconnected here, and then the reassigned variables
                    // make the final emit clear the snapshot.
                    mutableStateFlow = TaldeRaListener.this._syncStatus;
                    DeviceState.Disconnected disconnected = new DeviceState.Disconnected();
                    dispatcher = AppDispatchers.defaultDispatcher;
                    CoroutineExtensionsKt.emitWithContext(mutableStateFlow, disconnected, dispatcher);
                    mutableStateFlow = TaldeRaListener.this._snapshots;
                    obj = null;
                }
                CoroutineExtensionsKt.emitWithContext(mutableStateFlow, obj, dispatcher);
            }

            // The state argument is not read. The error becomes an ErrorState whose message joins
            // code and text, so code 12 with "timeout" gives "12 • timeout", and the snapshot is
            // cleared while listening and the registrations stay as they were.
            @Override
            public final void onConnectionError(ConnectionState connectionState, FirmwareUpdateError error) {
                MutableStateFlow mutableStateFlow = TaldeRaListener.this._syncStatus;
                LinkError.MessageLinkError messageLinkError = new LinkError.MessageLinkError(error.code + " • " + error.message);
                DeviceState.ErrorState errorState = new DeviceState.ErrorState(messageLinkError);
                CoroutineDispatcher dispatcher = AppDispatchers.defaultDispatcher;
                CoroutineExtensionsKt.emitWithContext(mutableStateFlow, errorState, dispatcher);
                CoroutineExtensionsKt.emitWithContext(TaldeRaListener.this._snapshots, null, dispatcher);
            }
        };
        // Added to the manager's alert listeners when setup completes and removed by cancel; each
        // message it receives is decoded by handleMessage.
        this.messageListener = new DeviceManager.AlertListener() {
            @Override
            public final void onMessageReceived(ReceivedMessage messageData) {
                TaldeRaListener.handleMessage(TaldeRaListener.this, messageData);
            }
        };
    }

    // The payload is a JSON array of track fields; index 3 is not read
    public static final void handleMessage(TaldeRaListener listener, ReceivedMessage messageData) {
        Object result;
        LocationTrack notification;
        Double doubleOrNull;
        Double doubleOrNull2;
        Double doubleOrNull3;
        Double doubleOrNull4;
        // Any exception from decoding, a short array or an unparsable number lands in the catch,
        // where it is logged and the message is dropped without an emit.
        try {
            byte[] payload = messageData.payload;
            Charset charset = Charsets.UTF_8;
            // Every field is read through toString and parsed again, so a value given either as a
            // JSON number or as a string parses the same way.
            List list = (List) GsonHolder.gson.fromJson(new String(payload, charset), new ObjectListTypeToken().getType());
            String missionID = list.get(0).toString();
            String username = list.get(1).toString();
            // Index 2 holds epoch milliseconds; parsing it as a double first also accepts a form
            // like 1.7E12, which becomes 1700000000000 after the cast.
            Instant ofEpochMilli = Instant.ofEpochMilli((long) Double.parseDouble(list.get(2).toString()));
            double parseDouble = Double.parseDouble(list.get(4).toString());
            double parseDouble2 = Double.parseDouble(list.get(5).toString());
            String obj = list.get(6).toString();
            // Index 5 is passed first, index 4 second and the text of index 6 last.
            Location2 location2 = new Location2(parseDouble2, parseDouble, null, obj);
            doubleOrNull = StringsKt.toDoubleOrNull(list.get(7).toString());
            doubleOrNull2 = StringsKt.toDoubleOrNull(list.get(8).toString());
            doubleOrNull3 = StringsKt.toDoubleOrNull(list.get(9).toString());
            doubleOrNull4 = StringsKt.toDoubleOrNull(list.get(10).toString());
            // Index 11 is truncated to an int, so 3.9 gives 3.
            int count = (int) Double.parseDouble(list.get(11).toString());
            // Each track receives a fresh local ID and the RESPONDER role.
            notification = new LocationTrack(PortalTransformerKt.createLocalId(), missionID, username, MissionRole.RESPONDER, (String) null, ofEpochMilli, Instant.ofEpochMilli(2384424000000L), location2, doubleOrNull, doubleOrNull2, (LocationTrack.UserActivity) null, doubleOrNull3, doubleOrNull4, count, (LocationTrack.BatteryState) null, false);
            MutableSharedFlow channel = listener._messages;
            MessageEvent.ReceivedMessage received = new MessageEvent.ReceivedMessage(notification);
            CoroutineExtensionsKt.emitWithContext(channel, received, AppDispatchers.defaultDispatcher);
            result = Log.d("TaldeRaListener", "Incoming Message • TRACK " + notification.getMemberUsername());
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // On success result holds the return value of Log.d, so only the catch path produces a
        // failure.
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            Log.e("TaldeRaListener", failure.toString());
        }
    }

    /**
     * Sends channels to the device and reports the outcome through callback. It reports true only
     * after a success status, when the list is also stored and persisted. It reports false when
     * the sent list lacks a secure or a non-secure channel, on a failure status or on a transport
     * error.
     */
    public final void setChannels(final List<FrequencyChannel> channels, final Function1<? super Boolean, Unit> callback) {
        List sentChannels;
        // A single channel on an empty configuration is sent as a control and a data channel
        if (this.customChannels.isEmpty() && channels.size() == 1) {
            FrequencyChannel frequencyChannel = (FrequencyChannel) CollectionsKt.first(channels);
            boolean z = frequencyChannel.secure;
            // Keeps the given channel and adds its counterpart at the same frequency, so a data
            // channel at 433.92 is sent as a control 433.92 followed by a data 433.92.
            sentChannels = CollectionsKt.listOf(new FrequencyChannel[]{z ? frequencyChannel : new FrequencyChannel(frequencyChannel.getFrequency(), true), z ? new FrequencyChannel(frequencyChannel.getFrequency(), false) : frequencyChannel});
        } else {
            sentChannels = channels;
        }
        Object obj;
        Object obj2;
        // This search only asks whether any sent channel is secure, and the next one asks whether
        // any is not.
        Iterator it = sentChannels.iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                obj2 = null;
                break;
            } else {
                obj2 = it.next();
                if (((FrequencyChannel) obj2).secure) {
                    break;
                }
            }
        }
        // Both kinds are required for sending; otherwise the last line reports false without
        // contacting the device.
        if (obj2 != null) {
            Iterator it2 = sentChannels.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it2.next();
                if (!((FrequencyChannel) obj).secure) {
                    break;
                }
            }
            if (obj != null) {
                CommandCenter commandCenter = getConnectionManager().transport;
                // Uses the same status mapping as ResponseAckCallback, so an ordinal above 2 never
                // calls back.
                ResponseListener responseListener = new ResponseListener() {
                    @Override
                    public final void onResponse(MessageResponse response) {
                        int status = EnumOrdinals.ordinal(response.sequenceSign);
                        Boolean succeeded;
                        if (status != 0) {
                            if (status != 1 && status != 2) {
                                return;
                            }
                            succeeded = Boolean.FALSE;
                        } else {
                            TaldeRaListener taldeRaListener = TaldeRaListener.this;
                            // Stores the channels argument rather than sentChannels, so a
                            // one-channel list that was expanded for sending is stored as a single
                            // channel.
                            taldeRaListener.customChannels = channels;
                            ArrayList<FrequencyChannel> controlChannels = new ArrayList<>();
                            for (FrequencyChannel channel : channels) {
                                if (channel.secure) {
                                    controlChannels.add(channel);
                                }
                            }
                            ArrayList<String> controlFrequencies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(controlChannels, 10));
                            for (FrequencyChannel channel : controlChannels) {
                                controlFrequencies.add(String.valueOf(channel.getFrequency()));
                            }
                            // toSet drops repeated frequencies, so two control channels at 433.92
                            // persist as a single entry.
                            Set controlSet = CollectionsKt.toSet(controlFrequencies);
                            ArrayList<FrequencyChannel> dataChannels = new ArrayList<>();
                            for (FrequencyChannel channel : channels) {
                                if (!channel.secure) {
                                    dataChannels.add(channel);
                                }
                            }
                            ArrayList<String> dataFrequencies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataChannels, 10));
                            for (FrequencyChannel channel : dataChannels) {
                                dataFrequencies.add(String.valueOf(channel.getFrequency()));
                            }
                            Set dataSet = CollectionsKt.toSet(dataFrequencies);
                            // The sets are persisted only on success, so a rejected list leaves
                            // the previous preference sets in place.
                            taldeRaListener.sharedPrefs.putStringSet("controlChannels", controlSet);
                            taldeRaListener.sharedPrefs.putStringSet("dataChannels", dataSet);
                            succeeded = Boolean.TRUE;
                        }
                        callback.invoke(succeeded);
                    }
                };
                ChannelSetFailureCallback channelSetFailureCallback = new ChannelSetFailureCallback(callback);
                // The command is posted to the command center's main handler, and callback runs
                // later from one of the two listeners.
                commandCenter.mainHandler.post(new SetFrequenciesRunnable(commandCenter, sentChannels, responseListener, channelSetFailureCallback));
                return;
            }
        }
        callback.invoke(Boolean.FALSE);
    }

    /**
     * The first call creates the DeviceManager through ConnectionManagerFactory; Kotlin's default
     * lazy is synchronized, so each listener gets exactly one manager.
     */
    public final DeviceManager getConnectionManager() {
        return (DeviceManager) this.connectionManager.getValue();
    }

    @Override
    public final Flow<SyncListener.Marker> observeFailures() {
        return this.failures;
    }

    @Override
    public final Flow<SyncListener.SyncItem> observeSnapshots() {
        return this.snapshots;
    }

    @Override
    public final Flow<SyncListener.SyncStatus> observeStatus() {
        return this.syncStatus;
    }

    /**
     * Registers the connection listener once and then connects to the address that
     * ConnectedStateHandler saved. cancel removes both the listener and the saved address, so
     * refresh is the way to receive connection events again.
     */
    @Override
    public final void refresh() {
        if (!this.connectionListenerRegistered) {
            DeviceManager connectionManager = getConnectionManager();
            DeviceManager.ConnectionStateListener connectionListener = this.connectionListener;
            connectionManager.connectionStateListeners.add(connectionListener);
            this.connectionListenerRegistered = true;
        }
        getConnectionManager().connect((String) this.sharedPrefs.get("taldera_address"));
    }

    /**
     * Undoes setup: it passes null to the active connection's connect, removes the listeners and
     * the receiver, forgets the saved address and channels, clears listening, and publishes
     * Disconnected with an empty snapshot. The setup handlers call it on failure.
     */
    @Override
    public final void cancel() {
        DeviceConnection deviceConnection = getConnectionManager().activeConnection;
        if (deviceConnection != null) {
            deviceConnection.connect(null);
        }
        if (this.messageListenerRegistered) {
            DeviceManager connectionManager = getConnectionManager();
            DeviceManager.AlertListener messageListener = this.messageListener;
            synchronized (connectionManager.alertListeners) {
                connectionManager.alertListeners.remove(messageListener);
            }
            this.messageListenerRegistered = false;
        }
        if (this.connectionListenerRegistered) {
            DeviceManager connectionManager2 = getConnectionManager();
            DeviceManager.ConnectionStateListener connectionListener2 = this.connectionListener;
            connectionManager2.connectionStateListeners.remove(connectionListener2);
            this.connectionListenerRegistered = false;
        }
        if (this.receiverRegistered) {
            try {
                AppContextHolder.context.unregisterReceiver((BluetoothStateReceiver) this.bluetoothReceiver.getValue());
            } catch (Throwable ignored) {
                // Failures while unregistering are ignored
            }
            this.receiverRegistered = false;
        }
        this.sharedPrefs.remove("taldera_address");
        // Clearing both the field and the sets means a listener constructed later, or a resend,
        // starts with no channels.
        this.customChannels = CollectionsKt.emptyList();
        this.sharedPrefs.remove("controlChannels");
        this.sharedPrefs.remove("dataChannels");
        this.listening = false;
        CoroutineDispatcher dispatcher = AppDispatchers.defaultDispatcher;
        CoroutineExtensionsKt.emitWithContext(this._syncStatus, new DeviceState.Disconnected(), dispatcher);
        CoroutineExtensionsKt.emitWithContext(this._snapshots, null, dispatcher);
    }
}
