/*
 * Sends client telemetry through a GoogleApi connection: the static block builds one shared Api
 * descriptor around TelemetryClientBuilder, each instance is created against it with default
 * options and settings, and sendTelemetry wraps a request in a remote call and submits it as a
 * write, returning its Task.
 */
package app.telemetry2;

import android.content.Context;

import app.compat.TelemetryConstants;

import app.gapi.common.Api;
import app.gapi.common.GoogleApi;

import calls.TelemetryCall;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.Feature;

import client.TelemetryOptions;
import client.TelemetryRequest;

public final class TelemetryClient extends GoogleApi {
    public static final TelemetryClientBuilder clientBuilder;
    public static final Api API;

    static {
        final Api.SimpleClientBuilder api = new Api.SimpleClientBuilder<>();
        clientBuilder = new TelemetryClientBuilder();
        API = new Api<>("ClientTelemetry.API", clientBuilder, api);
    }

    public final Task sendTelemetry(TelemetryRequest call) {
        final RemoteCall.Builder builder = new RemoteCall.Builder<>();
        // The call declares the client telemetry feature as the one it needs.
        builder.features = new Feature[] { TelemetryConstants.CLIENT_TELEMETRY_FEATURE };
        builder.autoResolve = false;
        builder.call = new TelemetryCall(call, 9);
        return this.doWrite(2, builder.build());
    }

    public TelemetryClient(final Context context) {
        super(context, app.telemetry2.TelemetryClient.API, TelemetryOptions.DEFAULT_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
