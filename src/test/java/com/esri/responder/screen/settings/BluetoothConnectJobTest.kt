package com.esri.responder.screen.settings

import android.bluetooth.le.ScanRecord
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.view.View
import app.ble.BleManager
import app.ble.ScanCallbackAdapter
import app.taldera.TaldeRaListener
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.settings.SettingsTaps.openSettings
import com.esri.responder.screen.settings.SettingsTaps.shownTexts
import com.esri.responder.screen.settings.SettingsTaps.tap
import com.esri.responder.screen.settings.SettingsTaps.windows
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import loopback.LoopbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * From settings, the sensor's connect scans and finds a sensor, the radio's connect finds
 * the radio (Robolectric's Bluetooth shadows), links it and shows it in the settings row; a radio
 * whose firmware the setup refuses gets the update view, whose button opens the radio's companion app.
 */
@RunWith(RobolectricTestRunner::class)
// The radio's job tests share a sandbox of their own (the instrumented package makes its key differ): after other job
// tests in a shared sandbox the radio's link handshake at times lost a command (the token timed out though answered).
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class], instrumentedPackages = ["app.entry"])
class BluetoothConnectJobTest {
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)
    private var radio: RadioInRange? = null

    @After
    fun stop() {
        radio?.release()
        // The smart-button manager outlives the app: its pairing attempt goes with the test.
        BleManager.instance.let { BleManager.release(it, it.connecting) }
    }

    private fun NavigationHostActivity.leftButton() =
        windows().firstNotNullOf { it.findViewById<View>(R.id.settings_bluetooth_left_button)?.takeIf { button -> button.isShown } }

    @Test
    fun scanFindsSensorAndRadioAndConnectsTheRadio() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        val radio = RadioInRange(activity).also { radio = it }

        // The sensor's connect (the row's first): the smart-button scan finds one.
        tap(activity.getString(R.string.connect), activity.window.decorView)
        radio.until { radio.dialogTitle()?.takeIf { it == activity.getString(R.string.scanning_for_sensors) } }
        val buttons = BleManager.instance.bluetoothAdapter
        val scan = radio.until { shadowOf(buttons.bluetoothLeScanner).scanCallbacks.filterIsInstance<ScanCallbackAdapter>().firstOrNull() }
        val sensor = buttons.getRemoteDevice("00:11:22:33:44:66")
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(sensor, ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6)), -50, 0))
        radio.until { radio.dialogTitle()?.takeIf { it == activity.getString(R.string.v2_found_sensor_button) } }
        assertEquals(sensor.address, BleManager.instance.connecting.address)
        activity.leftButton().performClick()
        radio.until { (radio.dialogTitle() == null).takeIf { it } }

        // The radio's connect: linked, the dialog closes with its message, the app's setup ends listening.
        radio.connect()
        radio.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.taldera_connect_success_message) } }
        radio.until { radio.listener.listening.takeIf { it } }
        assertEquals("00:11:22:33:44:55", radio.listener.sharedPrefs.get<String>("taldera_address"))
        // The settings row shows the radio by its serial number, with its settings link.
        val id = (radio.listener.snapshots.value as TaldeRaListener.DeviceInfo).id
        radio.until { shownTexts().takeIf { activity.getString(R.string.id_name, id) in it && activity.getString(R.string.settings) in it } }
    }

    @Test
    fun aRadioWithOldFirmwareOpensItsCompanionApp() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        val radio = RadioInRange(activity).also { radio = it }
        val companion = ComponentName("com.taldera.proag", "com.taldera.proag.MainActivity")
        shadowOf(activity.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = companion.packageName
                applicationInfo = ApplicationInfo().apply { packageName = companion.packageName } })
            addActivityIfNotPresent(companion)
            addIntentFilterForActivity(companion, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }

        // The setup's firmware check refuses 0.9.0: the dialog stays with the update view, not "connected".
        radio.connect(firmware = byteArrayOf(0, 9, 0))
        radio.until { radio.dialogTitle()?.takeIf { it == activity.getString(R.string.update_firmware) } }
        assertEquals(false, radio.listener.listening)
        windows().firstNotNullOf { it.findViewById<View>(R.id.settings_bluetooth_right_button)?.takeIf { b -> b.isShown } }.performClick()
        assertEquals(companion, radio.until { shadowOf(activity.application).nextStartedActivity }.component)
    }
}
