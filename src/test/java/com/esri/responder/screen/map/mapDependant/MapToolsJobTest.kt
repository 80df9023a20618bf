package com.esri.responder.screen.map.mapDependant

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.responder.AppProcess
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.text.NumberFormat
import app.map.ArcGISMapWrapper
import app.mission.MapState
import com.esri.responder.AppStartHarness
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.MissionMapJobTest
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.esri.responder.screen.settings.SettingsTaps
import loopback.LoopbackServer
import loopback.LoopbackStore
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreBookmarks
import runtimecore.ShadowCoreOfflineMapTask
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCoreMapView
import runtimecore.ShadowCorePortalItem

/**
 * From the app's start: on mission1's map, the tool picker's basemap row lists the basemaps (the default one and
 * the loopback portal's gallery group's web map) and applies the one chosen; its measure row opens the measure panel, where taps on the map measure a line, its value shown with its unit
 * (a line of one point measures 0), then, its type switched to area, the area of the line's points and a third, in square
 * yards (the type spinner's area entry picks the second area unit); its layers row lists the mission's layers: a layer's eye hides it on
 * the map and shows it again, and a tap on its name zooms the map to its items. The native core's stand-in places one
 * screen pixel at 0.00001 degree east and south of 0°, 0° and measures on a sphere (README). Its bookmarks row lists the
 * bookmark that the mission's web map names in its data; tapped, the map view shows the bookmark's extent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class,
    ShadowCoreGeometries.PolylineBuilder::class, ShadowCoreGeometries.PolygonBuilder::class,
    ShadowCoreGeometries.MultipartBuilder::class, ShadowCoreGeometries.GeometryBuilder::class, ShadowCoreGeometries.Geometry::class,
    ShadowCoreGeometries.GeometryEngine::class, ShadowCoreGeometries.LinearUnit::class, ShadowCoreGeometries.AreaUnit::class,
    ShadowCoreGeometries.Point::class, ShadowCoreGeometries.MutablePointCollection::class, ShadowCoreGeometries.Envelope::class,
    ShadowCoreGeometries.Multipart::class, ShadowCoreGeometries.PartCollection::class, ShadowCoreGeometries.Part::class,
    ShadowCoreMapView.Viewpoint::class, ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class,
    ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class, ShadowCoreOfflineMapTask.Portal::class, ShadowCoreBookmarks.Vector::class,
    ShadowCoreBookmarks.Element::class, ShadowCoreBookmarks.Bookmark::class, ShadowCorePortalItem.Thumbnail::class])
class MapToolsJobTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addReportForm("mission1", LoopbackStore.parse("""{"id":"form1","title":"Damage report","type":"user","questions":[]}"""))
        // The mission's web map names one bookmark in its data.
        val map = items.getValue("mission1map")
        addItem(LoopbackStore.Item(map.id, map.title, map.type, map.owner, map.typeKeywords, map.tags, map.groups, LoopbackStore.parse(map.data!!)
            .apply { add("bookmarks", JsonParser.parseString("""[{"name":"Bridge","extent":{"xmin":0.01,"ymin":-0.02,"xmax":0.03,"ymax":-0.01,
                "spatialReference":{"wkid":4326}}}]""")) }.toString()))
    }).start()

    @get:Rule val process = AppProcess(server)
    private var lastPick = 0L

    /** Opens the tool picker (its button ignores taps within 500 ms of real time) and taps [row]; the panel shows [screen]. */
    private fun NorneToContainerView.pick(row: Int, screen: Destinations) {
        AppStartHarness.until { lastPick.takeIf { System.currentTimeMillis() - it >= 600 } }
        requireActivity().findViewById<View>(R.id.mission_map_mapTools_floatingButton).performClick()
        lastPick = System.currentTimeMillis()
        AppStartHarness.until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(row).performClick()
        AppStartHarness.until { currentScreen.takeIf { it == screen } }
    }

    @Test // 15
    fun basemapMeasureAndLayersFromTheToolPicker() {
        val map = MissionMapJobTest.openMissionMap(server)
        val activity = map.requireActivity()
        val model = map.getRefreshViewModel()
        AppStartHarness.until { model.refreshMonitor.loadState.value.takeIf { it == ArcGISMapWrapper.LoadState.LOADED } }

        // Basemap: the default one heads the list, then the portal's gallery group's basemap; each chosen, the map shows it.
        map.pick(R.id.map_tool_picker_basemap_layout, Destinations.BASEMAP)
        AppStartHarness.until { SettingsTaps.shownTexts().takeIf { "Default basemap" in it && "Streets" in it } }
        SettingsTaps.tap("Streets")
        val chosen = AppStartHarness.until { model.refreshMonitor.mapInfo?.basemapType as? MapState.Loaded }.basemap
        assertEquals("basemap1", chosen.item.itemId)
        assertSame(chosen, model.refreshMonitor.mapInfo!!.arcGISMap.basemap)
        SettingsTaps.tap(activity.getString(R.string.default_basemap))
        val info = model.refreshMonitor.mapInfo!!
        assertSame(MapState.Empty.instance, info.basemapType)
        assertSame(info.defaultBasemap, info.arcGISMap.basemap)
        activity.onBackPressed()
        AppStartHarness.until { map.currentScreen.takeIf { it == Destinations.MISSION_MAP } }

        // Measure: the panel opens on a line in feet; taps on the map are its points. One point measures 0; two, their distance.
        map.pick(R.id.map_tool_picker_measure_layout, Destinations.MEASURE)
        val mapView = model.locationController!!.mapView
        val value = activity.findViewById<TextView>(R.id.mission_measure_measurement_textView)
        val units = activity.findViewById<Spinner>(R.id.mission_measure_units_spinner)
        fun tap(x: Float, y: Float) {
            val time = SystemClock.uptimeMillis()
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            AppStartHarness.settle()
        }
        fun shown() = "${value.text} ${(units.selectedView as TextView).text}"
        tap(50f, 200f)
        assertEquals("0 ft", shown())
        assertEquals(true, activity.findViewById<View>(R.id.mission_measure_undo_imageButton).isEnabled)
        tap(250f, 200f)
        // 200 pixels along the equator: 0.002 degree of a great circle.
        val side = Math.toRadians(0.002) * 6371008.8
        val (length, lengthUnit) = shown().split(" ")
        assertEquals(side / 0.3048, NumberFormat.getInstance().parse(length)!!.toDouble(), 0.5)
        assertEquals("ft", lengthUnit)

        // Area: the line becomes the area's first two points; a third, 200 pixels south, closes a right triangle.
        activity.findViewById<Spinner>(R.id.mission_measure_type_spinner).setSelection(1)
        AppStartHarness.settle()
        tap(250f, 400f)
        val (area, areaUnit) = shown().split(" ")
        assertEquals("yd²", areaUnit)
        assertEquals(side * side / 2 / 0.83612736, NumberFormat.getInstance().parse(area)!!.toDouble(), 5.0)

        activity.onBackPressed()
        AppStartHarness.until { map.currentScreen.takeIf { it == Destinations.MISSION_MAP } }

        // Layers: a task lies on the map; the mission's layers are listed, shown.
        process.drive { server.store.features("mission1", "presence").firstOrNull() }
        val day = System.currentTimeMillis() + 86_400_000
        server.publish("mission1", "task", JsonObject().apply { add("attributes", LoopbackStore.parse("""{"id":"task1","missionId":"mission1",
            "assigneeUserName":"responder1","reportFormId":"form1","reportId":null,"description":"Clear it","notes":null,"status":"ASSIGNED",
            "priority":"HIGH","title":"Clear the road","dueDate":$day,"staleTime":$day,"creatorUsername":"manager1","createdDate":$day,
            "lastEditedUserName":"manager1","lastEditedDate":$day,"location":{"longitude":0.001,"latitude":-0.002}}""")) })
        map.pick(R.id.map_tool_picker_layers_layout, Destinations.LAYERS)
        AppStartHarness.until { SettingsTaps.shownTexts().takeIf { activity.getString(R.string.mission_layers) in it } }
        val missionLayers = model.locationTracker!!.getLayers()
        val overlays = { mapView.graphicsOverlays.map { it.isVisible } }
        assertEquals(true, missionLayers.value.single().visible)
        assertEquals(true, overlays().let { it.isNotEmpty() && it.all { shown -> shown } })

        // Its eye hides it, on the map too (each of its overlays), and shows it again.
        val eye = activity.getString(R.string.layers)
        tapDescribed(eye)
        process.drive { overlays().takeIf { it.none { shown -> shown } && !missionLayers.value.single().visible } }
        AppStartHarness.until { lastPick.takeIf { System.currentTimeMillis() - it >= 600 } }
        tapDescribed(eye)
        process.drive { overlays().takeIf { it.all { shown -> shown } && missionLayers.value.single().visible } }

        // A tap on its name zooms to its task (a point's extent widened by 0.001 degree, then padded by 5 % a side).
        process.drive { model.locationTracker!!.getLayerExtent(missionLayers.value.single()) }
        SettingsTaps.tap(activity.getString(R.string.mission_layers))
        val extent = process.drive { mapView.getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY)?.targetGeometry?.extent }
        assertEquals(listOf(-0.0001, -0.0031, 0.0021, -0.0009), listOf(extent.xMin, extent.yMin, extent.xMax, extent.yMax).map { Math.round(it * 1e5) / 1e5 })
        activity.onBackPressed()
        AppStartHarness.until { map.currentScreen.takeIf { it == Destinations.MISSION_MAP } }

        // Bookmarks: the web map's bookmark is listed by its name; tapped, the map view shows its extent.
        map.pick(R.id.map_tool_picker_bookmarks_layout, Destinations.BOOKMARKS)
        val row = AppStartHarness.until { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Bridge", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        val list = row.parent as ListView
        list.performItemClick(row, list.getPositionForView(row), 0)
        val shown = mapView.getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY).targetGeometry.extent
        assertEquals(listOf(0.01, -0.02, 0.03, -0.01), listOf(shown.xMin, shown.yMin, shown.xMax, shown.yMax))
    }

    @Test // 15: a gallery basemap whose thumbnail is no image is listed (with the default picture), not a crash
    fun aBasemapWhoseThumbnailIsNoImageIsListed() {
        ShadowBitmapFactory.setAllowInvalidImageData(false) // as on a device: bytes that are no image decode to null
        server.store.addBasemap("basemap2", "Topographic", "basemaps", "no image".toByteArray())
        val map = MissionMapJobTest.openMissionMap(server)
        AppStartHarness.until { map.getRefreshViewModel().refreshMonitor.loadState.value.takeIf { it == ArcGISMapWrapper.LoadState.LOADED } }
        map.pick(R.id.map_tool_picker_basemap_layout, Destinations.BASEMAP)
        AppStartHarness.until { SettingsTaps.shownTexts().takeIf { "Streets" in it && "Topographic" in it } }
    }

    /** Taps the clickable Compose node that holds a picture described as [description]. */
    private fun tapDescribed(description: String) {
        fun described(node: SemanticsNode): Boolean = description in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            || node.children.any { described(it) }
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { find(it) }
            ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && described(it) }
        val node = AppStartHarness.until { SettingsTaps.windows().flatMap { SettingsTaps.composeRoots(it) }
            .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        lastPick = System.currentTimeMillis()
        AppStartHarness.settle()
    }
}
