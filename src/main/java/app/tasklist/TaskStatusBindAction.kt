/*
 * Shows a task's status icon by loading a default thumbnail into the list item's status image,
 * keyed by a field update for that task and its mission.
 */
package app.tasklist

import android.view.View
import android.widget.ImageView
import app.attachments.ImageUtils.loadThumbnailDefault
import app.mission.model.Task
import app.mission5.MissionActions
import com.esri.responder.elevenone.R

suspend fun bindTaskStatus(itemView: View, task: Task) {
    // The item view must hold an ImageView with this id, or the cast throws.
    val imageView = itemView.findViewById(R.id.task_list_item_status_imageView) as ImageView
    loadThumbnailDefault(
        imageView,
        MissionActions.MissionAction.MissionTarget.FieldUpdate(
            task.missionId, MissionActions.MissionAction.MissionTarget.FieldUpdate.FieldUpdateKind.TaskFieldUpdate(task)
        ))
}
