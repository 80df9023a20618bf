package com.esri.responder.screen.map.norneTo

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.map.ArcGISMapWrapper
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCoreLocationDisplay

/** Job 14: the mission map opened from the mission list loads; its location button recenters; the bottom navigation switches the panel's tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class,
    ShadowCoreLocationDisplay::class])
class MissionMapJobTest {
    private val server = LoopbackServer().start()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun theMissionMapOpensFromTheListLoadsRecentersAndItsTabsSwitchThePanel() {
        val map = openMissionMap(server)
        val activity = map.requireActivity()
        val model = map.getRefreshViewModel()
        AppStartHarness.until { model.refreshMonitor.loadState.value.takeIf { it == ArcGISMapWrapper.LoadState.LOADED } }

        val location = model.locationController!!.mapView.locationDisplay
        assertEquals(LocationDisplay.AutoPanMode.OFF, location.autoPanMode)
        activity.findViewById<View>(R.id.mission_map_location_floatingButton).performClick()
        AppStartHarness.until { location.autoPanMode.takeIf { it == LocationDisplay.AutoPanMode.RECENTER } }

        val tabs = activity.findViewById<BottomNavigationView>(R.id.mission_map_bottomNavigationView)
        for ((item, screen) in map.sheetDestinations) {
            tabs.selectedItemId = item
            AppStartHarness.until { map.currentScreen.takeIf { it == screen } }
        }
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
