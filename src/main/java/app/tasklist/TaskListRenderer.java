/*
 * Applies one TaskListModel.ViewState to a TaskListView when invoked. It switches between the
 * empty message and the list, loads the adapter with the state's tasks, and sets the visibility of
 * the mark-all button. Both values are captured at construction, so each state needs its own
 * renderer.
 */
package app.tasklist;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.appcompat.widget.AppCompatButton;

import app.attachments.ViewUtilsKt;
import app.mission.model.Task;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.task.taskList.TaskListView;



import kotlin.collections.CollectionsKt;

import app.text.d1_2;

import java.util.List;
import java.util.Objects;

public final class TaskListRenderer extends Lambda implements Function0 {
    public final TaskListModel.ViewState viewState;
    public final TaskListView view;

    public TaskListRenderer(TaskListModel.ViewState taskListViewState, TaskListView taskListView) {
        super(0);
        this.viewState = taskListViewState;
        this.view = taskListView;
    }

    @Override
    public final Object invoke() {
        // With no tasks, the message shows and the list hides; the
        // adapter keeps its previous tasks.
        if (this.viewState.getTasks().isEmpty()) {
            this.view.findCachedView(R.id.task_list_empty_textView).setVisibility(View.VISIBLE);
            this.view.findCachedView(R.id.task_list_recyclerView).setVisibility(View.GONE);
        } else {
            this.view.findCachedView(R.id.task_list_empty_textView).setVisibility(View.GONE);
            this.view.findCachedView(R.id.task_list_recyclerView).setVisibility(View.VISIBLE);
            // The adapter comes from the view's taskListAdapter holder; requireNonNull then fails
            // at once if it is null.
            TaskListAdapter taskListAdapter = (TaskListAdapter) this.view.taskListAdapter.getValue();
            List<Task> list = this.viewState.getTasks();
            Objects.requireNonNull(taskListAdapter);
            d1_2.h(list, "tasks");
            // Clearing first makes the adapter hold exactly this state's tasks instead of adding
            // to them.
            taskListAdapter.tasks.clear();
            // Sorted newest edit first into a new list; the state's own list keeps its order.
            taskListAdapter.tasks.addAll(CollectionsKt.sortedWith(list, new TaskRankComparator<>()));
            // A full refresh, since the whole list was replaced.
            taskListAdapter.notifyDataSetChanged();
        }
        AppCompatButton appCompatButton = (AppCompatButton) this.view.findCachedView(R.id.task_list_header_mark_all_button);
        d1_2.g(appCompatButton, "task_list_header_mark_all_button");
        // Runs in both branches, so the button follows showMarkAllAsRead even when there are no
        // tasks.
        ViewUtilsKt.setViewVisible(appCompatButton, this.viewState.getShowMarkAllAsRead());
        return Unit.INSTANCE;
    }
}
