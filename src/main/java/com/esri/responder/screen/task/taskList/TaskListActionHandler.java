/*
 * One-argument callback that wraps a Task in a TaskListItem.TaskUpdated event and dispatches it
 * through the bound task list view, then returns Unit.
 */
package com.esri.responder.screen.task.taskList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.mission.model.Task;

import app.location2.MviViewFragment;

import app.tasklist.TaskListItem;

public final class TaskListActionHandler extends Lambda implements Function1 {
    public final TaskListView view;

    @Override // Function1
    public final Object invoke(Object obj) {
        Task task = (Task) obj;
        // A null task fails Kotlin's parameter null check, so no event is dispatched for it.
        Intrinsics.checkNotNullParameter(task, "it");
        // The view is used as an MviViewFragment, whose dispatch accepts the list item event.
        MviViewFragment fragment = this.view;
        TaskListItem.TaskUpdated item = new TaskListItem.TaskUpdated(task);
        int defaultIndex = TaskListView.defaultIndex;
        // Dispatches TaskUpdated. TaskListZoomHandler sends the same task as TaskSelected
        // instead.
        fragment.dispatch(item);
        return Unit.INSTANCE;
    }

    public TaskListActionHandler(TaskListView taskListView) {
        super(1);
        this.view = taskListView;
    }
}
