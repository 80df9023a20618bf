/*
 * Tests TroubleshootingLogger against an in-memory Room database, real shared preferences and a
 * file store over one folder, and then drives TroubleshootingViewModel on top of it. The logger's
 * state is read from and written to preferences, so a second logger made later sees the state the
 * first one set. Writes happen off the test thread, so each check polls with waitFor while pumping
 * the main looper. The log file keeps the last seven days of entries. Turning logging on clears
 * the older entries, and the screen hands out the exported file's path.
 */
package app.analytics.troubleshoot

import android.os.Looper
import androidx.room.Room
import app.entity.data.LogItem
import app.entry.screen.TroubleshootingViewModel
import app.entry.screen.ViewEvent
import app.files.SharedPreferencesRepository
import app.mission.DiagnosticType
import app.mission.ExportFileType
import app.mission.common.FileStore
import app.mission.common.Pageable
import app.entity.data.DataServerInfo
import app.mission.model.SessionInfo
import com.esri.responder.architecture.database.impl.room.AppDatabase
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TroubleshootingLoggerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the test calls the DAO directly on its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.getUserDao()
    private val prefs = SharedPreferencesRepository(context)
    private val dir = File(context.filesDir, "logs").apply { mkdirs() }

    /** A file store over one folder: the export is written to the file it names. */
    private val files = object : FileStore {
        val stored = File(dir, "TroubleShootingLogger.txt")
        // Builds the file name from the given path plus the export type's extension.
        override fun getFile(dirType: ExportFileType, filePath: String?) = File(dir, "$filePath.${dirType.extension}")
        override fun hasFile(fileKey: FileStore.FileKey, control: String?) = stored.exists()
        override fun openFile(fileKey: FileStore.FileKey, control: String?) =
            FileStore.FileInfo(stored.name, "txt", stored.length(), stored.path, Instant.now())
        // Always reports success, even if no file was there to delete.
        override fun removeFile(fileKey: FileStore.FileKey, control: String?, filePath: String?, isFile: Boolean) = stored.delete() || true
    }

    /**
     * Each test opens its own database, which is closed after it.
     */
    @After
    fun close() = db.close()

    /**
     * Every entry uses the first diagnostic type and the single subtype "sub".
     */
    private fun item(id: String, time: Instant, description: String?) =
        LogItem(id, time, DiagnosticType.values().first(), listOf("sub"), description)

    /**
     * Up to 300 rounds of idling the main looper and sleeping 10 ms. It fails with the given
     * message if the condition never holds.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail(what)
    }

    @Test
    fun eventsAreLoggedOnlyWhileLoggingIsOnAndTheStateIsKept() {
        val logger = TroubleshootingLogger(files, dao, prefs)
        assertEquals(LogSink.LoggerState.DISABLED, logger.state)
        // Sent while logging is still disabled, so no entry may appear for it.
        logger.logEvent(DiagnosticType.values().first(), "off", null)

        assertEquals(LogSink.LoggerState.ENABLED, logger.swapState(LogSink.LoggerState.ENABLED))
        logger.logEvent(DiagnosticType.values().first(), "on", "a line")
        waitFor("the enabled line is stored") { dao.getAll().isNotEmpty() }
        // Only the "on" event is stored, and the text given to logEvent shows up as the entry's
        // subtypes.
        assertEquals(listOf(listOf("on")), dao.getAll().map { it.subtypes })
        // A logger made later reads the stored state.
        assertEquals(LogSink.LoggerState.ENABLED, TroubleshootingLogger(files, dao, prefs).state)
    }

    @Test
    fun theLogFileHoldsTheLastSevenDaysAndTurningLoggingOnClearsOlderEntries() {
        val logger = TroubleshootingLogger(files, dao, prefs)
        // With an empty table, createLogFile returns null instead of a path.
        assertNull("no entries, no file", logger.createLogFile())
        // Eight days old, which is outside the seven-day window, so it must not reach the file.
        dao.insert(item("old", Instant.now().minus(8, ChronoUnit.DAYS), "old line"))
        dao.insert(item("new", Instant.now().minus(1, ChronoUnit.HOURS), "new line"))
        // With no description, the line ends at the subtype bracket.
        dao.insert(item("bare", Instant.now(), null))

        val text = File(logger.createLogFile()!!).readText()
        val lines = text.split('\n')
        // Only the two recent entries are written, and the older one comes first.
        assertEquals(2, lines.size)
        assertTrue(lines[0], lines[0].endsWith("[sub] [new line]"))
        assertTrue(lines[1], lines[1].endsWith("[sub]"))

        // Turning logging on is what clears entries older than the window from the database.
        logger.swapState(LogSink.LoggerState.ENABLED)
        waitFor("the stale entry is cleared") { dao.getAll().none { it.id == "old" } }
        assertEquals(setOf("new", "bare"), dao.getAll().map { it.id }.toSet())
    }

    @Test
    fun theScreenTogglesLoggingAndHandsOnTheLogFileToSaveOrMail() {
        val logger = TroubleshootingLogger(files, dao, prefs)
        val session = object : Pageable {
            override fun setPage(sessionInfo: SessionInfo?) {}
            override fun getPage() = SessionInfo("ann", null, "http://127.0.0.1/portal", "{}", DataServerInfo(), null, emptySet())
            override fun clear() {}
        }
        val model = TroubleshootingViewModel(session, logger)
        // Turning logging on through the screen must reach the logger's own state as well.
        model.dispatch(ViewEvent.ToggleLogging(true))
        waitFor("logging on") { model.state.value.isLoggingEnabled }
        assertEquals(LogSink.LoggerState.ENABLED, logger.state)
        dao.insert(item("new", Instant.now(), "a line"))

        // The ClearLogs action is expected to yield an ErrorEvent whose message is the exported
        // file's path.
        model.dispatch(ViewEvent.ClearLogs.instance)
        var saved: Any? = null
        // The event is kept in saved the first time it is read, because the poll re-reads the
        // state on every round.
        waitFor("the file to save") { model.state.value.event.getContentIfNotHandled()?.also { saved = it } != null }
        assertEquals(files.stored.path, (saved as TroubleshootingViewModel.ViewEventResult.ErrorEvent).message)

        model.dispatch(ViewEvent.ShowLogs.instance)
        var mail: Any? = null
        waitFor("the file to mail") { model.state.value.event.getContentIfNotHandled()?.also { mail = it } != null }
        // ShowLogs gives a MessageEvent with the user name as its title and the file path as its
        // body.
        val message = mail as TroubleshootingViewModel.ViewEventResult.MessageEvent
        assertEquals("ann", message.title)
        assertEquals(files.stored.path, message.body)
        // Exporting the log leaves logging switched on.
        assertTrue(model.state.value.isLoggingEnabled)
    }
}
