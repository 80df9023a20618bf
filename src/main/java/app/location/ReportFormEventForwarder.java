/*
 * A callback that forwards a chosen location as a LocationSelected action to the report form's
 * view model, reached through the view.
 */
package app.location;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.entity.data.Location2;

import com.esri.responder.screen.report.reportForm.ReportFormView;

import app.text.d1_2;

public final class ReportFormEventForwarder extends Lambda implements Function1 {
    public final ReportFormView reportFormView;

    @Override
    public final Object invoke(Object obj) {
        Location2 location = (Location2) obj;
        d1_2.h(location, "it");
        // The view model is fetched from the view on each call rather than held, so the action
        // goes to whichever view model the view returns at that moment.
        reportFormView.getViewModel().dispatch(new ReportFormAction.LocationSelected(location));
        return Unit.INSTANCE;
    }

    public ReportFormEventForwarder(ReportFormView reportFormView) {
        super(1);
        this.reportFormView = reportFormView;
    }
}
