/*
 * Sends the status and mission id to the view, then refreshes the task button state, in that
 * order.
 */
package app.screen.taskdetails

import app.mission.model.Task
import com.esri.responder.screen.task.taskDetails.TaskDetailsView

suspend fun nonEventRenderOnClose(view: TaskDetailsView, status2: Task.Status, task: Task) {
    view.updateStatus(status2, task.missionId)
    view.updateTaskButtonState()
}
