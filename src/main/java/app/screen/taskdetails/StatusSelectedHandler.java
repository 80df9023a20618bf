/*
 * Applies a status picked in the dialog. It stores the status as pending in the view's changeInfo,
 * then runs nonEventRenderOnClose for that status and task in a coroutine on the view's lifecycle
 * scope.
 */
package app.screen.taskdetails;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.esri.responder.screen.task.taskDetails.TaskDetailsView;

import app.mission.model.Task;


import app.text.d1_2;

public final class StatusSelectedHandler extends Lambda implements Function1 {
    public final Task rangeTasks;

    public final TaskDetailsView view;

    public StatusSelectedHandler(TaskDetailsView view, Task task) {
        super(1);
        this.view = view;
        this.rangeTasks = task;
    }

    @Override
    public final Object invoke(Object object) {
        Task.Status status = (Task.Status) object;
        d1_2.h(status, "status");
        TaskDetailsView taskDetailsView = this.view;
        // Mask 6 sets bits 2 and 4, so notes and attachments are kept and only status is replaced.
        // This update happens before the coroutine is launched.
        taskDetailsView.changeInfo = TaskDetailsIntent.EditInfo.copy(taskDetailsView.changeInfo, status, null, null, 6);
        // The view's lifecycleScope cancels this coroutine once the view's lifecycle is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.view), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> TaskDetailsNonEventRenderCloseKt.nonEventRenderOnClose(this.view, status, this.rangeTasks, continuation));
        return Unit.INSTANCE;
    }
}
