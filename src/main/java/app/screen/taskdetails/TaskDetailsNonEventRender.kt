/*
 * Sends the task's status and its mission id to the view.
 */
package app.screen.taskdetails

import app.mission.model.Task
import com.esri.responder.screen.task.taskDetails.TaskDetailsView

suspend fun nonEventRender(view: TaskDetailsView, status2: Task.Status, task: Task) {
    view.updateStatus(status2, task.missionId)
}
