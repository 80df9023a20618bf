package com.esri.responder.screen.settings

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.command.Command
import app.device.connection.DeviceManager
import app.sync.SyncListener
import app.taldera.TaldeRaListener
import ble.gatt.BleDeviceConnector
import ble.gatt.GattManager
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import com.taldera.android.sdk.TalderaLib
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/**
 * Jobs 31 (radio connect), 33 (about), 34 (portal QR) and 35
 * (troubleshooting): signed in, settings opened by the toolbar avatar, then the screen's own rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class SettingsJobsTest {
    private val server = LoopbackServer().start()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The innermost clickable nodes that show [label], in order. */
    private fun clickables(node: SemanticsNode, label: String?): List<SemanticsNode> =
        node.children.flatMap { clickables(it, label) }.ifEmpty {
            listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && (label == null || label in texts(it)) })
        }

    /** Taps the (first or [last]) Compose node under [root] that shows [label] (any clickable node when null). */
    private fun tapNode(root: View, label: String?, last: Boolean = false) {
        val node = AppStartHarness.until {
            composeRoots(root).flatMap { clickables(it.semanticsOwner.unmergedRootSemanticsNode, label) }.let { if (last) it.lastOrNull() else it.firstOrNull() }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStartHarness.settle()
    }

    /** Every window's root view (the activity's and its dialogs'). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<String>
        return names.map { global.getMethod("getRootView", String::class.java).invoke(instance, it) as View }
    }

    private fun switchNode(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            ?: node.children.firstNotNullOfOrNull { switchNode(it) }

    /** Taps the list row (a preference) whose text is [label], scrolling the list down until it shows. */
    private fun tapRow(root: View, label: String) {
        fun find(view: View): TextView? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == label && it.isShown }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        fun list(view: View): RecyclerView? = view as? RecyclerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { list(it) }
        var row: View = AppStartHarness.until { find(root) ?: null.also { list(root)?.scrollBy(0, 100) } }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        AppStartHarness.settle()
    }

    private fun NavigationHostActivity.openSettings() {
        tapNode(findViewById(R.id.mission_list_toolbar_avatarView), null)
        AppStartHarness.until { navigator.currentScreen.takeIf { it == Destinations.d } }
    }

    @Test
    fun portalQrCodeShowsThePortalUrlAndCopiesIt() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        tapNode(activity.window.decorView, activity.getString(R.string.view_portal_qr_code))
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.n } }

        // One pixel a module: scaled up four times inside a white margin for the reader.
        val bitmap = (activity.findViewById<AppCompatImageView>(R.id.settings_qr_code_imageView).drawable as BitmapDrawable).bitmap
        val scale = 4
        val margin = 16
        val width = bitmap.width * scale + 2 * margin
        val height = bitmap.height * scale + 2 * margin
        val pixels = IntArray(width * height) { i ->
            val x = (i % width - margin) / scale
            val y = (i / width - margin) / scale
            if (i % width < margin || i / width < margin || x >= bitmap.width || y >= bitmap.height) Color.WHITE else bitmap.getPixel(x, y)
        }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
        assertEquals(server.portalUrl, text)

        activity.findViewById<AppCompatButton>(R.id.settings_qr_code_portal_url_link_textView).performClick()
        AppStartHarness.settle()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(server.portalUrl, clip.getItemAt(0).text.toString())
    }

    @Test
    fun aboutLinksAndFeedbackHandTheirIntents() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        tapNode(activity.window.decorView, activity.getString(R.string.about_mission_responder))
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.e } }

        val root = activity.window.decorView
        for ((row, url) in listOf(R.string.licensing to R.string.licensing_url, R.string.contributors to R.string.contributors_url,
                R.string.acknowledgements to R.string.acknowledgements_url)) {
            tapRow(root, activity.getString(row))
            val link = AppStartHarness.until { shadowOf(activity.application).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(activity.getString(url), link.dataString)
        }
        tapRow(root, activity.getString(R.string.send_feedback))
        val chooser = AppStartHarness.until { shadowOf(activity.application).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(activity.getString(R.string.feedbackEmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun troubleshootingLogsTheScreensAndMailsTheLogFile() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        val troubleshooting = activity.getString(R.string.troubleshooting)
        tapNode(activity.window.decorView, troubleshooting)
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.o } }

        val switch = AppStartHarness.until { composeRoots(activity.window.decorView).firstNotNullOfOrNull { switchNode(it.semanticsOwner.unmergedRootSemanticsNode) } }
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        AppStartHarness.settle()
        // Logging on: the screens opened from now on are logged.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.d } }
        tapNode(activity.window.decorView, troubleshooting)
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.o } }

        tapNode(activity.window.decorView, activity.getString(R.string.send_data))
        val chooser = AppStartHarness.until { shadowOf(activity.application).nextStartedActivity }
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        @Suppress("DEPRECATION")
        val log = activity.contentResolver.openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        assertTrue(log, log.contains("[${Destinations.d.name}]"))
    }

    private fun findText(view: View, id: Int): TextView? = view.findViewById<TextView>(id)?.takeIf { it.isShown }

    /**
     * The radio in range, as Robolectric's Bluetooth shadows carry it: found by the app's scan, its
     * GATT service discovered, and each command in flight answered with an ACK in the radio stand-in's
     * frames (the status with a serial number and firmware 1.2); [sent] keeps the commands it received.
     */
    private inner class Radio(val activity: NavigationHostActivity) {
        val listener = org.koin.core.context.GlobalContext.get().get<SyncListener>(named("TaldeRa")) as TaldeRaListener
        val manager: DeviceManager get() = listener.getConnectionManager()
        val sent = mutableListOf<Command>()
        private var gatt: BluetoothGatt? = null
        private val read = BluetoothGattCharacteristic(GattManager.readUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        private val status = byteArrayOf(0, 0, 0, 80, 0, 0, 0, 1, 2, 0, 0, 0, 0) + "RADIO0000001".toByteArray() + ByteArray(5)

        /** Runs what is due on the radio thread, and answers the command in flight once. */
        fun <T> until(result: () -> T?): T = AppStartHarness.until {
            shadowOf(manager.ioHandler.looper).idle()
            val current = synchronized(manager.transport.commandQueue) { manager.transport.commandQueue.currentCommand }
            gatt?.takeIf { current != null && sent.lastOrNull() !== current }?.let {
                sent += current!!
                @Suppress("DEPRECATION")
                read.value = TalderaLib.response(false, current.payload, 0, if (current.commandCode == 4) status else ByteArray(0))
                @Suppress("DEPRECATION")
                manager.bleConnector.connection.gattCallback.onCharacteristicChanged(it, read)
            }
            result()
        }

        private val adapter = BluetoothAdapter.getDefaultAdapter().also {
            shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN)
            shadowOf(it).setEnabled(true)
        }

        /** From the settings screen: the radio's connect (the row's last), the dialog's scan, the link and its setup. */
        fun connect() {
            tapNode(activity.window.decorView, activity.getString(R.string.connect), last = true)
            until { windows().firstNotNullOfOrNull { findText(it, R.id.settings_bluetooth_connect_title_textView) }
                ?.takeIf { it.text == activity.getString(R.string.scanning_for_device) } }

            val scan = until { manager.bleConnector.scanCallback.takeIf { it in shadowOf(adapter.bluetoothLeScanner).scanCallbacks } }
            val device = adapter.getRemoteDevice("00:11:22:33:44:55")
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -50, 0))
            val gatt = until { manager.bleConnector.connection.openGatts.lastOrNull() }
            until { windows().firstNotNullOfOrNull { findText(it, R.id.settings_bluetooth_connect_title_textView) }
                ?.takeIf { it.text == activity.getString(R.string.found_taldera) } }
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
            // Linked: the dialog closes with its message, and the app's setup reads the radio's status.
            until { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.taldera_connect_success_message) } }
            until { listener.listening.takeIf { it } }
        }
    }

    @Test
    fun bluetoothConnectFindsTheRadioAndLinksIt() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        val radio = Radio(activity)
        radio.connect()
        // The settings row shows the radio by its serial number and opens its channels.
        val id = (radio.listener.snapshots.value as TaldeRaListener.DeviceInfo).id
        radio.until { composeRoots(activity.window.decorView).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
            .takeIf { activity.getString(R.string.id_name, id) in it && activity.getString(R.string.settings) in it } }
        assertEquals("00:11:22:33:44:55", radio.listener.sharedPrefs.get<String>("taldera_address"))
    }
}
