/*
 * Continuation object for ReportFormModel.saveDraft: it keeps the model it belongs to, the last
 * resumed result and a state counter, and resuming it calls saveDraft again with itself.
 * SubmitReportContinuation follows the same shape for submitReport.
 */
package app.location;

import app.entity.data.Location;

import java.util.Collection;
import java.util.Map;

@zc.e_2(c = "com.esri.responder.screen.report.reportForm.ReportFormModel", f = "ReportFormModel.kt", l = {88, 133, 142, 152}, m = "saveDraft")
public final class SaveDraftContinuation extends zc.c_2 {
    // model, location, fieldMap and attachmentList are never written in this class.
    public ReportFormModel model;
    public Location location;
    public Map fieldMap;
    public Collection attachmentList;
    public Object result;
    public int stateIndex;
    public final ReportFormModel this$0;

    public SaveDraftContinuation(ReportFormModel reportFormModel, xc.d_2<? super SaveDraftContinuation> continuation) {
        super((xc.d_2) continuation);
        this.this$0 = reportFormModel;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Only the sign bit of stateIndex is set before re-entering saveDraft; the lower bits stay
        // as they were.
        this.stateIndex |= Integer.MIN_VALUE;
        return ReportFormModel.saveDraft(this.this$0, null, this);
    }
}
