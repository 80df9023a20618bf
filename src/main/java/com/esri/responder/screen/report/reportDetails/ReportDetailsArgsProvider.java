/*
 * Builds the Koin parameters for the report details screen from one value: whatever s_2.o gives
 * for the REPORT_ID key of the view's arguments.
 */
package com.esri.responder.screen.report.reportDetails;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class ReportDetailsArgsProvider extends Lambda implements Function0 {
    public final ReportDetailsView view;

    @Override // Function0
    public final Object invoke() {
        // Unlike the mission-scoped providers, the bundle is passed with no null check.
        return ParametersHolderKt.parametersOf(s_2.o(this.view.getArguments(), Destinations.ArgumentKeys.REPORT_ID));
    }

    public ReportDetailsArgsProvider(ReportDetailsView reportDetailsView) {
        super(0);
        this.view = reportDetailsView;
    }
}
