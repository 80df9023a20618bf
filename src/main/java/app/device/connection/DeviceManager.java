/*
 * Central hub for one device session. It owns the I/O handler thread, the native interface and its
 * direct buffers, the CommandCenter transport, and both the USB and BLE connectors. Callbacks from
 * the transport and the connectors become Runnables posted to AppContextHolder.handler; each
 * Runnable loops over the matching listener set, so listeners run on that handler's thread rather
 * than the caller's. Connection type changes reach the native command mode on the I/O thread.
 * connect switches the session to BLE with the PRO device type and starts a scan.
 */
package app.device.connection;

import android.os.Handler;
import android.os.HandlerThread;

import com.taldera.android.sdk.NativeCommands;
import com.taldera.android.sdk.NativeDeviceAlerts;
import com.taldera.android.sdk.NativeInterface;
import com.taldera.android.sdk.NativeMessages;
import com.taldera.android.sdk.NativeProperties;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.Iterator;

import ble.gatt.BleDeviceConnector;
import app.command.Command;
import app.command.CommandCenter;
import app.platform.AppContextHolder;
import app.telemetry.StatusReport;
import kotlin.jvm.internal.Intrinsics;
import app.telemetry.ReceivedMessage;
import app.telemetry.SystemStatus;
import app.usb.UsbConnection;

public final class DeviceManager {
    /**
     * Shared by all instances. The constructor post-increments it to number each new I/O thread's
     * name, so the first manager's thread ends in 1 and the second's in 2.
     */
    public static int threadCount = 1;
    /**
     * Built after the init task is queued. It shares nativeInterface and ioHandler, and both
     * connectors take it as their first argument.
     */
    public final CommandCenter transport;
    /**
     * Looper of a dedicated HandlerThread. Native buffer setup and every setCommandMode call in
     * this class run here.
     */
    public final Handler ioHandler;
    public final BleDeviceConnector bleConnector;
    /**
     * Receives every Command from the transport in onCommand. Only connect(String) sets it, to
     * bleConnector; until then it is null and commands are dropped.
     */
    public DeviceConnection activeConnection;
    public final NativeInterface nativeInterface = new NativeInterface();
    /**
     * Written by the BLE listener's onDeviceConnected with the string the connector reports.
     */
    public String deviceAddress;
    /**
     * Iterated by ConnectionStateNotifier while it holds the manager's monitor.
     */
    public final HashSet<ConnectionStateListener> connectionStateListeners = new HashSet<>();
    /**
     * Iterated by StatusNotifier while it holds the manager's monitor.
     */
    public final HashSet<ConnectionListener> connectionListeners = new HashSet<>();
    public final HashSet<AlertListener> alertListeners = new HashSet<>();
    /**
     * The message, alert, device event and USB state sets are each iterated under the set's own
     * monitor, not the manager's.
     */
    public final HashSet<MessageListener> messageListeners = new HashSet<>();
    /**
     * Iterated under the manager's monitor by the USB ready and not-found callbacks.
     */
    public final HashSet<StatusListener> statusListeners = new HashSet<>();
    /**
     * Iterated by DeviceTypeNotifier without any lock.
     */
    public final HashSet<DeviceTypeListener> deviceTypeListeners = new HashSet<>();
    public final HashSet<UsbStateListener> usbStateListeners = new HashSet<>();
    public final HashSet<DeviceEventListener> deviceEventListeners = new HashSet<>();
    /**
     * Assigned in the constructor rather than at declaration, and iterated under its own monitor
     * when a device status arrives.
     */
    public final HashSet<ReadyListener> readyListeners;
    public ConnectionType connectionType;
    public DeviceType deviceType;
    /**
     * Written by notifyState on the caller's thread, before listeners hear of the change.
     */
    public ConnectionState connectionState;

    /**
     * Compared and updated under the manager's monitor in onUsbAttachedChanged, so a repeated
     * value posts nothing.
     */
    public boolean usbAttached;

    public final UsbConnection usbConnection;

    /**
     * Builds the listeners, starts the I/O thread and queues native buffer setup, then creates the
     * transport and the connectors. The transport must exist before the connectors, because both
     * connectors take it and ioHandler as constructor arguments.
     */
    public DeviceManager() {
        // Allocated and discarded; never stored
        new HashSet<>();
        this.readyListeners = new HashSet<>();
        // These are the starting defaults. The init task queued below sets BLUETOOTH again once
        // the buffers exist.
        this.connectionType = ConnectionType.BLUETOOTH;
        this.connectionState = ConnectionState.DISCONNECTED;
        this.deviceType = DeviceType.PRO;

        // USB connector callbacks. Ready maps to status restored and not-found to status lost on
        // the status listeners; events and state changes go through the shared static notifiers.
        UsbConnection.UsbConnectionListener usbConnectionListener = new UsbConnection.UsbConnectionListener() {
            @Override
            public final void onReady() {
                // Every notification path requires AppContextHolder.handler. When it is null
                // the call throws instead of dropping the event.
                Handler handler = AppContextHolder.handler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // Locks the manager itself, the same monitor that StatusNotifier and
                            // ConnectionStateNotifier hold.
                            synchronized (DeviceManager.this) {
                                Iterator it = statusListeners.iterator();
                                while (it.hasNext()) {
                                    final DeviceManager.StatusListener statusListener = (DeviceManager.StatusListener) it.next();
                                    statusListener.onStatusRestored();
                                }
                            }
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
                    throw null;
                }
            }

            @Override
            public final void onNotFound() {
                Handler handler = AppContextHolder.handler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            synchronized (DeviceManager.this) {
                                Iterator it = statusListeners.iterator();
                                while (it.hasNext()) {
                                    final DeviceManager.StatusListener statusListener = (DeviceManager.StatusListener) it.next();
                                    statusListener.onStatusLost();
                                }
                            }
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
                    throw null;
                }
            }

            @Override
            public final void onEvent(ConnectionEvent status) {
                // The event value is dropped later by StatusNotifier, because
                // ConnectionListener.onConnectionEvent takes no argument.
                DeviceManager.notifyStatusChanged(DeviceManager.this, status);
            }

            @Override
            public final void onStateChanged(ConnectionState connectionState, FirmwareUpdateError firmwareUpdateError) {
                // Updates connectionState at once and posts the listener fan-out.
                DeviceManager.notifyState(DeviceManager.this, connectionState, firmwareUpdateError);
            }
        };

        // BLE connector callbacks. They mirror the USB ones for events and state changes, and also
        // record the string reported on connect.
        BleDeviceConnector.ConnectionListener listener = new BleDeviceConnector.ConnectionListener() {
            @Override
            public final void onEvent(ConnectionEvent status) {
                DeviceManager.notifyStatusChanged(DeviceManager.this, status);
            }

            @Override
            public final void onStateChanged(ConnectionState connectionState, FirmwareUpdateError firmwareUpdateError) {
                DeviceManager.notifyState(DeviceManager.this, connectionState, firmwareUpdateError);
            }

            @Override
            public final void onDeviceConnected(String str) {
                deviceAddress = str;
            }
        };

        // Transport callbacks. Most of them post a listener loop to AppContextHolder.handler,
        // while onCommand forwards straight to the active connection on the calling thread.
        CommandCenter.CommandListener commandListener = new CommandCenter.CommandListener() {
            @Override
            public final void onMessage(String str) {
                // The message text is not passed on, because MessageListener.onMessage takes no
                // argument.
                Handler handler = AppContextHolder.handler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            synchronized (DeviceManager.this.messageListeners) {
                                Iterator it = messageListeners.iterator();
                                while (it.hasNext()) {
                                    final DeviceManager.MessageListener messageListener = (DeviceManager.MessageListener) it.next();
                                    messageListener.onMessage();
                                }
                            }
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
                    throw null;
                }
            }

            @Override
            public final void onDeviceStatus(StatusReport network) {
                // The StatusReport is not forwarded; ready listeners are only told that a report
                // arrived.
                Handler handler = AppContextHolder.handler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            synchronized (DeviceManager.this.readyListeners) {
                                Iterator it = readyListeners.iterator();
                                while (it.hasNext()) {
                                    final DeviceManager.ReadyListener readyListener = (DeviceManager.ReadyListener) it.next();
                                    readyListener.onReady();
                                }
                            }
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
                    throw null;
                }
            }

            @Override
            public final void onSystemStatus(SystemStatus event) {
                // The SystemStatus is dropped, and device event listeners get a bare callback.
                Handler handler = AppContextHolder.handler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            synchronized (DeviceManager.this.deviceEventListeners) {
                                Iterator it = deviceEventListeners.iterator();
                                while (it.hasNext()) {
                                    final DeviceManager.DeviceEventListener deviceEventListener = (DeviceManager.DeviceEventListener) it.next();
                                    deviceEventListener.onDeviceEvent();
                                }
                            }
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
                    throw null;
                }
            }

            @Override
            public final void onUsbAttachedChanged(boolean connected) {
                DeviceManager deviceManager = DeviceManager.this;
                synchronized (deviceManager) {
                    // The check and the set happen together under the manager's monitor, so a
                    // repeated value posts nothing. Starting from false, calls of true, true yield
                    // one post, and a first call of false yields none.
                    if (usbAttached != connected) {
                        usbAttached = connected;
                        Handler handler = AppContextHolder.handler;
                        if (handler != null) {
                            // The runnable runs later on the main handler and iterates
                            // usbStateListeners under that set's own monitor.
                            handler.post(new UsbAttachNotifier(deviceManager, connected));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
                            throw null;
                        }
                    }
                }
            }

            @Override
            public final void onMessageReceived(ReceivedMessage alert) {
                Handler handler = AppContextHolder.handler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            synchronized (DeviceManager.this.alertListeners) {
                                Iterator it = alertListeners.iterator();
                                while (it.hasNext()) {
                                    final DeviceManager.AlertListener alertListener = (DeviceManager.AlertListener) it.next();
                                    // Unlike the other transport callbacks, this one hands its
                                    // payload on to the listeners.
                                    alertListener.onMessageReceived(alert);
                                }
                            }
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
                    throw null;
                }
            }

            @Override
            public final void onCommand(Command msg) {
                // Runs on the transport's calling thread, not on the main handler. Commands are
                // dropped while activeConnection is null.
                DeviceConnection deviceConnection = DeviceManager.this.activeConnection;
                if (deviceConnection != null) {
                    deviceConnection.handleMessage(msg);
                }
            }
        };

        // Each manager starts its own thread, named with the current value of the static counter.
        HandlerThread handlerThread = new HandlerThread("taldeRa Connection Thread " + threadCount++);
        // Priority 10 equals Thread.MAX_PRIORITY.
        handlerThread.setPriority(10);
        handlerThread.start();
        // getLooper waits until the started thread has created its looper, so the handler can be
        // built right away.
        this.ioHandler = new Handler(handlerThread.getLooper());

        // Queued before the transport and the connectors exist, so the buffers are set up ahead of
        // anything they later queue on ioHandler with a plain post.
        ioHandler.post(new Runnable() {
            @Override
            public final void run() {
                NativeInterface nativeInterface = DeviceManager.this.nativeInterface;
                // Direct buffers shared with the native library, in native byte order
                ByteBuffer commandBuffer = ByteBuffer.allocateDirect(512);
                // Each buffer goes through the same steps: allocate it direct, store it on
                // nativeInterface, set native byte order, rewind it to position 0, then register
                // it with the native side along with its size.
                nativeInterface.commandBuffer = commandBuffer;
                commandBuffer.order(ByteOrder.nativeOrder());
                ((Buffer) nativeInterface.commandBuffer).rewind();
                // For every buffer in this task, the length passed to the native side equals the
                // capacity just allocated.
                nativeInterface.nativeSetCommandBuffer(nativeInterface.commandBuffer, 512);
                ByteBuffer responseBuffer = ByteBuffer.allocateDirect(512);
                nativeInterface.responseBuffer = responseBuffer;
                responseBuffer.order(ByteOrder.nativeOrder());
                ((Buffer) nativeInterface.responseBuffer).rewind();
                nativeInterface.nativeSetResponseBuffer(nativeInterface.responseBuffer, 512);
                ByteBuffer u64Buffer = ByteBuffer.allocateDirect(4098);
                nativeInterface.u64Buffer = u64Buffer;
                u64Buffer.order(ByteOrder.nativeOrder());
                ((Buffer) nativeInterface.u64Buffer).rewind();
                nativeInterface.nativeSetU64Buffer(nativeInterface.u64Buffer, 4098);
                ByteBuffer u32Buffer = ByteBuffer.allocateDirect(4098);
                nativeInterface.u32Buffer = u32Buffer;
                u32Buffer.order(ByteOrder.nativeOrder());
                ((Buffer) nativeInterface.u32Buffer).rewind();
                nativeInterface.nativeSetU32Buffer(nativeInterface.u32Buffer, 4098);
                ByteBuffer u16Buffer = ByteBuffer.allocateDirect(1028);
                nativeInterface.u16Buffer = u16Buffer;
                u16Buffer.order(ByteOrder.nativeOrder());
                ((Buffer) nativeInterface.u16Buffer).rewind();
                nativeInterface.nativeSetU16Buffer(nativeInterface.u16Buffer, 1028);
                ByteBuffer u8Buffer = ByteBuffer.allocateDirect(1028);
                nativeInterface.u8Buffer = u8Buffer;
                u8Buffer.order(ByteOrder.nativeOrder());
                ((Buffer) nativeInterface.u8Buffer).rewind();
                nativeInterface.nativeSetU8Buffer(nativeInterface.u8Buffer, 1028);
                // The alert buffers come from allocateAlertBuffer with sizes held on
                // nativeInterface, and are registered together in one call.
                nativeInterface.u8JammedChnlBuffer = nativeInterface.allocateAlertBuffer(nativeInterface.jammedChnlBufferSize);
                nativeInterface.u8DropMsgBuffer = nativeInterface.allocateAlertBuffer(nativeInterface.dropMsgBufferSize);
                nativeInterface.u8AntennaQualityBuffer = nativeInterface.allocateAlertBuffer(nativeInterface.antennaQualityBufferSize);
                // alertResultBuffer is allocated last but passed first to nativeSetU8AlertBuffers.
                ByteBuffer alertResultBuffer = nativeInterface.u8AlertResultBuffer = nativeInterface.allocateAlertBuffer(nativeInterface.alertResultBufferSize);
                nativeInterface.nativeSetU8AlertBuffers(alertResultBuffer, nativeInterface.alertResultBufferSize,
                        nativeInterface.u8JammedChnlBuffer, nativeInterface.jammedChnlBufferSize,
                        nativeInterface.u8DropMsgBuffer, nativeInterface.dropMsgBufferSize,
                        nativeInterface.u8AntennaQualityBuffer, nativeInterface.antennaQualityBufferSize);
                // The wrapper objects take the buffers assigned above, so they are built only
                // after every buffer they use has been stored.
                nativeInterface.messages = new NativeMessages(nativeInterface.commandBuffer, nativeInterface.u8Buffer, nativeInterface.u32Buffer, nativeInterface.u64Buffer);
                nativeInterface.properties = new NativeProperties(nativeInterface.commandBuffer, nativeInterface.u8Buffer, nativeInterface.u32Buffer);
                nativeInterface.commands = new NativeCommands(nativeInterface.commandBuffer, nativeInterface.u8Buffer);
                nativeInterface.deviceAlerts = new NativeDeviceAlerts(nativeInterface.u8Buffer, nativeInterface.u8AlertResultBuffer,
                        nativeInterface.u8JammedChnlBuffer, nativeInterface.u8DropMsgBuffer, nativeInterface.u8AntennaQualityBuffer);
                // Runs on the I/O thread after setup, and queues one more task there to apply the
                // BLUETOOTH command mode.
                DeviceManager.this.setConnectionType(ConnectionType.BLUETOOTH);
            }
        });

        // The transport is handed the native interface, and it and both connectors share the
        // single ioHandler.
        this.transport = new CommandCenter(this.nativeInterface, this.ioHandler, commandListener);
        this.usbConnection = new UsbConnection(this.transport, this.ioHandler, usbConnectionListener);
        this.bleConnector = new BleDeviceConnector(this.transport, this.ioHandler, listener);
    }

    /**
     * Posts a StatusNotifier carrying the event to the main handler.
     */
    public static final void notifyStatusChanged(DeviceManager deviceManager, ConnectionEvent status) {
        Handler handler = AppContextHolder.handler;
        if (handler != null) {
            handler.post(new StatusNotifier(deviceManager, status));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
            throw null;
        }
    }

    public static final void notifyState(DeviceManager deviceManager, ConnectionState state, FirmwareUpdateError error) {
        // The field is set before posting, so it already holds the latest state when listeners
        // run. For example, CONNECTING then CONNECTED back to back leave CONNECTED in the field
        // while both notifications are still queued.
        deviceManager.connectionState = state;
        Handler handler = AppContextHolder.handler;
        if (handler != null) {
            handler.post(new ConnectionStateNotifier(deviceManager, error, state));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
            throw null;
        }
    }

    /**
     * Starts a BLE session. It fixes the device type to PRO and announces it, turns off USB
     * reconnect, makes bleConnector active with reconnect on, applies the BLUETOOTH command mode
     * on the I/O thread, and starts a scan with the given string.
     */
    public final void connect(String str) {
        DeviceType deviceType = DeviceType.PRO;
        synchronized (this) {
            // The nested lock on the same monitor is reentrant. DeviceTypeNotifier is posted while
            // the lock is held, but runs later on the main handler.
            this.deviceType = deviceType;
            synchronized (this) {
                Handler handler = AppContextHolder.handler;
                if (handler != null) {
                    handler.post(new DeviceTypeNotifier(this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("taldeRaMainHandler");
                    throw null;
                }
            }
        }
        // Mirrored into AppContextHolder after the lock is released.
        AppContextHolder.deviceType = deviceType;
        // USB stops reconnecting before BLE takes over as activeConnection.
        this.usbConnection.shouldReconnect = false;
        setConnectionType(ConnectionType.BLUETOOTH);
        this.activeConnection = this.bleConnector;
        this.bleConnector.shouldReconnect = true;
        // setConnectionType above has already queued the same command-mode update; this line
        // queues it again.
        this.ioHandler.post(new ConnectionTypeNotifier(this));
        // The scan uses the PRO type stored above.
        this.bleConnector.startScan(this.deviceType, str);
    }

    /**
     * Synchronized, as is the setter, so the I/O thread reads the latest type.
     */
    public final synchronized ConnectionType getConnectionType() {
        return this.connectionType;
    }

    /**
     * The queued task reads the type when it runs, not when it is posted. Setting USB and then
     * BLUETOOTH in quick succession applies BLUETOOTH twice.
     */
    public final synchronized void setConnectionType(ConnectionType type) {
        this.connectionType = type;
        this.ioHandler.post(new Runnable() {
            @Override
            public final void run() {
                DeviceManager deviceManager = DeviceManager.this;
                deviceManager.nativeInterface.setCommandMode(deviceManager.getConnectionType());
            }
        });
    }

    /**
     * Called on the main handler by ConnectionStateNotifier: onConnectionError when an error
     * accompanies the state, onConnectionStateChanged otherwise.
     */
    public interface ConnectionStateListener {
        void onConnectionError(ConnectionState state, FirmwareUpdateError firmwareUpdateError);

        void onConnectionStateChanged(ConnectionState state);
    }

    /**
     * Notified by StatusNotifier for each ConnectionEvent, without the event value.
     */
    public interface ConnectionListener {
        void onConnectionEvent();
    }

    /**
     * Receives each ReceivedMessage from the transport.
     */
    public interface AlertListener {
        void onMessageReceived(ReceivedMessage alert);
    }

    /**
     * Told that a transport message arrived, without its text.
     */
    public interface MessageListener {
        void onMessage();
    }

    /**
     * Called by DeviceTypeNotifier, which always passes PRO.
     */
    public interface DeviceTypeListener {
        void onDeviceTypeChanged(DeviceType deviceType);
    }

    /**
     * Lost and restored come from the USB connector's not-found and ready callbacks.
     */
    public interface StatusListener {
        void onStatusLost();

        void onStatusRestored();
    }

    /**
     * Called when the USB attached flag changes; the new value is in DeviceManager.usbAttached.
     */
    public interface UsbStateListener {
        void onUsbStateChanged();
    }

    /**
     * Called for each SystemStatus from the transport.
     */
    public interface DeviceEventListener {
        void onDeviceEvent();
    }

    /**
     * Called for each StatusReport from the transport.
     */
    public interface ReadyListener {
        void onReady();
    }
}
