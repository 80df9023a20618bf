/*
 * Stateless one-argument function that casts its argument to a report form Choice and returns that
 * choice's label; INSTANCE lets every caller share one object.
 */
package app.location;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.mission.model.ReportForm;

import app.text.d1_2;

public final class ChoiceLabelMapper extends Lambda implements Function1 {
    public static final ChoiceLabelMapper INSTANCE = new ChoiceLabelMapper();

    public ChoiceLabelMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        // Any argument that is not a Choice fails here with a ClassCastException.
        final ReportForm.Question.Choice choice = (ReportForm.Question.Choice) o;
        d1_2.h(choice, "it");
        return choice.getLabel();
    }
}
