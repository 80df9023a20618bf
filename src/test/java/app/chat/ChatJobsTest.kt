package app.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.di.KoinHolder
import app.entity.data.Location2
import app.mission.common.DataCache
import app.mission.MissionRole
import app.map.ArcGISMapWrapper
import app.mission.model.Message
import app.portal2.PortalNetworkMediator
import com.google.android.material.tabs.TabLayout
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.all
import com.esri.responder.elevenone.R
import com.esri.responder.screen.chat.chatConversation.ChatConversationView
import com.esri.responder.screen.chat.createSketch.CreateSketchView
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.io.ByteArrayInputStream
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import loopback.LoopbackServer
import loopback.LoopbackStore
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreFeatureTable
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCoreServiceFeatureTable
import runtimecore.ShadowCoreSymbols

/**
 * The chat screens, from the app's start: signed in as responder1 against the loopback
 * replacement, mission1 (manager1 owns it; responder1, medic1 and team1 in it), its messages tab; the
 * radio's native stand-in for the service the app starts; the map runtime's stand-in for the sketch's map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class,
    ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class, ShadowCoreGeometries.Point::class, ShadowCoreGeometries.Geometry::class,
    ShadowCoreGeometries.GeometryEngine::class, ShadowCoreGeometries.Envelope::class, ShadowCoreGeometries.PolylineBuilder::class, ShadowCoreGeometries.PolygonBuilder::class,
    ShadowCoreGeometries.MultipartBuilder::class, ShadowCoreGeometries.GeometryBuilder::class, ShadowCoreGeometries.Multipart::class,
    ShadowCoreGeometries.PartCollection::class, ShadowCoreGeometries.Part::class, ShadowCoreSymbols.Color::class,
    ShadowCoreSymbols.SimpleMarkerSymbol::class, ShadowCoreSymbols.Symbol::class, ShadowCoreFeatureTable::class,
    ShadowCoreServiceFeatureTable::class, ShadowCoreServiceFeatureTable.QueryParameters::class])
class ChatJobsTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addUser(LoopbackStore.User("medic1", "medic1", "Field Medic"))
        addMission("mission1", "Loopback mission", "manager1", setOf("responder1", "medic1"),
            teams = listOf(LoopbackStore.Group("team1", "Team Alpha", "manager1", emptySet(), setOf("responder1", "medic1"))))
    }).start()

    @get:Rule val process = AppProcess(server)

    /** Polls as AppStartHarness.until does, while the host runs the service the app starts; [seen] tells what was there instead. */
    private fun <T> until(seen: () -> Any? = { null }, result: () -> T?): T {
        process.seen = { "seen: ${runCatching(seen).getOrElse { it.toString() }}" }
        return process.drive(result)
    }

    /** Signs in as responder1, opens mission1 and its messages tab. */
    private fun openMessages(activity: NavigationHostActivity = AppStartHarness.signIn(server).get() as NavigationHostActivity): NavigationHostActivity {
        AppStartHarness.openMap(activity)
        until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_MAP } }
        until { activity.findViewById<View>(R.id.missionMessagesView) }.performClick()
        until { activity.findViewById<RecyclerView>(R.id.message_feed_recyclerView) }
        return activity
    }

    /** medic1 writes to responder1 through the replacement (stored, and pushed over the link). */
    private fun medicWrites(text: String) {
        val now = Instant.now()
        val message = Message(text, "mission1", text, MissionRole.RESPONDER, Message.MessageType.CHAT, "medic1", setOf("responder1"),
            emptySet(), now, text, "medic1,responder1", null, null, null, null, null, now.plusSeconds(3600), "medic1", now, "medic1", now,
            Location2(0.0, 0.0, null, null), emptySet(), false, false, false)
        val attributes = LoopbackStore.parse(Json.encodeToString(serializer(Message::class.java), message))
        until({ "links ${server.openLinks}, db messages ${dbMessages()}" }) { server.subscribers("mission1", "chat").takeIf { it > 0 } }
        server.publish("mission1", "chat", com.google.gson.JsonObject().apply { add("attributes", attributes) }, "medic1")
    }

    private fun NavigationHostActivity.feedRows() = findViewById<RecyclerView>(R.id.message_feed_recyclerView)

    /** The conversation screen's message list (it shows once the conversation has messages). */
    private fun NavigationHostActivity.conversationRows(count: Int) = until({ "rows ${findViewById<RecyclerView>(R.id.chat_conversation_body_layout)?.adapter?.itemCount}, db ${dbMessages()}" }) {
        findViewById<RecyclerView>(R.id.chat_conversation_body_layout)?.takeIf { it.isShown && it.adapter!!.itemCount == count }
    }

    private var lastTap = 0L

    /** Types [text] and taps send; the button takes one tap each half second of real time (DebouncedClickListener), as a user taps. */
    private fun NavigationHostActivity.send(text: String) {
        findViewById<EditText>(R.id.chat_send_message_editText).setText(text)
        until { lastTap.takeIf { System.currentTimeMillis() - it >= 500 } }
        findViewById<View>(R.id.chat_send_message_send_button).performClick()
        lastTap = System.currentTimeMillis()
    }

    private fun sentByResponder() = server.store.features("mission1", "chat").map { it.getAsJsonObject("attributes") }
        .filter { it.get("senderUserName")?.asString == "responder1" }

    @Test // 19
    fun theFeedListsConversationsWithUnreadMarksOpensOneMarksAllReadAndStartsANewChat() {
        val activity = openMessages()
        medicWrites("hello")
        medicWrites("are you there")
        // Both stored first: one arriving after "mark all read" would be unread again.
        until({ "db ${dbMessages()}" }) { dbMessages().takeIf { it.size == 2 } }
        // One conversation, unread: its change mark shows, and so does "mark all read".
        val row = until({ "feed rows ${activity.feedRows()?.adapter?.itemCount}, db ${dbMessages()}" }) { activity.feedRows().takeIf { it.adapter!!.itemCount == 1 }?.findViewHolderForAdapterPosition(0) }
        val markAll = activity.findViewById<View>(R.id.message_feed_header_mark_all_button)
        until { row.itemView.findViewById<View>(R.id.mission_feed_item_change_indicator).takeIf { it.isShown } }
        assertTrue(markAll.isShown)
        markAll.performClick()
        until { markAll.takeIf { !it.isShown } }
        until { activity.feedRows().findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<View>(R.id.mission_feed_item_change_indicator)?.takeIf { !it.isShown } }
        // Open it: both messages of the conversation show.
        activity.feedRows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.conversationRows(2)
        // Back on the feed, the action button starts a new chat with nobody chosen yet.
        activity.onBackPressedDispatcher.onBackPressed()
        until { activity.feedRows()?.takeIf { it.isShown } }
        until { activity.findViewById<View>(R.id.mission_map_actionButton_floatingButton)?.takeIf { it.isShown } }.performClick()
        until { activity.findViewById<View>(R.id.chat_conversation_toolbar_new_chat_textView)?.takeIf { it.isShown } }
    }

    @Test // 20
    fun aTextReachesTheReplacementAndShowsAsSentAnEmptyOneIsNotSentAPhotoAndAFileBecomeAttachmentRows() {
        val activity = openMessages()
        medicWrites("hello")
        until({ "feed rows ${activity.feedRows()?.adapter?.itemCount}, db ${dbMessages()}" }) { activity.feedRows().findViewHolderForAdapterPosition(0) }.itemView.performClick()
        activity.conversationRows(1)
        // An empty message is not sent.
        activity.send("")
        AppStartHarness.settle()
        assertEquals(0, sentByResponder().size)
        activity.send("on my way")
        val sent = until({ "db ${dbMessages()}" }) { sentByResponder().singleOrNull() }
        assertEquals("on my way", sent.get("chatText").asString)
        assertEquals("medic1,responder1", sent.get("chatConversationKey").asString)
        val rows = activity.conversationRows(2)
        fun row(text: String) = (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.chat_item_sender_message_textView)?.text?.toString() == text }
        // Acked: the app's database holds it as stored on the server, with no file left to upload, and its row shows it sent.
        until { db().messages.getList("mission1")
            .firstOrNull { it.chatText == "on my way" && it.isMessageStoredOnServer && it.isAttachmentStoredOnServer } }
        until({ "error ${row("on my way")?.findViewById<View>(R.id.chat_item_sender_error)?.isShown}" }) {
            row("on my way")?.takeIf { !it.findViewById<View>(R.id.chat_item_sender_error).isShown } }
        // A photo from the camera and a file from the picker become two attachment rows.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.choose(R.id.chat_send_message_attachments_button, R.string.take_photo)
        activity.answer(MediaStore.ACTION_IMAGE_CAPTURE) { request ->
            activity.contentResolver.openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(byteArrayOf(1, 2, 3)) }
            null
        }
        val attachmentRows = activity.findViewById<RecyclerView>(R.id.chat_send_message_attachments_recyclerView)
        until { attachmentRows.takeIf { it.adapter!!.itemCount == 1 } }
        activity.choose(R.id.chat_send_message_attachments_button, R.string.choose_from_gallery)
        val picked = Uri.parse("content://files.picked/report.pdf")
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(byteArrayOf(4, 5, 6)))
        activity.answer(Intent.ACTION_GET_CONTENT) { Intent().setData(picked) }
        until { attachmentRows.takeIf { it.adapter!!.itemCount == 2 && it.isShown } }
        // Sent, the message reaches the replacement; then both files are uploaded to its feature through
        // the file transfer, and the message holds them as stored on the server.
        activity.send("photos")
        val withFiles = until({ "db ${dbMessages()}" }) { sentByResponder().firstOrNull { it.get("chatText").asString == "photos" } }
        val files = until({ "stored ${server.store.attachments.mapValues { it.value.map { a -> a.name } }}, db ${dbMessages()}" }) {
            server.store.attachments[withFiles.get("objectid").asLong]?.takeIf { it.size == 2 } }
        assertEquals(setOf(listOf<Byte>(1, 2, 3), listOf<Byte>(4, 5, 6)), files.map { it.data.toList() }.toSet())
        assertTrue(files.all { it.contentType == "image/jpg" })
        val uploaded = until({ "db ${db().messages.getList("mission1").map { "${it.chatText}:${it.attachments}:${it.isAttachmentStoredOnServer}" }}" }) {
            db().messages.getList("mission1").firstOrNull { it.chatText == "photos" && it.isAttachmentStoredOnServer
                && it.attachments.size == 2 && it.attachments.none { id -> id.startsWith("PlaceHolder_") } } }
        val source = app.entity.data.Attachment.Source.Message(uploaded.id)
        assertEquals(files.map { it.name }.toSet(), db().attachments.getAllByIds(uploaded.attachments
            .map { app.entity.data.Attachment.resolveAttachmentName(it, source) }.toSet()).map { it.title }.toSet())
        // Its row shows it sent (no error label), with both files and neither marked as not uploaded.
        activity.conversationRows(3)
        until({ row("photos")?.let { "error ${it.findViewById<View>(R.id.chat_item_sender_error).isShown}, files " +
            it.findViewById<RecyclerView>(R.id.chat_item_sender_attachments_recyclerView).let { f -> "${f.adapter?.itemCount} ${f.children.map { c ->
                c.findViewById<View>(R.id.attachment_item_not_uploaded_icon)?.isShown }.toList()}" } } }) {
            row("photos")?.takeIf { !it.findViewById<View>(R.id.chat_item_sender_error).isShown }
            ?.findViewById<RecyclerView>(R.id.chat_item_sender_attachments_recyclerView)
            ?.takeIf { files -> files.adapter?.itemCount == 2 && files.children.none { it.findViewById<View>(R.id.attachment_item_not_uploaded_icon)?.isShown == true } } }
    }

    /** Taps [button] and the item of the popup menu it shows that reads [title]. */
    private fun NavigationHostActivity.choose(button: Int, title: Int, root: View = window.decorView) {
        root.findViewById<View>(button).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == getString(title) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** Answers the activity the app starts for a result ([action]) with OK and the data [result] gives; other requests (the app's permission asks) stay unanswered. */
    private fun NavigationHostActivity.answer(action: String, result: (Intent) -> Intent?) {
        val request = until { generateSequence { shadowOf(this).nextStartedActivityForResult }.firstOrNull { it.intent.action == action } }
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, result(request.intent))
    }

    @Test // 22
    fun theDetailsListTheParticipantsAndOpenAMember() {
        val activity = openMessages()
        medicWrites("hello")
        until({ "feed rows ${activity.feedRows()?.adapter?.itemCount}, db ${dbMessages()}" }) { activity.feedRows().findViewHolderForAdapterPosition(0) }.itemView.performClick()
        activity.conversationRows(1)
        activity.findViewById<View>(R.id.chat_conversation_toolbar).performClick()
        val list = until({ "dialog ${ShadowDialog.getLatestDialog()}, db members ${db().members.getList("mission1").map { it.userName }}" }) { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.members_and_teams_list_recyclerView) }
        val medic = until({ "rows ${list.titles()}" }) { list.row("Field Medic") }
        medic.performClick()
        until({ "panel ${activity.panelScreen()}" }) { activity.panelScreen().takeIf { it == Destinations.MEMBER_DETAILS } }
    }

    @Test // 21
    fun pickedRecipientsComeBackToTheConversation() {
        val activity = openMessages(teamsLoaded())
        val memberLists = server.memberLists.get()
        until { activity.findViewById<View>(R.id.mission_map_actionButton_floatingButton)?.takeIf { it.isShown } }.performClick()
        val add = until { activity.findViewById<View>(R.id.chat_conversation_to_recipient_header_add_button)?.takeIf { it.isShown } }
        // The picker lists the members that the conversation's own mission sync stores: it stores the mission afresh,
        // without its member names, then loads the members (those that opening the map stored are gone by then);
        // leaving the conversation before that cuts the sync off.
        until { server.memberLists.get().takeIf { it > memberLists } }
        until({ "db members ${db().members.getList("mission1").map { it.userName }}" }) {
            db().members.getList("mission1").takeIf { it.isNotEmpty() } }
        add.performClick()
        val search = until { activity.findViewById<SearchView>(R.id.team_search_searchView) }
        val rows = activity.findViewById<RecyclerView>(R.id.team_search_recyclerView)
        // A search narrows the rows; each chosen row is checked.
        search.setQuery("Medic", false)
        until({ "rows ${rows.titles()}, db members ${db().members.getList("mission1").map { it.userName }}" }) {
            rows.row("Field Medic")?.takeIf { rows.row("Mission Manager") == null } }.performClick()
        search.setQuery("Alpha", false)
        until({ "rows ${rows.titles()}, db teams ${db().records.getList("mission1").map { it.teamId }}" }) {
            rows.row("Team Alpha")?.takeIf { rows.row("Field Medic") == null } }.performClick()
        search.setQuery("", false)
        until { rows.row("Field Medic")?.findViewById<View>(R.id.members_and_teams_list_item_check_imageView)?.takeIf { it.isShown } }
        activity.findViewById<View>(R.id.team_search_done_button).performClick()
        // Back in the conversation: the two are its participants.
        val chips = until({ "panel ${activity.panelScreen()}" }) {
            activity.findViewById<ViewGroup>(R.id.chat_conversation_to_recipient_header_search_chipGroup)?.takeIf { it.isShown && it.childCount == 2 }
        }
        assertEquals(setOf("Field Medic", "Team Alpha"), chips.children.map { (it as TextView).text.toString() }.toSet())
    }

    /**
     * Signs in and opens mission1's overview, its Members tab, as a user does before: that load brings the
     * mission's teams into the app's database (which the picker lists); back on the mission list.
     */
    private fun teamsLoaded(): NavigationHostActivity {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        // The members and teams loads read the mission's info, which the sign-in's sync stores.
        until { var info: Any? = null; Thread { info = PortalNetworkMediator.portalDatabase.findByMissionId("mission1") }.apply { start(); join() }; info }
        until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.findViewHolderForAdapterPosition(0) }
            .itemView.findViewById<View>(R.id.mission_list_item_details_button).performClick()
        until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_DETAILS } }
        activity.findViewById<TabLayout>(R.id.tab_viewpager_tabLayout).getTabAt(2)!!.select()
        until({ "db teams ${db().records.getList("mission1").map { it.teamId }}" }) { db().records.getList("mission1").takeIf { it.isNotEmpty() } }
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_LIST } }
        return activity
    }

    @Test // 23
    fun aPointDrawnOnTheSketchMapIsSentWithAPhotoAsAGeomessage() {
        val activity = openMessages()
        medicWrites("hello")
        until({ "feed rows ${activity.feedRows()?.adapter?.itemCount}, db ${dbMessages()}" }) { activity.feedRows().findViewHolderForAdapterPosition(0) }.itemView.performClick()
        activity.conversationRows(1)
        activity.choose(R.id.chat_send_message_sketch_button, R.string.create_new_point)
        val sketch = until({ "panel ${activity.panelScreen()}" }) { activity.supportFragmentManager.all().filterIsInstance<CreateSketchView>().firstOrNull { it.isResumed } }
        until { sketch.mapViewModel.refreshMonitor.loadState.value.takeIf { it == ArcGISMapWrapper.LoadState.LOADED } }
        // A tap on the map places the point (the stand-in's map: a pixel is 0.00001 degree east and south of 0, 0).
        val map = sketch.requireView().findViewById<View>(R.id.map_mapView)
        val send = sketch.requireView().findViewById<View>(R.id.chat_send_message_send_button)
        assertFalse(send.isEnabled)
        val down = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100f, 200f, 0))
        until { send.takeIf { it.isEnabled } }
        // A photo from the camera goes with it.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.choose(R.id.chat_send_message_attachments_button, R.string.take_photo, sketch.requireView())
        activity.answer(MediaStore.ACTION_IMAGE_CAPTURE) { request ->
            activity.contentResolver.openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(byteArrayOf(7, 8)) }
            null
        }
        until { sketch.requireView().findViewById<RecyclerView>(R.id.chat_send_message_attachments_recyclerView).takeIf { it.adapter!!.itemCount == 1 } }
        sketch.requireView().findViewById<EditText>(R.id.chat_send_message_editText).setText("meet here")
        until { lastTap.takeIf { System.currentTimeMillis() - it >= 500 } }
        send.performClick()
        // The geomessage reaches the replacement, with the point and the text.
        val sent = until({ "db ${dbMessages()}" }) { sentByResponder().firstOrNull { it.get("messageType")?.asString == "GEOMESSAGE" } }
        assertEquals("POINT", sent.get("geomessageType").asString)
        assertEquals("meet here", sent.get("chatText").asString)
        val point = LoopbackStore.parse(sent.get("geomessageSketchJson").asString).asJsonObject.getAsJsonObject("featureCollection")
            .getAsJsonArray("layers")[0].asJsonObject.getAsJsonObject("featureSet").getAsJsonArray("features")[0].asJsonObject.getAsJsonObject("geometry")
        assertEquals(0.001, point.get("x").asDouble, 1e-9)
        assertEquals(-0.002, point.get("y").asDouble, 1e-9)
        // The photo is uploaded to the geomessage's feature through the file transfer.
        assertEquals(listOf<Byte>(7, 8), until({ "stored ${server.store.attachments.keys}" }) {
            server.store.attachments[sent.get("objectid").asLong]?.singleOrNull() }.data.toList())

        // A freehand line drawn with a finger goes as well: generalized (the point in line with its neighbours
        // dropped, 4 of 5 kept), then smoothed twice (4 points become 7, then 13), from where the finger went down.
        val conversation = until { activity.supportFragmentManager.all().filterIsInstance<ChatConversationView>().firstOrNull { it.isResumed } }
        activity.choose(R.id.chat_send_message_sketch_button, R.string.create_new_freehand_sketch, conversation.requireView())
        val line = until { activity.supportFragmentManager.all().filterIsInstance<CreateSketchView>().firstOrNull { it.isResumed && it !== sketch } }
        until { line.mapViewModel.refreshMonitor.loadState.value.takeIf { it == ArcGISMapWrapper.LoadState.LOADED } }
        val lineMap = line.requireView().findViewById<View>(R.id.map_mapView)
        val start = SystemClock.uptimeMillis()
        listOf(100f to 200f, 120f to 200f, 140f to 200f, 160f to 220f, 180f to 200f).forEachIndexed { i, (x, y) ->
            lineMap.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
        }
        lineMap.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, 180f, 200f, 0))
        val lineSend = line.requireView().findViewById<View>(R.id.chat_send_message_send_button)
        line.requireView().findViewById<EditText>(R.id.chat_send_message_editText).setText("this way")
        until({ "toast ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}" }) { lineSend.takeIf { it.isEnabled } }
        until { lastTap.takeIf { System.currentTimeMillis() - it >= 500 } }
        lineSend.performClick()
        val sentLine = until({ "db ${dbMessages()}" }) { sentByResponder().firstOrNull { it.get("chatText")?.asString == "this way" } }
        val path = LoopbackStore.parse(sentLine.get("geomessageSketchJson").asString).asJsonObject.getAsJsonObject("featureCollection")
            .getAsJsonArray("layers")[0].asJsonObject.getAsJsonObject("featureSet").getAsJsonArray("features")[0].asJsonObject
            .getAsJsonObject("geometry").getAsJsonArray("paths")[0].asJsonArray
        assertEquals("FREE_HAND", sentLine.get("geomessageType").asString)
        assertEquals(13, path.size())
        assertEquals(listOf(0.001, -0.002), path[0].asJsonArray.map { it.asDouble })
    }

    private fun db() = KoinHolder.koinApplication!!.koin.get<DataCache>()

    private fun dbMessages() = db().messages.getList("mission1").map { "${it.senderUserName}:${it.chatText}:${it.isUnread}:${it.isMessageStoredOnServer}" }

    private fun RecyclerView.titles() = (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)?.itemView
        ?.findViewById<TextView>(R.id.members_and_teams_list_item_title_textView)?.text }

    /** The row of a members-and-teams list whose title reads [title]. */
    private fun RecyclerView.row(title: String): View? = (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
        .firstOrNull { it.findViewById<TextView>(R.id.members_and_teams_list_item_title_textView)?.text?.toString() == title }

    /** The screen the mission map's panel shows. */
    private fun NavigationHostActivity.panelScreen(): Destinations? =
        supportFragmentManager.fragments.filterIsInstance<NorneToContainerView>().firstOrNull()?.currentDestination?.value
}
