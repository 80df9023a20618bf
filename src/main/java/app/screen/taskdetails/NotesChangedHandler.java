/*
 * Receives edited notes text and records it as the pending notes in the view's changeInfo, then
 * refreshes the task button state. Text that matches the task's stored notes sets the pending
 * notes back to null, so only a real change is kept as an edit.
 */
package app.screen.taskdetails;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.esri.responder.screen.task.taskDetails.TaskDetailsView;


import app.text.d1_2;

public final class NotesChangedHandler extends Lambda implements Function1 {
    public final TaskDetailsModel.ViewState editInfo;

    public final TaskDetailsView view;

    public NotesChangedHandler(TaskDetailsModel.ViewState state, TaskDetailsView view) {
        super(1);
        this.editInfo = state;
        this.view = view;
    }

    @Override
    public final Object invoke(Object object) {
        String text = (String) object;
        d1_2.h(text, "text");
        // Null stored notes compare as the empty string, so clearing the field of a task without
        // notes counts as unchanged.
        String notes = this.editInfo.getTask().getNotes();
        String s = null;
        // Text equal to the task's stored notes (first 200 chars) counts as no change.
        if (!d1_2.b(text, (notes == null ? "" : kotlin.text.StringsKt.take(notes, 200)))) {
            TaskDetailsIntent.EditInfo info = this.view.changeInfo;
            s = text;
            // Mask 5 sets bits 1 and 4, so status and attachments come from info and only notes is
            // replaced. For example, stored "abc" with typed "abcd" gives notes "abcd", while
            // typed "abc" gives notes null.
            this.view.changeInfo = TaskDetailsIntent.EditInfo.copy(info, null, s, null, 5);
            this.view.updateTaskButtonState();
            return Unit.INSTANCE;
        }
        TaskDetailsIntent.EditInfo info = this.view.changeInfo;
        this.view.changeInfo = TaskDetailsIntent.EditInfo.copy(info, null, s, null, 5);
        this.view.updateTaskButtonState();
        return Unit.INSTANCE;
    }
}
