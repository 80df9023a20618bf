package app.screen.taskdetails

import app.entity.data.Attachment
import app.event.Event
import app.event.Event.EventState
import java.util.LinkedHashSet

private suspend fun TaskDetailsModel.reduce(
    action: TaskDetailsIntent
) {
    when (action) {
        is TaskDetailsIntent.Report -> {
            // The incoming report is bound to this screen's taskId before it is saved.
            val report = action.report.copy(taskId = taskId)
            db.report().save(report)
            // Loading stays on unless both a form and report data exist; a form with null data
            // keeps isLoading true.
            viewState = viewState.copy(
                report = report,
                isLoading = !(viewState.reportForm != null && report.data != null)
            )
            stateFlow.emit(viewState)
            // Runs only after the new state is emitted, and only for reports already stored on the
            // server.
            if (action.report.isStoredOnServer) {
                updateTask(null)
            }
        }
        is TaskDetailsIntent.Back -> {
            // Without a report form, Back writes nothing and emits no event.
            viewState.reportForm?.let { form ->
                val updatedLocalAttachments = viewState.attachments.filter { it.source is Attachment.Source.Local }
                val nonLocalAttachments = viewState.attachments.filter { it.source !is Attachment.Source.Local}
                // Keeps non-local attachments ahead of local ones and drops equal duplicates.
                val attachmentList = LinkedHashSet<Attachment>()
                attachmentList.addAll(nonLocalAttachments.map { Attachment.forTask(it)})
                attachmentList.addAll(updatedLocalAttachments.map { Attachment.forTask(it)})
                val task = viewState.task.copy(attachments = attachmentList)
                db.attachment().update(updatedLocalAttachments)
                db.task().updateTask (task)

                val report = viewState.report
                // ReportEvent when a report exists, otherwise TaskOpenedEvent with the task title.
                val event = if (report != null) {
                    TaskDetailsModel.TaskEvent.ReportEvent(
                        missionId,
                        formId = form.id,
                        reportId = report.id
                    )
                } else {
                    TaskDetailsModel.TaskEvent.TaskOpenedEvent(missionId, form.id, formTitle = task.title)
                }

                viewState = viewState.copy(event = Event(EventState.On, event))
                stateFlow.emit(viewState)
            }
        }
        is TaskDetailsIntent.Edit -> updateTask(action.info)
    }
}
