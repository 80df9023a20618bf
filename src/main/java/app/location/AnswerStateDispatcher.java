/*
 * A callback that reports a state change: each call wraps the current form state in a StateChanged
 * action, hands it to onStateChange and returns Unit.
 */
package app.location;

import app.form.FormState;

import androidx.compose.runtime.MutableState;

public final class AnswerStateDispatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1<ReportFormAction, kotlin.Unit> onStateChange;
    public final MutableState<FormState> formState;

    @Override
    public final Object invoke() {
        // The state is read at call time, so the action carries every answer and attachment
        // written so far.
        onStateChange.invoke(new ReportFormAction.StateChanged(LocationSection.getLocation(formState)));
        return kotlin.Unit.INSTANCE;
    }

    public AnswerStateDispatcher(kotlin.jvm.functions.Function1<? super ReportFormAction, kotlin.Unit> onStateChange, MutableState<FormState> formState) {
        super(0);
        this.onStateChange = (kotlin.jvm.functions.Function1<ReportFormAction, kotlin.Unit>) onStateChange;
        this.formState = formState;
    }
}
