/*
 * Drives the start coordinator by emitting destinations into its navigation event flow, then
 * checks the effects on the global MainCoordinator fields, the session repository, the server
 * mediator and the analytics log. Before each test, an in-memory Room database holding mission m1
 * and a session whose current mission is m1 are placed in MainCoordinator. A recording mediator
 * and a proxy log sink go there too. After each test, the monitor job is cancelled and cleared, so
 * no coroutine carries into the next test.
 */
package com.esri.responder.architecture.coordinator.impl

import android.os.Looper
import androidx.room.Room
import app.analytics.troubleshoot.LogSink
import app.cache.ui.RoomResponderDatabase
import app.cache.ui.SessionInfoRepository
import app.entity.data.DataServerInfo
import app.mission.api.ServerMediator
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.MissionEvent
import app.mission.model.Report
import app.mission.model.SessionInfo
import app.mission.model.Task
import app.settings2.ServerSettings
import app.state.SharedState
import com.esri.responder.architecture.database.impl.room.AppDatabase
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import model.ActivityState
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartCoordinatorCoroutineTest {
    /**
     * Robolectric runs the test on the main looper thread, where Room would otherwise refuse
     * queries.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
    private val sessions = SessionInfoRepository(db.getContactDao())
    private val mediator = Mediator()
    /**
     * Filled by the proxy log sink with one "first-arg second-arg" string per logEvent call.
     */
    private val logged = mutableListOf<String>()

    @Before
    fun start() {
        RoomResponderDatabase(db).also {
            it.missions.insert(Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann"), emptySet()))
            MainCoordinator.database = it
        }
        // The session's current mission id "m1" is the one reconnected to when the map opens and
        // the one cleared when the mission list opens.
        sessions.page = SessionInfo("ann", Member("ann", "A", "N", "A N"), "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
        MainCoordinator.sessionRepo = sessions
        MainCoordinator.aggregateServerMediator = mediator
        // A dynamic proxy stands in for LogSink. Calls to logEvent are recorded, and every call on
        // it returns null.
        MainCoordinator.analyticsTool = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogSink::class.java)) { _, method, args ->
            if (method.name == "logEvent") logged.add("${args[0]} ${args[1]}")
            null
        } as LogSink
    }

    @After
    fun stop() {
        // These fields are global, so a monitor job started by one test would otherwise keep
        // running into the next.
        MainCoordinator.monitorJob?.cancel()
        MainCoordinator.monitorJob = null
        db.close()
    }

    private fun open(screen: Destinations) {
        runBlocking { StartCoordinatorCoroutine.NavigationEventHandler.emit(screen) }
        // Runs the work the emission posted to the main looper, so its effects are in place before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun leavingForTheMissionListDisconnectsAndForgetsTheMission() {
        SharedState.portalName = "Portal"
        open(Destinations.MISSION_LIST)
        // Leaving for the list clears the mediator's mission without setting one. The logged line
        // is the event's two arguments: screen type, then destination.
        assertEquals(listOf("clear"), mediator.calls)
        assertNull(sessions.page!!.currentMissionId)
        assertNull(SharedState.portalName)
        assertFalse(MainCoordinator.inAppState.value)
        assertEquals(listOf("SCREEN MISSION_LIST"), logged)
    }

    @Test
    fun openingTheMapWhileDisconnectedReconnectsToTheStoredMissionWithTrackingOn() {
        open(Destinations.MISSION_MAP)
        // With the mediator reporting Disconnected, opening the map sets mission m1 (the one the
        // session names) and starts the monitor job.
        assertEquals(listOf("mission m1"), mediator.calls)
        assertNotNull(MainCoordinator.monitorJob)
        assertEquals(ActivityState.ACTIVE, mediator.serverSettings.locationTrackState)
        assertTrue(MainCoordinator.inAppState.value)

        // Other screens only log and leave the app-state flag off.
        open(Destinations.d)
        // Still one call: the later destination neither sets nor clears the mission.
        assertEquals(listOf("mission m1"), mediator.calls)
        assertFalse(MainCoordinator.inAppState.value)
    }

    /**
     * Records setMission and clearMission as strings in call order. Each status and event getter
     * builds a new flow, so the status stays Disconnected. Settings are kept so the test can read
     * what the coordinator wrote, and the send methods return their input.
     */
    private class Mediator : ServerMediator {
        val calls = mutableListOf<String>()
        private var settings = ServerSettings()
        override fun getServerStatus(): StateFlow<ServerMediator.ServerStatus> = MutableStateFlow(ServerMediator.ServerStatus.Disconnected.INSTANCE)
        override fun getPresence(): StateFlow<MemberPresence> = MutableStateFlow(MemberPresence.empty())
        override fun getMemberPresences(): StateFlow<Set<MemberPresence>> = MutableStateFlow(emptySet())
        override fun getMissionEvents(): Flow<MissionEvent> = MutableSharedFlow()
        override fun getMessages(): Flow<Message> = MutableSharedFlow()
        override fun getTasks(): Flow<Task> = MutableSharedFlow()
        override fun getReports(): Flow<Report> = MutableSharedFlow()
        override fun getServerSettings() = settings
        override fun setServerSettings(settings: ServerSettings) { this.settings = settings }
        override fun setMission(mission: Mission) { calls.add("mission ${mission.id}") }
        override fun clearMission() { calls.add("clear") }
        override suspend fun sendMessage(message: Message) = message
        override suspend fun sendReport(report: Report) = report
        override suspend fun sendTask(task: Task) = task
        override suspend fun sendTaskReport(task: Task, report: Report) = task to report
        override suspend fun sendPresence(presence: MemberPresence) = presence
    }
}
