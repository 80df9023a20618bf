/*
 * Turns device location fixes into a shared flow and a cached last value. start, if not yet
 * started and fine location is granted, asks the fused location client for priority 100 updates on
 * the main looper through resultCallback, and stop removes that callback. Each fix, whether from
 * resultCallback or from any of the three platform LocationListener classes, is stored in
 * lastLocation and passed with AppDispatchers.dispatcher to emitWithContext on locationFlow. The
 * started flag keeps repeated start or stop calls from registering or removing twice.
 */
package app.tracking;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;
import android.os.WorkSource;

import androidx.core.content.ContextCompat;

import app.context.ActivityHolder;
import app.platform.AppContextHolder;
import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.text.d1_2;

public final class LocationTracker {

    /**
     * No replay and no buffer: a collector gets only fixes emitted after it subscribes, and an
     * emit with no subscribers is dropped; lastLocation serves late readers.
     */
    public final MutableSharedFlow<Location> locationFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Same object as locationFlow, not a copy.
     */
    public final MutableSharedFlow<Location> locationFlowRef = locationFlow;

    public boolean started = false;
    public final LocationRequest request;
    public FusedLocationProviderClient client;
    public final LocationResultCallback resultCallback = new LocationResultCallback();

    public final LocationChangeListener gpsListener = new LocationChangeListener();
    public final FallbackLocationListener passiveListener = new FallbackLocationListener();
    public final ProviderLocationListener networkListener = new ProviderLocationListener();

    /**
     * Latest fix from any source; null before the first one, and set back to null by an empty
     * fused batch.
     */
    public Location lastLocation;

    public LocationTracker() {
        // The defaults: an interval of one hour (3600000 ms), at most every ten minutes (600000 ms).
        LocationRequest locationRequest = new LocationRequest();
        // This runs after construction, so the 100 set here replaces the default priority 102.
        locationRequest.setPriority(100);
        this.request = locationRequest;
    }

    /**
     * Starts the fused updates once; without the fine location permission it stays stopped.
     */
    public final void start() {
        Context context = AppContextHolder.context;
        // checkSelfPermission returns 0 only when granted; any other result returns early with
        // started still false, so a later start can still subscribe.
        if (started || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            return;
        }
        // Kept in a field so stop removes the callback from the same client.
        client = LocationServices.getFusedLocationProviderClient(context);
        // Callbacks arrive on the main thread's looper.
        client.requestLocationUpdates(request, resultCallback, Looper.getMainLooper());
        // Set after the request so a second start returns early instead of registering
        // resultCallback again.
        started = true;
    }

    public final void stop() {
        ActivityHolder.getContext();

        // Before any start, or after a stop, this does nothing.
        if (started) {
            FusedLocationProviderClient currentClient = client;
            if (currentClient != null) {
                // Removes the same resultCallback instance that start registered.
                currentClient.removeLocationUpdates(resultCallback);
            }
            started = false;
        }
    }

    /**
     * Records and emits each fix the way resultCallback does; provider enabled and disabled events
     * only pass the name to d1_2.h.
     */
    private final class LocationChangeListener implements LocationListener {
        @Override
        public final void onLocationChanged(Location location) {
            d1_2.h(location, "location");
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

    /**
     * Same handling as LocationChangeListener.
     */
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

    /**
     * Same handling as LocationChangeListener.
     */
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

    private final class LocationResultCallback extends LocationCallback {
        @Override
        public final void onLocationResult(LocationResult locationResult) {
            d1_2.h(locationResult, "result");
            // The most recent location is the last one of the batch
            Location location = locationResult.getLocations().size() == 0 ? null : locationResult.getLocations().get(locationResult.getLocations().size() - 1);
            // Assigned even when null, so an empty batch clears lastLocation; a batch of three
            // fixes stores and emits the one at index 2.
            lastLocation = location;
            if (location != null) {
                CoroutineExtensionsKt.emitWithContext(locationFlow,location,AppDispatchers.dispatcher);
            }
        }
    }
}
