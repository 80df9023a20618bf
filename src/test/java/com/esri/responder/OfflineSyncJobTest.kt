/*
 * Drives the app end to end on Robolectric against a loopback server. It signs in as responder1,
 * opens mission1's messages, has the server publish a chat from manager1, and opens that
 * conversation. It then stops the mission server and drops its links, waits for the MissionServer
 * repository to report DISCONNECTED, and sends a reply that must sit in the DataCache unstored.
 * After the server is restarted, the reply must reach the server's chat features and the sync
 * dialog must count it. Each wait is a lambda that returns null until the awaited state exists.
 */
package com.esri.responder

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.entity.data.Location2
import app.mission.ConnectionState
import app.mission.MissionRole
import app.mission.api.MissionRepository
import app.mission.common.DataCache
import app.mission.model.Message
import app.ui.SyncStatusCompleteDialog
import com.esri.responder.elevenone.R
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Signed in, mission1's messages open on manager1's conversation; the mission server goes
 * down, and a reply written then is kept on the device; once the server is back, the link reopens,
 * the reply reaches the replacement and the sync summary shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class OfflineSyncJobTest {
    /**
     * Started when the test instance is built and handed to the AppProcess rule, so the app under
     * test talks to this server.
     */
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)

    /**
     * The lambda returns null while the awaited state is absent. The non-null value it finally
     * yields is returned typed as T, so callers can chain on it without null checks.
     */
    private fun <T> until(result: () -> T?): T = process.drive(result)

    @Test
    fun aReplyWrittenWhileTheServerIsDownGoesOutOnReconnectAndTheSummaryShows() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        // The view holder at position 0 exists only once the adapter has bound the first mission
        // row, so this waits for that row before clicking its map button.
        until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.findViewHolderForAdapterPosition(0) }
            .itemView.findViewById<View>(R.id.mission_list_item_map_button).performClick()
        // This view exists only once the map screen is shown, so the wait also covers the
        // navigation.
        until { activity.findViewById<View>(R.id.missionMessagesView) }.performClick()
        val now = Instant.now()
        // Built positionally. The sender is "manager1" and the recipients are {"responder1"},
        // which makes it the manager1 conversation that the signed-in user opens below.
        val message = Message("m1", "mission1", "m1", MissionRole.RESPONDER, Message.MessageType.CHAT, "manager1", setOf("responder1"),
            emptySet(), now, "need water", "manager1,responder1", null, null, null, null, null, now.plusSeconds(3600), "manager1", now,
            "manager1", now, Location2(0.0, 0.0, null, null), emptySet(), false, false, false)
        // A publish before the app subscribes to mission1's chat would reach nobody. takeIf turns
        // a count of 0 into null, so the wait continues until at least one subscriber exists.
        until { server.subscribers("mission1", "chat").takeIf { it > 0 } }
        server.publish("mission1", "chat", com.google.gson.JsonObject().apply {
            // The message is encoded with kotlinx serialization, reparsed through
            // LoopbackStore.parse and nested under "attributes". This is the same shape the test
            // later reads back from the store's chat features.
            add("attributes", LoopbackStore.parse(Json.encodeToString(serializer(Message::class.java), message)))
        })
        // The feed's first row is the published message, and clicking it opens its conversation.
        until { activity.findViewById<RecyclerView>(R.id.message_feed_recyclerView)?.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // isShown is required as well as presence, because the field can be in the hierarchy
        // before it is visible.
        val text = until { activity.findViewById<EditText>(R.id.chat_send_message_editText)?.takeIf { it.isShown } }

        // The mission server goes down: the link drops and can't reopen; the reply is kept on the device.
        server.store.missionServerRunning = false
        // Once missionServerRunning is false, the dropped links have nothing to reconnect to.
        server.dropLinks()
        // The repository registered in Koin's global context under the qualifier "MissionServer".
        val link = GlobalContext.get().get<MissionRepository>(named("MissionServer"))
        // The reply must be sent only after the link is down; otherwise it could go straight to
        // the server.
        until { link.connectionState.value.takeIf { it == ConnectionState.DISCONNECTED } }
        text.setText("on my way")
        activity.findViewById<View>(R.id.chat_send_message_send_button).performClick()
        val cache = GlobalContext.get().get<DataCache>()
        // Holding locally means the reply is in the cache with isMessageStoredOnServer false.
        until { cache.messages.getList("mission1").firstOrNull { it.chatText == "on my way" && !it.isMessageStoredOnServer } }

        // The test makes no other call to reconnect. The app must reopen the link by itself and
        // send the held reply.
        server.store.missionServerRunning = true
        val sent = until {
            server.store.features("mission1", "chat").map { it.getAsJsonObject("attributes") }
                .firstOrNull { it.get("chatText")?.asString == "on my way" }
        }
        // The reply must be attributed to the signed-in user.
        assertEquals("responder1", sent.get("senderUserName").asString)
        // The cast yields null while no fragment, or a different kind, has the tag
        // "MissionServer". Each safe call stays null until the dialog and its first row exist.
        val summary = until {
            (activity.supportFragmentManager.findFragmentByTag("MissionServer") as? SyncStatusCompleteDialog)?.dialog
                ?.findViewById<RecyclerView>(R.id.sync_status_complete_recyclerView)?.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals(activity.getString(R.string.chat_messages), summary.findViewById<TextView>(R.id.status_sync_complete_item_title_textView).text)
        // For the single reply sent, the count shows "1/1".
        assertEquals("1/1", summary.findViewById<TextView>(R.id.status_sync_complete_item_count_textView).text)
    }
}
