/*
 * Holds the resumed value and a label for a suspend call in ArcGISMapWrapper. Each invokeSuspend
 * stores the value, sets the sign bit of label and re-enters replaceItem with null arguments and
 * this object.
 */
package app.map;

import continuations.ContinuationBase;
import continuations.DebugMetadata;
import coroutines.Continuation;

// Suspension state of the updateOperationalLayer call.
@DebugMetadata(c = "com.esri.responder.architecture.ui.arcgis.wrappers.impl.ArcGISMapWrapper", f = "ArcGISMapWrapper.kt", l = 313, m = "updateOperationalLayer")
public final class UpdateOperationalLayerContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final ArcGISMapWrapper wrapper;

    public UpdateOperationalLayerContinuation(ArcGISMapWrapper arcGISMapWrapper, Continuation<? super UpdateOperationalLayerContinuation> continuation) {
        super((Continuation) continuation);
        this.wrapper = arcGISMapWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return ArcGISMapWrapper.replaceItem(this.wrapper, null, null, null, this);
    }
}
