/*
 * Click handler that opens the status picker for a task. It builds the statuses the user may pick,
 * drops the status currently in effect, and shows TaskStatusSelectDialog with a
 * StatusSelectedHandler that applies the choice.
 */
package app.screen.taskdetails;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.view.View;

import com.esri.responder.screen.task.taskDetails.TaskDetailsView;

import java.util.List;

import app.mission.model.Task;


import app.text.d1_2;

public final class StatusPickerClickListener extends Lambda implements Function1 {
    public final TaskDetailsModel.ViewState editInfo;

    public final Task rangeTasks;

    public final TaskDetailsView view;

    public StatusPickerClickListener(TaskDetailsView view, Task task, TaskDetailsModel.ViewState state) {
        super(1);
        this.view = view;
        this.rangeTasks = task;
        this.editInfo = state;
    }

    @Override
    public final Object invoke(Object object) {
        d1_2.h((View) object, "it");
        List list = kotlin.collections.CollectionsKt.mutableListOf(Task.Status.ASSIGNED, Task.Status.PAUSED, Task.Status.IN_PROGRESS);
        TaskDetailsModel.ViewState state = this.editInfo;
        TaskDetailsView taskDetailsView = this.view;
        Task task = this.rangeTasks;
        // COMPLETED is offered only when the view state allows completing the task.
        if (state.getAllowTaskComplete()) {
            list.add(Task.Status.COMPLETED);
        }
        // A pending status chosen earlier takes precedence over the task's saved status. For
        // example, with no pending status, a task IN_PROGRESS and completion allowed, the options
        // left are ASSIGNED, PAUSED and COMPLETED. If the current status is not in the list,
        // remove changes nothing.
        Task.Status status = taskDetailsView.changeInfo.status;
        if (status == null) {
            status = task.getStatus();
        }
        list.remove(status);
        new TaskStatusSelectDialog(this.view.getContext(), this.rangeTasks.getMissionId(), list, new StatusSelectedHandler(this.view, this.rangeTasks)).show();
        return Unit.INSTANCE;
    }
}
