package com.esri.responder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.esri.responder.elevenone.R
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import loopback.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Signed in, the loopback mission opened on its map from the list; the service links to the
 * mission server and the member's presence reaches it. The radio's natives (the service's mission
 * link joins the radio) answer through the radio stand-in's shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class MissionLinkJobTest {
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)

    @Test
    fun theOpenMissionLinksToTheMissionServerAndThePresenceReachesIt() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        val row = AppStartHarness.until {
            val list = activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.mission_list_item_title_textView).text == "Loopback mission" }
        }
        row.findViewById<View>(R.id.mission_list_item_map_button).performClick()

        process.seen = { "screen ${activity.navigator.currentScreen}, links ${server.openLinks}" }
        val presence = process.drive { server.store.features("mission1", "presence").firstOrNull() }
        assertEquals(1, server.openLinks)
        assertEquals("responder1", presence.getAsJsonObject("attributes").get("created_user").asString)
    }
}
