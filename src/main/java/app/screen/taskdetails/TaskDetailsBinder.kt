/*
 * Renders a task-details ViewState into TaskDetailsView as a callable object. Each invoke either
 * fills the cached child views from the state's task, report and attachments or, while loading,
 * leaves the content alone and only changes the spinner. Pending local edits held in
 * view.changeInfo (status, notes, attachments) take precedence over, or are merged with, the
 * task's stored values, so a re-render does not wipe what the user has changed. The report section
 * is hidden without a report form and otherwise shows submitted when the report has no draft,
 * draft in progress when it has one, and incomplete in the error colour when there is no report.
 * Completion of the stored task locks the editing controls, and the progress bar is toggled last.
 */
package app.screen.taskdetails

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentAdapter
import app.mission.model.Task
import app.screen.taskdetails.NotesChangedHandler
import app.screen.taskdetails.StatusPickerClickListener
import app.attachments.setOnClickAction
import app.attachments.setPriorityColorFilter
import app.attachments.setViewVisible
import app.attachments.FormatUtilsKt
import app.screen.taskdetails.TaskDetailsModel.ViewState
import app.text.bindCharLimit
import com.esri.responder.elevenone.R
import com.esri.responder.screen.task.taskDetails.TaskDetailsView
import java.text.DateFormat
import kotlinx.coroutines.launch

/**
 * State and view are fixed at construction, so each new ViewState needs its own binder instance.
 */
class TaskDetailsBinder(
    private val state: ViewState,
    private val view: TaskDetailsView,
) : () -> Unit {

    override fun invoke() {

        // Everything in this branch dereferences state.task, so it only runs once loading is done;
        // while loading, the previously bound content is not touched.
        if (!state.isLoading) {


            val task = state.task

            // Render the current status in the view's lifecycle scope
            val status = view.changeInfo.status ?: task.status
            // A pending status the user picked wins over the stored one. Rendering is launched in
            // the view's lifecycleScope instead of being called directly, so it is tied to the
            // view's lifecycle and the rest of this method does not wait for it.
            view.lifecycleScope.launch { nonEventRender(view, status, task) }

            //Status picker list
            val editStatusButton =
                view.getCachedView(R.id.task_details_edit_status_button) as TextView

            // The listener is cast to (View) -> Unit, so StatusPickerClickListener must implement
            // that function type or this line throws ClassCastException. It receives the same task
            // and state, so the picker works from this snapshot.
            editStatusButton.setOnClickAction(
                StatusPickerClickListener(
                    view, task, state
                ) as (View) -> Unit
            )

            // Set view headerData
            val titleView =
                view.getCachedView(R.id.task_details_header_title_textView) as TextView
            // A null title falls back to the generic task-details label.
            titleView.text = task.title ?: view.getString(R.string.task_details)

            val priorityImgView =
                view.getCachedView(R.id.task_details_priority_imageView) as ImageView

            // Sets the color of the priorityImgView
            setPriorityColorFilter(priorityImgView, task.priority)

            //Due Date
            val dueDateView =
                view.getCachedView(R.id.task_details_due_date_textView) as TextView
            // Two cases give the same not-applicable text: no due date at all, or a due date the
            // formatter returns null for. Either way, the result is then inserted into the
            // due_title format string; a null dueDate yields due_title filled with the
            // not_applicable string.
            val localDate = task.dueDate?.let {
                FormatUtilsKt.formatInstantWithType(it, DateFormat.MEDIUM)
                    ?: view.getString(R.string.not_applicable)

            } ?: view.getString(R.string.not_applicable)
            dueDateView.text = view.getString(R.string.due_title, localDate)

            val priorityTextView =
                view.getCachedView(R.id.task_details_priority_textView) as TextView

            // The when is used as a value, so it must cover every Task.Priority; a new priority
            // constant will not compile until it is mapped here.
            val priority = when (task.priority) {
                Task.Priority.CRITICAL -> view.getString(R.string.task_priority_critical)
                Task.Priority.HIGH -> view.getString(R.string.task_priority_high)
                Task.Priority.MEDIUM -> view.getString(R.string.task_priority_medium)
                Task.Priority.LOW -> view.getString(R.string.task_priority_low)
                Task.Priority.NONE -> view.getString(R.string.task_priority_none)
                Task.Priority.UNSUPPORTED -> view.getString(R.string.unsupported)
            }
            priorityTextView.text = view.getString(R.string.priority_title, priority)

            val descriptionTextView =
                view.getCachedView(R.id.task_details_description_textView) as TextView
            descriptionTextView.text = task.description

            // The empty-state text shows only when both the saved attachments and the pending
            // changeInfo attachments are empty, with a null pending list counting as empty. The
            // adapter below receives the union of both as a set, so an attachment present in both
            // appears once: saved {a, b} plus pending {b, c} gives {a, b, c}. The adapter must
            // already be an AttachmentAdapter or the cast throws.
            val noImagesAttachedTextView =
                view.getCachedView(R.id.image_attachments_none_added_textView) as TextView
            // If the attachments are empty here set the no attachments text as visible
            noImagesAttachedTextView.setViewVisible(
                state.attachments.count() == 0
                        && view.changeInfo.attachments.isNullOrEmpty()
            )

            // Set recyclerView list
            val imageAttachmentsRecyclerView =
                view.getCachedView(R.id.image_attachments_recyclerView) as RecyclerView

            (imageAttachmentsRecyclerView.adapter as AttachmentAdapter).setAttachments(
                state.attachments.toSet() + view.changeInfo.attachments.orEmpty(),
                state.numOfPlaceHolderAttachments,
            )

            // Set report view headerData
            if (state.reportForm == null) {
                (view.getCachedView(R.id.task_details_report_constraintLayout) as ConstraintLayout).visibility =
                    View.GONE
            } else {
                (view.getCachedView(R.id.task_details_report_constraintLayout) as ConstraintLayout).visibility =
                    View.VISIBLE

                (view.getCachedView(R.id.task_details_report_title_textView) as TextView).text =
                    state.reportForm!!.title


                // Show the correct report status view (draft, submitted, or incomplete)
                state.report?.let { report ->
                    if (report.draft == null) {
                        // report is submitted
                        (view.getCachedView(R.id.task_details_report_submitted_icon_imageView) as ImageView).visibility =
                            View.VISIBLE
                        (view.getCachedView(R.id.task_details_edit_report_imageView) as AppCompatImageButton).visibility =
                            View.GONE
                        (view.getCachedView(R.id.task_details_report_status_textView) as TextView)
                            .setTextColor(view.requireContext().getColor(R.color.clr_text_1))
                        (view.getCachedView(R.id.task_details_report_status_textView) as TextView).text =
                            view.getString(R.string.report_submitted)
                    } else {
                        // report is a draft
                        (view.getCachedView(R.id.task_details_report_submitted_icon_imageView) as ImageView).visibility =
                            View.GONE
                        (view.getCachedView(R.id.task_details_edit_report_imageView) as AppCompatImageButton).visibility =
                            View.VISIBLE
                        (view.getCachedView(R.id.task_details_report_status_textView) as TextView)
                            .setTextColor(view.requireContext().getColor(R.color.clr_text_1))
                        (view.getCachedView(R.id.task_details_report_status_textView) as TextView).text =
                            view.getString(R.string.report_draft_in_progress)
                    }
                } ?: run {
                    // report does not exist
                    (view.getCachedView(R.id.task_details_report_submitted_icon_imageView) as ImageView).visibility =
                        View.GONE
                    (view.getCachedView(R.id.task_details_edit_report_imageView) as AppCompatImageButton).visibility =
                        View.VISIBLE
                    (view.getCachedView(R.id.task_details_report_status_textView) as TextView)
                        .setTextColor(view.requireContext().getColor(R.color.clr_error))
                    (view.getCachedView(R.id.task_details_report_status_textView) as TextView).text =
                        view.getString(R.string.report_incomplete)
                }

            }

            // Load notes
            val notesEditText =
                view.getCachedView(R.id.task_details_notes_editText) as EditText
            // Pending notes win over saved notes, and a task with no notes gets an empty field
            // rather than null. The same EditText is then bound to a 200-character limit with its
            // counter view and a NotesChangedHandler that, like the status listener, relies on a
            // function-type cast.
            notesEditText.setText(view.changeInfo.notes ?: task.notes ?: "")

            // Add maximum number of characters and event handler to notes
            (view.getCachedView(R.id.task_details_notes_editText) as EditText).bindCharLimit(
                view.getCachedView(R.id.task_details_notes_character_count_textView) as TextView,
                200,
                NotesChangedHandler(state, view) as (String) -> Unit
            )

            view.updateTaskButtonState()

            // Locking is based on the stored task.status, not on a pending status in changeInfo,
            // so picking COMPLETED does not disable anything until the saved task is completed.
            // When it is locked, the submitted layout replaces the update button, and the report
            // edit, notes, add-photo and status controls are disabled.
            val isTaskSubmitted = task.status == Task.Status.COMPLETED

            // Sets whether the submitted layout is shown
            // Update task button
            view.getCachedView(R.id.task_details_submitted_layout).setViewVisible(
                isTaskSubmitted
            )
            view.getCachedView(R.id.task_details_update_task_button).setViewVisible(
                !isTaskSubmitted
            )

            (view.getCachedView(R.id.task_details_edit_report_imageView) as AppCompatImageButton).isEnabled =
                !isTaskSubmitted

            (view.getCachedView(R.id.task_details_notes_editText) as EditText).isEnabled =
                !isTaskSubmitted

            (view.getCachedView(R.id.image_attachments_add_photo_imageView) as AppCompatButton).isEnabled =
                !isTaskSubmitted

            (view.getCachedView(R.id.task_details_edit_status_button) as TextView).isEnabled =
                !isTaskSubmitted
            (view.getCachedView(R.id.task_details_header_layout) as ConstraintLayout).visibility =
                View.VISIBLE
            (view.getCachedView(R.id.task_details_content_sv) as NestedScrollView).visibility =
                View.VISIBLE


            // The show-more/less button appears only when the text is ellipsized and isSaving is
            // still false; because isSaving is set to true right after, a later render on the same
            // view hides the button unless the flag is cleared in between.
            if (view.isTextEllipsized() && !view.isSaving) {
                (view.getCachedView(R.id.task_details_show_more_less_button) as AppCompatButton).visibility =
                    View.VISIBLE
            } else {
                (view.getCachedView(R.id.task_details_show_more_less_button) as AppCompatButton).visibility =
                    View.GONE
            }

            view.isSaving = true
        }

        // This runs for both branches and after the content has been bound, so the spinner is
        // hidden only once the views are filled.
        if (state.isLoading) {
            (view.getCachedView(R.id.task_details_progressBar) as ContentLoadingProgressBar)
                .show()
        } else {
            (view.getCachedView(R.id.task_details_progressBar) as ContentLoadingProgressBar)
                .hide()
        }
    }
}
