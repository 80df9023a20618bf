/*
 * Error listener that setChannels hands to SetFrequenciesRunnable. A transport error is logged
 * under the TaldeRaListener tag and reported to the setChannels callback as false, the same
 * outcome as a failure status.
 */
package app.taldera;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;

public final class ChannelSetFailureCallback implements ErrorListener {
    public final Function1<Boolean, Unit> callback;

    public ChannelSetFailureCallback(Function1<? super Boolean, Unit> function1) {
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Log.e("TaldeRaListener", errorInfo.toString());
        this.callback.invoke(Boolean.FALSE);
    }
}
