package com.esri.responder

import android.Manifest
import android.app.Application
import android.location.Location
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.command.GetMessageTask
import app.command.RadioTestSupport
import app.device.connection.ConnectionState
import app.device.connection.DeviceManager
import app.device.connection.DeviceType
import app.entity.data.Location2
import app.mission.MissionRole
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.model.Message
import app.platform.AppContextHolder
import app.sync.SyncListener
import app.taldera.TaldeRaListener
import com.esri.responder.elevenone.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import location.ShadowLocationServices
import loopback.LoopbackServer
import loopback.LoopbackStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The radio paired (its link answered by the radio stand-in) and mission1's map open; the
 * network goes away, so the mission link falls back to the radio (TalderaP2PServer). A reply in a
 * conversation goes to the radio's server, which keeps it for the mission server's return; a fix goes
 * out over the radio as the member's track, and a track another member sends over the radio reaches
 * the app's member presences.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, instrumentedPackages = ["com.google.android.gms.location"],
    shadows = [ShadowLocationServices::class, ShadowNativeInterface::class, ShadowNativeCommands::class,
        ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class OffGridJobTest {
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)

    /** The app's process ends with the test: its radio goes too. */
    @After
    fun stop() {
        AppContextHolder.deviceType = null
    }

    @Test
    fun offTheNetworkAReplyIsKeptAndTracksGoOutAndComeInThroughTheRadio() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        val radio = pairRadio()

        AppStartHarness.openMap(activity)
        val mediator = GlobalContext.get().get<ServerMediator>()
        val service = GlobalContext.get().get<ServerMediator>(named("NonBackground"))
        val driver = process.driver
        process.seen = {
            "status ${mediator.serverStatus.value} / ${service.serverStatus.value}, sent ${radio.sent.map { it.commandCode }}, members ${service.memberPresences.value.map { it.memberUserName }}"
        }
        driver.drive(60) { server.store.features("mission1", "presence").firstOrNull() }
        // manager1 writes before the network goes; the conversation opens from the mission's messages.
        driver.drive(60) { server.subscribers("mission1", "chat").takeIf { it > 0 } }
        val at = Instant.now()
        val message = Message("m1", "mission1", "m1", MissionRole.RESPONDER, Message.MessageType.CHAT, "manager1", setOf("responder1"),
            emptySet(), at, "need water", "manager1,responder1", null, null, null, null, null, at.plusSeconds(3600), "manager1", at,
            "manager1", at, Location2(0.0, 0.0, null, null), emptySet(), false, false, false)
        server.publish("mission1", "chat", JsonObject().apply {
            add("attributes", LoopbackStore.parse(Json.encodeToString(serializer(Message::class.java), message)))
        })
        process.drive { activity.findViewById<View>(R.id.missionMessagesView) }.performClick()
        process.drive { activity.findViewById<RecyclerView>(R.id.message_feed_recyclerView)?.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val rows = process.drive { activity.findViewById<RecyclerView>(R.id.chat_conversation_body_layout)?.takeIf { it.isShown && it.adapter!!.itemCount == 1 } }

        network(app, available = false)
        server.shutdown()
        driver.drive(60) { mediator.serverStatus.value as? ServerMediator.ServerStatus.P2PServer }

        // The reply goes to the radio's server, which keeps it in the app (not stored on the server); the conversation shows it.
        activity.findViewById<EditText>(R.id.chat_send_message_editText).setText("on my way")
        activity.findViewById<View>(R.id.chat_send_message_send_button).performClick()
        process.drive { rows.takeIf { it.adapter!!.itemCount == 2 } }
        assertTrue(ShadowLog.getLogsForTag("GotennaP2PServer").any { it.msg == "Stored Message: CHAT" })
        assertFalse(GlobalContext.get().get<DataCache>().messages.getList("mission1").single { it.chatText == "on my way" }.isMessageStoredOnServer)

        ShadowLocationServices.deliver(Location("fused").apply {
            latitude = 59.91
            longitude = 10.75
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        val sent = driver.drive(60) {
            radio.idle()
            radio.sent.lastOrNull { it.commandCode == 13 }?.let { String(it.payload, Charsets.UTF_8) }
        }
        val track = JsonParser.parseString(sent.substring(sent.indexOf('['), sent.lastIndexOf(']') + 1)).asJsonArray
        assertEquals("responder1", track[1].asString)
        assertEquals(59.91, track[4].asDouble, 1e-9)
        assertEquals(10.75, track[5].asDouble, 1e-9)

        // The radio takes the track (message id 0xABCD), then answers the app's bandwidth read.
        radio.answer(radio.sent.last { it.commandCode == 13 }, 0, byteArrayOf(0, 0xAB.toByte(), 0xCD.toByte()))
        radio.answer(radio.last(), 0, byteArrayOf(1, 0))
        radio.post(GetMessageTask(radio.center))
        val incoming = """["mission1","manager1",${System.currentTimeMillis()},0,59.92,10.76,"gps",1.5,90.0,5.0,8.0,77]"""
        radio.answer(radio.last(), 0, ByteArray(19) + incoming.toByteArray() + byteArrayOf(0x22, 0, 0, 0))
        val manager = driver.drive(60) {
            radio.idle()
            mediator.memberPresences.value.firstOrNull { it.memberUserName == "manager1" }
        }
        assertEquals(59.92, manager.locationTrack!!.location.latitude, 1e-9)
        assertEquals(10.76, manager.locationTrack!!.location.longitude, 1e-9)
    }

    companion object {
        /** The radio paired as the app's radio screen leaves it: its link up, set up and listening (the radio stand-in answers), its battery at [battery] %. */
        fun pairRadio(battery: Byte = 80): RadioTestSupport {
            val listener = GlobalContext.get().get<SyncListener>(named("TaldeRa")) as TaldeRaListener
            val radio = RadioTestSupport { listener.getConnectionManager() }
            AppContextHolder.deviceType = DeviceType.PRO
            radio.manager.deviceAddress = "00:11:22:33:44:55"
            radio.manager.connectionStateListeners.add(listener.connectionListener)
            DeviceManager.notifyState(radio.manager, ConnectionState.CONNECTED, null)
            radio.idle()
            radio.answer(radio.last(), 0, ByteArray(0))
            radio.answer(radio.last(), 0, byteArrayOf(0, 0, 0, battery, 0, 0, 0, 1, 2, 0, 0, 0, 0) + "RADIO0000001".toByteArray() + ByteArray(5))
            radio.answer(radio.last(), 0, ByteArray(0))
            return radio
        }

        /** The device's network goes away or comes back (Android tells the registered network callbacks). */
        fun network(app: Application, available: Boolean) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val network = connectivity.activeNetwork!!
            shadowOf(connectivity).networkCallbacks.forEach { if (available) it.onAvailable(network) else it.onLost(network) }
        }
    }
}
