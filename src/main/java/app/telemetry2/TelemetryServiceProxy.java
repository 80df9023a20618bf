/*
 * Binder proxy for the client telemetry service, passing that service's descriptor to ServiceProxy
 * along with the given binder.
 */
package app.telemetry2;

import android.os.IBinder;

import app.compat.ServiceProxy;

public final class TelemetryServiceProxy extends ServiceProxy {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
