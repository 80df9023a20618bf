package com.esri.responder.screen.report

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.google.android.material.tabs.TabLayout
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import runtimecore.ShadowCoreItem
import runtimecore.ShadowCorePortalItem

/**
 * Jobs 25 and 27 (tasks and reports) from the app's start: signed in on the loopback portal, mission1's map
 * from the mission list, its panel tabs tapped. The portal items' fields come from the runtimecore stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCorePortalItem::class, ShadowCoreItem::class])
class TaskAndReportJobsTest {
    private val server = LoopbackServer().start()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    private fun signedIn(): NavigationHostActivity = AppStartHarness.signIn(server).get() as NavigationHostActivity

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** From the mission list's row of mission1 to its map, then the panel tab [tab] tapped. */
    private fun openPanelTab(tab: Int): Pair<NavigationHostActivity, NorneToContainerView> {
        val activity = signedIn()
        val list = AppStartHarness.until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mission_list_item_map_button).performClick()
        val map = AppStartHarness.until { activity.supportFragmentManager.all().filterIsInstance<NorneToContainerView>().firstOrNull()?.takeIf { it.isResumed } }
        activity.findViewById<View>(tab).performClick()
        AppStartHarness.settle()
        return activity to map
    }

    @Test // 27
    fun reportHubOpensOnItsTabs() {
        val (activity, map) = openPanelTab(R.id.reportTabsView)
        assertEquals(Destinations.REPORT_TABS, map.currentScreen)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_viewpager_tabLayout)
        assertEquals(activity.getString(R.string.create_mission_reports_title), tabs.getTabAt(0)!!.text)
    }

    @Test // 25
    fun taskListOpensInThePanel() {
        val (_, map) = openPanelTab(R.id.taskListView)
        assertEquals(Destinations.TASK_LIST, map.currentScreen)
    }
}
