/*
 * Tests the app's ServerMediator as Koin builds it over ResponderService, with a RecordingMediator
 * in the service's place that records each call as a string. Each test begins with setMission and
 * waits until the recorder's last call is "mission m1". The test then acts through the aggregate
 * and checks the recorded calls, the result handed back, the service's state or the stored
 * settings. Waits go through ServiceDriver; the lambdas handed to drive return null until the
 * awaited condition holds.
 */
package app.mission4

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.cache.ui.SessionInfoRepository
import app.context.ActivityHolder
import app.di.ContextBoundRepositoryDefinition
import app.di.KoinHolder
import app.di.ResponderServiceReceiverDefinition
import app.di.ServiceBindingDefinition
import app.di.SketchServiceDefinition
import app.entity.data.DataServerInfo
import app.entity.data.Location2
import app.mission.MissionRole
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.KeyValueStore
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Message
import model.BroadcastPolicy
import app.mission.model.Mission
import app.mission.model.MissionEvent
import app.mission.model.Report
import app.mission.model.SessionInfo
import app.mission.model.Task
import app.mission.model.copy
import app.settings2.ServerSettings
import app.sync.SyncListener
import com.esri.responder.architecture.database.impl.room.AppDatabase
import com.esri.responder.architecture.network.backgroundService.ResponderService
import java.lang.ref.WeakReference
import java.time.Instant
import java.util.Collections
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import observers.ResponderServiceReceiver
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The mission link as the app joins it: the app's BackgroundAggregateServer (Koin's ServerMediator)
 * drives ResponderService through ResponderServiceReceiver with bundles, and the service runs the
 * mediator that Koin names "NonBackground". Here that mediator records what reaches it (MissionLinkTest
 * runs the real one against the loopback mission server).
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundAggregateServerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Bound in Koin as the "NonBackground" mediator, so whatever the aggregate passes to the
     * service lands in its calls list.
     */
    private val network = RecordingMediator()
    /**
     * The lambda renders the recorder's calls as text for the driver.
     */
    private val driver = ServiceDriver(app) { "the mediator saw ${network.calls}" }
    private val mission = Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann"), emptySet())
    /**
     * Set in start from Koin, after the session is stored, and shared by every test.
     */
    private lateinit var aggregate: ServerMediator

    @Before
    fun start() {
        ActivityHolder.currentActivity = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
        // A new Koin application per test, cleared in stop, so no singleton such as the aggregate
        // or the key-value store carries over between tests.
        KoinHolder.koinApplication = koinApplication {
            androidContext(app)
            modules(module {
                single<ResponderServiceReceiver> { ResponderServiceReceiverDefinition.INSTANCE.invoke(this, it) }
                single<KeyValueStore> { ContextBoundRepositoryDefinition.INSTANCE.invoke(this, it) }
                // The unqualified ServerMediator is the aggregate under test; only the
                // "NonBackground" one below is replaced.
                single<ServerMediator> { ServiceBindingDefinition.INSTANCE.invoke(this, it) }
                single<ServerMediator>(named("NonBackground")) { network }
                // Pageable and DataCache share the test's in-memory database, so the session
                // written here is the one the aggregate's side reads.
                single<Pageable> { SessionInfoRepository(db.getContactDao()) }
                single<DataCache> { RoomResponderDatabase(db) }
                single<SyncListener>(named("Flic2")) { SketchServiceDefinition.INSTANCE.invoke(this, it) }
            })
        }
        // The session names m1 as the current mission and is stored before the aggregate is first
        // fetched.
        KoinHolder.koinApplication!!.koin.get<Pageable>().page =
            SessionInfo("ann", Member("ann", "A", "N", "A N"), "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
        aggregate = KoinHolder.koinApplication!!.koin.get<ServerMediator>()
        aggregate.setMission(mission)
        // Every test starts only once the mission has reached the recorder, making "mission m1" a
        // known entry in calls.
        drive { network.calls.lastOrNull()?.takeIf { it == "mission m1" } }
    }

    @After
    fun stop() {
        KoinHolder.koinApplication = null
        db.close()
    }

    private fun <T> drive(result: () -> T?): T = driver.drive(result = result)

    /**
     * Returns a Result so a test can assert on the failure rather than have the exception end the
     * test.
     */
    private fun <T> send(block: suspend () -> T): Result<T> = driver.send(block)

    /**
     * The text becomes the message's chatText, which RecordingMediator checks for "refuse" and
     * "hold"; every other field is fixed.
     */
    private fun chat(text: String, from: String = "ann", to: String = "bob") = Message(
        "c1", "m1", "c1", MissionRole.RESPONDER, Message.MessageType.CHAT, from, setOf(to), emptySet(),
        Instant.EPOCH, text, "ann,bob", null, null, null, null, null, Instant.EPOCH, "ann", Instant.EPOCH, "ann",
        Instant.EPOCH, Location2(0.0, 0.0, null, null), emptySet(), false, false, false,
    )

    @Test
    fun aRefusedMessageComesBackAsTheSendersError() {
        val failure = send { aggregate.sendMessage(chat("refuse")) }.exceptionOrNull()

        // The IllegalStateException thrown by the recorder reaches the sender with its message
        // intact.
        assertEquals("refused: refuse", failure?.message)
    }

    @Test
    fun clearingTheMissionStopsTheServersAndTheService() {
        aggregate.clearMission()
        // The service stopping itself is checked only after the recorder has seen the clear.
        drive { network.calls.lastOrNull()?.takeIf { it == "clear" } }

        assertTrue(shadowOf(driver.service!!.get()).isStoppedBySelf)
        // The stored settings reach the service before the mission it connects.
        assertEquals(listOf("settings STATIC", "mission m1", "clear"), network.calls.toList())
        assertEquals(ServerMediator.ServerStatus.Disconnected.INSTANCE, aggregate.serverStatus.value)
    }

    @Test
    fun aSendStillAwaitingItsAckEndsWhenTheMissionIsCleared() {
        // Runs on Dispatchers.IO through GlobalScope because a "hold" send never returns unless it
        // is cancelled, which would otherwise block the test.
        val answer = GlobalScope.async(Dispatchers.IO) { aggregate.sendMessage(chat("hold")) }
        drive { network.calls.lastOrNull()?.takeIf { it == "message hold" } }

        aggregate.clearMission()

        // isCompleted turns true on a normal or failed end alike, so this checks only that the
        // send does not hang past 10 s.
        assertTrue(driver.drive(seconds = 10) { answer.isCompleted.takeIf { it } })
    }

    @Test
    fun aChangedBackgroundMessagesSettingReachesTheLink() {
        // The track option's observer comes first and never completes: this one must run beside it.
        KoinHolder.koinApplication!!.koin.get<KeyValueStore>().put("settings_background_messages", "300")

        drive { network.settings.locationTrackOption.takeIf { it == BroadcastPolicy.BROADCAST_WHEN_USING_APP } }
    }

    /** The mediator the service runs: it answers each send as stored, refuses a text "refuse" and never answers "hold". */
    private class RecordingMediator : ServerMediator {
        /**
         * Synchronized because calls are added from service-side and IO coroutines while the test
         * thread reads the list.
         */
        val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
        /**
         * Holds the last settings set, so getServerSettings returns them and
         * aChangedBackgroundMessagesSettingReachesTheLink can read the track option.
         */
        var settings = ServerSettings()
        /**
         * Each getter hands back a new flow that never changes or emits, so the aggregate sees a
         * disconnected, empty server.
         */
        override fun getServerStatus(): StateFlow<ServerMediator.ServerStatus> = MutableStateFlow(ServerMediator.ServerStatus.Disconnected.INSTANCE)
        override fun getPresence(): StateFlow<MemberPresence> = MutableStateFlow(MemberPresence.empty())
        override fun getMemberPresences(): StateFlow<Set<MemberPresence>> = MutableStateFlow(emptySet())
        override fun getMissionEvents(): Flow<MissionEvent> = MutableSharedFlow()
        override fun getMessages(): Flow<Message> = MutableSharedFlow()
        override fun getTasks(): Flow<Task> = MutableSharedFlow()
        override fun getReports(): Flow<Report> = MutableSharedFlow()
        override fun getServerSettings() = settings
        override fun setServerSettings(settings: ServerSettings) {
            this.settings = settings
            // Records only the first settings call, so later settings updates change the stored
            // value without adding to calls.
            if (calls.none { it.startsWith("settings") }) calls.add("settings ${settings.locationReportingType}")
        }
        override fun setMission(mission: Mission) { calls.add("mission ${mission.id}") }
        override fun clearMission() { calls.add("clear") }
        override suspend fun sendMessage(message: Message): Message {
            if (message.chatText == "refuse") throw IllegalStateException("refused: refuse")
            // Records the send, then suspends until its coroutine is cancelled, which is how
            // clearing the mission ends it.
            if (message.chatText == "hold") { calls.add("message hold"); awaitCancellation() }
            calls.add("message ${message.chatText}")
            // A stored message comes back as a copy flagged as stored on the server.
            return message.copy(isMessageStoredOnServer = true)
        }
        /**
         * The other sends return their input unchanged, or the task and report as a pair.
         */
        override suspend fun sendReport(report: Report) = report
        override suspend fun sendTask(task: Task) = task
        override suspend fun sendTaskReport(task: Task, report: Report) = task to report
        override suspend fun sendPresence(presence: MemberPresence) = presence
    }
}
