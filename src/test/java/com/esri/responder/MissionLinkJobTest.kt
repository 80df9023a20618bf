package com.esri.responder

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mission4.ServiceDriver
import com.esri.responder.elevenone.R
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.time.Duration
import loopback.LoopbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 36: signed in, the loopback mission opened on its map from the list; the service links to the
 * mission server and the member's presence reaches it. The radio's natives (the service's mission
 * link joins the radio) answer through the radio stand-in's shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class MissionLinkJobTest {
    private val server = LoopbackServer().start()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun theOpenMissionLinksToTheMissionServerAndThePresenceReachesIt() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        val row = AppStartHarness.until {
            val list = activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.mission_list_item_title_textView).text == "Loopback mission" }
        }
        row.findViewById<View>(R.id.mission_list_item_map_button).performClick()

        val presence = ServiceDriver(RuntimeEnvironment.getApplication()) {
            "screen ${activity.navigator.currentScreen}, links ${server.openLinks}"
        }.drive(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            server.store.features("mission1", "presence").firstOrNull()
        }
        assertEquals(1, server.openLinks)
        assertEquals("responder1", presence.getAsJsonObject("attributes").get("created_user").asString)
    }
}
