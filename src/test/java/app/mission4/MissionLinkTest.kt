package app.mission4

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.room.Room
import app.analytics.troubleshoot.LogSink
import app.cache.ui.RoomResponderDatabase
import app.cache.ui.SessionInfoRepository
import app.context.ActivityHolder
import app.di.MissionServerDefinition
import app.di.ContextBoundRepositoryDefinition
import app.di.DeviceServiceDefinition
import app.di.KoinHolder
import app.di.ResponderServiceReceiverDefinition
import app.di.RepositoryDefinition
import app.di.ServiceBindingDefinition
import app.di.SketchServiceDefinition
import app.di.TaldeRaRepositoryDefinition
import app.di.AggregateServerDefinition
import app.entity.data.DataServerInfo
import app.entity.data.Location2
import app.map.request.MapRequest
import app.mission.ConnectionState
import app.mission.DiagnosticType
import app.mission.MissionRole
import app.mission.api.MissionRepository
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.KeyValueStore
import app.mission.common.Pageable
import app.mission.model.LocationTrack
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Mission
import runtimecore.ShadowCoreFeatureTable
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreServiceFeatureTable
import app.mission.model.MissionEvent
import app.mission.model.copy
import app.attachments.toLocationUpdate
import app.attachments.createPlaceholderAttachment
import app.cache.ui.JsonCodec
import app.config.JsonCodec as AppJsonCodec
import app.entity.data.Attachment
import app.mission.ExportFileType
import app.mission2.AsyncResult
import app.mission2.MissionInfo
import app.mission5.MissionActions.Query.QueryResult.ImportFilesQuery
import java.io.File
import app.mission.model.SessionInfo
import app.mission5.MissionActions
import app.mission5.MissionDataSource
import app.platform.AppContextHolder
import app.portal2.PortalNetworkMediator
import app.session.PortalSyncManager
import app.sync.SyncListener
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.security.UserCredential
import com.esri.responder.AppStartHarness
import com.esri.responder.architecture.database.impl.room.AppDatabase
import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.lang.ref.WeakReference
import java.time.Instant
import java.util.Collections
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import loopback.LoopbackServer
import loopback.LoopbackStore
import observers.ResponderServiceReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/**
 * The live mission link as the app joins it, against the loopback mission server: the app's
 * ServerMediator (BackgroundAggregateServer) drives ResponderService, whose "NonBackground" mediator
 * is the AggregateServer that Koin builds over the MissionServer link (MissionServerDefinition)
 * and the radio's P2P server. The member signs in to the loopback portal first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class,
    ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class, ShadowCoreServiceFeatureTable::class,
    ShadowCoreServiceFeatureTable.QueryParameters::class, ShadowCoreFeatureTable::class, ShadowCoreServiceFeatureTable.Values::class,
    ShadowCoreServiceFeatureTable.Dictionary::class, ShadowCoreServiceFeatureTable.Vector::class, ShadowCoreGeometries.Point::class,
    ShadowCoreGeometries.Geometry::class, ShadowCoreGeometries.GeometryEngine::class])
class MissionLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val loopback = LoopbackServer(LoopbackStore.sample()).start()
    private val driver = ServiceDriver(app) { "link states $linkStates, open links ${loopback.openLinks}" }
    private val mission = Mission(
        "mission1", "manager1", "Loopback mission", "", "", Instant.EPOCH, Instant.EPOCH, setOf("responder1"), emptySet(),
    )
    private lateinit var aggregate: ServerMediator
    private val service = "${loopback.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer"
    private val chats = "$service/4"
    private val transfers = FileTransfers()
    private lateinit var link: MissionRepository
    private val linkStates: MutableList<ConnectionState> = Collections.synchronizedList(mutableListOf())
    private var watcher: Job? = null

    @Before
    fun start() {
        AppContextHolder.context = app
        ActivityHolder.currentActivity = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
        KoinHolder.koinApplication = koinApplication {
            androidContext(app)
            modules(module {
                single<ResponderServiceReceiver> { ResponderServiceReceiverDefinition.INSTANCE.invoke(this, it) }
                single<KeyValueStore> { ContextBoundRepositoryDefinition.INSTANCE.invoke(this, it) }
                single<ServerMediator> { ServiceBindingDefinition.INSTANCE.invoke(this, it) }
                single<ServerMediator>(named("NonBackground")) { AggregateServerDefinition.INSTANCE.invoke(this, it) }
                single<MissionRepository>(named("MissionServer")) { MissionServerDefinition.INSTANCE.invoke(this, it) }
                single<MissionRepository>(named("P2PServer")) { TaldeRaRepositoryDefinition.INSTANCE.invoke(this, it) }
                single<SyncListener>(named("TaldeRa")) { DeviceServiceDefinition.INSTANCE.invoke(this, it) }
                single<SyncListener>(named("Flic2")) { SketchServiceDefinition.INSTANCE.invoke(this, it) }
                single<MissionDataSource> { RepositoryDefinition.INSTANCE.invoke(this, it) }
                single<Pageable> { SessionInfoRepository(db.getContactDao()) }
                single<DataCache> { RoomResponderDatabase(db) }
                single { PortalSyncManager(ListsNoMissions(get()), get()) }
                single<LogSink> { Events() }
                single<MissionActions> { transfers }
            })
        }
        val koin = KoinHolder.koinApplication!!.koin
        AppStartHarness.online(app)
        // The mission's layers as the sign-in's sync stores them: its chats and tracks layers on the replacement's feature service.
        val info = JsonCodec().let { codec ->
            MissionInfo("mission1", "", "manager1", "", "", 0L, "gmission1", "", "", "Mission", "Loopback mission", "1", "", emptySet(), "0",
                codec.parseMissionConfig("""{"teams":[],"activeReports":[],"version":"1"}"""),
                codec.parseChannels("""[{"name":"CHAT","msgId":"chat","items":[{"itemId":"mission1","layerId":4,"name":"chats","serviceUrl":"$chats"}]},
                    {"name":"TRACK","msgId":"track","items":[{"itemId":"mission1","layerId":2,"name":"tracks","serviceUrl":"$service/2"}]}]"""), "active")
        }
        Thread { PortalNetworkMediator.portalDatabase.insert(info) }.apply { start(); join() }
        // Signed in as the portal screen leaves it: a loaded portal with the member's credential.
        val portal = Portal(loopback.portalUrl, true).apply { credential = UserCredential("responder1", "responder1") }
        portal.loadAsync()
        drive { portal.loadStatus.takeIf { it == LoadStatus.LOADED } }
        PortalNetworkMediator.setPortal(portal)
        drive { PortalNetworkMediator.authorizedState.value?.takeIf { it } }
        // setPortal checks the mission server twice, at once and when its status flow sees the portal loaded; a check answered while
        // a test has the server down leaves the app off it until the next check (reachable false: AggregateServer clears the link),
        // so both come first.
        drive { loopback.healthChecks.get().takeIf { it >= 2 } }
        // The session is stored once setPortal's user sync has found none to rewrite (a clear, then an insert, which a
        // CONNECT read in between would see as no session).
        koin.get<Pageable>().page = SessionInfo(
            "responder1", Member("responder1", "Field", "Responder", "Field Responder"), loopback.portalUrl, "{}",
            DataServerInfo(), "mission1", emptySet(),
        )

        link = koin.get(named("MissionServer"))
        aggregate = koin.get()
        aggregate.setMission(mission)
        drive { aggregate.serverStatus.value as? ServerMediator.ServerStatus.ResponderServer }
        // The server counts the link when its side of the handshake ends, which may come after the app's onOpen: a drop
        // before then drops nothing.
        drive { loopback.openLinks.takeIf { it == 1 } }
        watcher = GlobalScope.launch(Dispatchers.Unconfined) { link.connectionState.collect { linkStates.add(it) } }
        linkStates.clear()
    }

    @After
    fun stop() {
        watcher?.cancel()
        KoinHolder.koinApplication!!.koin.get<ServerMediator>(named("NonBackground")).clearMission()
        loopback.shutdown()
        KoinHolder.koinApplication = null
        db.close()
    }

    private fun <T> drive(seconds: Int = 10, result: () -> T?): T = driver.drive(seconds, result)

    private fun <T> send(block: suspend () -> T): T = driver.send(block).getOrThrow()

    private fun chat(id: String, text: String, from: String = "responder1", to: String = "manager1", stale: Instant = Instant.EPOCH) = Message(
        id, "mission1", id, MissionRole.RESPONDER, Message.MessageType.CHAT, from, setOf(to), emptySet(),
        Instant.EPOCH, text, "manager1,responder1", null, null, null, null, null, stale, "responder1", Instant.EPOCH,
        "responder1", Instant.EPOCH, Location2(0.0, 0.0, null, null), emptySet(), false, false, false,
    )

    /** The chat texts that the loopback mission server stored (and acknowledged). */
    private fun storedChats() = loopback.store.features("mission1", "chat").map { it.getAsJsonObject("attributes").get("chatText").asString }

    private fun storedLocally(id: String) = KoinHolder.koinApplication!!.koin.get<DataCache>().messages.get(id)?.isMessageStoredOnServer

    @Test
    fun aMessageIsStoredAndAcknowledgedByTheMissionServer() {
        val sent = send { aggregate.sendMessage(chat("c1", "water rising")) }

        assertTrue(sent.isMessageStoredOnServer)
        assertEquals(listOf("water rising"), storedChats())
        assertEquals(true, storedLocally(sent.id))
    }

    /** The object id of the feature that the replacement stored for the chat text [text]. */
    private fun objectIdOf(text: String) = loopback.store.features("mission1", "chat")
        .map { it.getAsJsonObject("attributes") }.first { it.get("chatText").asString == text }.get("objectid").asLong

    @Test
    fun aSentMessageIsNamedByTheFeatureTheServerStoredAndItsPhotoIsUploadedToThatFeature() {
        val cache = KoinHolder.koinApplication!!.koin.get<DataCache>()
        val photo = File.createTempFile("photo", ".jpg").createPlaceholderAttachment("mission1")
        cache.attachments.insert(photo)
        val sent = send { aggregate.sendMessage(chat("c3", "bridge photo").copy(attachments = setOf(photo.id))) }

        assertEquals("$chats/${objectIdOf("bridge photo")}", sent.id)
        // The upload went to that feature, once the server had stored it.
        assertEquals(listOf(sent.id to 1), transfers.asked)
        val stored = cache.messages.get(sent.id)!!
        assertEquals(setOf("${sent.id}/photo"), stored.attachments)
        assertTrue(stored.isMessageStoredOnServer && stored.isAttachmentStoredOnServer)
        assertEquals(null, cache.messages.get("c3"))
        assertEquals(null, cache.attachments.get(photo.id))
    }

    @Test
    fun anotherMembersMessageReachesTheApp() {
        val received = GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { aggregate.messages.first() }
        val attributes = JsonParser.parseString(Json.encodeToString(serializer(Message::class.java), chat("m9", "need water", "manager1", "responder1")))
        loopback.publish("mission1", "chat", JsonObject().apply { add("attributes", attributes) })

        val message = drive { received.takeIf { it.isCompleted }?.getCompleted() }
        assertEquals("need water", message.chatText)
        assertEquals("manager1", message.senderUserName)
        assertTrue(message.isMessageStoredOnServer)
    }

    @Test
    fun theLinkComesBackAfterTheServerDropsIt() {
        loopback.dropLinks()
        // The server counts the link when its side of the handshake ends, which may come after the app's onOpen.
        drive { linkStates.takeIf { it.lastOrNull() == ConnectionState.CONNECTED && loopback.openLinks == 1 } }

        assertEquals(listOf(ConnectionState.DISCONNECTED, ConnectionState.CONNECTED), linkStates.toList())
        assertEquals(1, loopback.openLinks)
        assertTrue(send { aggregate.sendMessage(chat("c1", "back online")) }.isMessageStoredOnServer)
        assertEquals(listOf("back online"), storedChats())
    }

    @Test
    fun aMessageSentWhileTheServerIsDownGoesOutOnceTheLinkIsBack() {
        loopback.store.missionServerRunning = false
        loopback.dropLinks()
        drive { linkStates.takeIf { ConnectionState.DISCONNECTED in it } }

        val queued = send { aggregate.sendMessage(chat("c2", "bridge closed")) }
        assertFalse(queued.isMessageStoredOnServer)
        assertEquals(false, storedLocally("c2"))
        assertEquals(emptyList<String>(), storedChats())

        // The link retries after a growing delay (5 s after the first failed attempt).
        loopback.store.missionServerRunning = true
        assertEquals(listOf("bridge closed"), drive(20) { storedChats().takeIf { it.isNotEmpty() } })
        // Sent, it is stored under the feature's name in place of its own.
        drive { storedLocally("$chats/${objectIdOf("bridge closed")}")?.takeIf { it } }
        assertEquals(null, storedLocally("c2"))
    }

    @Test
    fun theMessagesMissedWhileTheLinkWasDownAreFetchedAndStoredOnceItIsBack() {
        drive { loopback.openLinks.takeIf { it == 1 } }
        loopback.store.missionServerRunning = false
        loopback.dropLinks()
        drive { linkStates.takeIf { ConnectionState.DISCONNECTED in it } }
        // manager1 writes to this member meanwhile: the server stores the message, and no link of this member is open to push it.
        val stored = publish("chat", chat("m7", "road open", "manager1", "responder1", stale = Instant.now().plusSeconds(3_600)))
        // The fetch asks for the edits from the loss to the reconnect, each time to the whole second: the server stays down past its second.
        val edited = stored.getAsJsonObject("attributes").get("last_edited_date").asLong / 1000
        drive { (System.currentTimeMillis() / 1000).takeIf { it > edited } }
        loopback.store.missionServerRunning = true

        // Fetched from the chats layer (MissionDataSource.loadMessages) once the link is back, named by its feature, unread.
        val missed = drive(60) { KoinHolder.koinApplication!!.koin.get<DataCache>().messages.get("$chats/${objectIdOf("road open")}") }
        assertEquals("manager1", missed.senderUserName)
        assertTrue(missed.isUnread)
    }

    /** The server's event about a changed item of the mission: a report form's or the web map's MissionEvent. */
    @Test
    fun anItemChangedAtTheServerIsTheMissionEventOfItsFormOrWebMap() {
        val events: MutableList<MissionEvent> = Collections.synchronizedList(mutableListOf())
        val watching = GlobalScope.launch(Dispatchers.Unconfined) { link.missionEvents.collect { events.add(it) } }
        drive { loopback.subscribers("mission1", "event").takeIf { it > 0 } }
        val form = LoopbackStore.Item("form1", "Damage report", "Form", "manager1", listOf("Form"), groups = setOf("gmission1"),
            data = """{"id":"form1","title":"Damage report","type":"user","settings":{"completeContent":{"completeMessage":"Sent"},"errorContent":{"errorMessage":"Not sent"}},"questions":[]}""")

        loopback.changeItem("mission1", loopback.store.items.getValue("mission1"))
        listOf("add", "update", "delete").forEach { loopback.changeItem("mission1", form, it) }
        loopback.changeItem("mission1", loopback.store.items.getValue("mission1map"))
        val seen = drive { events.toList().takeIf { it.size == 4 } }
        watching.cancel()
        assertEquals(listOf("MapUpdated", "added form1", "removed form1", "updated form1"), seen.map {
            when (it) {
                is MissionEvent.ReportFormAdded -> "added ${it.reportForm.id}"
                is MissionEvent.ReportFormUpdated -> "updated ${it.reportForm.id}"
                is MissionEvent.ReportFormRemoved -> "removed ${it.reportForm.id}"
                else -> it.javaClass.simpleName
            }
        }.sorted())
    }

    /** Publishes [item] as another member's push edit of [type] (its attributes as the app encodes them). */
    private fun publish(type: String, item: Any) = loopback.publish("mission1", type,
        JsonObject().apply { add("attributes", JsonParser.parseString(Json.encodeToString(serializer(item.javaClass), item))) })

    private fun track(member: String, latitude: Double) = Location("fused").apply { this.latitude = latitude; longitude = 10.75 }
        .toLocationUpdate(member, "mission1", Instant.now(), null, LocationTrack.UserActivity.UNKNOWN)

    @Test
    fun presencesArrivingTogetherAreAllKeptAndAnotherMembersTrackMovesThatMember() {
        drive { loopback.subscribers("mission1", "track").takeIf { it > 0 } }
        // A burst of presences: each frame's update of the set must not lose another's.
        val members = (1..30).map { "member$it" }
        members.forEach { publish("presence", MemberPresence.empty().copy(memberUserName = it, memberConnectionType = MemberPresence.MemberConnectionType.SERVER)) }
        drive { link.memberPresences.value.takeIf { set -> set.map { it.memberUserName }.toSet() == members.toSet() } }

        // A known member's track moves that member; an unknown member's joins the set with it.
        publish("track", track("member1", 59.91))
        publish("track", track("medic1", 60.5))
        val presences = drive { link.memberPresences.value.takeIf { set -> set.size == 31 && set.count { it.locationTrack != null } == 2 } }
        assertEquals(59.91, presences.single { it.memberUserName == "member1" }.locationTrack!!.location.latitude, 1e-9)
        val joined = presences.single { it.memberUserName == "medic1" }
        assertEquals(60.5, joined.locationTrack!!.location.latitude, 1e-9)
        assertEquals(MemberPresence.MemberConnectionType.SERVER, joined.memberConnectionType)
    }

    @Test
    fun aTrackMadeWhileTheServerIsDownIsKeptOnTheDeviceAndReachesTheServerOnceTheLinkIsBack() {
        // The server counts the link when its side of the handshake ends, which may come after the app's onOpen.
        drive { loopback.openLinks.takeIf { it == 1 } }
        loopback.store.missionServerRunning = false
        loopback.dropLinks()
        drive { linkStates.takeIf { ConnectionState.DISCONNECTED in it } }
        val fixes = AppJsonCodec.typeAdapters.locationFlow
        drive { fixes.subscriptionCount.value.takeIf { it > 0 } }
        GlobalScope.launch { fixes.emit(Location("fused").apply { latitude = 59.91; longitude = 10.75 }) }

        val tracks = KoinHolder.koinApplication!!.koin.get<DataCache>().locationTracks
        val kept = drive { tracks.getList("mission1").singleOrNull() }
        assertFalse(kept.isStoredOnServer)
        assertEquals(59.91, kept.location.latitude, 1e-9)
        assertEquals(emptyList<JsonObject>(), loopback.store.features("mission1", "track"))

        // Once the link is back, the kept track is added to the mission's tracks layer (its feature service's addFeatures).
        loopback.store.missionServerRunning = true
        // The link is tried again after a growing delay (5 s more after each failed attempt, at most 60 s).
        val sent = drive(120) { loopback.store.features("mission1", "track").singleOrNull() }
        assertTrue(sent.toString(), "59.91" in sent.toString())
        drive { tracks.getList("mission1").singleOrNull()?.takeIf { it.isStoredOnServer } }
    }

    /** The troubleshooting log (its file store is another part's); the aggregate logs the link's states to it. */
    private class Events : LogSink {
        override fun swapState(state: LogSink.LoggerState) = LogSink.LoggerState.ENABLED
        override fun createLogFile(): String? = null
        override fun getState() = LogSink.LoggerState.ENABLED
        override fun logEvent(type: DiagnosticType, key: String, message: String) = Unit
        override fun uncaughtException(t: Thread, e: Throwable) = Unit
    }

    /**
     * The sign-in's mission list sync (another part's job) lists nothing here: the map engine's
     * stand-in gives portal items no type keywords, and that failure would cancel the sign-in's
     * access check, which shares its job.
     */
    private class ListsNoMissions(network: MissionDataSource) : MissionDataSource by network {
        override suspend fun loadMissions(force: Boolean): Collection<Mission> = emptyList()
    }

    /**
     * The file transfers (downloads, imports) are another part's; the member's picture is never there. An upload (a
     * file import) is noted with the count of chats the replacement held then; its one file is stored as "<feature>/photo".
     */
    private inner class FileTransfers : MissionActions {
        val asked: MutableList<Pair<String, Int>> = Collections.synchronizedList(mutableListOf())
        override fun observeUpdates(action: MissionActions.MissionAction): StateFlow<MapRequest> = MutableStateFlow(MapRequest.EmptyRequest.instance)
        override fun observeResult(action: MissionActions.MissionAction) = throw UnsupportedOperationException()
        override fun dispatch(action: MissionActions.MissionAction) = throw UnsupportedOperationException()
        @Suppress("UNCHECKED_CAST")
        override fun <T> observeQuery(query: MissionActions.Query<T>): StateFlow<AsyncResult<T>> {
            val feature = ((query as ImportFilesQuery).source as Attachment.Source.Message).messageId
            asked.add(feature to loopback.store.features("mission1", "chat").size)
            val files = query.filePaths.map { Attachment("$feature/photo", "mission1", File(it).name, ExportFileType.IMAGE_JPG, 0, query.source) }
            return MutableStateFlow(AsyncResult.Success(files) as AsyncResult<T>)
        }
        override fun cancel(action: MissionActions.MissionAction) = throw UnsupportedOperationException()
    }
}
