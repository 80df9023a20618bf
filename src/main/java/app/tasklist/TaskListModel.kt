package app.tasklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.isAtOrBefore
import app.attachments.reportError
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.mission.common.DataCache
import app.mission.model.Task
import app.mission.model.copy
import app.mission5.MissionDataSource
import mvi.Event
import mvi.MviViewModel
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the tasklist on a mission. Provides a read-only stream of the state of the tasklist, and handles
 * business logic for the tasklist.
 */
class TaskListModel(private val missionId: String, val db: DataCache, private val network: MissionDataSource) : ViewModel(), MviViewModel<TaskListModel.ViewState, TaskListItem> {

    private val stateFlow: MutableStateFlow<ViewState>
    private var state: ViewState

    init {// Initialize state flow with data currently in the database
        // Seeded from the cached tasks so the first collector sees data before any database or
        // network emission.
        state = buildState(ViewState(), db.tasks.getList(missionId))
        stateFlow = MutableStateFlow(state)

        // Propagate all updates to the database into downstream flow.
        viewModelScope.launch(cancellationHandler) {
                // Each emission replaces only the task list and the flag; any pending event in the
                // current state is kept. The database flow runs on the IO dispatcher, the updates of
                // state here and below on the model's scope, as dispatch's, so none overwrites another.
                db.tasks.getListFlow(missionId).flowOn(AppDispatchers.io).collect { div ->
                    state = buildState(state, div)
                    stateFlow.value = state
                }
        }

        // Load tasks from the network for this mission.
        viewModelScope.launch(cancellationHandler) {
                // A failed load is reported and leaves the current state untouched.
                runCatching { withContext(Dispatchers.IO) { network.loadTeams(missionId, true) } }
                    .onSuccess { tasks ->
                        state = buildState(state, tasks)
                        stateFlow.value = state
                    }
                    .onFailure { it.reportError() }
        }
    }

    override fun dispatch(action: TaskListItem) {
        viewModelScope.launch(cancellationHandler) {
            when (action) {
                is TaskListItem.TaskSelected -> {
                    // This action does not require us to persist any state for the task being selected.
                    state = state.copy(event = Event(Event.Status.Pending, TaskListEvent.TaskOpenedEvent(action.task)))
                    stateFlow.value = state
                }
                is TaskListItem.TaskUpdated -> {
                    // The list and the mark-all flag refresh through the database observer, not
                    // here; the event carries the task as passed in.
                    db.tasks.update(action.task.copy(isUnread = false))
                    state = state.copy(event = Event(Event.Status.Pending, TaskListEvent.TaskMarkedEvent(action.task)))
                    stateFlow.value = state
                }
                is TaskListItem.EmptyTaskItem -> {
                    // Marks every unread task of the mission from the database, including ones
                    // filtered out of the view, and emits no event.
                    db.tasks.getList(missionId).filter { it.isUnread() }.forEach {
                        db.tasks.update(it.copy(isUnread = false))
                    }
                }
            }
        }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    private fun buildState(current: ViewState, tasks: Collection<Task>): ViewState {
        val nowStaleBuffer = Instant.now().plusMillis(60L)
        // Drops completed and unsupported tasks, and any task whose staleTime falls within the
        // next 60 ms.
        val filteredTasks = tasks.filter { it.status != Task.Status.COMPLETED && it.status != Task.Status.UNSUPPORTED && (nowStaleBuffer.isAtOrBefore(it.staleTime)) }
        val sortedTasks = filteredTasks.sortedWith(TaskSortComparator())
        val showMarkAllAsRead = sortedTasks.any { it.isUnread() }
        // copy keeps the current event so data refreshes don't drop an unconsumed event.
        return current.copy(tasks = sortedTasks, showMarkAllAsRead = showMarkAllAsRead)

    }

    /**
     * A view state that contains everything needed to render a view for this tasklist. And an optional event to
     * process as well.
     *
     * @property tasks All tasks in this tasklist.
     * @property showMarkAllAsRead A flag to indicate whether any task in the list is still unread
     * @property event an event to be processed/consumed by the view.
     */
    data class ViewState(
            val tasks: List<Task>,
            val showMarkAllAsRead: Boolean,
            val event: Event<TaskListEvent>
    ) : MviViewModel.State {

        constructor() : this(emptyList(), false, Event())
    }

    /**
     * An enumeration of every event that can happen on a tasklist
     */
    sealed class TaskListEvent {
        /**
         * Event to indicate that a task was selected and should be opened to view its contents.
         */
        class TaskOpenedEvent(val task: Task) : TaskListEvent()

        /**
         * Event to indicate that a task was marked as read.
         */
        class TaskMarkedEvent(val task: Task) : TaskListEvent()
    }

    class TaskSortComparator : Comparator<Task> {
        override fun compare(
            o1: Task,
            o2: Task
        ): Int {
            // Ascending order, so the least recently edited task comes first.
            return compareValues(o1.lastEditedDate, o2.lastEditedDate)
        }

    }
}
