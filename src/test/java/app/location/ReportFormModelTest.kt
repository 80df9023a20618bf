/*
 * Tests ReportFormModel on MissionFixtures. The fixtures provide the cache, a server that records
 * what it sends and can be made to fail, and helpers to idle or await. The form has one required
 * single-line text question with a length rule. Tests cover validation for each question type,
 * when drafts are allowed, draft saving, offline submission with attachments, and online
 * submission of an edited report, including a failed send.
 */
package app.location

import app.entity.data.Attachment
import app.entity.data.Location2
import app.form.FormState
import app.mission.ExportFileType
import app.mission.api.ServerMediator
import app.mission.model.Mission
import app.mission.model.Report
import app.mission.model.Report.Answer
import app.mission.model.ReportForm
import app.mission.model.ReportForm.Question
import app.mission.model.ReportForm.Question.QuestionType
import app.mission.model.ReportForm.Question.Validation
import app.tasklist.MissionFixtures
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportFormModelTest {
    private val mission = MissionFixtures()
    private val here = Location2(1.0, 2.0, null, null)

    /**
     * The id is q plus the name, for example qnote. The name also fills the field and label slots,
     * the rules are the given validations, and the other sets are empty.
     */
    private fun question(field: String, type: QuestionType, required: Boolean, vararg rules: Validation) =
        Question("q$field", 0, field, field, type, field, null, required, rules.toSet(), emptySet(), emptySet(), null)

    /**
     * "short" has 5 characters and passes, while "too long" has 8 and fails, so this rule admits
     * at most 5 characters.
     */
    private val note = question("note", QuestionType.SINGLE_LINE_TEXT, true, Validation.TextValidation.TextValueRange(true, 5))
    private val form = ReportForm("f1", "m1", "Damage", "", listOf(note), ReportForm.Settings(ReportForm.Message(), ReportForm.Message()),
        ReportForm.ReportType.MISSION, "Send", true, true)

    @After
    fun close() = mission.close()

    private fun model(existingReportId: String? = null, taskId: String? = null, location: Location2? = here): ReportFormModel {
        // The model loads its form by id, so the form is stored first. Building several models in
        // one test stores it again each time.
        mission.cache.reportForms.insert(form)
        return ReportFormModel("m1", "f1", existingReportId, taskId, location, mission.cache, mission.server, mission.session)
    }

    /**
     * Dispatches the action, idles the fixtures, then takes the pending one-shot event. Once that
     * event is taken, reading it again gives null.
     */
    private fun ReportFormModel.event(action: mvi.Action): ReportFormModel.Event? {
        dispatch(action)
        mission.idle()
        return getState().value.event.getContentIfNotHandled()
    }

    @Test
    fun eachKindOfQuestionIsCheckedByItsOwnRules() {
        val model = model()
        val count = question("kinds", QuestionType.MULTIPLE_CHOICE, false,
            Validation.MultipleChoiceValidation.MultipleChoiceInputCount(7, true, 1, 2))
        val date = question("when", QuestionType.DATE_TIME, true)
        val free = question("free", QuestionType.MULTI_LINE_TEXT, true)

        assertTrue(model.validateAnswers(mapOf(note to Answer.TextAnswer("note", "short"))))
        assertFalse(model.validateAnswers(mapOf(note to Answer.TextAnswer("note", "too long"))))
        assertFalse(model.validateAnswers(mapOf(note to null)))
        // A question with no rules passes even when it is required and left empty.
        assertTrue(model.validateAnswers(mapOf(free to null)))
        assertFalse(model.validateAnswers(mapOf(count to Answer.MultipleChoiceAnswer("kinds", setOf("a", "b", "c")))))
        assertTrue(model.validateAnswers(mapOf(count to null)))
        assertTrue(model.validateAnswers(mapOf(date to Answer.DateTimeAnswer("when", Instant.EPOCH))))
        // A DATE_TIME question rejects a text answer even though it is non-null.
        assertFalse(model.validateAnswers(mapOf(date to Answer.TextAnswer("when", "today"))))
        assertFalse(model.validateAnswers(mapOf(date to null)))
    }

    @Test(expected = Exception::class)
    fun aQuestionOfUnknownTypeIsRefused() {
        // An UNKNOWN question type makes validateAnswers throw instead of returning false.
        model().validateAnswers(mapOf(question("x", QuestionType.UNKNOWN, false) to null))
    }

    @Test
    fun aDraftNeedsALocationAndIsOfferedForATasksReport() {
        val answers = mapOf<Question, Answer?>(note to Answer.TextAnswer("note", "wet"))
        // Without a location, even valid answers yield InvalidReport.
        assertTrue(model(location = null).event(ReportFormAction.StateChanged(FormState(answers, emptyList())))
            is ReportFormModel.Event.InvalidReport)
        // With neither a task nor an existing report, no draft is offered.
        assertFalse(model().getState().value.allowDraft)
        assertTrue(model(taskId = "t1").getState().value.allowDraft)
    }

    @Test
    fun aSavedDraftKeepsItsAnswersOutOfThePublishedReportAndOpensAgain() {
        val answers = mapOf<Question, Answer?>(note to Answer.TextAnswer("note", "wet"))
        val model = model(taskId = "t1")
        model.dispatch(ReportFormAction.StateChanged(FormState(answers, emptyList())))
        // Saving is asynchronous, so the test waits until an event appears.
        val saved = mission.awaitValue { model.getState().value.event.getContentIfNotHandled() }
            as ReportFormModel.Event.ReportDraftSaveSuccess

        val stored = mission.cache.reports.get(saved.draftReport.id)
        assertEquals("t1", stored.linkedTaskId)
        // The stored draft keeps its published answers empty and holds the text only in its draft
        // part.
        assertTrue(stored.answers.isEmpty())
        assertEquals(listOf("wet"), stored.draft!!.answers.map { (it as Answer.TextAnswer).answer })
        // Saving a draft sends nothing to the server.
        assertTrue(mission.sent.isEmpty())
        // Opening the model again with the stored id yields an initial draft to fill the form.
        assertTrue(model(existingReportId = stored.id).getState().value.initialReportDraft.getContentIfNotHandled() != null)
    }

    @Test
    fun submittingSendsTheAnswersAndStoresTheAttachments() {
        val photo = Attachment("p1", "m1", "photo.jpg", ExportFileType.IMAGE_JPG, 10, Attachment.Source.Local("/tmp/photo.jpg"))
        val model = model()
        // This action submits the form. With the required answer null it yields InvalidReport and
        // sends nothing.
        assertTrue(model.event(ReportFormAction.AnswersCleared(FormState(mapOf(note to null), listOf(photo))))
            is ReportFormModel.Event.InvalidReport)
        assertTrue(mission.sent.isEmpty())

        model.dispatch(ReportFormAction.AnswersCleared(FormState(mapOf(note to Answer.TextAnswer("note", "wet")), listOf(photo))))
        val stored = mission.awaitValue { model.getState().value.event.getContentIfNotHandled() }
        // No responder server status is set here, and the submission ends in
        // OfflineReportSubmissionSuccess with loading switched off.
        assertEquals(ReportFormModel.Event.OfflineReportSubmissionSuccess::class, stored::class)
        assertFalse(model.getState().value.isLoading)
        val report = mission.sent.single() as Report
        assertEquals(listOf("note"), report.answers.map { it.id })
        // The report lists attachments by id, and the attachment itself is stored in the cache.
        assertEquals(setOf("p1"), report.attachments)
        assertNull(report.draft)
        assertEquals("p1", mission.cache.attachments.get("p1").id)
    }

    @Test
    fun submittingAnEditedReportKeepsItsIdAndTask() {
        // The existing report r1 is linked to task t1 and already holds attachment p0.
        mission.cache.reports.insert(Report("r1", "m1", "f1", "t1", emptyList(), Instant.parse("2045-01-01T00:00:00Z"),
            "bob", Instant.EPOCH, "bob", Instant.EPOCH, here, setOf("p0"), true, null))
        val editing = model(existingReportId = "r1")
        // Editing an existing report allows a draft even without a task id.
        assertTrue(editing.getState().value.allowDraft)
        // With a responder server status set, this submission yields ReportSubmissionSuccess
        // instead of the offline result.
        mission.serverStatus.value = ServerMediator.ServerStatus.ResponderServer(
            Mission("m1", "bob", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, emptySet(), emptySet()))
        // A photo added while editing joins the report's own.
        val photo = Attachment("p1", "m1", "photo.jpg", ExportFileType.IMAGE_JPG, 10, Attachment.Source.Local("/tmp/photo.jpg"))
        editing.dispatch(ReportFormAction.AnswersCleared(FormState(mapOf(note to Answer.TextAnswer("note", "dry")), listOf(photo))))
        assertEquals(ReportFormModel.Event.ReportSubmissionSuccess::class,
            mission.awaitValue { editing.getState().value.event.getContentIfNotHandled() }::class)
        val sent = mission.sent.single() as Report
        assertEquals("r1", sent.id)
        assertEquals("t1", sent.linkedTaskId)
        assertEquals("bob", sent.creatorUsername)
        assertEquals(listOf("dry"), sent.answers.map { (it as Answer.TextAnswer).answer })
        // The report's attachments are the union of its own and the new one.
        assertEquals(setOf("p0", "p1"), sent.attachments)

        // Once a failure is set on the fixtures, the next send yields ReportSubmissionFail.
        mission.failure = IllegalStateException("link down")
        editing.dispatch(ReportFormAction.AnswersCleared(FormState(mapOf(note to Answer.TextAnswer("note", "dry")), emptyList())))
        assertTrue(mission.awaitValue { editing.getState().value.event.getContentIfNotHandled() } is ReportFormModel.Event.ReportSubmissionFail)
    }
}
