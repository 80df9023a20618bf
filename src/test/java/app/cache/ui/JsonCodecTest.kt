/*
 * Checks that JsonCodec turns times, export file types, attachment sources and report questions
 * into stored values and back, and that a SyncState survives a JSON round trip through
 * kotlinx.serialization. Each test builds a value, converts it, and compares the result with what
 * was expected.
 */
package app.cache.ui

import app.entity.data.Attachment
import app.entity.data.SyncItem
import app.entity.data.SyncState
import app.mission.ExportFileType
import app.mission.model.ReportForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import kotlinx.serialization.json.Json

@RunWith(RobolectricTestRunner::class)
class JsonCodecTest {
    private val codec = JsonCodec()

    @Test
    fun timesAreStoredAsEpochMillis() {
        // One second plus 1900 ns comes out as 1000 ms, so the sub-millisecond part is dropped.
        assertEquals(1000L, codec.toEpochMillis(Instant.ofEpochSecond(1, 1900)))
        assertEquals(Instant.ofEpochMilli(1234), codec.fromEpochMillis(1234))
        // A missing stored time reads back as null, not as an instant.
        assertNull(codec.fromEpochMillis(null))
    }

    @Test
    fun fileTypesAreStoredByExtensionAndUnknownOnesFallBack() {
        assertEquals("png", codec.fileExtension(ExportFileType.IMAGE_PNG))
        assertEquals(ExportFileType.IMAGE_PNG, codec.parseFileType("png"))
        // Upper-case "PNG" gives UNKNOWN, so the extension lookup is case-sensitive.
        assertEquals(ExportFileType.UNKNOWN, codec.parseFileType("PNG"))
    }

    @Test
    fun sealedSourcesRoundTrip() {
        for (source in listOf(Attachment.Source.Local("/a/b.png"), Attachment.Source.Task("t1"), Attachment.Source.Report("r1", "f1"))) {
            // The local, task and report sources must each come back equal after formatting and
            // parsing.
            assertEquals(source, codec.parseSource(codec.formatSource(source)))
        }
    }

    @Test
    fun syncedItemsRoundTripWithTheirKindAndCounts() {
        val items = listOf(SyncItem.UploadedSyncItem(2, 1, 3), SyncItem.FailedSyncItem(0, 1, 1), SyncItem.PendingSyncItem(4, 0, 4))
        val read = Json.decodeFromString(SyncState.Companion.serializer(), Json.encodeToString(SyncState.Companion.serializer(), SyncState.SyncComplete(items)))
        // Each item is compared by its concrete class and its three counts, so the test fails if
        // an item comes back as the wrong SyncItem subtype.
        assertEquals(items.map { listOf(it.javaClass, it.syncSuccessItems, it.syncFailItems, it.syncItemsTotal) },
            (read as SyncState.SyncComplete).syncedItems.map { listOf(it.javaClass, it.syncSuccessItems, it.syncFailItems, it.syncItemsTotal) })
    }

    @Test
    fun questionsRoundTripThroughTheirJson() {
        val type = ReportForm.Question.QuestionType.SINGLE_LINE_TEXT
        val question = ReportForm.Question(
            "q1", 2, "name", "field", type, "Label", "", true,
            setOf(ReportForm.Question.Validation.TextValidation.TextValueRange(true, 40)),
            setOf(ReportForm.Question.Choice("Yes", 0, "y")), null, "default"
        )
        // The !! and single() make the test fail on a null result or on anything other than
        // exactly one question.
        val read = codec.parseQuestions(codec.formatQuestions(listOf(question)))!!.single()
        assertEquals(question, read)
    }
}
