package com.esri.responder

import android.Manifest
import android.app.NotificationManager
import android.location.Location
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ble.BleManager
import app.ble.Peer
import app.di.KoinHolder
import app.mission.common.DataCache
import app.mission.model.ReportForm
import com.esri.responder.elevenone.R
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import location.ShadowLocationServices
import loopback.LoopbackServer
import loopback.LoopbackStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import runtimecore.ShadowCoreItem
import runtimecore.ShadowCorePortalItem
import runtimecore.ShadowCoreServiceFeatureTable

/**
 * A smart button paired (a device: its stand-in is a known peer whose press the test makes,
 * as the button's link hands a click to the peer's listeners); signed in, mission1's map and report
 * hub open (its forms, with the sensor form "Water level" that a single press sends); a single press
 * sends the sensor report, placed at the device's last fix, to the replacement and posts its notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, instrumentedPackages = ["com.google.android.gms.location"],
    shadows = [ShadowLocationServices::class, ShadowCorePortalItem::class, ShadowCoreItem::class,
    ShadowCoreServiceFeatureTable::class, ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class,
    ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class SmartButtonJobTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addReportForm("mission1", LoopbackStore.parse("""{"id":"sensor1","title":"Water level","type":"sensor","questions":[],
            "settings":{"sensorInfo":{"sensorId":"button1","triggers":["single-press"]}}}"""))
    }).start()
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val process = AppProcess(server) {
        "links ${server.openLinks}, reports ${server.store.features("mission1", "report")}, button listeners ${button.listeners.count()}, forms " +
            KoinHolder.koinApplication?.koin?.get<DataCache>()?.reportForms?.getList("mission1")?.map { "${it.id} ${it.isActive} ${it.settings?.sensorInfo?.triggers}" }
    }
    private val driver = process.driver
    private val button = Peer(BleManager.getInstance(), "80:E4:DA:70:00:01")

    @After
    fun stop() {
        synchronized(BleManager.getInstance().peers) { BleManager.getInstance().peers.remove(button) }
    }

    @Test
    fun aSinglePressSendsTheSensorReportAndNotifies() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        synchronized(BleManager.getInstance().peers) { BleManager.getInstance().peers.add(button) }
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        AppStartHarness.until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.findViewHolderForAdapterPosition(0) }
            .itemView.findViewById<View>(R.id.mission_list_item_map_button).performClick()
        driver.drive(60) { server.store.features("mission1", "presence").firstOrNull() }
        driver.drive(60) { activity.findViewById<View>(R.id.reportTabsView) }.performClick()
        val db = KoinHolder.koinApplication!!.koin.get<DataCache>()
        driver.drive(60) { db.reportForms.getList("mission1").firstOrNull { it.type == ReportForm.ReportType.SENSOR } }

        // The service hears the button once it listens; a press within 1.5 s of that is dropped.
        driver.drive(60) { button.listeners.firstOrNull() }
        val heard = System.currentTimeMillis()
        driver.drive(10) { (System.currentTimeMillis() - heard > 1_600).takeIf { it } }
        ShadowLocationServices.deliver(Location("fused").apply { latitude = 0.0005; longitude = 0.0007 })
        button.listeners.forEach { it.onParamsC(button, false, false, 0, true, false, false) }

        val sent = driver.drive(60) {
            server.store.features("mission1", "report").map { it.getAsJsonObject("attributes") }
                .firstOrNull { it.get("reportFormId")?.asString == "sensor1" }
        }
        assertEquals("responder1", sent.get("creatorUsername").asString)
        val place = sent.getAsJsonObject("location")
        assertEquals(listOf(0.0007, 0.0005), listOf(place.get("longitude").asDouble, place.get("latitude").asDouble))
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notice = driver.drive(60) { notices.allNotifications.firstOrNull { it.extras.getString("android.title") == "Water level" } }
        // Its text names the submitter by the member's name (opening the map loaded the mission's members).
        assertEquals("Field Responder", notice.extras.getCharSequence("android.text").toString())
    }
}
