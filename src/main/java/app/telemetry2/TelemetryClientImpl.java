/*
 * Binder-level connection to the client telemetry service: it names the service descriptor and
 * start action used to bind, sets the minimum service version and required features, wraps the
 * returned binder in a TelemetryServiceProxy, and puts the configured API name into the request
 * extras.
 */
package app.telemetry2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.compat.TelemetryConstants;

import java.util.Objects;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import keys.ConnectionFailedListener;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;
import client.ServiceClient;
import client.TelemetryOptions;

public final class TelemetryClientImpl extends ServiceClient {
    /**
     * Read when the service request extras are built, and must be non-null by then.
     */
    public final TelemetryOptions options;

    public TelemetryClientImpl(final Context context, final Looper looper, final ClientSettings clientSettings, final TelemetryOptions options, final ConnectionCallbacks connectionCallbacks, final ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(final IBinder binder) {
        // A null binder yields no interface instead of a proxy.
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A local binder that already yields a proxy is reused as is; any other binder, including
        // a remote one whose queryLocalInterface returns null, gets a new proxy.
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return queryLocalInterface;
        }
        return new TelemetryServiceProxy(binder);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return TelemetryConstants.ALL_FEATURES;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        final TelemetryOptions options = this.options;
        Objects.requireNonNull(options);
        final Bundle bundle = new Bundle();
        final String apiName = options.apiName;
        // The key is only written when a name is set, so a null apiName gives an empty bundle.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean isTelemetryService() {
        return true;
    }
}
