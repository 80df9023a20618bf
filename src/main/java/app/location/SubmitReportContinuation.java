/*
 * Continuation object for ReportFormModel.submitReport, shaped like SaveDraftContinuation: it
 * records the resumed result, sets the sign bit of stateIndex and calls submitReport again with
 * itself.
 */
package app.location;

import app.entity.data.Location;

import java.util.Collection;
import java.util.Map;

@zc.e_2(c = "com.esri.responder.screen.report.reportForm.ReportFormModel", f = "ReportFormModel.kt", l = {165, 236}, m = "submitReport")
public final class SubmitReportContinuation extends zc.c_2 {
    // model, location, fieldMap and attachmentList are never written in this class.
    public ReportFormModel model;
    public Location location;
    public Map fieldMap;
    public Collection attachmentList;
    public Object result;
    public int stateIndex;
    public final ReportFormModel this$0;

    public SubmitReportContinuation(ReportFormModel reportFormModel, xc.d_2<? super SubmitReportContinuation> continuation) {
        super((xc.d_2) continuation);
        this.this$0 = reportFormModel;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of stateIndex are left unchanged.
        this.stateIndex |= Integer.MIN_VALUE;
        return ReportFormModel.submitReport(this.this$0, null, this);
    }
}
