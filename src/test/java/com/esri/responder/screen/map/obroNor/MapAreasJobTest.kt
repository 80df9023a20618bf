/*
 * Drives the full app under Robolectric against a loopback portal server to exercise mission1's
 * Maps tab from sign-in onward. The server's store is extended before start with two map areas
 * related to mission1's map, and only one of them has a package; the AppProcess rule is built from
 * that running server. The single test signs in and waits for mission1's record to be stored, then
 * opens the mission details. It then walks the map-area list through a failed download, a
 * download, opening the area and removing it. The View extensions scan the RecyclerView by
 * scrolling each position into view and matching a row's title, and callers wrap them in
 * AppStartHarness.until so each check is retried while it yields null.
 */
package com.esri.responder.screen.map.obroNor

import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.entity.data.MapType
import app.map.ArcGISMapWrapper
import app.portal2.PortalNetworkMediator
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.google.android.material.tabs.TabLayout
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import loopback.LoopbackServer
import loopback.LoopbackStore
import loopback.LoopbackStore.Item
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCoreOfflineMapTask

/**
 * From the app's start, as far as the map runtime's stand-in goes: mission1's Maps tab lists its web map (the current
 * map) and the web map's preplanned areas (Map2Area items related to it on the loopback portal), each with the size of its
 * Area2Package items; an area with no package fails to download (its error shows, the online map stays current); the other is downloaded
 * (its Area2Package item's data into the app's files), chosen, which makes it the current map and opens it (the mission map
 * full screen, its map loaded from the area's package), and removed (its files go, the online map is current again).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCoreOfflineMapTask::class, ShadowCoreOfflineMapTask.Portal::class,
    ShadowCoreOfflineMapTask.Area::class, ShadowCoreOfflineMapTask.Parameters::class, ShadowCoreOfflineMapTask.Package::class,
    ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class, ShadowNativeInterface::class,
    ShadowNativeCommands::class, ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class MapAreasJobTest {
    /**
     * The store starts from the sample one and is started at construction. area1 gets an
     * Area2Package relation to pkg1. area2 is related to the map but has no Area2Package relation,
     * and that difference is what separates the failing download from the successful one in the
     * test.
     */
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addItem(Item("area1", "River delta", "Map Area", "manager1", emptyList(), snippet = "The delta's streets"))
        // The package's data is the PACKAGE text, 19 ASCII characters, so its size is 19 bytes;
        // the size in the row's description and the stored-file content check both derive from
        // this value.
        addItem(Item("pkg1", "River delta package", "Mobile Map Package", "manager1", emptyList(), data = PACKAGE))
        relate("mission1map", "Map2Area", "area1")
        relate("area1", "Area2Package", "pkg1")
        addItem(Item("area2", "Bare hills", "Map Area", "manager1", emptyList()))
        relate("mission1map", "Map2Area", "area2")
    }).start()

    private companion object {
        const val PACKAGE = "River delta streets"
    }

    /**
     * Kotlin runs property initializers in declaration order, so server is already started when
     * the rule receives it.
     */
    @get:Rule val process = AppProcess(server)

    /** The bound row of the map-areas list whose [text] view shows [title]. */
    private fun View.row(title: String, text: Int): View? = findViewById<RecyclerView>(R.id.map_areas_recyclerView).let { list ->
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            // Runs between the scroll and the lookup so the scrolled-to position can get a bound
            // holder; a position still without one yields null and the search moves to the next.
            AppStartHarness.settle(1)
            // Matches the title text exactly. firstNotNullOfOrNull stops at the first match, and
            // the function returns null when the list has no adapter or no items.
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.findViewById<TextView>(text)?.text?.toString() == title }
        }
    }

    /**
     * Null both when the view is absent and when it is INVISIBLE or GONE, so a caller inside until
     * keeps retrying until the view is visible.
     */
    private fun View.shown(id: Int): View? = findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }
    /**
     * The row lookup and the visibility check are retried together, because the row's view can be
     * rebound between attempts; the title defaults to the area that has a package.
     */
    private fun View.area(shows: Int, title: String = "River delta") = AppStartHarness.until { row(title, R.id.map_areas_offline_item_title_textView)?.shown(shows) }
    /**
     * The online row is found by the mission map's title in the online-item title view; callers
     * use it to wait for one of that row's indicators.
     */
    private fun View.online(shows: Int) = AppStartHarness.until { row("Loopback mission", R.id.map_areas_online_item_title_textView)?.shown(shows) }

    /** Whether the area's package file stands in the app's storage. */
    private fun NavigationHostActivity.packageStored() = listOfNotNull(dataDir, getExternalFilesDir(null))
        .flatMap { it.walk().toList() }.any { it.name == "pkg1" && it.readText() == PACKAGE }

    @Test // 7
    fun theMissionsAreaIsListedDownloadedChosenOpenedAndRemoved() {
        // get() waits on the sign-in result, and the cast requires the signed-in activity to be
        // the navigation host.
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        // The database lookup runs on its own thread and is joined, so info holds the result
        // before the lambda returns it; until repeats while mission1's record is still missing.
        AppStartHarness.until {
            var info: Any? = null
            Thread { info = PortalNetworkMediator.portalDatabase.findByMissionId("mission1") }.apply { start(); join() }
            info
        }
        // The first row of the mission list is taken as mission1's.
        val missions = AppStartHarness.until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.findViewHolderForAdapterPosition(0) }
        missions.itemView.findViewById<View>(R.id.mission_list_item_details_button).performClick()
        // Returns the map-areas list only once it is attached and the pager's current page is 0,
        // so a list left over from an earlier visit is not used.
        fun mapsTab(): View {
            AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_DETAILS } }
            activity.findViewById<TabLayout>(R.id.tab_viewpager_tabLayout).getTabAt(0)!!.select()
            return AppStartHarness.until { activity.findViewById<View>(R.id.map_areas_recyclerView)
                ?.takeIf { it.isAttachedToWindow && activity.findViewById<ViewPager2>(R.id.tab_viewpager_viewPager).currentItem == 0 } }
        }
        var maps = mapsTab()
        // Before any download, the online map is the current one.
        maps.online(R.id.map_areas_online_item_current_map_textView)
        // The expected description is offline_areas formatted with the short file size of 19
        // bytes, the length of area1's one package.
        assertEquals(activity.getString(R.string.offline_areas, Formatter.formatShortFileSize(activity, PACKAGE.length.toLong())),
            maps.area(R.id.map_areas_offline_item_desc_textView).let { (it as TextView).text.toString() })
        // Bare hills has no package: its row must show the error, keep its download button, and
        // leave the online map current.
        maps.area(R.id.downloadable_item_download_button, "Bare hills").performClick()
        maps.area(R.id.map_areas_offline_item_error_textView, "Bare hills")
        maps.area(R.id.downloadable_item_download_button, "Bare hills")
        maps.online(R.id.map_areas_online_item_current_map_textView)

        maps.area(R.id.downloadable_item_download_button).performClick()
        // The overflow button replaces the download button once the area is downloaded.
        maps.area(R.id.downloadable_item_overflow_button)
        // takeIf { it } turns false into null, so until polls until a file named pkg1 with the
        // PACKAGE content exists in app storage.
        AppStartHarness.until { activity.packageStored().takeIf { it } }

        // This lookup is not retried, and the !! throws if the row is not bound at this moment.
        maps.row("River delta", R.id.map_areas_offline_item_title_textView)!!.performClick()
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.MAP_AREAS } }
        // The map container is taken as ready once its navigator is set.
        val map = AppStartHarness.until { activity.supportFragmentManager.fragments.filterIsInstance<NorneToContainerView>().firstOrNull()?.takeIf { it.navigator != null } }
        val loader = map.getRefreshViewModel().refreshMonitor
        // The next line reads mapInfo with !!, so the map must finish loading first.
        AppStartHarness.until { loader.loadState.value.takeIf { it == ArcGISMapWrapper.LoadState.LOADED } }
        // The loaded map must be offline and carry the area item's id.
        assertEquals("area1", (loader.mapInfo!!.mapType as MapType.Offline).offlineMapId)
        activity.onBackPressed()
        // The list is fetched again after coming back from the map rather than reusing the earlier
        // view.
        maps = mapsTab()
        // The chosen area is now marked as the current map.
        maps.area(R.id.map_areas_offline_item_current_map_textView)

        // Removal is reached through the overflow popup. The menu item is picked by its title
        // string, not by its position, and its click is delivered directly through the shadow's
        // listener.
        maps.area(R.id.downloadable_item_overflow_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val remove = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == activity.getString(R.string.remove_area) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(remove)
        // After removal the row offers a download again, the online map is current again, and the
        // package file is gone from storage.
        maps.area(R.id.downloadable_item_download_button)
        maps.online(R.id.map_areas_online_item_current_map_textView)
        assertFalse(activity.packageStored())
    }
}
