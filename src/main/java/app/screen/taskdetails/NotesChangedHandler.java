package app.screen.taskdetails;

import com.esri.responder.screen.task.taskDetails.TaskDetailsView;

import tc.t_2;

import app.text.d1_2;

public final class NotesChangedHandler extends gd.j_2 implements fd.l_2 {
    public final TaskDetailsModel.ViewState editInfo;

    public final TaskDetailsView view;

    public NotesChangedHandler(TaskDetailsModel.ViewState state, TaskDetailsView view) {
        super(1);
        this.editInfo = state;
        this.view = view;
    }

    @Override
    public final Object I(Object object) {
        String text = (String) object;
        d1_2.h(text, "text");
        // Null stored notes compare against "", so empty text then counts as no change.
        String notes = this.editInfo.task.getNotes();
        String s = null;
        // Text equal to the task's stored notes (first 200 chars) counts as no change.
        if (!d1_2.b(text, (notes == null ? "" : vf.q_2.O1(notes, 200)))) {
            TaskDetailsIntent.EditInfo info = this.view.changeInfo;
            s = text;
            // Mask 5 keeps status and attachments and replaces only the notes.
            this.view.changeInfo = TaskDetailsIntent.EditInfo.copy(info, null, s, null, 5);
            TaskDetailsView.updateTaskButtonState(this.view);
            return t_2.a;
        }
        TaskDetailsIntent.EditInfo info = this.view.changeInfo;
        // s is still null here, so matching text clears the pending notes edit instead of storing
        // a duplicate. Both branches refresh the button state afterwards.
        this.view.changeInfo = TaskDetailsIntent.EditInfo.copy(info, null, s, null, 5);
        TaskDetailsView.updateTaskButtonState(this.view);
        return t_2.a;
    }
}
