package app.taldera;

import android.util.Log;

import fd.l_2;

import tc.t_2;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;

/**
 * Transport error while setting channels. It logs the error and reports false to the caller's
 * callback.
 */
public final class ChannelSetFailureCallback implements ErrorListener {
    public final l_2<Boolean, t_2> callback;

    public ChannelSetFailureCallback(l_2<? super Boolean, t_2> function1) {
        this.callback = (l_2<Boolean, t_2>) function1;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Log.e("TaldeRaListener", errorInfo.toString());
        this.callback.I(Boolean.FALSE);
    }
}
