/*
 * Continuation for suspending calls of TaskDetailsView.updateStatus. When resumed through l, it
 * stores the resumed result and calls updateStatus again, passing itself as the continuation.
 */
package app.screen.taskdetails;

import android.widget.ImageView;

import com.esri.responder.screen.task.taskDetails.TaskDetailsView;

import mission.Task;

@zc.e_2(c = "com.esri.responder.screen.task.taskDetails.TaskDetailsView", f = "TaskDetailsView.kt", l = 468, m = "renderStatus")
public final class RenderStatusContinuation extends zc.c_2 {
    public Task.Status status;
    public int label;
    public Object result;
    public final TaskDetailsView view;
    public TaskDetailsView savedView;
    public ImageView imageView;

    public RenderStatusContinuation(TaskDetailsView view, xc.d_2<? super RenderStatusContinuation> continuation) {
        super((xc.d_2) continuation);
        this.view = view;
    }

    @Override
    public final Object l(Object object) {
        this.result = object;
        // The top bit of label is set on every resume before updateStatus is re-entered. Nulls are
        // passed for the other two arguments, and this object is passed as the last one.
        this.label |= 0x80000000;
        return TaskDetailsView.updateStatus(this.view, null, null, this);
    }
}
