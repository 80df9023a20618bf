/*
 * Coroutine body that shows an error dialog on the report form saying the report is invalid,
 * titled with the submit report string. invoke makes a fresh instance bound to the given
 * continuation and runs its body at once. create makes the same kind of fresh instance for the
 * coroutine runtime. The first argument of both is ignored.
 */
package com.esri.responder.screen.report.reportForm;

import androidx.fragment.app.FragmentActivity;

import com.esri.responder.elevenone.R;

import app.context.ActivityHolder;

import app.attachments.ViewUtilsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.esri.responder.screen.report.reportForm.ReportFormView$render$1$1$4", f = "ReportFormView.kt", l = {}, m = "invokeSuspend")
public final class ReportInvalidMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReportFormView view;

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        // A new instance per call keeps this instance's continuation apart from the new run.
        ReportInvalidMessageAction action = new ReportInvalidMessageAction(this.view, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it can run directly and Unit can be returned in place of its
        // result.
        action.invokeSuspend(unit);
        return unit;
    }

    public ReportInvalidMessageAction(ReportFormView reportFormView, Continuation<? super ReportInvalidMessageAction> continuation) {
        // Arity 2 matches the Function2 interface.
        super(2, (Continuation) continuation);
        this.view = reportFormView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReportInvalidMessageAction(this.view, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any UI work.
        ResultKt.throwOnFailure(obj);
        ReportFormView reportFormView = this.view;
        // requireActivity throws when the fragment is not attached, so this must run while it is
        // attached.
        FragmentActivity activity = reportFormView.requireActivity();
        // The title comes from ActivityHolder, while the message comes from the view's own
        // getString.
        String title = ActivityHolder.getString(R.string.submit_report);
        String message = this.view.getString(R.string.report_invalid_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.report_invalid_message)");
        ViewUtilsKt.showErrorDialog(activity, title, message, null);
        return Unit.INSTANCE;
    }
}
