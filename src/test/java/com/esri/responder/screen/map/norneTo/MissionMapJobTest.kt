package com.esri.responder.screen.map.norneTo

import androidx.recyclerview.widget.RecyclerView
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.esri.responder.AppProcess
import org.junit.Rule
import android.widget.TextView
import app.ble.BleManager
import app.ble.Peer
import app.platform.AppContextHolder
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.OffGridJobTest
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.map.ArcGISMapWrapper
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCoreLocationDisplay
import runtimecore.ShadowCoreMapView

/**
 * The mission map opened from the mission list loads; its location button turns on recentering, and pressed again
 * moves the map to the device's fix (the location manager's, which the map's location display reads); the bottom navigation switches
 * the panel's tabs; the radio paired with a low battery and Bluetooth turned off (a smart button paired) each show their
 * snackbar; the mission's web map changed at the server offers the map's refresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class,
    ShadowCoreLocationDisplay::class, ShadowCoreLocationDisplay.DataSource::class, ShadowCoreLocationDisplay.Location::class,
    ShadowCoreGeometries.Point::class, ShadowCoreGeometries.Geometry::class, ShadowCoreGeometries.Envelope::class,
    ShadowCoreGeometries.GeometryEngine::class, ShadowCoreMapView.Viewpoint::class, ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class,
    ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class MissionMapJobTest {
    private val server = LoopbackServer().start()

    @get:Rule val process = AppProcess(server)
    private val button = Peer(BleManager.getInstance(), "80:E4:DA:70:00:02")

    /** The app's process ends with the test: its radio and smart button go too. */
    @After
    fun stop() {
        synchronized(BleManager.getInstance().peers) { BleManager.getInstance().peers.remove(button) }
        AppContextHolder.deviceType = null
    }

    @Test
    fun theMissionMapOpensFromTheListLoadsRecentersAndItsTabsSwitchThePanel() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val map = openMissionMap(server)
        val activity = map.requireActivity()
        val model = map.getRefreshViewModel()
        AppStartHarness.until { model.refreshMonitor.loadState.value.takeIf { it == ArcGISMapWrapper.LoadState.LOADED } }

        val location = model.locationController!!.mapView.locationDisplay
        assertEquals(LocationDisplay.AutoPanMode.OFF, location.autoPanMode)
        activity.findViewById<View>(R.id.mission_map_location_floatingButton).performClick()
        val pressed = System.currentTimeMillis()
        AppStartHarness.until { location.autoPanMode.takeIf { it == LocationDisplay.AutoPanMode.RECENTER } }
        // The device gets a fix; pressed again (the button takes one tap each half second), it moves the map there.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 0.0005; longitude = 0.0007; time = System.currentTimeMillis() }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        AppStartHarness.until { location.location?.position }
        AppStartHarness.until { pressed.takeIf { System.currentTimeMillis() - it >= 500 } }
        activity.findViewById<View>(R.id.mission_map_location_floatingButton).performClick()
        val mapView = model.locationController!!.mapView
        val center = AppStartHarness.until { mapView.getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY)?.targetGeometry?.extent?.center }
        assertEquals(listOf(0.0007, 0.0005), listOf(center.x, center.y))

        val tabs = activity.findViewById<BottomNavigationView>(R.id.mission_map_bottomNavigationView)
        for ((item, screen) in map.sheetDestinations) {
            tabs.selectedItemId = item
            AppStartHarness.until { map.currentScreen.takeIf { it == screen } }
        }

        // The radio pairs (its stand-in answers the app's setup) and reports 15 % battery in its status.
        OffGridJobTest.pairRadio(15)
        val snackbarText = { map.snackbar?.view?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        AppStartHarness.until { snackbarText().takeIf { it == map.getString(R.string.taldera_battery_low_message, 15) } }

        // With a smart button paired, Bluetooth goes off (Android's broadcast of the adapter's new state).
        synchronized(BleManager.getInstance().peers) { BleManager.getInstance().peers.add(button) }
        BluetoothAdapter.getDefaultAdapter().disable()
        activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        AppStartHarness.until { snackbarText().takeIf { it == map.getString(R.string.bluetooth_disabled_snackbar_message) } }

        // The server's event about the mission's changed web map reaches the map through the app's service.
        process.drive { server.subscribers("mission1", "event").takeIf { it > 0 } }
        server.changeItem("mission1", server.store.items.getValue("mission1map"))
        process.drive { snackbarText().takeIf { it == map.getString(R.string.map_updated_message) } }
        // The service posts the event's notification with the same words.
        val notices = shadowOf(activity.getSystemService(NotificationManager::class.java))
        process.drive { notices.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == map.getString(R.string.map_updated_message) } }
    }

    @Test
    fun theMapsLocationFollowsCoarserFixesAfterAnAccurateOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val map = openMissionMap(server)
        val model = map.getRefreshViewModel()
        AppStartHarness.until { model.refreshMonitor.loadState.value.takeIf { it == ArcGISMapWrapper.LoadState.LOADED } }
        val location = model.locationController!!.mapView.locationDisplay
        map.requireActivity().findViewById<View>(R.id.mission_map_location_floatingButton).performClick()
        AppStartHarness.until { location.autoPanMode.takeIf { it == LocationDisplay.AutoPanMode.RECENTER } }
        // A 5 m fix outdoors, then indoors only 50 m fixes a second apart: the map's location follows them.
        val manager = shadowOf(map.requireActivity().getSystemService(LocationManager::class.java))
        for ((second, metres) in listOf(5f, 50f, 50f).withIndex()) {
            manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 0.0005; longitude = 0.0007; accuracy = metres; elapsedRealtimeNanos = (second + 1) * 1_000_000_000L })
            AppStartHarness.until { location.location }
        }
        assertEquals(50.0, location.location!!.horizontalAccuracy, 0.0)
    }

    companion object {
        /** Signs in as responder1 and taps mission1's map button on the mission list. */
        fun openMissionMap(server: LoopbackServer): NorneToContainerView {
            val controller = AppStartHarness.signIn(server)
            val activity = controller.get() as NavigationHostActivity
            AppStartHarness.until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.findViewHolderForAdapterPosition(0) }
                .itemView.findViewById<View>(R.id.mission_list_item_map_button).performClick()
            AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_MAP } }
            return AppStartHarness.until {
                activity.supportFragmentManager.fragments.filterIsInstance<NorneToContainerView>().firstOrNull()?.takeIf { it.navigator != null }
            }
        }
    }
}
