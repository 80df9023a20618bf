package app.location;

import app.entity.data.Location;

import com.esri.responder.screen.report.reportForm.ReportFormView;

import app.text.d1_2;

/**
 * Forwards each selected Location to the view's dispatcher as LocationSelected. The argument must
 * be a Location or the cast fails.
 */
public final class ReportFormEventForwarder extends gd.j_2 implements fd.l_2 {
    public final ReportFormView reportFormView;

    @Override
    public final Object I(Object obj) {
        Location location = (Location) obj;
        d1_2.h(location, "it");
        reportFormView.getEventDispatcher().dispatch(new ReportFormAction.LocationSelected(location));
        return tc.t_2.a;
    }

    public ReportFormEventForwarder(ReportFormView reportFormView) {
        super(1);
        this.reportFormView = reportFormView;
    }
}
