/*
 * Bridges a device connection onto a USB serial port through an attach monitor, a serial connector
 * and a poller that share one UsbManager and one Handler. Outgoing commands are posted to the
 * poller's handler as WriteCommandTask, and the bytes the poller emits reach writeData, which
 * writes them to the open serial device. Incoming serial bytes are posted onto the handler into
 * the poller's command queue. Once the port opens, an application token is sent, and polling
 * starts only when onConnected runs after the echo.
 */
package app.usb

import android.content.Context
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Handler
import app.command.Command
import app.command.CommandCenter
import app.device.connection.ConnectionEvent
import app.device.connection.ConnectionState
import app.device.connection.DeviceConnection
import app.device.connection.DeviceType
import app.device.connection.FirmwareUpdateError
import app.telemetry.ErrorInfo
import app.platform.AppContextHolder
import app.bytes.ByteFormatter
import logging.Logger

class UsbConnection(
    connectionFactory: CommandCenter,
    handler: Handler,
    private val listener: UsbConnectionListener
) : DeviceConnection(connectionFactory, handler, listener) {

    private val deviceMonitor: UsbAttachMonitor
    private val serialManager: UsbConnector
    /**
     * Assigned last in init; the callbacks defined above read it only when they fire, after
     * construction.
     */
    private val poller: UsbPoller

    init {
        // One USB manager is shared by the attach monitor and the serial connector.
        val manager = AppContextHolder.context.getSystemService(Context.USB_SERVICE) as UsbManager
        // Create a broadcast receiver that will handle USB host attach/detach intents.
        deviceMonitor = UsbAttachMonitor(manager, object : UsbAttachMonitor.AttachListener {
            override fun onAttached() {
                // An attached device leads to a reconnect only while shouldReconnect is set;
                // otherwise the listener gets onNotFound.
                if (shouldReconnect) {
                    findAndConnect()
                } else {
                    listener.onNotFound()
                }
            }

            override fun onDetached() {
                poller.polling = false
                poller.stopPolling()
                serialManager.close()
                // DISCONNECTED is reported only while reconnecting is wanted; after connect or
                // disconnect has cleared the flag, a detach closes the port without a state
                // change.
                if (shouldReconnect) {
                    serialManager.close()
                    notifyState(ConnectionState.DISCONNECTED, null)
                }
            }
        })
        // Create a manager to deal with USB serial port connections.
        // This will handle connections, disconnections, permissions.
        serialManager = UsbConnector(handler, manager, object : UsbConnector.ConnectionCallbacks {
            override fun onConnected() {
                // An opened port triggers sending the application token; polling is enabled later,
                // in onConnected.
                this@UsbConnection.sendApplicationToken()
            }

            override fun onConnectFailed() {
                val event = ConnectionEvent.CONNECTION_LOST
                listener.onEvent(event)
            }

            override fun onPermissionDenied() {
                // A denied permission is reported as DISCONNECTED and still calls onReady on the
                // listener.
                notifyState(ConnectionState.DISCONNECTED, null)
                listener.onReady()
            }

            override fun onDisconnected() {
                notifyState(ConnectionState.DISCONNECTED, null)
            }

            // Serial data is joined into response frames by the poller's packet processor.
            override fun onDataReceived(data: ByteArray) {
                // Posting moves the queue add onto the handler's thread instead of running it
                // inside the connector callback.
                handler.post { poller.commandQueue.add(data) }
            }
        })
        // Create a poller whose data is written to the serial port.
        poller = UsbPoller(connectionFactory, handler, object : UsbPoller.DataSink {
            override fun onData(data: ByteArray) {
                this@UsbConnection.writeData(data)
            }
        })
        // Register Broadcast Receiver
        try {
            // Unregistering first keeps the receiver from being registered twice; Android throws
            // IllegalArgumentException when it was not registered, and that is ignored here.
            AppContextHolder.context.unregisterReceiver(deviceMonitor.receiver)
        } catch (e: IllegalArgumentException) {
            // do nothing
        }
        val filter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        AppContextHolder.context.registerReceiver(deviceMonitor.receiver, filter)
    }

    override fun connect(failureInfo: FirmwareUpdateError?) {
        poller.polling = false
        poller.stopPolling()
        serialManager.close()
        // Tears the link down: polling stops, the port closes, DISCONNECTED is reported with the
        // given failure info, and shouldReconnect is cleared so later attach and detach events do
        // not reconnect.
        getListener().onStateChanged(ConnectionState.DISCONNECTED, failureInfo)
        shouldReconnect = false
        listener.onEvent(ConnectionEvent.DISCONNECTED)
    }

    override fun handleEchoResponse(errorInfo: ErrorInfo?, time: Long) {
        // lastEchoTime is read under the object lock, and only an echo whose time equals it
        // triggers onReady. For example, with 1000 last sent, a response at 1000 calls onReady and
        // one at 999 does not. Every echo still reaches the superclass.
        if (synchronized(this) { lastEchoTime } == time) {
            listener.onReady()
        }
        super.handleEchoResponse(errorInfo, time)
    }

    override fun onConnected() {
        // data will be allowed to flow at this point.
        Logger.verbose("Echo was processed. Allowed to pull data now.")
        // Polling is switched on only here, after the echo, and pollTask then runs from the
        // poller's handler.
        poller.polling = true
        // Schedule pull polling
        poller.stopPolling()
        Logger.verbose("Starting USB polling")
        poller.handler.post(poller.pollTask)
    }

    override fun startDevice(deviceType: DeviceType) {
        this.deviceType = deviceType
        Logger.info("INITIATING SCAN FOR RADIOLINK: USB")
        notifyState(ConnectionState.SCANNING, null)
        findAndConnect()
    }

    /**
     * With no device found, the state drops to DISCONNECTED; otherwise the permission receiver is
     * re-registered before connect so the permission result broadcast can be received.
     */
    fun findAndConnect() {
        val device = deviceMonitor.findUsbDevice()
        if (device == null) {
            Logger.info("NO USB DEVICE FOUND")
            notifyState(ConnectionState.DISCONNECTED, null)
        } else {
            Logger.info("USB DEVICE FOUND: %s", device.deviceName)
            notifyState(ConnectionState.CONNECTING, null)
            serialManager.unregisterReceiver()
            val filter = IntentFilter()
            filter.addAction("com.android.example.USB_PERMISSION")
            AppContextHolder.context.registerReceiver(serialManager.receiver, filter)
            serialManager.connect(device)
        }
    }

    fun writeData(data: ByteArray) {
        val serialDevice = serialManager.serialDevice
        // A write with no open serial device is logged and dropped.
        if (serialDevice == null) {
            Logger.verbose("Could not write data to null serial port")
        } else {
            Logger.debug("WRITING PACKET: %s", ByteFormatter.format(data))
            serialDevice.write(data)
        }
    }

    override fun disconnect() {
        // Disconnecting reuses the teardown in connect with no failure info.
        connect(null)
    }

    override fun getListener(): DeviceConnection.DeviceConnectionListener {
        return listener
    }

    override fun isLinkActive(): Boolean {
        // The link counts as active whenever the connector holds a serial device.
        return serialManager.serialDevice != null
    }

    override fun handleMessage(command: Command) {
        // Commands go through the poller's handler, so writes are queued on the same handler as
        // polling.
        poller.handler.post(WriteCommandTask(poller, command))
    }

    interface UsbConnectionListener : DeviceConnection.DeviceConnectionListener {
        fun onReady()
        fun onNotFound()
    }
}
