package app.cache.ui

import app.entity.data.Attachment
import app.mission.ExportFileType
import app.mission.model.ReportForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class JsonCodecTest {
    private val codec = JsonCodec()

    @Test
    fun timesAreStoredAsEpochMillis() {
        assertEquals(1000L, codec.toEpochMillis(Instant.ofEpochSecond(1, 1900)))
        assertEquals(Instant.ofEpochMilli(1234), codec.fromEpochMillis(1234))
        assertNull(codec.fromEpochMillis(null))
    }

    @Test
    fun fileTypesAreStoredByExtensionAndUnknownOnesFallBack() {
        assertEquals("png", codec.fileExtension(ExportFileType.IMAGE_PNG))
        assertEquals(ExportFileType.IMAGE_PNG, codec.parseFileType("png"))
        assertEquals(ExportFileType.UNKNOWN, codec.parseFileType("PNG"))
    }

    @Test
    fun sealedSourcesRoundTrip() {
        for (source in listOf(Attachment.Source.Local("/a/b.png"), Attachment.Source.Task("t1"), Attachment.Source.Report("r1", "f1"))) {
            assertEquals(source, codec.parseSource(codec.formatSource(source)))
        }
    }

    @Test
    fun questionsRoundTripThroughTheirJson() {
        val type = ReportForm.Question.QuestionType.SINGLE_LINE_TEXT
        val question = ReportForm.Question(
            "q1", 2, "name", "field", type, "Label", "", true,
            setOf(ReportForm.Question.Validation.TextValidation.TextValueRange(true, 40)),
            setOf(ReportForm.Question.Choice("Yes", 0, "y")), null, "default"
        )
        val read = codec.parseQuestions(codec.formatQuestions(listOf(question)))!!.single()
        assertEquals(question, read)
    }
}
