package app.taldera;

import android.util.Log;

import fd.l_2;

import tc.t_2;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;

/**
 * Transport error while sending the GID. It logs the error and reports false, which cancels setup.
 */
public final class BluetoothFailureCallback implements ErrorListener {
    public final l_2<Boolean, t_2> callback;

    public BluetoothFailureCallback(l_2<? super Boolean, t_2> function1) {
        this.callback = (l_2<Boolean, t_2>) function1;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Log.e("TaldeRaListener", errorInfo.toString());
        this.callback.I(Boolean.FALSE);
    }
}
