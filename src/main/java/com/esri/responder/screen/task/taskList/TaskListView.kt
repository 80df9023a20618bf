/*
 * A fragment that shows the task list inside a bottom sheet driven by an activity-wide map view
 * model. Its view model is built lazily from providers that draw on this fragment's Koin scope.
 * State rendering either hands an event to a handler or redraws the whole state. When the view is
 * created, it resets the share selection, refreshes the map, moves the sheet to half-expanded,
 * wires the header button and attaches a list adapter created once per fragment. Looked-up views
 * are cached until the view is destroyed.
 */
package com.esri.responder.screen.task.taskList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.bottomsheet.BottomSheetState
import com.esri.responder.elevenone.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.attachments.applySystemInsets
import norneto.MapRefreshViewModel
import app.location2.MviViewFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.mission.map.ShareEvent
import app.mission.model.Task
import app.tasklist.TaskListAdapter
import app.tasklist.TaskListEventHandler
import app.tasklist.TaskListItem
import app.tasklist.TaskListFragmentProvider
import app.tasklist.TaskListModel
import app.tasklist.TaskListRenderer
import app.tasklist.TaskListViewModelProvider

@OptIn(KoinInternalApi::class)
class TaskListView : MviViewFragment<TaskListModel.ViewState, TaskListItem>() {

    companion object {
        @JvmField val DEFAULT_FLAG = 0
        @JvmField val defaultIndex = 0
    }

    /**
     * The cache is keyed by view id and holds views from the current hierarchy only, so it must be
     * emptied in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override val viewModel: TaskListModel
        get() = taskListViewModel

    /**
     * Gives the state's event two lambdas: one passes the event value to a new
     * TaskListEventHandler, the other redraws the whole state with a new TaskListRenderer. Which
     * one runs is decided by event.handle.
     */
    override fun renderState(viewState: TaskListModel.ViewState) = viewState.event.handle(
            { TaskListEventHandler(this).invoke(it) },
            { TaskListRenderer(viewState, this).invoke() }
    )

    /**
     * Returns null before the view exists, after it is destroyed, or for an unknown id. Only hits
     * are cached, so a lookup that misses is retried next time.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View?>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Built on the first read of viewModel. The cast throws ClassCastException if the provider
     * returns another type.
     */
    private val taskListViewModel by lazy {
        val callbacks = com.esri.responder.screen.task.taskList.TaskListArgsProvider(this)
        val fragmentProvider = TaskListFragmentProvider(this)
        val paramsProvider = getKoinScope()
        val viewModelProvider = TaskListViewModelProvider(fragmentProvider, callbacks, paramsProvider)
        viewModelProvider.invoke() as TaskListModel
    }

    val sharedViewModel: MapRefreshViewModel by activityViewModels()
    /**
     * This is a Lazy object rather than a delegate, so callers use .value. One adapter serves
     * every view this fragment creates, and the casts throw if a handler is not a (Task) -> Unit.
     */
    @JvmField val taskListAdapter = lazy {
        TaskListAdapter(
                TaskListZoomHandler(this) as (Task) -> Unit,
                TaskListActionHandler(this) as (Task) -> Unit
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.task_list_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so no cached view from the destroyed hierarchy can be returned again.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()

        sharedViewModel.locationTracker?.select(ShareEvent.EmptyShareEvent.INSTANCE)
        sharedViewModel.coordinator?.refresh()

        sharedViewModel.sheetController?.let { controller ->
            controller.viewState.value.run {
                // This reads the sheet's previous state, so it must run before setBottomSheetState
                // below. DefaultChange is sent when the bottom navigation is hidden or the sheet
                // is anything but collapsed.
                if (!isShowingBottomNavView || bottomSheetState.panelState != BottomSheetBehavior.STATE_COLLAPSED) {
                    sharedViewModel.locationTracker?.select(ShareEvent.DefaultChange())
                }
            }
            controller.setBottomSheetState(BottomSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED, 0, 30))
        }

        (findCachedView(R.id.task_list_header_mark_all_button) as AppCompatButton).setOnClickListener {
            dispatch(TaskListItem.EmptyTaskItem.INSTANCE)
        }

        (findCachedView(R.id.task_list_recyclerView) as RecyclerView).apply {
            // A new RecyclerView comes with each inflation, so adding one divider per
            // onViewCreated never stacks.
            adapter = taskListAdapter.value
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        }
    }
}
