/*
 * Tests TaskDetailsModel's status edits and back navigation against MissionFixtures, which
 * supplies the session, cache, a server whose status the test can switch and a record of what was
 * sent. model() stores the task in the cache before building the model, which gets only its id.
 * result() dispatches an edit and waits for the ErrorEvent that carries every outcome, successes
 * included. Tests then compare that outcome, the items in mission.sent and the view state.
 */
package app.screen.taskdetails

import app.entity.data.Location2
import app.mission.api.ServerMediator
import app.mission.model.Mission
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.screen.taskdetails.TaskDetailsModel.TaskUpdateResult
import app.tasklist.MissionFixtures
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
internal class TaskDetailsModelTest {
    private val mission = MissionFixtures()
    private val form = ReportForm("f1", "m1", "Check", "", emptyList(), ReportForm.Settings(ReportForm.Message(), ReportForm.Message()),
        ReportForm.ReportType.MISSION, "Send", true, true)

    @After
    fun close() = mission.close()

    private fun model(task: Task): TaskDetailsModel {
        // The model looks the task up by id, so it must be cached first.
        mission.cache.tasks.insert(task)
        return TaskDetailsModel("m1", task.taskId, mission.session, mission.cache, mission.server)
    }

    private fun TaskDetailsModel.result(status: Task.Status?, notes: String? = null): TaskUpdateResult {
        dispatch(TaskDetailsIntent.Edit(TaskDetailsIntent.EditInfo(status, notes, null)))
        // Every outcome arrives as ErrorEvent, so other event types are skipped and the first
        // result seen is returned.
        return mission.awaitValue { (getState().value.event.getContentIfNotHandled() as? TaskDetailsModel.TaskEvent.ErrorEvent)?.result }
    }

    /**
     * A report for task t1 on form f1; draft and storedOnServer vary by test.
     */
    private fun report(draft: Report.Draft?, storedOnServer: Boolean) = Report("r1", "m1", "f1", "t1", emptyList(),
        Instant.parse("2045-01-01T00:00:00Z"), "ann", Instant.EPOCH, "ann", Instant.EPOCH, Location2(1.0, 2.0, null, null), emptySet(), storedOnServer, draft)

    @Test
    fun statusChangesGoOutAndTellOnlineFromOffline() {
        val model = model(mission.task("t1"))
        // A task without a report form may be completed straight away.
        assertTrue(model.getState().value.allowTaskComplete)

        // Without a ResponderServer status the update counts as offline, yet the task is still
        // recorded as sent with status, notes and editing user.
        assertEquals(TaskUpdateResult.TASK_OFFLINE_UPDATE, model.result(Task.Status.IN_PROGRESS, "on my way"))
        val sent = mission.sent.last() as Task
        assertEquals(Task.Status.IN_PROGRESS, sent.status)
        assertEquals("on my way", sent.notes)
        assertEquals("ann", sent.lastEditedUserName)

        // Giving the server a ResponderServer status switches the model to the online results.
        mission.serverStatus.value = ServerMediator.ServerStatus.ResponderServer(
            Mission("m1", "bob", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, emptySet(), emptySet()))
        assertEquals(TaskUpdateResult.TASK_UPDATE_SUCCESS, model.result(Task.Status.PAUSED))
        // An edit with no notes keeps the notes sent earlier.
        assertEquals("on my way", (mission.sent.last() as Task).notes)
        assertEquals(TaskUpdateResult.TASK_COMPLETE, model.result(Task.Status.COMPLETED))
        // Completing also updates the task in the model's state.
        assertEquals(Task.Status.COMPLETED, model.getState().value.task.status)
    }

    @Test
    fun aRefusedUpdateSaysItFailedAndStopsLoading() {
        val model = model(mission.task("t1"))
        mission.failure = IllegalStateException("link down")
        // A thrown failure gives TASK_UPDATE_FAIL, clears loading and records nothing as sent.
        assertEquals(TaskUpdateResult.TASK_UPDATE_FAIL, model.result(Task.Status.IN_PROGRESS))
        assertFalse(model.getState().value.isLoading)
        assertTrue(mission.sent.isEmpty())
    }

    @Test
    fun completingNeedsTheFormsReportAndSendsBoth() {
        mission.cache.reportForms.insert(form)
        val unreported = model(mission.task("t1", reportFormId = "f1"))
        // With a report form set but no report for the task, completion is not allowed.
        assertFalse(unreported.getState().value.allowTaskComplete)

        mission.cache.reports.insert(report(null, storedOnServer = false))
        val ready = model(mission.task("t1", reportFormId = "f1"))
        assertTrue(ready.getState().value.allowTaskComplete)
        // Completing sends the task together with its report as one Pair.
        assertEquals(TaskUpdateResult.TASK_OFFLINE_COMPLETE, ready.result(Task.Status.COMPLETED))
        val (task, report) = mission.sent.single() as Pair<*, *>
        assertEquals(Task.Status.COMPLETED, (task as Task).status)
        assertEquals("r1", (report as Report).id)
    }

    @Test
    fun backOpensTheTasksReportFormOrItsReport() {
        mission.cache.reportForms.insert(form)
        val model = model(mission.task("t1", reportFormId = "f1"))
        model.dispatch(TaskDetailsIntent.Back.INSTANCE)
        // Without a report, Back opens the task's form for this task.
        val opened = mission.awaitValue { model.getState().value.event.getContentIfNotHandled() }
            as TaskDetailsModel.TaskEvent.TaskOpenedEvent
        assertEquals("f1", opened.reportFormId)
        assertEquals("t1", opened.taskId)

        mission.cache.reports.insert(report(null, storedOnServer = true))
        val withReport = model(mission.task("t1", reportFormId = "f1"))
        withReport.dispatch(TaskDetailsIntent.Back.INSTANCE)
        // Once a report for the task exists, Back opens that report instead.
        val report = mission.awaitValue { withReport.getState().value.event.getContentIfNotHandled() }
            as TaskDetailsModel.TaskEvent.ReportEvent
        assertEquals("r1", report.reportId)
    }
}
