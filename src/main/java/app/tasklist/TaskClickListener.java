/*
 * Click listener bound to a task list adapter and a task, which picks its action from an integer
 * type fixed at construction. Type 0 forwards the task to the adapter's onTaskSelected. Every
 * other value, such as the 1 used for the zoom button, forwards it to onTaskZoom.
 */
package app.tasklist;

import android.view.View;

import app.mission.model.Task;

import app.text.d1_2;

public final class TaskClickListener implements View.OnClickListener {
    public final int listenerType;
    public final TaskListAdapter adapter;
    public final Task task;

    /**
     * The type comes last, after the adapter and the task.
     */
    public TaskClickListener(TaskListAdapter taskListAdapter, Task task, int i) {
        this.listenerType = i;
        this.adapter = taskListAdapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        switch (this.listenerType) {
            case 0:
                TaskListAdapter taskListAdapter = this.adapter;
                Task task = this.task;
                d1_2.h(taskListAdapter, "this$0");
                d1_2.h(task, "$task");
                taskListAdapter.onTaskSelected.invoke(task);
                return;
            default:
                TaskListAdapter taskListAdapter2 = this.adapter;
                Task task2 = this.task;
                d1_2.h(taskListAdapter2, "this$0");
                d1_2.h(task2, "$task");
                taskListAdapter2.onTaskZoom.invoke(task2);
                return;
        }
    }
}
