/*
 * A fragment screen that shows one task and lets the user stage a new status, notes or image
 * attachments, then send them as one edit. The staged edits live in changeInfo, which every
 * handler replaces with a new copy. hasChanges decides both whether the update button is enabled
 * and whether leaving the screen asks first. User actions go out as TaskDetailsIntent values
 * through dispatch, and renderState either acts on the model's event or hands the state to
 * TaskDetailsBinder. The staged edits, an open unsaved-changes dialog and a pending update result
 * are saved with the instance state and restored on view creation, and a report returned by the
 * report form is picked up in onStart.
 */
package com.esri.responder.screen.task.taskDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.attachment.AttachmentAdapter
import com.esri.arcgisruntime.internal.security.ViewClickDispatcher
import com.esri.arcgisruntime.internal.security.ViewClickListener
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.entity.data.Attachment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.mission5.MissionActions
import app.mission.model.Report
import app.mission.model.Task
import app.location2.MviViewFragment
import app.ui.nav.addBackHandler
import app.ui.nav.setupToolbar
import navigation.Destinations
import app.mission.common.FileStore
import app.screen.taskdetails.ActivityProvider
import app.screen.taskdetails.EditInfoViewModelProvider
import app.screen.taskdetails.FocusTouchListener
import app.screen.taskdetails.TaskDetailsBinder
import app.screen.taskdetails.TaskDetailsIntent
import app.screen.taskdetails.TaskDetailsIntent.EditInfo
import app.screen.taskdetails.TaskDetailsModel
import app.screen.taskdetails.TaskDetailsModel.TaskEvent.ErrorEvent
import app.screen.taskdetails.TaskDetailsModel.TaskEvent.ReportEvent
import app.screen.taskdetails.TaskDetailsModel.TaskEvent.TaskLoadedEvent
import app.screen.taskdetails.TaskDetailsModel.TaskEvent.TaskOpenedEvent
import app.screen.taskdetails.TaskDetailsModel.TaskUpdateResult
import app.screen.taskdetails.TaskDetailsModel.ViewState
import app.attachments.TextColorShowListener
import app.attachments.applySystemInsets
import app.attachments.getBitmapThumbnail
import app.attachments.setOnClickAction
import app.attachments.setViewVisible
import app.attachments.showErrorDialog
import app.attachments.showErrorDismissDialog
import app.attachments.showLocationSelector
import app.attachments.showPopupMenu
import app.attachments.showSuccessDismissDialog
import app.attachments.toMissionTaskItem

@OptIn(KoinInternalApi::class)
class TaskDetailsView : MviViewFragment<ViewState, mvi.Action>() {

    /**
     * The model is built lazily on first access from the argument, activity and Koin scope
     * providers; the factory result is cast, so a factory that returns another type fails here
     * with a ClassCastException.
     */
    override val viewModel: TaskDetailsModel by lazy {
        val argsProvider = TaskDetailsArgsProvider(this)
        val activityProvider = ActivityProvider(this)
        val scopeProvider = getKoinScope()
        val factoryProvider = EditInfoViewModelProvider(activityProvider, argsProvider, scopeProvider)

        factoryProvider.invoke() as TaskDetailsModel
    }

    /**
     * Staged, unsent edits, where a null field means unchanged; handlers replace the whole value
     * rather than mutate it, and it goes back to all-null after a successful update.
     */
    @JvmField var changeInfo = EditInfo()

    companion object {
        @JvmField val DEFAULT_INDEX = 0
    }

    /** The view of the screen with [id]; the binder looks its views up here. */
    fun getCachedView(id: Int): View = requireView().findViewById(id)

    /** The same lookup under the name the show more/less listeners use. */
    fun findCachedViewById(id: Int): View = getCachedView(id)
    var isSaving = false
    /**
     * The result whose dialog is on screen; it is kept until that dialog's onDismiss so a
     * recreated fragment can show it again.
     */
    private var updateResult: TaskUpdateResult? = null
    private var isShowingUnsavedChanges = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.task_details_layout, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()

        // changeInfo is restored before the unsaved-changes dialog is shown again, so the dialog's
        // Update button acts on the restored edits rather than an empty EditInfo.
        savedInstanceState?.let {
            it.getString("ChangeInfo")?.let { saved -> changeInfo = Json.decodeFromString<EditInfo>(saved) }
            isShowingUnsavedChanges = it.getBoolean("isShowingUnsavedChanges", false)
            if (isShowingUnsavedChanges) showUnsavedChangesDialog()
            (it.getSerializable("showingUpdateResult") as TaskUpdateResult?)?.let { result ->
                showUpdateResult(result)
            }
        }

        // Back press and toolbar navigation share one predicate; the lambda reads changeInfo at
        // the time of the press, so edits made after setup are seen.
        addBackHandler({ hasChanges(changeInfo) }, { showUnsavedChangesDialog() })
        requireView().findViewById<Toolbar>(R.id.dialog_toolbar)
            .setupToolbar(
                R.string.update_task,
                unsavedChangesHandler = Pair({ hasChanges(changeInfo) }, { showUnsavedChangesDialog() })
            )

        //INFO SETUP
        requireView().findViewById<EditText>(R.id.task_details_notes_editText).apply {

            // The scrolling movement method and touch listener let the notes field scroll inside
            // the page, and the length filter cuts typed or pasted text beyond 400 characters.
            movementMethod = ScrollingMovementMethod()
            setOnTouchListener(FocusTouchListener.INSTANCE)
            filters = arrayOf(InputFilter.LengthFilter(400))
        }

        requireView().findViewById<AppCompatButton>(R.id.task_details_update_task_button).apply {
            // A click with nothing staged does nothing; otherwise the button is disabled before
            // dispatching so a second tap cannot send the same edit twice, and only
            // updateTaskButtonState enables it again.
            setOnClickAction { updateButton ->
                changeInfo.takeIf { hasChanges(it) }?.let { info ->
                    updateButton.isEnabled = false
                    dispatch(TaskDetailsIntent.Edit(info))
                }
            }
        }

        requireView().findViewById<AppCompatImageButton>(R.id.task_details_edit_report_imageView).setOnClickAction {
            dispatch(TaskDetailsIntent.Back.INSTANCE)
        }

        //IMAGE
        val imageAttachmentsRecyclerView = requireView().findViewById<RecyclerView>(R.id.image_attachments_recyclerView)
        imageAttachmentsRecyclerView.adapter =
            AttachmentAdapter(getKoinScope().get<MissionActions>()) { attachment ->
                changeInfo = changeInfo.let { info ->
                    info.attachments?.let {
                        // When the last staged attachment is removed, takeIf turns the empty set
                        // into null, so attachments counts as unchanged again. For example, staged
                        // {a} minus a gives null and hasChanges may become false. If nothing was
                        // staged, info is kept as it is.
                        EditInfo.copy(info, null, null, it.toMutableSet().also { set ->
                            set.remove(attachment)
                        }.takeIf { set ->
                            set.isNotEmpty()
                        }, 3)
                    } ?: info
                }
                (imageAttachmentsRecyclerView.adapter as AttachmentAdapter).apply {
                    // The adapter drops the item, the "none added" label shows once its list is
                    // empty, and the button state is then recomputed from the new changeInfo.
                    removeAttachment(attachment)
                    requireView().findViewById<TextView>(R.id.image_attachments_none_added_textView)
                        .setViewVisible(attachments.isEmpty())
                }
                updateTaskButtonState()
            }
        // Two menu entries: the gallery entry starts the attachment sync coroutine, and the camera
        // entry resolves FileStore from Koin at click time before starting the capture coroutine.
        // Both run in lifecycleScope, so they are cancelled when the fragment's lifecycle is
        // destroyed.
        showPopupMenu(requireView().findViewById<AppCompatButton>(R.id.image_attachments_add_photo_imageView),
                listOf(
                    getString(R.string.choose_from_gallery) to {
                        lifecycleScope.launch { SyncAttachmentsCoroutine(this@TaskDetailsView).SyncAttachmentsCoroutine() }
                    },
                    getString(R.string.take_photo) to {
                        val fileStore = getKoinScope().get<FileStore>()
                        lifecycleScope.launch { CapturePhotoCoroutine(fileStore, this@TaskDetailsView).CapturePhotoCoroutine() }
                    }
                )
            )

        // A TextView has no Layout until it is laid out, and its ellipsis can change with text or
        // width, so each layout change of the title or description re-evaluates the show more/less
        // button.
        requireView().findViewById<TextView>(R.id.task_details_header_title_textView)
            .addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateShowMoreLessButton() }
        requireView().findViewById<TextView>(R.id.task_details_description_textView)
            .addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateShowMoreLessButton() }
    }

    /**
     * A new binder is made for each state. Only the final branch, which also covers a null event,
     * calls binding(), so a state that carries an open, report or loaded event navigates or shows
     * a dialog without rebinding the views.
     */
    override fun renderState(viewState: ViewState) {
        val binding = TaskDetailsBinder(viewState, this)
        val event = viewState.event.getContentIfNotHandled()
        when (event) {
            is TaskOpenedEvent -> {
                // The outer bundle carries the mission id and a nested "args" bundle that
                // describes the report form destination. It uses the same resultKey that onStart
                // looks up, so the finished report comes back to this screen.
                with(Bundle()) {
                    putString("missionId", event.missionId)
                    putBundle("args", Bundle().apply {
                        putSerializable("screen", Destinations.REPORT_FORM)
                        putString("missionId", event.missionId)
                        putString("reportFormId", event.reportFormId)
                        putString("taskId", event.taskId)
                        putString("resultKey", "TaskDetailsViewReportResult")
                    })
                    showLocationSelector(requireActivity(), this)
                }
            }
            is ReportEvent -> MainCoordinator.instance.navigate(Destinations.REPORT_FORM, Bundle().apply {
                putString("missionId", event.missionId)
                putString("reportFormId", event.reportFormId)
                putString("reportId", event.reportId)
                putString("resultKey", "TaskDetailsViewReportResult")
            })
            is TaskLoadedEvent -> {
                // The task title gives the dialog context, and the default title string is used
                // when the title is null.
                showErrorDialog(requireActivity(),
                    // Display the task name for more context.
                    event.task.title ?: getString(R.string.default_task_title),
                    getString(R.string.unavailable)
                )

                lifecycleScope.launch {
                    delay(100)
                }
            }
            else -> {
                // An error event shows its update result dialog first, and the views are then
                // bound as for any other state.
                if (event is ErrorEvent) showUpdateResult(event.result)
                binding()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When the screen is shown again after the report form, a report left under the shared key
        // is decoded from JSON and dispatched. Nothing happens when no value is stored, and a
        // malformed string throws from decodeFromString.
        val result = MainCoordinator.instance.lookupArgument("TaskDetailsViewReportResult") as String?
        result
            ?.let { Json.decodeFromString(Report.Companion.serializer(), it) }
            ?.let { dispatch(TaskDetailsIntent.Report(it)) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // These keys must match the ones read in onViewCreated; the update result is only
            // written while its dialog is pending.
            putString("ChangeInfo", Json.encodeToString(changeInfo))
            putBoolean("isShowingUnsavedChanges", isShowingUnsavedChanges)
            updateResult?.let { putSerializable("showingUpdateResult", it) }
        }
    }

    /**
     * Any non-null field counts as a change, which is why the removal handler nulls an empty
     * attachment set instead of keeping it.
     */
    private fun hasChanges(info: EditInfo) = info.status != null || info.notes != null || info.attachments != null

    fun updateTaskButtonState() {
        requireView().findViewById<AppCompatButton>(R.id.task_details_update_task_button)
            .isEnabled = hasChanges(changeInfo)
    }

    /**
     * When either text is cut off, the button offers "show more" with a plus icon; otherwise it
     * offers "show less" with a minus icon. Each state installs its own click listener built from
     * this fragment.
     */
    fun updateShowMoreLessButton() {
        if (isTextEllipsized()) {
            requireView().findViewById<AppCompatButton>(R.id.task_details_show_more_less_button).apply {
                text = getString(R.string.show_more)
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_plus, 0)
            }.setOnClickListener(ViewClickDispatcher(this, 12))
        } else {
            requireView().findViewById<AppCompatButton>(R.id.task_details_show_more_less_button).apply {
                text = getString(R.string.show_less)
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_minus, 0)
            }.setOnClickListener(ViewClickListener(this, 9))
        }
    }

    /**
     * New attachments are merged into the staged set, or into a new set if none is staged, and
     * equal items collapse. For example, staged {a} plus [a, b] gives {a, b}.
     */
    fun EditInfo.addAttachments(newAttachments: Collection<Attachment>): EditInfo {
        val updatedAttachments = (attachments?.toMutableSet() ?: mutableSetOf()).apply { addAll(newAttachments) }
        return EditInfo.copy(this, null, null, updatedAttachments, 3)
    }

    private fun resetState(editInfo: EditInfo): EditInfo {
        // Always an all-null EditInfo, so hasChanges is false afterwards.
        return EditInfo(null, null, null)
    }

    /**
     * Only the last visible line's ellipsis count is checked, because that is where truncation to
     * a line limit shows. A view whose Layout is still null counts as not ellipsized.
     */
    fun isTextEllipsized(): Boolean {
        val titleTextView = requireView().findViewById<TextView>(R.id.task_details_header_title_textView)
        val isTitleEllipsized = titleTextView.layout?.let { textLayout ->
            val lines = textLayout.lineCount
            lines > 0 && textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
        } ?: false

        val descriptionTextView = requireView().findViewById<TextView>(R.id.task_details_description_textView)
        val isDescriptionEllipsized = descriptionTextView.layout?.let { textLayout ->
            val lines = textLayout.lineCount
            lines > 0 && textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
        } ?: false

        return isTitleEllipsized || isDescriptionEllipsized
    }

    suspend fun updateStatus(taskStatus: Task.Status, key: String) {
        // The icon comes from the thumbnail of the status item built with key, and the label comes
        // from the when below.
        requireView().findViewById<ImageView>(R.id.task_details_status_imageView)
            .setImageBitmap(taskStatus.toMissionTaskItem(key).getBitmapThumbnail())

        requireView().findViewById<TextView>(R.id.task_details_status_textView).setText(
            when (taskStatus) {
                Task.Status.ASSIGNED -> R.string.task_status_assigned
                Task.Status.PAUSED -> R.string.task_status_paused
                Task.Status.IN_PROGRESS -> R.string.task_status_in_progress
                Task.Status.COMPLETED -> R.string.task_status_completed
                Task.Status.UNSUPPORTED -> R.string.unsupported
            }
        )

    }

    // Asks whether the pending task changes should be discarded or sent as an update.
    private fun showUnsavedChangesDialog() {
        // The flag is set before the dialog is shown so onSaveInstanceState records it; the
        // dismiss listener clears it after any button, because a button click dismisses an
        // AlertDialog.
        isShowingUnsavedChanges = true
        val context = requireContext()
        val errorColor = ContextCompat.getColor(requireContext(), R.color.clr_error)
        AlertDialog.Builder(context).setTitle(getString(R.string.unsaved_changes))
            .setMessage(getString(R.string.task_unsaved_confirmation_message))
            .setOnDismissListener { isShowingUnsavedChanges = false }
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setNeutralButton(getString(R.string.discard)) { _, _ ->
                MainCoordinator.instance.isDestinationCurrent()
            }
            .setPositiveButton(getString(R.string.update)) { _, _ ->
                changeInfo.takeIf { hasChanges(it) }?.let { info -> dispatch(TaskDetailsIntent.Edit(info)) }
            }.create().apply {
                // The error colour is handed to the listener, which runs once the dialog is
                // displayed and its buttons exist.
                setOnShowListener(TextColorShowListener(null, errorColor, null, this))
                show()
            }
    }

    private fun showUpdateResult(result: TaskUpdateResult) {
        // Stored so a recreated fragment shows the same dialog again; each dialog's onDismiss
        // clears it.
        updateResult = result
        when (result) {
            TaskUpdateResult.TASK_UPDATE_SUCCESS -> {
                // Successful outcomes drop the staged edits. A failure keeps them so the user can
                // send them again.
                changeInfo = resetState(changeInfo)
                lifecycleScope.launch {
                    showSuccessDismissDialog(requireContext(), getString(R.string.task_update_success_message),
                        getString(R.string.success),
                        timeout = 2000L,
                        onDismiss = { updateResult = null }
                    )
                }
            }
            TaskUpdateResult.TASK_UPDATE_FAIL -> {
                lifecycleScope.launch {
                    showErrorDismissDialog(requireContext(),
                        getString(R.string.task_update_error_message), getString(R.string.eaf_error),
                        timeout = 2000L,
                        onDismiss = { updateResult = null })
                }
            }
            TaskUpdateResult.TASK_COMPLETE -> {
                changeInfo = resetState(changeInfo)
                lifecycleScope.launch {
                    // Unlike the other results, a completed task passes null where the others pass
                    // a timeout in milliseconds.
                    showSuccessDismissDialog(requireContext(), getString(R.string.task_completed_success_message),
                        getString(R.string.success), null,
                        onDismiss = { updateResult = null }
                    )
                }
            }
            TaskUpdateResult.TASK_OFFLINE_UPDATE -> {
                changeInfo = resetState(changeInfo)
                lifecycleScope.launch {
                    showSuccessDismissDialog(requireContext(), getString(R.string.task_offline_update_success_message),
                        getString(R.string.success),
                        timeout = 2000L,
                        onDismiss = { updateResult = null }
                    )
                }
            }
            TaskUpdateResult.TASK_OFFLINE_COMPLETE -> {
                changeInfo = resetState(changeInfo)
                lifecycleScope.launch {
                    // An offline completion uses a 4000 ms timeout, twice the 2000 ms of the other
                    // timed dialogs.
                    showSuccessDismissDialog(requireContext(), getString(R.string.task_offline_completed_success_message),
                        getString(R.string.success),
                        timeout = 4000L,
                        onDismiss = { updateResult = null }
                    )
                }
            }
        }
    }
}
