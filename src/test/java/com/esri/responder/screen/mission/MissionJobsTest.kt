package com.esri.responder.screen.mission

import android.app.AlertDialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.google.android.material.tabs.TabLayout
import loopback.LoopbackServer
import loopback.LoopbackStore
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

/** Job 4 of P07 from the app's start: signed in against the loopback portal, two missions seeded in its store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class)
class MissionJobsTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addMission("mission2", "Second mission", "manager1", setOf("responder1"))
    }).start()

    @After
    fun stop() { server.shutdown(); stopKoin()
    }

    private fun NavigationHostActivity.row(title: String): View = AppStartHarness.until {
        val list = findViewById<RecyclerView>(R.id.mission_list_recyclerView)
        (0 until (list?.childCount ?: 0)).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.mission_list_item_title_textView).text == title }
    }

    @Test // 4
    fun bothMissionsListedOneOpenedOnItsMapAndItsDetails() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.row("Second mission")
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView).adapter!!.itemCount)
        activity.row("Loopback mission").findViewById<View>(R.id.mission_list_item_details_button).performClick()
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_DETAILS } }
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_LIST } }
        activity.row("Loopback mission").findViewById<View>(R.id.mission_list_item_map_button).performClick()
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_MAP } }
    }
}
