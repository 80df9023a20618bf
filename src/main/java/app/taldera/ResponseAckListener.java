package app.taldera;

import kotlin.jvm.functions.Function1;

import app.enums.EnumOrdinals;

import kotlin.Unit;

import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;

/**
 * Turns the GID response into the Boolean that GidAckHandler expects. An ignored status
 * leaves setup waiting.
 */
public final class ResponseAckListener implements ResponseListener {
    public final Function1<Boolean, Unit> callback;

    // Status 0 reports success, 1 and 2 failure; other values are ignored
    @Override
    public final void onResponse(MessageResponse response) {
        int status = EnumOrdinals.ordinal(response.sequenceSign);
        Boolean succeeded;
        if (status != 0) {
            if (status != 1 && status != 2) {
                return;
            }
            succeeded = Boolean.FALSE;
        } else {
            succeeded = Boolean.TRUE;
        }
        this.callback.invoke(succeeded);
    }

    public ResponseAckListener(Function1<? super Boolean, Unit> function1) {
        this.callback = (Function1<Boolean, Unit>) function1;
    }
}
