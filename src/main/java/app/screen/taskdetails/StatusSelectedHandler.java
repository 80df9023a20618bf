package app.screen.taskdetails;

import com.esri.responder.screen.task.taskDetails.TaskDetailsView;

import mission.Task;

import tc.t_2;

import app.text.d1_2;

/**
 * Called with the status picked in the dialog. It records the status as a pending edit and starts
 * a render for it.
 */
public final class StatusSelectedHandler extends gd.j_2 implements fd.l_2 {
    public final Task rangeTasks;

    public final TaskDetailsView view;

    public StatusSelectedHandler(TaskDetailsView view, Task task) {
        super(1);
        this.view = view;
        this.rangeTasks = task;
    }

    @Override
    public final Object I(Object object) {
        Task.Status status = (Task.Status) object;
        d1_2.h(status, "status");
        TaskDetailsView taskDetailsView = this.view;
        // Mask 6 keeps the pending notes and attachments and replaces only the status. changeInfo
        // is updated before the render job starts.
        taskDetailsView.changeInfo = TaskDetailsIntent.EditInfo.copy(taskDetailsView.changeInfo, status, null, null, 6);
        a0.a_2.Z(z.k_2.n(this.view), null, 0, new TaskDetailsNonEventRenderClose(this.view, status, this.rangeTasks, null), 3);
        return t_2.a;
    }
}
