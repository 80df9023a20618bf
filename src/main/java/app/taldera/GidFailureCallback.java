/*
 * Error listener for the SetGidTask posted when a connection first reaches ordinal 3. It logs the
 * error and passes false to GidAckHandler, so a transport error cancels setup just as a failure
 * status does.
 */
package app.taldera;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;

public final class GidFailureCallback implements ErrorListener {
    public final Function1<Boolean, Unit> callback;

    public GidFailureCallback(Function1<? super Boolean, Unit> function1) {
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Log.e("TaldeRaListener", errorInfo.toString());
        this.callback.invoke(Boolean.FALSE);
    }
}
