/*
 * Assembles five positional Koin parameters for the report form: mission id, form id, report id,
 * task id and location, in that order. The report id is taken only when s_2.g is false for the
 * LOCATION key. A location is resolved only when s_2.g is false for REPORT_ID. Any throwable,
 * checked or not, leaves invoke unwrapped.
 */
package com.esri.responder.screen.report.reportForm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.compose.ui.platform.s_2;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;


public final class ReportFormArgsProvider extends Lambda implements Function0 {
    public final ReportFormView view;

    @Override // Function0
    public final Object invoke() {
        try {
            Object[] objArr = new Object[5];
            // Slots 0 and 1 pass the bundle without a null check, while every later slot checks
            // for a null bundle first.
            objArr[0] = s_2.o(this.view.getArguments(), Destinations.ArgumentKeys.MISSION_ID);
            objArr[1] = s_2.o(this.view.getArguments(), Destinations.ArgumentKeys.REPORT_FORM_ID);
            Bundle bundle = this.view.getArguments();
            // With no bundle this flag is false, so slot 2 is null.
            boolean readReportId = bundle != null && !s_2.g(bundle, Destinations.ArgumentKeys.LOCATION);
            Parcelable location = null;
            Bundle bundle2;
            String reportId;
            if (readReportId && (bundle2 = this.view.getArguments()) != null) {
                reportId = s_2.o(bundle2, Destinations.ArgumentKeys.REPORT_ID);
            } else {
                reportId = null;
            }
            objArr[2] = reportId;
            Bundle bundle3 = this.view.getArguments();
            // The task id goes through s_2.m rather than s_2.o, and it is null when there are no
            // arguments.
            objArr[3] = bundle3 != null ? s_2.m(bundle3, Destinations.ArgumentKeys.TASK_ID) : null;
            Bundle bundle4 = this.view.getArguments();
            if (bundle4 != null && !s_2.g(bundle4, Destinations.ArgumentKeys.REPORT_ID)) {
                // a location picked on another screen wins over the one stored in the arguments
                Parcelable result = (Parcelable) MainCoordinator.instance.lookupArgument("ReportFormViewLocationResult");
                // With no coordinator result, the bundle must hold a "location" parcelable.
                // Without one the provider throws, so in this branch the form cannot be built
                // without a location.
                if (result == null) {
                    Bundle bundle5 = this.view.getArguments();
                    // If getArguments now returns null, location stays null and nothing is thrown.
                    if (bundle5 != null) {
                        result = bundle5.getParcelable("location");
                        if (result == null) {
                            throw new Exception("Required value not found: LOCATION");
                        }
                        location = result;
                    }
                } else {
                    location = result;
                }
                // The resolved location is written back under "location", so a later invoke finds
                // it in the bundle even without a coordinator result.
                Bundle bundle6 = this.view.getArguments();
                if (bundle6 != null) {
                    bundle6.putParcelable("location", location);
                }
            }
            // Null whenever the REPORT_ID branch was skipped.
            objArr[4] = location;
            return ParametersHolderKt.parametersOf(objArr);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the original throwable, including the checked
            // Exception above, leaves invoke as is.
            throw sneakyThrow(thrown);
        }
    }

    public ReportFormArgsProvider(ReportFormView reportFormView) {
        super(0);
        this.view = reportFormView;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no wrapping or conversion happens.
        throw (T) thrown;
    }
}
