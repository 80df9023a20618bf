/*
 * Wraps a MapView and its ArcGISMapWrapper to manage graphics overlays, tap routing, viewpoint
 * moves, location display and identify queries. Each asynchronous ArcGIS future is bridged to a
 * coroutine by a pair of helpers. A done runnable is added as the future's listener and resumes
 * the continuation. A cancel handler removes that runnable and cancels the future if the coroutine
 * is cancelled. Location problems are not thrown; they are emitted on eventFlow as LocationError
 * values. Construction links the map wrapper to the view and installs the touch listener that
 * routes single taps to touchListeners.
 */
package app.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.MotionEvent
import app.attachments.PermissionUtils
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.crypto.FutureCompletion
import app.crypto.FutureResult
import callbacks.DataSourceStatusForwarder
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult
import com.esri.arcgisruntime.mapping.view.IdentifyLayerResult
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class MapViewWrapper(val mapView: MapView, val mapWrapper: ArcGISMapWrapper) {

    /**
     * Emitted on eventFlow: NO_LOCATION_PERMISSION when a required location permission is not
     * granted, NO_LOCATION_ON_MAP when the target extent is not contained in the map.
     */
    enum class LocationError {
        NO_LOCATION_PERMISSION,
        NO_LOCATION_ON_MAP
    }

    /**
     * Guards graphicsOverlays together with mapView's own overlay list so both change in step;
     * touchListeners is not guarded by it.
     */
    private val lock = Any()

    /**
     * Tracks only the overlays added through addGraphicsOverlay; removeGraphicsOverlay ignores any
     * overlay the view holds that is not in this list.
     */
    val graphicsOverlays = ArrayList<GraphicsOverlay>()
    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing is collecting
     * is dropped rather than stored.
     */
    private val eventChannel = MutableSharedFlow<LocationError>()
    /**
     * Same object as eventChannel, not a read-only view.
     */
    val eventFlow = eventChannel
    /**
     * Order matters: MapTouchListener delivers each confirmed single tap to the first entry only.
     */
    val touchListeners = ArrayList<TapListener>()

    init {
        mapWrapper.setMapView(mapView)
        // Replaces whatever touch listener the view had; installTouchListener can put it back
        // later if something else takes over.
        mapView.onTouchListener = MapTouchListener(mapView.context, mapView)
    }

    /**
     * Adding an overlay that is already tracked does nothing, so the view never receives the same
     * overlay twice through this method.
     */
    fun addGraphicsOverlay(graphicsOverlay: GraphicsOverlay) {
        synchronized(lock) {
            if (!graphicsOverlays.contains(graphicsOverlay)) {
                graphicsOverlays.add(graphicsOverlay)
                mapView.graphicsOverlays.add(graphicsOverlay)
            }
        }
    }

    /**
     * Removing an untracked overlay does nothing, even if the view holds it.
     */
    fun removeGraphicsOverlay(graphicsOverlay: GraphicsOverlay) {
        synchronized(lock) {
            if (graphicsOverlays.contains(graphicsOverlay)) {
                graphicsOverlays.remove(graphicsOverlay)
                mapView.graphicsOverlays.remove(graphicsOverlay)
            }
        }
    }

    /**
     * Installs a fresh MapTouchListener only when the current listener is of another type, so an
     * existing one is kept.
     */
    fun installTouchListener() {
        if (mapView.onTouchListener !is MapTouchListener) {
            mapView.onTouchListener = MapTouchListener(mapView.context, mapView)
        }
    }

    /**
     * Recentres on a point inside the current visible extent so the former centre ends up
     * off-centre. Landscape uses a quarter of the width and half the height; portrait uses half
     * the width and 40% of the height. Example: portrait extent x 0..1000, y 0..2000 gives the
     * point (500, 800). Centring there leaves the old centre at 60% of the height.
     */
    fun offsetCenterAsync() : ListenableFuture<Boolean> {
        // Read at call time, so calling this while another navigation is still running would
        // offset from a stale extent; onViewpointDone therefore waits for completion.
        val envelope : Envelope = mapView.visibleArea.extent
        var landscape = false
        // If context, resources or configuration is missing, landscape stays false and the
        // portrait offset is used.
        mapView.context?.resources?.configuration?.orientation?.let {
            if (it == Configuration.ORIENTATION_LANDSCAPE)
                landscape = true
        }
        var adjusted : Point? = null
        if (landscape)
            adjusted = Point(
                envelope.xMin +
                    (envelope.xMax - envelope.xMin)*0.25,
                envelope.yMin +
                    (envelope.yMax - envelope.yMin)*0.5
            )
        else
            adjusted = Point(
                envelope.xMin +
                    (envelope.xMax - envelope.xMin)*0.5,
                envelope.yMin +
                    (envelope.yMax - envelope.yMin)*0.4
            )
        return mapView.setViewpointGeometryAsync(adjusted)
    }

    /**
     * Waits for a viewpoint future and offsets the centre only if it completed with a result equal
     * to true; false, null or any other value skips the offset.
     */
    fun onViewpointDone(future : ListenableFuture<Boolean>) {
        future.addDoneListener(FutureCompletion(future) {
            if ((it as FutureResult<*>).result == true)
                offsetCenterAsync() // result ignored
        })
    }

    /**
     * Returns true when navigation was requested, not when it finished. An extent outside the map
     * emits NO_LOCATION_ON_MAP and returns false. With adjust true the centre offset follows a
     * successful navigation.
     */
    fun setViewpointIfOnMap(viewpoint: Viewpoint?, durationInSeconds : Float, adjust : Boolean) : Boolean {
        var hasEvent = false
        if (mapWrapper.containsGeometry(viewpoint?.targetGeometry?.extent)) {
            if (adjust)
                onViewpointDone(mapView.setViewpointAsync(viewpoint, durationInSeconds))
            else
                mapView.setViewpointAsync(viewpoint, durationInSeconds)
            hasEvent = true
        } else {
            eventChannel.emitWithContext(
            LocationError.NO_LOCATION_ON_MAP,
            AppDispatchers.defaultDispatcher)
        }
        return hasEvent
    }

    /**
     * Zooms to the current location-display position and suspends until the navigation, plus the
     * centre offset when adjust is true, completes. It returns the final Boolean result. Missing
     * permission or a position off the map emits an event and returns false. A failed future is
     * thrown, as mapped by the done runnable. Cancelling the coroutine cancels the pending future.
     */
    suspend fun zoomUserLocationAsync(
        activity : Activity?,
        durationInSeconds: Float, adjust : Boolean) : Boolean
    {
        // With a null activity the permission check is skipped entirely.
        activity?.let {
            var permissions = mutableListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
            // From Android 10 (API 29) background location is also required, so lacking only that
            // permission still yields NO_LOCATION_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            var hasPermissions = true
            if (permissions.isNotEmpty()) {
                // Stops at the first permission that is not granted.
                for(permission in permissions) {
                    if (!PermissionUtils.isPermissionGranted(it, permission)) {
                        hasPermissions = false
                        break
                    }
                }
            }
            if (!hasPermissions) {
                eventChannel.emitWithContext(
                    LocationError.NO_LOCATION_PERMISSION, AppDispatchers.defaultDispatcher)
                return false
            }
        }
        // Null when the location display has no position yet; viewpoint is then null, and
        // containsGeometry decides whether that counts as on the map.
        var markerPosition = mapView.locationDisplay?.location?.position
        var viewpoint = markerPosition?.extent?.let { ext -> Viewpoint(ext) }
        return if (!mapWrapper.containsGeometry(viewpoint?.targetGeometry?.extent)) {
            eventChannel.emitWithContext(
                LocationError.NO_LOCATION_ON_MAP,
                AppDispatchers.defaultDispatcher)
            false
        } else {
            val future = mapView.setViewpointAsync(viewpoint, durationInSeconds)
            // Without adjust the result of the zoom future is the return value.
            if (!adjust) {
                suspendCancellableCoroutine<Boolean> { continutation ->
                    var done = ZoomDoneRunnable(future, continutation, Boolean::class == Void::class)
                    future.addDoneListener(done)
                    // Registered after the done listener, so a cancellation detaches the listener
                    // that is already attached.
                    continutation.invokeOnCancellation(ZoomCancelHandler(future, done))
                }
            } else {
                // Adjusted path: wait for the zoom, then offset the centre and return the offset's
                // result.
                val result = suspendCancellableCoroutine<Boolean> { continutation ->
                    var done = ViewpointDoneRunnable(future, continutation, Boolean::class == Void::class)
                    future.addDoneListener(done)
                    continutation.invokeOnCancellation(ViewpointCancelHandler(future, done))
                }
                // A false zoom result skips the offset and returns false.
                if (result) {
                    val offsetFuture = offsetCenterAsync()
                    suspendCancellableCoroutine<Boolean> { continutation ->
                        var done = RecenterDoneRunnable(offsetFuture, continutation, Boolean::class == Void::class)
                        offsetFuture.addDoneListener(done)
                        continutation.invokeOnCancellation(RecenterCancelHandler(offsetFuture, done))
                    }
                } else
                    false
            }
        }
    }

    /**
     * Receives confirmed single taps through MapTouchListener; only the first entry in
     * touchListeners is called.
     */
    abstract class TapListener {
        abstract fun onTap(event: MotionEvent)
    }

    /**
     * Inner class so it can read the wrapper's touchListeners at tap time; registering a listener
     * later takes effect without reinstalling.
     */
    inner class MapTouchListener(context : Context, mapView: MapView) :
        DefaultMapViewOnTouchListener(context, mapView) {
        /**
         * Only single taps are intercepted; every other gesture gets
         * DefaultMapViewOnTouchListener's handling unchanged.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // only the first registered listener receives the event
            // the default handling will only occur if no listener is registered
            for(ls in touchListeners) {
                ls.onTap(event)
                // the event is marked as handled
                return true
            }
            // Reached only when touchListeners is empty.
            return super.onSingleTapConfirmed(event)
        }
    }

    /**
     * Applies LocationStartedCallback for the first available position, but only when
     * isNavigationPoint is true or a viewpoint is given. If the display is not yet started, the
     * callback waits for the first location update, then the display is started. If it is already
     * started, the callback runs at once with the current position.
     */
    fun startLocationDisplay(isNavigationPoint: Boolean, viewpoint : Viewpoint?) {
        var params : (Geometry?) -> Unit = LocationStartedCallback(viewpoint, this)
        val locationDisplay = mapView.locationDisplay
        if (!locationDisplay.isStarted) {
            if (isNavigationPoint || viewpoint != null) {
                var b = params
                locationDisplay.addLocationChangedListener(
                object : LocationDisplay.LocationChangedListener {
                    override fun onLocationChanged(event: LocationDisplay.LocationChangedEvent) {
                        // Removing itself before calling back makes the callback run for the first
                        // location update only.
                        mapView.locationDisplay?.removeLocationChangedListener(this)
                        b(event.location.position)
                    }
                })
            }
            locationDisplay.addDataSourceStatusChangedListener(DataSourceStatusForwarder(this, 15))
            locationDisplay.startAsync()
        } else {
            if (isNavigationPoint || viewpoint != null) {
                // The position can be null if the display is running without a fix yet; the
                // callback then takes its off-map branch.
                params(locationDisplay.location?.position)
            }
        }
    }

    /**
     * Padding is passed straight to setViewpointGeometryAsync; adjust true offsets the centre once
     * the zoom reports success.
     */
    fun setViewpointToEnvelope(envelope: Envelope,
                               padding : Double = 16.0,
                               adjust: Boolean = false) {
        if (adjust)
            onViewpointDone(mapView.setViewpointGeometryAsync(envelope, padding))
        else
            mapView.setViewpointGeometryAsync(envelope, padding)
    }

    /**
     * Any throwable other than cancellation yields an empty collection rather than propagating.
     */
    suspend fun identifyFeatures(layer: FeatureLayer,
                         point: android.graphics.Point, tolerance: Double, maximumResults: Int) : Collection<Feature>
    {
        try {
            // The future is created inside the suspend block, so its done listener and cancel
            // handler are attached before the coroutine suspends.
            val done = suspendCancellableCoroutine<IdentifyLayerResult?> { continuation ->
                val future = mapView.identifyLayerAsync(
                    layer,
                    point,
                    tolerance,
                    false,
                    maximumResults
                )
                // nullAllowed is false here, but IdentifyLayerDoneRunnable resumes with null on
                // any failure, so errors arrive as a null result rather than an exception.
                var done = IdentifyLayerDoneRunnable(future, continuation, IdentifyLayerResult::class == Void::class)
                future.addDoneListener(done)
                continuation.invokeOnCancellation(IdentifyLayerCancelHandler(future, done))
            }
            // Elements that are not Feature instances are dropped; a null result gives an empty
            // set.
            return done?.elements?.filterIsInstance<Feature>() ?: emptySet()
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the calling coroutine is not swallowed by the general
            // catch below.
            throw e
        } catch(t : Throwable) {
            // Catches exceptions thrown while starting the identify call, since failures of the
            // future itself already arrive as null.
            return emptySet()
        }
    }

    /**
     * Any throwable other than cancellation yields an empty collection, and a null result does too.
     */
    suspend fun identifyGraphics(overlay: GraphicsOverlay,
                        point: android.graphics.Point, tolerance: Double, maximumResults: Int): Collection<Graphic>
    {
        try {
            val done = suspendCancellableCoroutine<IdentifyGraphicsOverlayResult?> { continuation ->
                val future = mapView.identifyGraphicsOverlayAsync(
                    overlay,
                    point,
                    tolerance,
                    false,
                    maximumResults
                )
                // nullAllowed is false; the runnable turns both a null result and any failure into
                // a null resume.
                var done = IdentifyGraphicsDoneRunnable(future, continuation, IdentifyGraphicsOverlayResult::class == Void::class)
                future.addDoneListener(done)
                continuation.invokeOnCancellation(IdentifyGraphicsCancelHandler(future, done))
            }
            // Null result gives an empty set instead of null.
            return done?.graphics ?: emptySet()
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of being turned into an empty
            // result.
            throw e
        } catch(t : Throwable) {
            return emptySet()
        }
    }

    /**
     * Returns results for every layer at the point, or an empty set on null or on any throwable other
     * than cancellation.
     */
    suspend fun identifyLayers(point: android.graphics.Point,
                               tolerance: Double, maximumResults: Int) : Collection<IdentifyLayerResult>
    {
        try {
            val done = suspendCancellableCoroutine<List<IdentifyLayerResult>?> { continuation ->
                val future = mapView.identifyLayersAsync(
                    point,
                    tolerance,
                    false,
                    maximumResults
                )
                // List::class never equals Void::class, so nullAllowed is false; failures still
                // resume with null.
                var done = IdentifyLayersDoneRunnable(future, continuation, List::class == Void::class)
                future.addDoneListener(done)
                continuation.invokeOnCancellation(IdentifyLayersCancelHandler(future, done))
            }
            // A non-null result is returned as the same list object.
            return done ?: emptySet()
        } catch (e: CancellationException) {
            // Cancellation is rethrown; every other throwable becomes an empty set below.
            throw e
        } catch(t : Throwable) {
            return emptySet()
        }
    }

}
