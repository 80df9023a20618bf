package app.location;

import app.form.FormState;

import d1.v0_2;

/**
 * Sends the FormState as StateChanged. The state is read when this runs, not at construction, so
 * later edits are included.
 */
public final class AnswerStateDispatcher extends gd.j_2 implements fd.a_2 {
    public final fd.l_2<ReportFormAction, tc.t_2> onStateChange;
    public final v0_2<FormState> formState;

    @Override
    public final Object x() {
        onStateChange.I(new ReportFormAction.StateChanged(LocationSection.getLocation(formState)));
        return tc.t_2.a;
    }

    public AnswerStateDispatcher(fd.l_2<? super ReportFormAction, tc.t_2> onStateChange, v0_2<FormState> formState) {
        super(0);
        this.onStateChange = (fd.l_2<ReportFormAction, tc.t_2>) onStateChange;
        this.formState = formState;
    }
}
