package app.tracking;

import ag.n0_2;
import ag.o0_2;

import android.location.Location;
import android.location.LocationListener;
import android.os.WorkSource;

import app.context.ActivityHolder;
import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import da.g_2;

import fa.e_2;

import app.text.d1_2;

/**
 * Keeps the latest location fix and publishes every fix to one shared flow. Three platform
 * listeners and one fused-result callback all feed the same flow and field.
 */
public final class LocationTracker {

    /**
     * Created once and shared by every listener and the callback. All fixes reach collectors
     * through this one flow, whatever their source.
     */
    public final n0_2 locationFlow = (n0_2) o0_2.a(0, 0, null, 7);
    /**
     * Refers to the same object as locationFlow, so emits into either reach the same collectors.
     */
    public final n0_2 locationFlowRef = locationFlow;

    public boolean started = false;
    public final LocationRequest request;
    public g_2 client;
    public final LocationResultCallback resultCallback = new LocationResultCallback();

    public final LocationChangeListener gpsListener = new LocationChangeListener();
    public final FallbackLocationListener passiveListener = new FallbackLocationListener();
    public final ProviderLocationListener networkListener = new ProviderLocationListener();

    /**
     * Overwritten by whichever source reports last. The fused callback sets it to null when a
     * batch arrives empty.
     */
    public Location lastLocation;

    public LocationTracker() {
        // As a worked example, 3600000 is 60 * 60 * 1000 and 600000 is 10 * 60 * 1000. Read as
        // milliseconds, these are one hour and ten minutes.
        LocationRequest locationRequest = new LocationRequest(
                102,
                3600000L,
                600000L,
                0L,
                Long.MAX_VALUE,
                Long.MAX_VALUE,
                Integer.MAX_VALUE,
                0.0f,
                true,
                3600000L,
                0,
                0,
                null,
                false,
                new WorkSource(),
                null
        );
        // This runs after construction, so the 100 set here replaces the 102 passed as the first
        // constructor argument.
        locationRequest.a = 100;
        this.request = locationRequest;
    }

    /**
     * Safe to call repeatedly, because the flag makes every call after the first do nothing. When
     * no client has been set, the flag is still reset.
     */
    public final void stop() {
        ActivityHolder.getContext();

        if (started) {
            g_2 currentClient = client;
            if (currentClient != null) {
                currentClient.f(resultCallback);
            }
            // The flag is cleared even when client is null, so a later start is not blocked by a
            // stale true.
            started = false;
        }
    }

    /**
     * All three listener classes behave the same way: they record the fix, then emit it. They
     * ignore provider enable and disable events apart from the argument check.
     */
    private final class LocationChangeListener implements LocationListener {
        @Override
        public final void onLocationChanged(Location location) {
            d1_2.h(location, "location");
            // The field is written before the emit, so it already holds this fix when the flow is
            // told about it.
            lastLocation = location;
            CoroutineExtensionsKt.emitWithContext(locationFlow,location, AppDispatchers.dispatcher);
        }

        @Override
        public final void onProviderEnabled(String provider) {
            d1_2.h(provider, "provider");
        }

        @Override
        public final void onProviderDisabled(String provider) {
            d1_2.h(provider, "provider");
        }
    }

    private final class ProviderLocationListener implements LocationListener {
        @Override
        public final void onLocationChanged(Location location) {
            d1_2.h(location, "location");
            lastLocation = location;
            CoroutineExtensionsKt.emitWithContext(locationFlow,location, AppDispatchers.dispatcher);
        }

        @Override // android.location.LocationListener
        public final void onProviderEnabled(String provider) {
            d1_2.h(provider, "provider");
        }

        @Override // android.location.LocationListener
        public final void onProviderDisabled(String provider) {
            d1_2.h(provider, "provider");
        }
    }

    private final class FallbackLocationListener implements LocationListener {
        @Override
        public final void onLocationChanged(Location location) {
            d1_2.h(location, "location");
            lastLocation = location;
            CoroutineExtensionsKt.emitWithContext(locationFlow,location,AppDispatchers.dispatcher);
        }

        @Override // android.location.LocationListener
        public final void onProviderEnabled(String provider) {
            d1_2.h(provider, "provider");
        }

        @Override // android.location.LocationListener
        public final void onProviderDisabled(String provider) {
            d1_2.h(provider, "provider");
        }
    }

    /**
     * Receives batches from the fused client. Only the newest fix in each batch is kept and
     * published.
     */
    private final class LocationResultCallback extends e_2 {
        @Override
        public final void a(LocationResult locationResult) {
            d1_2.h(locationResult, "result");
            // The most recent location is the last one of the batch
            Location location = locationResult.a.size() == 0 ? null : (Location) locationResult.a.get(locationResult.a.size() - 1);
            // An empty batch clears lastLocation to null but emits nothing, so the flow never
            // carries null.
            lastLocation = location;
            if (location != null) {
                CoroutineExtensionsKt.emitWithContext(locationFlow,location,AppDispatchers.dispatcher);
            }
        }
    }
}
