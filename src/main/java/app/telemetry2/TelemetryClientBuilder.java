package app.telemetry2;

import android.content.Context;
import android.os.Looper;

import app.gapi.common.Api;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import keys.ConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;
import client.TelemetryOptions;

/**
 * Factory that the shared telemetry Api descriptor uses to create its connection: buildClient
 * returns a TelemetryClientImpl wired to the given context, looper, settings and connection
 * listeners.
 */
public final class TelemetryClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final ConnectionCallbacks connectionCallbacks, final ConnectionFailedListener connectionFailedListener) {
        // The options arrive untyped; anything other than TelemetryOptions fails this cast with a
        // ClassCastException.
        final TelemetryOptions options = (TelemetryOptions) o;
        return new TelemetryClientImpl(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
