/*
 * Handles task-details intents. A report is linked to this task, stored and shown. Back saves the
 * attachments and the task, then raises a navigation event. Edit passes its info to updateTask.
 */
package app.screen.taskdetails

import app.entity.data.Attachment
import app.mission.model.copy
import mvi.Event
import java.util.LinkedHashSet

internal suspend fun TaskDetailsModel.reduce(
    action: TaskDetailsIntent
) {
    when (action) {
        is TaskDetailsIntent.Report -> {
            // The stored and displayed report always carries this screen's taskId, whatever the
            // incoming report had.
            val report = action.report.copy(linkedTaskId = taskId)
            db.reports.insert(report)
            // Loading ends only when a form is loaded and the report has answers; a form with null
            // answers keeps isLoading true.
            viewState = viewState.copy(
                report = report,
                isLoading = !(viewState.reportForm != null && report.answers != null)
            )
            _state.emit(viewState)
            // The flag is read from the incoming report, and only then is the task refreshed, with
            // no info.
            if (action.report.isStoredOnServer) {
                updateTask(null)
            }
        }
        is TaskDetailsIntent.Back -> {
            // Without a loaded report form, Back saves nothing and emits no event.
            viewState.reportForm?.let { form ->
                val updatedLocalAttachments = viewState.attachments.filter { it.source is Attachment.Source.Local }
                val nonLocalAttachments = viewState.attachments.filter { it.source !is Attachment.Source.Local}
                // Insertion order puts non-local names before local ones, and a name seen twice is
                // kept once.
                val attachmentList = LinkedHashSet<String>()
                attachmentList.addAll(nonLocalAttachments.map { Attachment.getAttachmentName(it)})
                attachmentList.addAll(updatedLocalAttachments.map { Attachment.getAttachmentName(it)})
                val task = viewState.task.copy(attachments = attachmentList)
                // Only local attachments are written here, before the task's new name list is
                // saved.
                db.attachments.insertAll(updatedLocalAttachments)
                db.tasks.update(task)

                val report = viewState.report
                // ReportEvent when a report exists, otherwise TaskOpenedEvent with the task's id.
                val event = if (report != null) {
                    TaskDetailsModel.TaskEvent.ReportEvent(
                        missionId,
                        reportFormId = form.id,
                        reportId = report.id
                    )
                } else {
                    TaskDetailsModel.TaskEvent.TaskOpenedEvent(missionId, form.id, taskId = task.taskId)
                }

                viewState = viewState.copy(event = Event(Event.Status.Pending, event))
                _state.emit(viewState)
            }
        }
        is TaskDetailsIntent.Edit -> updateTask(action.info)
    }
}
