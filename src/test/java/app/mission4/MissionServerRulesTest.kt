/*
 * Tests MissionServer's rules: pruning old presence tracks, ending a reconnect retry that a
 * disconnect cancels, re-sending files that failed to upload, storing and announcing received
 * reports, merging attachment updates into messages, and naming uploaded task and report files.
 * Each test builds a MissionServer and passes proxies that throw for collaborators the case should
 * never touch. Stored state lives in an in-memory Room database or in MissionFixtures, which each
 * test closes when done. Flow output is collected on an Unconfined scope and polled with a
 * five-second limit before the assertions run.
 */
package app.mission4

import androidx.room.Room
import app.attachments.createPlaceholderAttachment
import app.cache.ui.RoomResponderDatabase
import app.entity.data.Attachment
import app.entity.data.Location2
import app.map.request.MapRequest
import app.mission.ExportFileType
import app.mission.model.Mission
import app.mission2.AsyncResult
import app.portal.asServerMessage
import com.esri.responder.architecture.database.impl.room.AppDatabase
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.LocationTrack
import app.mission.model.MemberPresence
import app.mission.model.MemberPresence.MemberConnectionType
import app.mission.model.MemberPresence.MemberState
import app.mission.model.MemberPresence.MemberType
import app.mission5.MissionActions
import app.mission5.MissionDataSource
import java.lang.reflect.Proxy
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.mission.model.Member
import app.mission.model.copy
import app.mission.model.Message
import app.mission.model.MissionEvent
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission2.MissionInfo
import app.tasklist.MissionFixtures
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList

@RunWith(RobolectricTestRunner::class)
class MissionServerRulesTest {
    /**
     * Builds a JDK dynamic proxy for interface T whose every method, including toString and
     * equals, throws UnsupportedOperationException. Proxy accepts only interfaces, so T must be
     * one.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as T

    /** Lets the first wait of the loop pass at once and holds every later one, so one pass runs. */
    @OptIn(InternalCoroutinesApi::class)
    private class OnePass : CoroutineDispatcher(), Delay {
        /**
         * Only the first delay resumes, and it sets this flag. Every later delay leaves its
         * continuation suspended until the job is cancelled.
         */
        private var waited = false
        /**
         * Runs each dispatched block at once on the calling thread, with no queue and no thread
         * switch.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
        /**
         * Resuming inside this call lets the first delay return without waiting. Later calls do
         * nothing, so the loop parks in its second wait.
         */
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
            if (!waited) continuation.resumeWith(Result.success(Unit)).also { waited = true }
        }
    }

    /**
     * A null trackAge gives a member with no location track. Otherwise the track's first timestamp
     * is trackAge seconds before now; for example, 600 gives a track ten minutes old.
     */
    private fun member(name: String, type: MemberType, trackAge: Long?) = MemberPresence(
        name, name, type, MemberState.AVAILABLE, MemberConnectionType.SERVER, Instant.now(),
        trackAge?.let {
            LocationTrack("t-$name", "mission1", name, null, Instant.now().minusSeconds(it), Instant.now(),
                Location2(1.0, 2.0, null, null), null, null, LocationTrack.UserActivity.UNKNOWN, null, null, 50,
                LocationTrack.BatteryState.UNKNOWN)
        },
        true
    )

    @Test
    fun aLocationOlderThanFiveMinutesIsDroppedAndAnUntypedMemberCountsAsDisconnected() {
        val server = MissionServer(unused<MissionDataSource>(), unused<DataCache>(), unused<Pageable>(), unused<MissionActions>())
        val fresh = member("fresh", MemberType.RESPONDER, 60)
        val noTrack = member("noTrack", MemberType.RESPONDER, null)
        // Track ages here are 60 s, none, 299 s, 600 s for a MANAGER and 600 s for a NONE-typed
        // member. Each name is distinct, so associateBy below keeps all five.
        server.presences.value = setOf(fresh, noTrack, member("responder", MemberType.RESPONDER, 299),
            member("manager", MemberType.MANAGER, 600), member("untyped", MemberType.NONE, 600))
        // Keeps the set's reference. The wait below ends once presences holds a different set
        // object, or after five seconds.
        val before = server.presences.value
        runBlocking {
            // OnePass lets the stale-time loop make exactly one pass and then hold in its next
            // delay.
            val loop = launch(OnePass()) { ProcessStaleTimesCoroutine(server).run() }
            val end = System.currentTimeMillis() + 5000
            while (server.presences.value === before && System.currentTimeMillis() < end) Thread.sleep(20)
            // The loop never finishes by itself, and runBlocking waits for its children, so
            // without this cancel the test would hang.
            loop.cancel()
        }
        val after = server.presences.value.associateBy { it.memberUserName }
        assertEquals(fresh, after["fresh"])
        assertEquals(noTrack, after["noTrack"])
        // The assertions expect the 60-second track to stay and the 299- and 600-second tracks to
        // be cleared, while the responder stays AVAILABLE.
        assertEquals(null, after["responder"]!!.locationTrack)
        assertEquals(MemberState.AVAILABLE, after["responder"]!!.memberState)
        assertEquals(MemberType.MANAGER, after["manager"]!!.memberType)
        assertEquals(null, after["manager"]!!.locationTrack)
        // Unlike the MANAGER, which keeps its type, the NONE-typed member is moved to CONNECTING
        // and DISCONNECTED as well as losing its track.
        val untyped = after["untyped"]!!
        assertEquals(listOf(MemberState.CONNECTING, MemberConnectionType.DISCONNECTED, null),
            listOf(untyped.memberState, untyped.memberConnectionType, untyped.locationTrack))
    }

    @Test
    fun aRetryThatADisconnectCutsOffTriesNoMore() {
        val server = MissionServer(unused<MissionDataSource>(), unused<DataCache>(), unused<Pageable>(), unused<MissionActions>())
        val mission = Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann"), emptySet())
        // The disconnect cancels the retry's job while its attempt runs; the attempt then fails.
        runBlocking { launch(start = CoroutineStart.ATOMIC) { ReconnectRetryWork(0, server, mission, Member("ann", "A", "N", "Ann N")).run() }.cancel() }
        // The cut-off retry must leave no mission and no job behind on the server.
        assertEquals(null, server.mission)
        assertEquals(null, server.job)
    }

    /** Answers each file import with the next of the given results. */
    private class Imports(vararg results: AsyncResult<*>) : MissionActions {
        /**
         * Each observeQuery call consumes the next result in the order given. One call more than
         * there are results throws NoSuchElementException.
         */
        private val next = results.iterator()
        /**
         * The test drives only queries, so every other action method throws.
         */
        override fun observeUpdates(action: MissionActions.MissionAction): StateFlow<MapRequest> = throw UnsupportedOperationException()
        override fun observeResult(action: MissionActions.MissionAction) = throw UnsupportedOperationException()
        override fun dispatch(action: MissionActions.MissionAction) = throw UnsupportedOperationException()
        @Suppress("UNCHECKED_CAST")
        override fun <T> observeQuery(query: MissionActions.Query<T>) = MutableStateFlow(next.next() as AsyncResult<T>)
        override fun cancel(action: MissionActions.MissionAction) = throw UnsupportedOperationException()
    }

    @Test
    fun aMessagesFilesThatFailedToUploadAreSentAgainAndReplaceTheirPlaceholders() {
        // The test calls the DAOs on its own thread, which Room forbids on the main thread unless
        // this is set.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
        val cache = RoomResponderDatabase(db)
        val placeholder = File.createTempFile("photo", ".jpg").createPlaceholderAttachment("m1")
        cache.attachments.insert(placeholder)
        val message = listOf(placeholder).asServerMessage("look", "m1", 7, "m1/7")
        val uploaded = Attachment("m1/7/12", "m1", "photo.jpg", ExportFileType.IMAGE_JPG, 3, Attachment.Source.Message("m1/7"))
        val server = MissionServer(unused<MissionDataSource>(), cache, unused<Pageable>(),
            Imports(AsyncResult.Failure<Any>("offline", null), AsyncResult.Success(listOf(uploaded))))
        server.mission = Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann"), emptySet())

        // On failure the returned message keeps the placeholder id, stays not stored on the
        // server, and the placeholder stays in the cache for the next try.
        val failed = runBlocking { server.sendAttachments(message) }
        assertEquals(message.attachments, failed.attachments)
        assertFalse(failed.isAttachmentStoredOnServer)
        assertEquals(placeholder.id, cache.attachments.get(placeholder.id)?.id)

        // The failed copy from the first send is passed back in, as a retry would do.
        val sent = runBlocking { server.sendAttachments(failed) }
        assertEquals(setOf(uploaded.id), sent.attachments)
        assertTrue(sent.isAttachmentStoredOnServer)
        // Success swaps the ids: the placeholder row is deleted and the server's attachment is
        // stored under its own id.
        assertEquals(null, cache.attachments.get(placeholder.id))
        assertEquals(uploaded.id, cache.attachments.get(uploaded.id)?.id)
        db.close()
    }

    /**
     * Only the id and the stale time vary. Every report belongs to mission m1, form f1 and creator
     * ann.
     */
    private fun report(id: String, staleTime: Instant) = Report(id, "m1", "f1", null, emptyList(), staleTime, "ann", Instant.EPOCH, "ann",
        Instant.EPOCH, Location2(1.0, 2.0, null, null), emptySet(), true, null)

    /**
     * Polls every 20 ms for up to five seconds. A timeout does not fail here; the assertions that
     * follow do.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun aReceivedReportIsStoredAndAnnouncedUnlessItIsStale() {
        val fixtures = MissionFixtures()
        // The creator must be in the members table so the ReportAdded event can carry the name
        // "Ann N".
        fixtures.cache.members.insert(Member("ann", "A", "N", "Ann N"))
        val form = ReportForm("f1", "m1", "Damage", "", emptyList(), ReportForm.Settings(ReportForm.Message(), ReportForm.Message()),
            ReportForm.ReportType.MISSION, "Send", true, true)
        val server = MissionServer(fixtures.network, fixtures.cache, unused<Pageable>(), unused<MissionActions>())
        // Gson fills only missionId; the other MissionInfo fields keep Gson's defaults.
        val info = Gson().fromJson("""{"missionId":"m1"}""", MissionInfo::class.java)
        val events = mutableListOf<MissionEvent>()
        val reports = mutableListOf<Report>()
        // With Unconfined, both collectors start and subscribe on this thread inside launch,
        // before any report is processed.
        val watch = CoroutineScope(Dispatchers.Unconfined)
        watch.launch { server.getMissionEvents().toList(events) }
        watch.launch { server.getReports().toList(reports) }

        runBlocking {
            // The stale time here is years ahead, while "stale" uses now, which has already passed
            // by the time it is processed.
            MissionFragment.ProcessReportContinuation(report("fresh", Instant.parse("2045-01-01T00:00:00Z")), server, form, info).invoke()
            MissionFragment.ProcessReportContinuation(report("stale", Instant.now()), server, form, info).invoke()
        }
        until { reports.size == 2 && events.isNotEmpty() }
        // Gives a second, unwanted event time to arrive, so the check for a single event below
        // means something.
        Thread.sleep(200)
        // CoroutineScope adds a Job when its context has none; cancelling it ends both toList
        // collectors.
        watch.coroutineContext[kotlinx.coroutines.Job]?.cancel()

        assertEquals(setOf("fresh", "stale"), reports.map { it.id }.toSet())
        assertEquals(setOf("fresh", "stale"), fixtures.cache.reports.getAll().map { it.id }.toSet())
        // The cast throws if any event other than ReportAdded was emitted.
        val added = events.map { it as MissionEvent.ReportAdded }
        assertEquals(listOf(listOf("fresh", "Ann N", "Damage", "m1")), added.map { listOf(it.report.id, it.creatorMemberName, it.title, it.missionId) })
        fixtures.close()
    }

    @Test
    fun anAttachmentUpdateIsMergedIntoItsMessageWithoutDuplicates() {
        val fixtures = MissionFixtures()
        // The URL ends in layer 3, matching the chat item's layerId and serviceUrl below. Messages
        // are keyed as "$layer/7", where 7 is the object id.
        val layer = "http://127.0.0.1/FeatureServer/3"
        val kept = Attachment("m1/1", "m1", "kept.jpg", ExportFileType.IMAGE_JPG, 3, Attachment.Source.Message("$layer/7"))
        val added = Attachment("m1/2", "m1", "added.jpg", ExportFileType.IMAGE_JPG, 3, Attachment.Source.Message("$layer/7"))
        fixtures.cache.messages.insert(listOf(kept).asServerMessage("look", "m1", 7, "$layer/7"))
        // Answers only saveAttachment, always with both attachments. Any other data-source call
        // throws.
        val network = Proxy.newProxyInstance(MissionDataSource::class.java.classLoader, arrayOf(MissionDataSource::class.java)) { _, method, _ ->
            if (method.name == "saveAttachment") listOf(kept, added) else throw UnsupportedOperationException()
        } as MissionDataSource
        val server = MissionServer(network, fixtures.cache, unused<Pageable>(), unused<MissionActions>())
        val info = Gson().fromJson("""{"missionId":"m1","channels":[{"name":"CHAT","msgId":"chat",
            "items":[{"itemId":"m1","layerId":3,"name":"chats","serviceUrl":"$layer"}]}]}""", MissionInfo::class.java)
        val updates = mutableListOf<Message>()
        val watch = CoroutineScope(Dispatchers.Unconfined)
        watch.launch { server.getMessages().toList(updates) }

        // The second run returns the same two attachments again, so it checks that merging does
        // not add duplicates.
        repeat(2) {
            runBlocking {
                MissionFragment.AttachmentUpdateContinuation(network, info, Attachment.Source.Message("$layer/7"), layer, 7, server, "{}").invoke()
            }
        }
        until { updates.size == 2 }
        watch.coroutineContext[kotlinx.coroutines.Job]?.cancel()

        assertEquals(setOf(kept.id, added.id), fixtures.cache.messages.get("$layer/7")!!.attachments)
        // Each update emits one message, and both carry exactly {kept, added}.
        assertEquals(listOf(setOf(kept.id, added.id), setOf(kept.id, added.id)), updates.map { it.attachments })
        assertEquals(added.id, fixtures.cache.attachments.get(added.id)?.id)
        fixtures.close()
    }

    @Test
    fun aTasksAndAReportsPlaceholderPhotosAreUploadedAndNamedByThemBeforeTheyAreSent() {
        val fixtures = MissionFixtures()
        val placeholder = File.createTempFile("photo", ".jpg").createPlaceholderAttachment("m1")
        fixtures.cache.attachments.insert(placeholder)
        // "kept" has no cached placeholder and must pass through unchanged.
        val task = fixtures.task("http://127.0.0.1/FeatureServer/4/9").copy(attachments = setOf(placeholder.id, "kept"))
        val uploaded = Attachment("${task.taskId}_1", "m1", "photo.jpg", ExportFileType.IMAGE_JPG, 3, Attachment.Source.Task(task.taskId))
        val reportPlaceholder = File.createTempFile("report", ".jpg").createPlaceholderAttachment("m1")
        fixtures.cache.attachments.insert(reportPlaceholder)
        val report = report("http://127.0.0.1/FeatureServer/5/3", Instant.EPOCH).copy(attachments = setOf(reportPlaceholder.id))
        val reportPhoto = Attachment("${report.id}_2", "m1", "photo.jpg", ExportFileType.IMAGE_JPG, 3, Attachment.Source.Report(report.id, "f1"))
        // Results are consumed in order: the first for the task's upload, the second for the
        // report's.
        val server = MissionServer(fixtures.network, fixtures.cache, unused<Pageable>(),
            Imports(AsyncResult.Success(listOf(uploaded)), AsyncResult.Success(listOf(reportPhoto))))
        server.mission = Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann"), emptySet())

        val sent = runBlocking { server.sendTaskAttachments(task) }
        // Named by the part after the feature's id, as readers resolve them against the task.
        assertEquals(setOf("kept", "1"), sent.attachments)
        assertEquals(uploaded.id, fixtures.cache.attachments.get(uploaded.id)?.id)
        // Each uploaded file takes its placeholder's place in the store, as a message's are.
        assertEquals(null, fixtures.cache.attachments.get(placeholder.id))
        // The report's uploaded id "${report.id}_2" is reduced to "2", and its placeholder is
        // removed in the same way.
        assertEquals(setOf("2"), runBlocking { server.sendReportAttachments(report) }.attachments)
        assertEquals(null, fixtures.cache.attachments.get(reportPlaceholder.id))
        fixtures.close()
    }
}
