/*
 * A callback for a clear request: each call wraps the current form state in an AnswersCleared
 * action, hands it to onStateChange and returns Unit.
 */
package app.location;

import app.form.FormState;

import androidx.compose.runtime.MutableState;

public final class AnswerClearDispatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1<ReportFormAction, kotlin.Unit> onStateChange;
    public final MutableState<FormState> formState;

    @Override
    public final Object invoke() {
        // The state is read when the callback runs, not when it is built, so the action carries
        // the answers present at that moment.
        onStateChange.invoke(new ReportFormAction.AnswersCleared(LocationSection.getLocation(formState)));
        return kotlin.Unit.INSTANCE;
    }

    public AnswerClearDispatcher(kotlin.jvm.functions.Function1<? super ReportFormAction, kotlin.Unit> onStateChange, MutableState<FormState> formState) {
        super(0);
        this.onStateChange = (kotlin.jvm.functions.Function1<ReportFormAction, kotlin.Unit>) onStateChange;
        this.formState = formState;
    }
}
