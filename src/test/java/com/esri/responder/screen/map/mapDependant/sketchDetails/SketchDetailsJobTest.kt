/*
 * Signs in with the loopback server, opens mission1's map and its messages, then publishes a point
 * sketch from manager1 on mission1's chat channel, as if pushed from the server. The test taps the
 * conversation, then the sketch's preview, and checks the details panel's text and header. It then
 * taps the panel's chat button and checks that the conversation reopens with the sketch's
 * conversation key. Each wait goes through process.drive or AppStartHarness.until, which return
 * the lambda's first non-null value, so the steps run strictly in order.
 */
package com.esri.responder.screen.map.mapDependant.sketchDetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.KoinHolder
import app.entity.data.ColorRGBA
import app.entity.data.Location2
import app.mission.MissionRole
import app.mission.common.DataCache
import app.mission.model.Message
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.all
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.google.gson.JsonObject
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import loopback.LoopbackServer
import loopback.LoopbackStore
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Signed in as responder1 with mission1's map open, a sketch that manager1 sends over the
 * loopback push link shows in their conversation; tapped, its details show in the map's panel, and
 * their chat button opens the conversation again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class SketchDetailsJobTest {
    /**
     * JUnit builds a new test instance for each test, so each run gets its own started server,
     * which the rule below receives.
     */
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)

    /** A point sketch as the app writes one (a feature collection whose renderer holds the colour). */
    private val point = """{"featureCollection":{"layers":[{"layerDefinition":{"drawingInfo":{"renderer":{"type":"simple","symbol":
        {"type":"esriSMS","style":"esriSMSCircle","color":[255,0,0,255],"size":12}}}},"featureSet":{"features":[{"geometry":
        {"x":10.7,"y":59.9,"spatialReference":{"wkid":4326}},"symbol":{"type":"esriSMS","style":"esriSMSCircle","color":[255,0,0,255],
        "size":12},"attributes":{}}],"geometryType":"esriGeometryPoint"},"popupInfo":{}}],"showLegend":true}}"""

    @Test // 24
    fun aReceivedSketchShowsItsDetailsAndOpensItsConversation() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        AppStartHarness.openMap(activity)
        // Only a resumed container is taken, so a fragment that is still starting or already
        // paused is skipped until the map is in front.
        val map = process.drive { activity.supportFragmentManager.fragments.filterIsInstance<NorneToContainerView>().firstOrNull { it.isResumed } }
        // The app must have written a presence feature for mission1 before the messages are opened
        // and the sketch is published.
        process.drive { server.store.features("mission1", "presence").firstOrNull() }
        process.drive { activity.findViewById<View>(R.id.missionMessagesView) }.performClick()

        val now = Instant.now()
        // The sketch's location, 10.7 and 59.9, matches the point in its feature collection. Its
        // text and conversation key are the values asserted below, and it expires one hour after
        // now.
        val sketch = Message("s1", "mission1", "s1", MissionRole.MANAGER, Message.MessageType.GEOMESSAGE, "manager1", setOf("responder1"),
            emptySet(), now, "Flooded road", "manager1,responder1", "Flood", null, point, Message.GeomessageType.POINT,
            ColorRGBA(255, 0, 0, 255), now.plusSeconds(3600), "manager1", now, "manager1", now, Location2(10.7, 59.9, null, null),
            emptySet(), false, false, false)
        server.publish("mission1", "chat", JsonObject().apply {
            // The attributes are the message as its own serializer writes it, found from Message's
            // Java class.
            add("attributes", LoopbackStore.parse(Json.encodeToString(serializer(Message::class.java), sketch)))
        })
        // The sketch's conversation is expected at the feed's first position.
        process.drive { activity.findViewById<RecyclerView>(R.id.message_feed_recyclerView)?.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // The conversation loads the mission's members (the sender's name), and shows the sketch's preview; tapped, its details open.
        process.drive { KoinHolder.koinApplication!!.koin.get<DataCache>().members.get("manager1") }
        // Rows that are not bound yet give null and are skipped. A missing list counts as zero
        // rows, so the wait keeps polling until a shown receiver preview exists.
        process.drive {
            val rows = activity.findViewById<RecyclerView>(R.id.chat_conversation_body_layout)
            (0 until (rows?.adapter?.itemCount ?: 0)).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView
                ?.findViewById<View>(R.id.chat_item_receiver_sketch_preview)?.takeIf { preview -> preview.isShown } }.firstOrNull()
        }.performClick()
        process.drive { map.currentDestination.value.takeIf { it == Destinations.CHAT_MESSAGE } }
        val text = process.drive { activity.findViewById<TextView>(R.id.sketch_details_content_message_textView)?.takeIf { it.isShown } }
        assertEquals("Flooded road", text.text.toString())
        // The header reads "Mission Manager", not the sender's user name.
        assertEquals("Mission Manager", activity.findViewById<TextView>(R.id.sketch_details_header_title).text.toString())

        activity.findViewById<View>(R.id.sketch_details_view_chat_conversation_button).performClick()
        process.drive { map.currentDestination.value.takeIf { it == Destinations.CONVERSATION } }
        // The first child fragment whose arguments carry a conversation key must carry the
        // sketch's key.
        assertEquals("manager1,responder1", map.childFragmentManager.all().firstNotNullOf { it.arguments?.getString("conversationKey") })
    }
}
