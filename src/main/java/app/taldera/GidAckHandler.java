/*
 * Second step of connection setup, run with the GID acknowledgement. True enqueues a status
 * request on the command center; DeviceInfoCallback publishes the resulting report and hands it to
 * FirmwareCheckHandler. False comes from a failure status or a transport error, and it cancels the
 * connection and clears stored state.
 */
package app.taldera;

import app.command.CommandCenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class GidAckHandler extends Lambda implements Function1 {
    public final TaldeRaListener listener;

    public GidAckHandler(TaldeRaListener taldeRaListener) {
        super(1);
        this.listener = taldeRaListener;
    }

    @Override
    public final Object invoke(Object o) {
        if ((Boolean) o) {
            TaldeRaListener taldeRaListener = this.listener;
            FirmwareCheckHandler firmwareCheckHandler = new FirmwareCheckHandler(taldeRaListener);
            CommandCenter commandCenter = taldeRaListener.getConnectionManager().transport;
            DeviceInfoCallback deviceInfoCallback = new DeviceInfoCallback(taldeRaListener, firmwareCheckHandler);
            commandCenter.enqueue(deviceInfoCallback, 4);
            return Unit.INSTANCE;
        }
        this.listener.cancel();
        return Unit.INSTANCE;
    }
}
