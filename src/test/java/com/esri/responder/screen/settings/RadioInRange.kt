package com.esri.responder.screen.settings

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.widget.TextView
import app.ble.BleManager
import app.command.Command
import app.device.connection.DeviceManager
import app.platform.AppContextHolder
import app.sync.SyncListener
import app.taldera.TaldeRaListener
import ble.gatt.BleDeviceConnector
import ble.gatt.GattManager
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.elevenone.R
import com.esri.responder.screen.settings.SettingsTaps.windows
import com.taldera.android.sdk.TalderaLib
import java.util.UUID
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * The radio in range, as Robolectric's Bluetooth shadows carry it: found by the app's scan, its
 * GATT service discovered, and each command in flight answered with an ACK in the radio stand-in's
 * frames (the status with a serial number and firmware 1.2, or the one [connect] gives); [sent] keeps the
 * commands it received.
 */
class RadioInRange(private val activity: NavigationHostActivity) {
    val listener = GlobalContext.get().get<SyncListener>(named("TaldeRa")) as TaldeRaListener
    val manager: DeviceManager get() = listener.getConnectionManager()
    val sent = mutableListOf<Command>()
    private var gatt: BluetoothGatt? = null
    private var previous: Command? = null
    private val read = BluetoothGattCharacteristic(GattManager.readUuid,
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
    private var firmware = byteArrayOf(1, 2, 0)
    private val status get() = byteArrayOf(0, 0, 0, 80, 0, 0, 0) + firmware + byteArrayOf(0, 0, 0) + "RADIO0000001".toByteArray() + ByteArray(5)

    /** Runs what is due on the radio thread, and answers the command in flight once (polled as AppStartHarness.until). */
    fun <T> until(result: () -> T?): T = try { answering(result) } catch (e: AssertionError) {
        throw AssertionError("no result in time; dialog: ${dialogTitle()}, screen: ${activity.navigator.currentScreen}, toast: ${ShadowToast.getTextOfLatestToast()}, " +
            "dialogs: ${windows().size - 1}, fragments: ${activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }}", e)
    }

    private fun <T> answering(result: () -> T?): T = AppStartHarness.until {
        shadowOf(manager.ioHandler.looper).idle()
        val current = synchronized(manager.transport.commandQueue) { manager.transport.commandQueue.currentCommand }
        // Answered once it is on its way: its timeout armed, and still current a poll later (an
        // answer ahead of the timeout's arming would leave that timeout to fail the command).
        val armed = current != null && current === previous && synchronized(manager.transport.timeoutTracker.timeouts) {
            current in manager.transport.timeoutTracker.timeouts }
        previous = current
        gatt?.takeIf { armed && sent.lastOrNull() !== current }?.let {
            sent += current!!
            @Suppress("DEPRECATION")
            read.value = TalderaLib.response(false, current.payload, 0, if (current.commandCode == 4) status else ByteArray(0))
            @Suppress("DEPRECATION")
            manager.bleConnector.connection.gattCallback.onCharacteristicChanged(it, read)
        }
        result()
    }

    val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter().also {
        // Frames wait for the polls' looper idling: an unpaused Choreographer moves the clock a frame ahead at each
        // vsync, so the dialog's spinning progress bar ran the clock seconds ahead within one poll and the radio's
        // command timeouts fired before the polls answered the commands.
        ShadowChoreographer.setPaused(true)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(it).setEnabled(true)
        // The smart-button manager keeps the adapter of the process's first app.
        shadowOf(BleManager.instance.bluetoothAdapter).setEnabled(true)
    }

    fun dialogTitle(): String? = windows().firstNotNullOfOrNull { window ->
        window.findViewById<TextView>(R.id.settings_bluetooth_connect_title_textView)?.takeIf { it.isShown }?.text?.toString()
    }

    /**
     * From the settings screen: the radio's connect (the row's last), the dialog's scan finds it,
     * the link comes up and the app's setup reads the radio's status.
     */
    fun connect(firmware: ByteArray = this.firmware) {
        this.firmware = firmware
        SettingsTaps.tap(activity.getString(R.string.connect), activity.window.decorView, last = true)
        until { dialogTitle()?.takeIf { it == activity.getString(R.string.scanning_for_device) } }

        val scan = until { manager.bleConnector.scanCallback.takeIf { it in shadowOf(adapter.bluetoothLeScanner).scanCallbacks } }
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -50, 0))
        val gatt = until { manager.bleConnector.connection.openGatts.lastOrNull() }
        until { dialogTitle()?.takeIf { it == activity.getString(R.string.found_taldera) } }
        val service = BluetoothGattService(BleDeviceConnector.SECONDARY_SERVICE_UUID, 0)
        for (uuid in listOf(GattManager.notifyUuid, GattManager.readUuid, GattManager.writeUuid)) {
            service.addCharacteristic((if (uuid == GattManager.readUuid) read else BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)).apply {
                addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0))
            })
        }
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(device.address)
        this.gatt = gatt
    }

    /** What the test's radio leaves in the process: its link (which would reconnect) and its thread, the device type it set. */
    fun release() {
        runCatching { manager.bleConnector.disconnectInternal(false, null) }
        manager.ioHandler.looper.quitSafely()
        AppContextHolder.deviceType = null
    }
}
