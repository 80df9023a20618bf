/*
 * Turns a ReportForm callback argument into a ReportSubmitted action, sends it through the stored
 * FormListFragment's sendAction and returns Unit.
 */
package app.report.formlist;

import app.mission.model.ReportForm;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ReportFormHandler extends Lambda implements Function1 {
    public final FormListFragment fragment;

    public ReportFormHandler(FormListFragment settingsFragment) {
        super(1);
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ReportForm reportForm = (ReportForm) obj;
        // A null argument fails here instead of producing an action with no form.
        Intrinsics.checkNotNullParameter(reportForm, "it");
        this.fragment.sendAction(new ReportEvent.ReportSubmitted(reportForm));
        return Unit.INSTANCE;
    }
}
