/*
 * Builds a bottom-sheet dialog listing the given task statuses, one inflated row per entry in list
 * order, and reports the tapped status to onStatusSelected before dismissing. Each row gets its
 * label from a fixed mapping of Task.Status to string resources. Its icon comes from a coroutine
 * started on the default dispatcher through the dialog's JobScopeHolder. All setup happens in
 * init, so the rows exist as soon as the dialog is constructed.
 */
package app.screen.taskdetails

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.attachments.DismissActionListener
import app.attachments.loadThumbnail
import app.attachments.toMissionTaskItem
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.mission.model.Task
import app.context.ActivityHolder.getString
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

class TaskStatusSelectDialog(
    context: Context,
    missionId: String,
    statuses: List<Task.Status>,
    onStatusSelected: (Task.Status) -> Unit
) : BottomSheetDialog(context) {


    @JvmField val job = JobScopeHolder()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {

        setOnDismissListener(DismissActionListener(this, 2))

        // The content view must be set before the loop, because each iteration looks up the
        // container by id in it, and the !! throws if it is missing.
        setContentView(R.layout.layout_task_status_select)
        for (status in statuses) {

            val taskStatusSelectView = layoutInflater.inflate(
                R.layout.task_status_item,
                null
            )

            // The container is looked up again on every iteration; every row is appended to that
            // same LinearLayout, so duplicates in statuses produce duplicate rows.
            val statusSelectLinearLayout =
                findViewById<LinearLayout>(R.id.task_status_select_linearLayout)
            statusSelectLinearLayout!!.addView(taskStatusSelectView)

            // Labels come from ActivityHolder's getString, not from this dialog's context.
            when (status) {
                Task.Status.ASSIGNED -> taskStatusSelectView.findViewById<TextView>(R.id.task_status_compoundDrawableTextView)
                    .text =
                    getString(R.string.task_status_assigned)

                Task.Status.PAUSED -> taskStatusSelectView.findViewById<TextView>(R.id.task_status_compoundDrawableTextView)
                    .text = getString(
                    R.string.task_status_paused
                )

                Task.Status.IN_PROGRESS -> taskStatusSelectView.findViewById<TextView>(R.id.task_status_compoundDrawableTextView)
                    .text =
                    getString(R.string.task_status_in_progress
                    )

                Task.Status.COMPLETED -> taskStatusSelectView.findViewById<TextView>(R.id.task_status_compoundDrawableTextView)
                    .text =
                    getString(R.string.task_status_completed
                    )

                Task.Status.UNSUPPORTED -> taskStatusSelectView.findViewById<TextView>(R.id.task_status_compoundDrawableTextView)
                    .text =
                    getString(R.string.unsupported)
            }

            // The callback runs before dismiss(), so the selection is handled before the dismiss
            // listener fires, and tapping any row always closes the sheet.
            taskStatusSelectView.setOnClickListener {
                onStatusSelected(
                    status
                )
                dismiss()
            }

            // Load the status icon asynchronously
            job.getCoroutineScope(AppDispatchers.defaultDispatcher).launch {
                // Each row's icon loads in its own coroutine from the status and missionId, so
                // rows are added and labelled first and their icons are filled in afterwards.
                val attachmentImageView =
                    taskStatusSelectView.findViewById<ImageView>(R.id.task_status_imageView)

                attachmentImageView.loadThumbnail(
                    status.toMissionTaskItem(
                        missionId = missionId
                    )
                )

            }


        }

    }


}
