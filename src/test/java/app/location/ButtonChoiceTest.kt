/*
 * Tests how PickedAttachmentUpdater applies a tap on a button-choice question. It takes the
 * question, a flag, the button, an answer callback and the selection state. invoke updates the
 * selection and reports an answer through the callback.
 */
package app.location

import androidx.compose.runtime.mutableStateOf
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.ReportForm.Question.QuestionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ButtonChoiceTest {
    private val yes = ReportForm.Question.ReportButton("Yes", 0, "y")

    private fun question(required: Boolean) =
        ReportForm.Question("q", 0, "ok", "ok", QuestionType.BUTTON_CHOICE, "OK?", null, required, emptySet(), emptySet(), setOf(yes), null)

    @Test
    fun aSecondTapClearsAnOptionalChoiceButKeepsARequiredOne() {
        val answers = mutableListOf<Report.Answer?>()
        val record: (ReportForm.Question, Report.Answer?) -> Unit = { _, answer -> answers += answer }

        val optional = mutableStateOf<ReportForm.Question.ReportButton?>(yes)
        // With true for an optional question, the selection is cleared and a null answer is
        // reported.
        PickedAttachmentUpdater(question(false), true, yes, record, optional).invoke()
        assertNull(optional.value)
        assertNull(answers.last())

        // With false, the button is selected and reported as a ButtonAnswer carrying the button's
        // value "y".
        PickedAttachmentUpdater(question(false), false, yes, record, optional).invoke()
        assertEquals(yes, optional.value)
        assertEquals("y", (answers.last() as Report.Answer.ButtonAnswer).answer)

        val required = mutableStateOf<ReportForm.Question.ReportButton?>(yes)
        // For a required question the same tap keeps the selection and reports a non-null answer
        // with id "ok".
        PickedAttachmentUpdater(question(true), true, yes, record, required).invoke()
        assertEquals(yes, required.value)
        assertEquals("ok", answers.last()!!.id)
    }
}
