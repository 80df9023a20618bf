package com.esri.responder.screen.map.dropPoint

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.attachments.FormatUtilsKt
import app.config.JsonCodec
import app.entity.data.Location2
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.ResponderApplication
import com.esri.responder.all
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.MissionMapJobTest
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.esri.responder.screen.settings.SettingsTaps
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import location.ShadowLocationServices
import loopback.LoopbackServer
import loopback.LoopbackStore
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCoreLocationDisplay
import runtimecore.ShadowCoreMapView

/**
 * From the app's start: mission1's report form asks for its location on the map (the report hub's form
 * first, then the form's location row), and the drop-point screen hands back the point placed by a map tap. The
 * form's device location (the fused provider's stand-in) is where the picker starts; a cancelled pick returns
 * nothing. The picker's "my location" button moves its map to the device's fix (the location manager's, which the
 * map's location display reads). The native core's stand-in places one screen pixel at 0.00001 degree from 0°, 0° (README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, instrumentedPackages = ["com.google.android.gms.location"],
    shadows = [ShadowLocationServices::class, ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class,
    ShadowCoreGeometries.Point::class, ShadowCoreGeometries.Geometry::class, ShadowCoreGeometries.Envelope::class,
    ShadowCoreGeometries.GeometryEngine::class, ShadowCoreGeometries.MutablePointCollection::class, ShadowCoreLocationDisplay::class,
    ShadowCoreLocationDisplay.DataSource::class, ShadowCoreLocationDisplay.Location::class, ShadowCoreMapView.Viewpoint::class, ShadowNativeInterface::class,
    ShadowNativeCommands::class, ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class DropPointJobTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addReportForm("mission1", LoopbackStore.parse("""{"id":"form1","title":"Damage report","type":"user","questions":[]}"""))
    }).start()

    @get:Rule val process = AppProcess(server)

    private fun label(longitude: Double, latitude: Double) = FormatUtilsKt.coordinatesLabel(Location2(longitude, latitude, null, null))

    /** The coordinates of pixel ([x], [y]) on the picker's map. */
    private fun at(x: Float, y: Float) = label(x * 0.00001, -y * 0.00001)

    /** A debounced control takes a tap 500 ms (real time) after the last. */
    private fun pause() {
        val start = System.currentTimeMillis()
        process.drive { start.takeIf { System.currentTimeMillis() - it >= 500 } }
    }

    /** The picker shown, once its map has a sketch. */
    private fun picker(map: NorneToContainerView) = process.drive {
        map.requireActivity().supportFragmentManager.all().filterIsInstance<DropPointView>().firstOrNull { it.isResumed && it.sketchEditor != null } }

    /** A tap at pixel ([x], [y]) on the picker's map places the point, whose coordinates show. */
    private fun place(map: NorneToContainerView, x: Float, y: Float) {
        val picker = picker(map)
        val mapView = picker.requireView().findViewById<MapView>(R.id.map_mapView)
        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shows(picker, at(x, y))
    }

    private fun shows(picker: DropPointView, text: String) =
        process.drive { picker.requireView().findViewById<TextView>(R.id.drop_point_coordinates_textView).takeIf { it.isShown && it.text == text } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The report form's location row's edit button, then the location sheet's row [row]. */
    private fun editLocation(row: Int) {
        pause()
        process.drive { SettingsTaps.windows().flatMap { SettingsTaps.composeRoots(it) }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        process.drive { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(row) }.performClick()
        AppStartHarness.settle()
    }

    private fun formShows(map: NorneToContainerView, text: String) {
        process.drive { map.currentScreen.takeIf { it == Destinations.REPORT_FORM } }
        process.drive { SettingsTaps.shownTexts().takeIf { text in it } }
    }

    @Test // 18
    fun aPointPlacedOnTheMapComesBackToTheReportForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val map = MissionMapJobTest.openMissionMap(server)
        val activity = map.requireActivity()
        val fix = Location("fused").apply { latitude = 0.0005; longitude = 0.0007; time = System.currentTimeMillis() }
        process.drive { ShadowLocationServices.deliver(fix); JsonCodec.typeAdapters.lastLocation }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(Location(fix).apply { provider = LocationManager.GPS_PROVIDER })

        // The hub's form asks for the report's location first: the point placed opens the form there.
        activity.findViewById<View>(R.id.reportTabsView).performClick()
        val forms = process.drive { activity.findViewById<RecyclerView>(R.id.report_form_list_recyclerView)?.takeIf { it.adapter?.itemCount == 1 } }
        pause()
        forms.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.report_form_mission_item_start_button).performClick()
        // The picker's map starts recentering on the device's fix; its "my location" button moves the map there.
        val mapView = picker(map).requireView().findViewById<MapView>(R.id.map_mapView)
        process.drive { mapView.locationDisplay.autoPanMode.takeIf { it == LocationDisplay.AutoPanMode.RECENTER } }
        pause()
        picker(map).requireView().findViewById<View>(R.id.drop_point_location_floatingButton).performClick()
        val center = process.drive { mapView.getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY)?.targetGeometry?.extent?.center }
        assertEquals(listOf(0.0007, 0.0005), listOf(center.x, center.y))
        place(map, 100f, 200f)
        activity.findViewById<View>(R.id.drop_point_done_textView).performClick()
        formShows(map, at(100f, 200f))

        // The device's location, then the picker starts there; a point placed and cancelled comes back as nothing.
        editLocation(R.id.location_selector_device_location_layout)
        formShows(map, label(0.0007, 0.0005))
        editLocation(R.id.location_selector_custom_location_layout)
        shows(picker(map), label(0.0007, 0.0005))
        place(map, 300f, 400f)
        activity.findViewById<View>(R.id.drop_point_cancel_textView).performClick()
        process.drive { map.currentScreen.takeIf { it == Destinations.REPORT_FORM } }
        AppStartHarness.settle()
        assertFalse(at(300f, 400f) in SettingsTaps.shownTexts())

        // Placed again and confirmed: the form shows that point. The picker first shows the form's point (the one
        // confirmed first), as a tap before it would be moved back there.
        editLocation(R.id.location_selector_custom_location_layout)
        shows(picker(map), at(100f, 200f))
        place(map, 200f, 100f)
        activity.findViewById<View>(R.id.drop_point_done_textView).performClick()
        formShows(map, at(200f, 100f))
    }

    @Test // 18
    fun aTapAfterADragThatAParentTookOverPlacesThePoint() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val map = MissionMapJobTest.openMissionMap(server)
        val activity = map.requireActivity()
        activity.findViewById<View>(R.id.reportTabsView).performClick()
        val forms = process.drive { activity.findViewById<RecyclerView>(R.id.report_form_list_recyclerView)?.takeIf { it.adapter?.itemCount == 1 } }
        pause()
        forms.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.report_form_mission_item_start_button).performClick()
        // A drag on the picker's map that a parent view takes over ends in a cancel, not an up; the next tap still places the point.
        val mapView = picker(map).requireView().findViewById<MapView>(R.id.map_mapView)
        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100f, 300f, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_CANCEL, 100f, 300f, 0))
        place(map, 150f, 250f)
    }
}
