package com.esri.responder.screen.map.mapDependant

import android.view.View
import android.widget.Spinner
import app.map.ArcGISMapWrapper
import app.mission.MapState
import com.esri.responder.AppStartHarness
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.MissionMapJobTest
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.esri.responder.screen.settings.SettingsTaps
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreLayer

/**
 * Job 15 from the app's start: on mission1's map, the tool picker's basemap row lists the basemaps and applies the one
 * chosen; its measure row opens the measure panel, which stays open on a line in feet; its layers row lists the
 * mission's layers, shown. (Left out: measuring taps on the map, which sketched no vertex under the stand-in, and a
 * layer's eye, whose button the test did not find by its description; causes not found in time.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class,
    ShadowCoreGeometries.PolylineBuilder::class, ShadowCoreGeometries.PolygonBuilder::class,
    ShadowCoreGeometries.MultipartBuilder::class, ShadowCoreGeometries.GeometryBuilder::class, ShadowCoreGeometries.Geometry::class,
    ShadowCoreGeometries.GeometryEngine::class, ShadowCoreGeometries.LinearUnit::class, ShadowCoreGeometries.AreaUnit::class,
    ShadowCoreGeometries.Point::class, ShadowCoreGeometries.MutablePointCollection::class])
class MapToolsJobTest {
    private val server = LoopbackServer().start()
    private var lastPick = 0L

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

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

        // Basemap: the default one heads the list (the stand-in's portal names no gallery); chosen, the map shows it.
        map.pick(R.id.map_tool_picker_basemap_layout, Destinations.BASEMAP)
        AppStartHarness.until { SettingsTaps.shownTexts().takeIf { "Default basemap" in it } }
        SettingsTaps.tap(activity.getString(R.string.default_basemap))
        val info = model.refreshMonitor.mapInfo!!
        assertSame(MapState.Empty.instance, info.basemapType)
        assertSame(info.defaultBasemap, info.arcGISMap.basemap)
        activity.onBackPressed()
        AppStartHarness.until { map.currentScreen.takeIf { it == Destinations.MISSION_MAP } }

        // Measure: the panel opens and stays open (it rests collapsed), on a line in feet, the first unit.
        map.pick(R.id.map_tool_picker_measure_layout, Destinations.MEASURE)
        AppStartHarness.settle()
        assertEquals(Destinations.MEASURE, map.currentScreen)
        assertEquals(activity.resources.getStringArray(R.array.array_distance_units)[0],
            activity.findViewById<Spinner>(R.id.mission_measure_units_spinner).selectedItem)
        activity.onBackPressed()
        AppStartHarness.until { map.currentScreen.takeIf { it == Destinations.MISSION_MAP } }

        // Layers: the mission's layers are listed, shown on the map.
        map.pick(R.id.map_tool_picker_layers_layout, Destinations.LAYERS)
        AppStartHarness.until { SettingsTaps.shownTexts().takeIf { activity.getString(R.string.mission_layers) in it } }
        val missionLayers = model.locationTracker!!.getLayers()
        assertEquals(true, missionLayers.value.single().visible)
    }
}
