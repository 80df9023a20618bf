/*
 * Third step of connection setup, run with each status report. A firmware that passes the version
 * test moves on to the power and bandwidth command, whose acknowledgement or error reaches
 * ConnectedStateHandler through ResponseAckCallback and ConnectFailureCallback. A firmware that
 * fails only publishes an ErrorState with an UnknownLinkError. Nothing cancels in that case, so
 * the link stays up and listening stays false, and a later connected event starts setup again from
 * the GID step.
 */
package app.taldera;

import app.command.CommandCenter;
import app.command.SetPowerBandwidthRunnable;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import kotlin.jvm.functions.Function1;

import app.version.Version;
import firmware.VersionConstants;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.telemetry.StatusReport;

import app.text.d1_2;

public final class FirmwareCheckHandler extends Lambda implements Function1 {
    public final TaldeRaListener listener;

    public FirmwareCheckHandler(TaldeRaListener taldeRaListener) {
        super(1);
        this.listener = taldeRaListener;
    }

    @Override
    public final Object invoke(Object o) {
        StatusReport info = (StatusReport) o;
        Version firmwareVersion = info.firmwareVersion;
        Version minimumVersion = VersionConstants.minimumVersion;
        // Continue only when the firmware is at least the minimum version
        if (d1_2.b(firmwareVersion, minimumVersion) || firmwareVersion.compare(firmwareVersion, minimumVersion) > 0) {
            TaldeRaListener taldeRaListener = this.listener;
            ConnectedStateHandler connectedStateHandler = new ConnectedStateHandler(taldeRaListener);
            CommandCenter commandCenter = taldeRaListener.getConnectionManager().transport;
            ResponseAckCallback responseAckCallback = new ResponseAckCallback(connectedStateHandler);
            ConnectFailureCallback connectFailureCallback = new ConnectFailureCallback(connectedStateHandler);
            // Like the GID command, this command is posted to the command center's main handler
            // instead of running here, so the callbacks arrive later.
            commandCenter.mainHandler.post(new SetPowerBandwidthRunnable(commandCenter, responseAckCallback, connectFailureCallback));
            return Unit.INSTANCE;
        }
        CoroutineExtensionsKt.emitWithContext(this.listener._syncStatus, new TaldeRaListener.DeviceState.ErrorState(new TaldeRaListener.LinkError.UnknownLinkError()), AppDispatchers.defaultDispatcher);
        return Unit.INSTANCE;
    }
}
