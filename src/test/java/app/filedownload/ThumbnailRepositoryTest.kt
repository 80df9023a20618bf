/*
 * Tests ThumbnailRepository over an in-memory FileStore with a Koin context that registers
 * nothing. It covers upload query failures and the keys their jobs run under, the file names built
 * for each kind of target, request states derived from stored file times, task symbols that depend
 * on NorneToProvider's task layer and pending job, and a document download from a loopback portal
 * into the store. Each state is a StateFlow polled by until.
 */
package app.filedownload

import android.os.Looper
import app.cache.ui.JsonCodec
import app.di.KoinHolder
import app.entity.data.Attachment
import app.map.request.MapRequest
import app.mission.ExportFileType
import app.mission.common.FileStore
import app.mission.common.FileStore.FileKey
import app.mission.model.OfflineMapArea
import app.mission2.AsyncResult
import app.mission2.MissionInfo
import app.mission5.MissionActions.MissionAction.MissionEdit.AttachmentEdit
import app.mission5.MissionActions.MissionAction.MissionTarget.FieldUpdate
import app.mission5.MissionActions.MissionAction.MissionTarget.FieldUpdate.FieldUpdateKind
import app.mission5.MissionActions.MissionAction.MissionTarget.MapAreaRef
import app.mission5.MissionActions.MissionAction.MissionTarget.ReportUpdate
import app.mission5.MissionActions.MissionAction.MissionTarget.ReportUpdate.ReportUpdateKind
import app.mission5.MissionActions.Query.QueryResult.ImportFilesQuery
import app.portal2.NorneToProvider
import app.portal2.PortalNetworkMediator
import app.mission.model.Material
import app.mission5.MissionActions.MissionAction.MissionEdit.MaterialEdit
import app.portal.PortalWrapper
import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.security.UserCredential
import kotlinx.coroutines.Dispatchers
import loopback.LoopbackServer
import loopback.LoopbackStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import runtimecore.ShadowCoreItem
import runtimecore.ShadowCorePortalItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.esri.arcgisruntime.loadable.LoadStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.time.Instant

/**
 * The file transfer (ThumbnailRepository, the app's MissionActions): uploads of files picked for a
 * message, task or report (the mission link hands its stored items' files here when it sends them
 * again), and the download states of mission files and thumbnails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCorePortalItem::class, ShadowCoreItem::class])
class ThumbnailRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val files = MemoryFileStore()
    private lateinit var repo: ThumbnailRepository

    @Before
    fun start() {
        // The graph holds only the application context; no definitions are registered.
        KoinHolder.koinApplication = koinApplication { androidContext(app) }
        repo = ThumbnailRepository(files)
    }

    @After
    fun stop() {
        KoinHolder.koinApplication = null
    }

    /**
     * Returns the first value that satisfies done, or fails with the last value in its message
     * after 10 seconds; the looper is idled only when called on the main thread, so polling from
     * an IO worker just sleeps.
     */
    private fun <T> until(flow: StateFlow<T>, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(flow.value)) {
            check(System.currentTimeMillis() < deadline) { "still ${flow.value}" }
            if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return flow.value
    }

    /**
     * Waits for a Failure and hands back its message.
     */
    private fun failure(flow: StateFlow<AsyncResult<Collection<Attachment>>>) =
        (until(flow) { it is AsyncResult.Failure } as AsyncResult.Failure).message

    /**
     * The config lists one active report, f1, and the REPORT channel maps f1 to layer 0 of a
     * feature service, so f1 is the only form with layer information.
     */
    private fun missionInfo(id: String) = JsonCodec().let { codec ->
        MissionInfo(
            id, "", "owner", "", "", 0L, "g$id", "", "", "Mission", "Flood", "1", "", emptySet(), "0",
            codec.parseMissionConfig("""{"teams":[],"activeReports":["f1"],"version":"1"}"""),
            codec.parseChannels("""[{"name":"REPORT","msgId":"r","items":[{"itemId":"f1","layerId":0,"name":"reports","serviceUrl":"http://127.0.0.1:9/fs/0"}]}]"""),
            "active",
        )
    }

    @Test
    fun uploadsGoOnlyToAFeatureLayerOfAKnownMission() = runBlocking(Dispatchers.IO) {
        // The mission link asks from its own worker, off the main thread (the lookup reads Room).
        val noMission = repo.observeQuery(ImportFilesQuery("unknown", Attachment.Source.Message("c1"), setOf("/a.png")))
        // With no mission stored, the query fails before any form job is registered, as the next
        // check shows.
        assertEquals("No missionInfo for missionId: unknown", failure(noMission))
        assertTrue(repo.formJobs.isEmpty())

        // The mission is inserted into the portal database so that the following queries get past
        // the mission lookup.
        PortalNetworkMediator.portalDatabase.insert(missionInfo("m1"))
        val local = repo.observeQuery(ImportFilesQuery("m1", Attachment.Source.Local("/a.png"), setOf("/a.png")))
        // A Local source is refused even for a known mission.
        assertEquals("Can't upload to local source", failure(local))
        val otherForm = repo.observeQuery(ImportFilesQuery("m1", Attachment.Source.Report("r1", "f2"), setOf("/a.png")))
        // f2 is not among the mission's layers, so the lookup fails; both failed queries still
        // leave an entry in formJobs, the local one keyed by its path "/a.png".
        assertEquals("No LayerInfo found for reportId: f2", failure(otherForm))
        // Each upload runs under its source's key: a report's is "<reportId>_<reportFormId>".
        assertEquals(setOf("/a.png", "r1_f2"), repo.formJobs.keys)
    }

    @Test
    fun storedFilesAreNamedByWhatTheyShow() {
        val photo = Attachment("c1_7", "m1", "photo", ExportFileType.IMAGE_PNG, 42, Attachment.Source.Message("c1"))
        // Names follow file_<attachment id>, thumbnail_<mission>_task with _<field>-<value> added
        // for a named field update, and thumbnail_<mission>_<form>_<field> for a report field.
        assertEquals("file_c1_7", repo.fileNameFor(AttachmentEdit(photo)))
        assertEquals("thumbnail_m1_task", repo.fileNameFor(FieldUpdate("m1", FieldUpdateKind.ClearFieldUpdate.INSTANCE)))
        assertEquals("thumbnail_m1_task_status-2", repo.fileNameFor(FieldUpdate("m1", FieldUpdateKind.NamedFieldUpdate("status", 2))))
        assertEquals("thumbnail_m1_f1_kind", repo.fileNameFor(ReportUpdate("m1", ReportUpdateKind.ReportFieldUpdate("f1", "kind", null))))
    }

    @Test
    fun aStoredThumbnailIsCurrentUntilTheRemoteItemChanges() {
        val area = OfflineMapArea("a1", "m1", "map1", "North", "", "", Instant.EPOCH, Instant.ofEpochSecond(100), 10)
        val action = MapAreaRef(area)
        // With nothing stored the state is a KeyedRequest: a download is needed.
        assertTrue(repo.observeUpdates(action).value is MapRequest.KeyedRequest)

        // A stored time of 200 seconds is after the area's last timestamp of 100, giving
        // FileKeyedRequest; 50 is before it, giving FileRequest.
        files.put(repo.fileNameFor(action), Instant.ofEpochSecond(200))
        assertTrue(repo.buildState(action, null) is MapRequest.FileKeyedRequest)
        files.put(repo.fileNameFor(action), Instant.ofEpochSecond(50))
        assertTrue(repo.buildState(action, null) is MapRequest.FileRequest)

        // Cancelling deletes the stored file, so a download is needed again.
        repo.cancel(action)
        // stored is empty after cancel, and the state falls back to KeyedRequest.
        assertTrue(files.stored.isEmpty())
        assertTrue(repo.buildState(action, null) is MapRequest.KeyedRequest)
    }

    @Test
    fun taskSymbolsNeedTheTaskLayerAndAreRedoneWhenTheMissionLayersAreRebuilt() {
        NorneToProvider.tasksLayer = null
        val task = FieldUpdate("m1", FieldUpdateKind.ClearFieldUpdate.INSTANCE)
        // A file stored just now would otherwise count as current.
        files.put(repo.fileNameFor(task), Instant.now())
        // Without the mission's task layer there is nothing to draw, whatever is stored.
        val state = repo.observeUpdates(task)
        // The state is EmptyRequest while the task layer is null, whatever file is stored.
        assertEquals(MapRequest.EmptyRequest.instance, state.value)

        // The rebuild of the mission layers runs the repository's reset: the symbol is drawn again.
        NorneToProvider.pendingJob!!.invoke()
        // Invoking pendingJob runs the repository's reset; the state then turns into a
        // KeyedRequest.
        until(state) { it is MapRequest.KeyedRequest }
    }

    @Test
    fun aMissionDocumentIsDownloadedFromThePortalIntoTheFileStore() {
        // The sample store plus one Document item, whose data is the text that must end up in the
        // file store.
        val server = LoopbackServer(LoopbackStore.sample().apply {
            addItem(LoopbackStore.Item("doc1", "Plan.txt", "Document", "manager1", emptyList(), data = "evacuation plan"))
        }, 30_000L).start(0)
        try {
            val portal = Portal(server.portalUrl, true).apply { credential = UserCredential("responder1", "responder1") }
            portal.loadAsync()
            // The fresh MutableStateFlow only lets until poll the portal; it holds the same
            // portal, so loadStatus is read live on each check.
            until(MutableStateFlow(portal)) { it.loadStatus == LoadStatus.LOADED }
            PortalNetworkMediator.portalWrapper = PortalWrapper(portal)
            val material = Material("doc1", "m1", "Plan.txt", "", Instant.EPOCH, Instant.EPOCH, ExportFileType.TEXT, 15)

            val state = repo.observeResult(MaterialEdit(material))
            // Downloading until the file is stored, or an error state (a KeyedRequest with its message).
            val done = until(state) { it is MapRequest.FileKeyedRequest || (it as? MapRequest.KeyedRequest)?.key != null }

            // On success the path is the store's /files/ path for file_doc1; on an error the key's
            // message appears in the failed comparison.
            assertEquals("/files/file_doc1", (done as? MapRequest.FileKeyedRequest)?.filePath ?: (done as MapRequest.KeyedRequest).key?.getContentIfNotHandled())
            // contents is filled by removeFile, which reads the downloaded file.
            assertEquals("evacuation plan", files.contents["file_doc1"])
        } finally {
            server.shutdown()
        }
    }

    /** A file store in memory: one file a name, with its time. */
    private class MemoryFileStore : FileStore {
        /**
         * stored maps a file name to its time, and contents maps it to the text saved by
         * removeFile.
         */
        val stored = LinkedHashMap<String, Instant>()
        val contents = LinkedHashMap<String, String>()

        fun put(name: String, time: Instant) {
            stored[name] = time
        }

        /**
         * Every known key kind resolves to its id; any other key maps to an empty name.
         */
        private fun name(key: FileKey) = when (key) {
            is FileKey.IdKey -> key.id
            is FileKey.NameKey -> key.id
            is FileKey.TagKey -> key.id
            is FileKey.PathKey -> key.id
            else -> ""
        }

        override fun getFile(dirType: ExportFileType, filePath: String?): File {
            // Each call creates a new temporary file on disk with the type's extension.
            return File.createTempFile("download", "." + dirType.extension)
        }

        /**
         * hasFile removes the entry it finds, so a true answer also deletes that file from this
         * store.
         */
        override fun hasFile(fileKey: FileKey, control: String?): Boolean = stored.remove(name(fileKey)) != null

        /**
         * openFile reports path "/files/<name>", size 0 and the stored time, or null when nothing
         * is stored under the name.
         */
        override fun openFile(fileKey: FileKey, control: String?): FileStore.FileInfo? =
            stored[name(fileKey)]?.let { FileStore.FileInfo(name(fileKey), "", 0, "/files/${name(fileKey)}", it) }

        /**
         * removeFile here stores rather than deletes: it stamps the name with the current time and
         * keeps the text read from the file at control, which must not be null.
         */
        override fun removeFile(fileKey: FileKey, control: String?, filePath: String?, isFile: Boolean): Boolean {
            stored[name(fileKey)] = Instant.now()
            contents[name(fileKey)] = File(control!!).readText()
            return true
        }
    }
}
