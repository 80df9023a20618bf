/*
 * Backs the details screen for one task in one mission. It builds a ViewState from the local
 * DataCache, publishes it through a StateFlow, and keeps it current by collecting the cached
 * task's flow. Every change copies viewState and then assigns the copy to _state, so both hold the
 * same snapshot. Actions arrive through dispatch and are reduced in coroutines. updateTask stops
 * the task monitor, saves attachments, sends the edited task (or the task with its report) through
 * ServerMediator, and reports the outcome as a pending Event, restarting the monitor where needed.
 */
package app.screen.taskdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.resolveAttachmentNames
import app.attachments.syncTask
import app.coroutine.cancellationHandler
import app.entity.data.Attachment as Attachment2
import app.entity.data.Attachment.Source.Local
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.copy
import mvi.Action
import mvi.Event
import mvi.MviViewModel
import app.screen.taskdetails.TaskDetailsModel.TaskEvent.ErrorEvent
import app.screen.taskdetails.TaskDetailsModel.TaskEvent.TaskLoadedEvent
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Building it reads the cache synchronously, so taskId must already be in db.tasks. missionId
 * scopes the report lookups, and sessionInfo supplies the editing user's name.
 */
class TaskDetailsModel(
    internal val missionId: String,
    internal val taskId: String,
    private val sessionInfo: Pageable,
    internal val db: DataCache,
    private val aggregateServer: ServerMediator,
) : ViewModel(), MviViewModel<TaskDetailsModel.ViewState, Action> {

    /**
     * Observers read this flow. The model's own code reads viewState and writes here only after
     * changing viewState.
     */
    internal val _state: MutableStateFlow<ViewState>
    override fun getState(): StateFlow<ViewState> = _state

    /**
     * Holds the task-flow collector so updateTask can cancel it and wait for it to stop. It is
     * replaced each time monitorTaskJob runs.
     */
    private var monitorJob: Job? = null
    /**
     * Merged into the attachments built for each task emission, and cleared after a successful
     * sendTask.
     */
    private val pendingAttachments = ArrayList<Attachment2>()
    internal var viewState: ViewState

    init {
        // The !! throws if the task is not cached, so the model cannot be built for an unknown id.
        val task = db.tasks.get(taskId)!!

        val form = task.reportFormId?.let { db.reportForms.get(it) }
        // A report counts only when it belongs to this form and is linked to this task. The first
        // match in the mission's list wins.
        val report = form?.let {
            db.reports.getList(missionId).find { report ->
                report.reportFormId == it.id && report.linkedTaskId == taskId
            }
        }
        // Completion is allowed when no form is attached, or when a linked report exists with no
        // draft. A form with no report gives false, and so does a form whose report has a draft.
        val allowTaskComplete = form == null || (report != null && report.draft == null)

        val attachments = if (task.attachments.isNotEmpty()) {
            db.attachments.getAllByIds(task.resolveAttachmentNames()).toSet()
        } else {
            emptySet()
        }
        // Names the cache cannot resolve are shown as placeholders: 4 names with 3 cached
        // attachments gives 1.
        val placeHolderAttachments = if (task.attachments.isNotEmpty()) {
            task.attachments.size - db.attachments.getAllByIds(task.resolveAttachmentNames()).size
        } else {
            0
        }

        viewState = ViewState(
            isLoading = false,
            task = task,
            attachments = attachments,
            reportForm = form,
            report = report,
            allowTaskComplete = allowTaskComplete,
            numOfPlaceHolderAttachments = placeHolderAttachments,
            event = Event(),
        )
        _state = MutableStateFlow(viewState)

        // Monitoring starts before the sync below, so cache emissions can update the state while
        // syncTask runs.
        monitorTaskJob()
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                // Synced first, then copied into the state as it is then, so an event set
                // meanwhile is kept, and so is a task that an edit replaced meanwhile (it is newer).
                val syncedTask = syncTask(viewState.task, false)
                viewState = viewState.copy(
                    task = if (viewState.task == task) syncedTask else viewState.task,
                )
                _state.value = viewState
            }
        }
    }

    /**
     * Every action must be a TaskDetailsIntent, since the cast throws for any other type. Each
     * call launches its own coroutine, so dispatch returns before reduce finishes.
     */
    override fun dispatch(action: Action) {
        action as TaskDetailsIntent
        viewModelScope.launch(cancellationHandler) {
            reduce(action)
        }
    }

    /**
     * Payloads carried by ViewState.event. ErrorEvent wraps every updateTask outcome, successes
     * included. TaskLoadedEvent is posted when the cached task disappears.
     */
    sealed class TaskEvent {
        class TaskOpenedEvent(val missionId: String, val reportFormId: String, val taskId: String) : TaskEvent()

        class ReportEvent(val missionId: String, val reportFormId: String, val reportId: String) : TaskEvent()

        class ErrorEvent(val result: TaskUpdateResult) : TaskEvent()

        class TaskLoadedEvent(val task: Task) : TaskEvent()

    }

    /**
     * Outcome of updateTask. COMPLETE or UPDATE_SUCCESS apply when the server status is
     * ResponderServer, and the OFFLINE variants otherwise. UPDATE_FAIL applies when sending throws
     * or a draft report blocks completion.
     */
    enum class TaskUpdateResult {
        TASK_UPDATE_SUCCESS,
        TASK_UPDATE_FAIL,
        TASK_COMPLETE,
        TASK_OFFLINE_UPDATE,
        TASK_OFFLINE_COMPLETE,
    }

    /**
     * numOfPlaceHolderAttachments counts task attachment names with no cached record. Each new
     * event replaces the one before it.
     */
    data class ViewState(
        val isLoading: Boolean,
        val task: Task,
        val attachments: Set<Attachment2>,
        val reportForm: ReportForm?,
        val report: Report?,
        val allowTaskComplete: Boolean,
        val numOfPlaceHolderAttachments: Int,
        val event: Event<TaskEvent>,
    ) : MviViewModel.State

    /**
     * Collects the cached task on the IO dispatcher and rebuilds the task, attachments, form,
     * report and completion flag for each emission. After updateTask cancels it, it runs again
     * only where updateTask calls it again.
     */
    private fun monitorTaskJob() {
        monitorJob = viewModelScope.launch(cancellationHandler) {

            withContext(Dispatchers.IO) {
                db.tasks.getFlow(taskId)
                    .collect { task ->
                        if (task == null) {
                            // A null emission means the task left the cache. Unless the task was
                            // already completed, the last known task is posted as TaskLoadedEvent;
                            // the rest of the state is kept either way.
                            if (viewState.task.status != Task.Status.COMPLETED) {
                                viewState = viewState.copy(
                                    isLoading = false,
                                    event = Event(
                                        status = Event.Status.Pending,
                                        content = TaskLoadedEvent(viewState.task)
                                    ),
                                )
                                _state.value = viewState
                            }
                            return@collect
                        }

                        val oldState = viewState
                        val attachments = db.attachments.getAllByIds(task.resolveAttachmentNames()).toMutableSet()
                        // Number of attachments that could not be resolved
                        val placeHolderAttachments = task.attachments.size - attachments.size

                        // Pending attachments are added after the placeholder count is taken, so
                        // they never lower it.
                        if (pendingAttachments.isNotEmpty()) {
                            attachments.addAll(pendingAttachments)
                        }

                        val oldTask = oldState.task
                        // The form is looked up from the newly emitted task's reportFormId.
                        val localForm = task.reportFormId?.let { db.reportForms.get(it) }
                        // The completion flag below follows the same rule as in init, now with the
                        // emitted task's form.
                        val report = localForm?.let {
                            db.reports.getList(missionId).find { report ->
                                report.reportFormId == localForm.id && report.linkedTaskId == taskId
                            }
                        }

                        // Copied from the state as it is now, so an event set while the lookups
                        // above ran (Back's own task write brings this emission) is kept.
                        viewState = viewState.copy(
                            isLoading = false,
                            task = task,
                            attachments = attachments,
                            reportForm = localForm,
                            report = report?.takeIf { it.reportFormId == localForm?.id },
                            allowTaskComplete = localForm == null || (report != null && report.draft == null),
                            numOfPlaceHolderAttachments = placeHolderAttachments,
                        )
                        _state.value = viewState
                    }
            }
        }
    }

    /**
     * Runs on the caller's coroutine up to the send, then returns while a new coroutine does the
     * sending. isLoading therefore stays true until that coroutine writes its result.
     */
    suspend fun updateTask(
        newValue: TaskDetailsIntent.EditInfo?
    ) {
        // Waits for the monitor to stop, so a cache emission cannot overwrite isLoading or the
        // edited task while the update is in flight.
        monitorJob?.cancelAndJoin()

        viewState = viewState.copy(isLoading = true)
        _state.value = viewState

        // Attachments with a Local source are treated as new and saved along with those from the
        // edit. All others are taken as already saved.
        val newAttachments = viewState.attachments.filter {
            it.source is Local
        }.toMutableList()

        if (newValue?.attachments != null) {
            newAttachments.addAll(newValue.attachments)
        }
        val savedAttachments = viewState.attachments.filterNot {
            it.source is Local
        }

        // A set of names, so an attachment that appears in both lists is recorded once.
        val allAttachments = mutableSetOf<String>().apply {
            addAll(savedAttachments.map { Attachment2.getAttachmentName(it) })
            addAll(newAttachments.map { Attachment2.getAttachmentName(it) })
        }

        // Saved before sending, so the cache can resolve these names when the response or the
        // monitor rebuilds the state.
        db.attachments.insertAll(newAttachments)

        val form = viewState.reportForm
        val report = viewState.report

        // Completing a task whose form has a report not yet on the server sends the task and
        // report together. Any other edit, including a null newValue, takes the plain sendTask
        // path.
        if (newValue?.status == Task.Status.COMPLETED && form != null && report != null && !report.isStoredOnServer) {
            // Only a report without a draft may go with the completion. A draft sends nothing and
            // fails at once.
            if (report.draft == null) {
                val updatedTask = viewState.task.copy(
                    notes = newValue.notes ?: viewState.task.notes,
                    status = newValue.status ?: viewState.task.status,
                    lastEditedUserName = sessionInfo.page!!.currentUserName,
                    lastEditedDate = Instant.now(),
                    attachments = allAttachments,
                )

                viewModelScope.launch(cancellationHandler) {
                    withContext(Dispatchers.IO) {
                        runCatching {
                            // The server status is read before sending, so the result reflects the
                            // mode in effect at send time.
                            val isWebSyncEnabled = aggregateServer.serverStatus.value is ServerMediator.ServerStatus.ResponderServer
                            // Only the first element of the response is synced, and the synced
                            // task replaces the edited one.
                            val missionUpdateResponse = aggregateServer.sendTaskReport(updatedTask, report)
                            Pair(
                                isWebSyncEnabled,
                                syncTask(missionUpdateResponse.first, false)
                            )
                        }.getOrNull()?.let { (isWebSyncEnabled, completedTask) ->
                            viewState = viewState.copy(
                                isLoading = false,
                                task = completedTask,
                                event = Event(
                                    status = Event.Status.Pending,
                                    content = ErrorEvent(
                                        if (isWebSyncEnabled) {
                                            TaskUpdateResult.TASK_COMPLETE
                                        } else {
                                            TaskUpdateResult.TASK_OFFLINE_COMPLETE
                                        }
                                    )
                                ),
                            )
                            _state.value = viewState
                        } ?: run {
                            // Any exception from sending or syncing lands here. The monitor is
                            // restarted, and the edited task stays in the state with
                            // TASK_UPDATE_FAIL.
                            monitorTaskJob()

                            viewState = viewState.copy(
                                isLoading = false,
                                task = updatedTask,
                                event = Event(
                                    status = Event.Status.Pending,
                                    content = ErrorEvent(TaskUpdateResult.TASK_UPDATE_FAIL)
                                ),
                            )
                            _state.value = viewState
                        }
                    }
                }
            } else {
                // Can't update a task with a report attachment that is in draft state
                monitorTaskJob()
                viewState = viewState.copy(
                    isLoading = false,
                    event = Event(
                        status = Event.Status.Pending,
                        content = ErrorEvent(TaskUpdateResult.TASK_UPDATE_FAIL)
                    ),
                )
                _state.value = viewState
            }
        } else {
            val updatedTask = viewState.task.copy(
                reportId = if (form != null && report != null && report.isStoredOnServer) {
                    report.id
                } else {
                    null
                },
                notes = newValue?.notes ?: viewState.task.notes,
                status = newValue?.status ?: viewState.task.status,
                lastEditedUserName = sessionInfo.page!!.currentUserName,
                lastEditedDate = Instant.now(),
                attachments = allAttachments,
            )

            viewModelScope.launch(cancellationHandler) {
                withContext(Dispatchers.IO) {
                    runCatching {
                        val isWebSyncEnabled = aggregateServer.serverStatus.value is ServerMediator.ServerStatus.ResponderServer
                        Pair(
                            isWebSyncEnabled,
                            aggregateServer.sendTask(updatedTask)
                        )
                    }.getOrNull()?.let { (isWebSyncEnabled, response) ->
                        pendingAttachments.clear()

                        // With web sync on and a response that is not COMPLETED, none of the first
                        // three tests match and the result is TASK_UPDATE_SUCCESS. With sync off
                        // and a COMPLETED response, it is TASK_OFFLINE_COMPLETE.
                        val updateResult = if (isWebSyncEnabled && response.status == Task.Status.COMPLETED) {
                            TaskUpdateResult.TASK_COMPLETE
                        } else if (!isWebSyncEnabled && response.status == Task.Status.COMPLETED) {
                            TaskUpdateResult.TASK_OFFLINE_COMPLETE
                        } else if (!isWebSyncEnabled && response.status != Task.Status.COMPLETED) {
                            TaskUpdateResult.TASK_OFFLINE_UPDATE
                        } else {
                            TaskUpdateResult.TASK_UPDATE_SUCCESS
                        }

                        val placeHolderAttachments =
                            if (response.attachments.isNotEmpty()) {
                                response.attachments.size -
                                        db.attachments.getAllByIds(response.resolveAttachmentNames()).size
                            } else {
                                0
                            }

                        // The state is rebuilt from the task the server returned, not from
                        // updatedTask, with attachments resolved again from the cache.
                        viewState = viewState.copy(
                            isLoading = false,
                            task = response,
                            attachments = db.attachments.getAllByIds(response.resolveAttachmentNames()).toSet(),
                            numOfPlaceHolderAttachments = placeHolderAttachments,
                            event = Event(
                                status = Event.Status.Pending,
                                content = ErrorEvent(updateResult)
                            ),
                        )
                        _state.value = viewState

                        // Monitoring resumes only while the task is still open. A completed task
                        // leaves the monitor stopped.
                        if (viewState.task.status != Task.Status.COMPLETED) {
                            monitorTaskJob()
                        }
                    } ?: run {
                        // The send threw, so the monitor is restarted and the local edit is shown
                        // with TASK_UPDATE_FAIL. The attachments were already saved at the start
                        // of updateTask.
                        monitorTaskJob()

                        viewState = viewState.copy(
                            isLoading = false,
                            task = updatedTask,
                            event = Event(
                                status = Event.Status.Pending,
                                content = ErrorEvent(TaskUpdateResult.TASK_UPDATE_FAIL)
                            ),
                        )
                        _state.value = viewState
                    }
                }
            }
        }
    }
}
