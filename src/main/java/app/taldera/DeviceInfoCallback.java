package app.taldera;

import android.util.Log;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.telemetry.ErrorInfo;
import app.telemetry.StatusListener;
import app.telemetry.StatusReport;

/**
 * Publishes each status report as a DeviceInfo snapshot before passing it to the callback. The
 * serial number and battery level therefore appear even if the firmware check fails. An error
 * while reading the status is logged and cancels setup.
 */
public final class DeviceInfoCallback implements StatusListener {
    public final TaldeRaListener listener;
    public final Function1<StatusReport, Unit> callback;

    public DeviceInfoCallback(TaldeRaListener taldeRaListener, Function1<? super StatusReport, Unit> function1) {
        this.listener = taldeRaListener;
        this.callback = (Function1<StatusReport, Unit>) function1;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Log.e("TaldeRaListener", errorInfo.toString());
        this.listener.cancel();
    }

    @Override
    public final void onStatus(StatusReport report) {
        CoroutineExtensionsKt.emitWithContext(this.listener._snapshots, new TaldeRaListener.DeviceInfo(report.serialNumber, report.batteryLevel, report), AppDispatchers.defaultDispatcher);
        this.callback.invoke(report);
    }
}
