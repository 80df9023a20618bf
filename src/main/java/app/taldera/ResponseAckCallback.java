package app.taldera;

import fd.l_2;

import app.callbacks.v_2;

import tc.t_2;

import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;

/**
 * Turns the power and bandwidth response into the Boolean that ConnectedStateHandler expects. An
 * ignored status leaves setup waiting.
 */
public final class ResponseAckCallback implements ResponseListener {
    public final l_2<Boolean, t_2> callback;

    // Status 0 reports success, 1 and 2 failure; other values are ignored
    @Override
    public final void onResponse(MessageResponse response) {
        int status = v_2.c(response.status);
        Boolean succeeded;
        if (status != 0) {
            if (status != 1 && status != 2) {
                return;
            }
            succeeded = Boolean.FALSE;
        } else {
            succeeded = Boolean.TRUE;
        }
        this.callback.I(succeeded);
    }

    public ResponseAckCallback(l_2<? super Boolean, t_2> function1) {
        this.callback = (l_2<Boolean, t_2>) function1;
    }
}
