/*
 * Exposes a navigation tracking snapshot as a public wrapper over a CoreTrackingStatus handle. The
 * nested Distance and Progress wrappers follow the same pattern. Callers get TrackingStatus
 * instances through createFromInternal, which resolves the handle through a wrapper cache, while
 * Distance and Progress are built fresh on each call. Object-valued getters convert the handle's
 * value once and keep it in a field. Primitive and enum getters read from the handle on every
 * call.
 */
package com.esri.arcgisruntime.navigation;

import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreTrackingDistance;
import com.esri.arcgisruntime.internal.jni.CoreTrackingProgress;
import com.esri.arcgisruntime.internal.jni.CoreTrackingStatus;
import com.esri.arcgisruntime.internal.navigation.a_2;
import com.esri.arcgisruntime.internal.util.i0_2;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteResult;

import java.util.List;

import app.callbacks.h0_2;

public final class TrackingStatus {

    /**
     * The cache uses this callback to build a wrapper for a handle it has no entry for.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreTrackingStatus, TrackingStatus> WRAPPER_CALLBACK = h0_2.t;
    /**
     * One cache for the whole class, which createFromInternal resolves every non-null handle
     * through instead of constructing directly.
     */
    private static final InternalWrapperCache<CoreTrackingStatus, TrackingStatus> WRAPPER_CACHE = new InternalWrapperCache<CoreTrackingStatus, TrackingStatus>(
        WRAPPER_CALLBACK);

    /**
     * Only the units wrapper is built on first request and reused; the text and the numeric
     * distance are read from the handle on each call.
     */
    public static class Distance {

        private LinearUnit mDisplayTextUnits;
        private final CoreTrackingDistance mCoreTrackingDistance;

        private Distance(CoreTrackingDistance distance) {
            mCoreTrackingDistance = distance;
        }

        /**
         * Returns null for a null handle; otherwise it makes a new wrapper on each call, so two
         * calls on the same handle give distinct objects.
         */
        public static Distance createFromInternal(CoreTrackingDistance distance) {
            return distance != null ? new Distance(distance) : null;
        }

        public String getDisplayText() {
            return mCoreTrackingDistance.b();
        }

        public LinearUnit getDisplayTextUnits() {
            // If the conversion yields null the field stays null, so the conversion is repeated on
            // the next call.
            if (mDisplayTextUnits == null) {
                mDisplayTextUnits = LinearUnit.createFromInternal(mCoreTrackingDistance.c());
            }
            return mDisplayTextUnits;
        }

        public double getDistance() {
            return mCoreTrackingDistance.d();
        }
    }

    /**
     * The remaining distance and the two geometries are converted on first access and reused for
     * the life of this Progress object.
     */
    public static class Progress {

        private Distance mRemainingDistance;
        private Polyline mRemainingGeometry;
        private Polyline mTraversedGeometry;
        private final CoreTrackingProgress mCoreTrackingProgress;

        private Progress(CoreTrackingProgress progress) {
            mCoreTrackingProgress = progress;
        }

        public static Progress createFromInternal(CoreTrackingProgress progress) {
            return (progress != null) ? new Progress(progress) : null;
        }

        public Distance getRemainingDistance() {
            if (mRemainingDistance == null) {
                mRemainingDistance = Distance.createFromInternal(mCoreTrackingProgress.c());
            }
            return mRemainingDistance;
        }

        public Polyline getRemainingGeometry() {
            if (mRemainingGeometry == null) {
                mRemainingGeometry = Polyline.createFromInternal(mCoreTrackingProgress.d());
            }
            return mRemainingGeometry;
        }

        /**
         * Not cached: read from the handle on each call.
         */
        public double getRemainingTime() {
            return mCoreTrackingProgress.e();
        }

        public Polyline getTraversedGeometry() {
            if (mTraversedGeometry == null) {
                mTraversedGeometry = Polyline.createFromInternal(mCoreTrackingProgress.f());
            }
            return mTraversedGeometry;
        }
    }

    /**
     * Lazy caches for the getters below; each starts null and is filled on first successful
     * conversion.
     */
    private Progress mDestinationProgress;
    private LocationDataSource.Location mDisplayLocation;
    private LocationDataSource.Location mLocationOnRoute;
    private Progress mManeuverProgress;
    private Progress mRouteProgress;
    private RouteResult mRouteResult;
    /**
     * Every getter reads from this handle; it is fixed at construction and returned as-is by
     * getInternal.
     */
    private final CoreTrackingStatus mCoreTrackingStatus;

    private TrackingStatus(CoreTrackingStatus coreTrackingStatus) {
        mCoreTrackingStatus = coreTrackingStatus;
    }

    /**
     * Builds a fresh wrapper with no cache lookup and no null check.
     */
    private static TrackingStatus a(CoreTrackingStatus coreTrackingStatus) {
        return new TrackingStatus(coreTrackingStatus);
    }

    /**
     * Unlike createFromInternal, this returns a new wrapper even for a handle the cache already
     * holds, so lazily filled fields are not shared with the cached one.
     */
    public static TrackingStatus b(CoreTrackingStatus coreStatus) {
        return a(coreStatus);
    }

    /**
     * Null in, null out; otherwise callers share whatever wrapper WRAPPER_CACHE holds for this
     * handle, including any lazy fields it has already filled.
     */
    public static TrackingStatus createFromInternal(CoreTrackingStatus coreTrackingStatus) {
        return (coreTrackingStatus != null) ? WRAPPER_CACHE.get(coreTrackingStatus) : null;
    }

    public boolean getApproachingFinalDestination() {
        return mCoreTrackingStatus.c();
    }

    /**
     * No value is kept in the wrapper here, so each call asks the handle again.
     */
    public int getCurrentManeuverIndex() {
        return mCoreTrackingStatus.e();
    }

    public Progress getDestinationProgress() {
        // The three Progress getters each keep their own Progress, whose nested values are cached
        // in turn, so repeated calls return the same objects.
        if (mDestinationProgress == null) {
            mDestinationProgress = Progress.createFromInternal(mCoreTrackingStatus.f());
        }
        return mDestinationProgress;
    }

    public DestinationStatus getDestinationStatus() {
        return a_2.a(mCoreTrackingStatus.g());
    }

    public LocationDataSource.Location getDisplayLocation() {
        if (mDisplayLocation == null) {
            // Converted once and kept, so later calls return the same Location object.
            mDisplayLocation = com.esri.arcgisruntime.internal.util.CoreTypeConverter.toLocation(mCoreTrackingStatus.h());
        }
        return mDisplayLocation;
    }

    public CoreTrackingStatus getInternal() {
        return mCoreTrackingStatus;
    }

    public LocationDataSource.Location getLocationOnRoute() {
        if (mLocationOnRoute == null) {
            mLocationOnRoute = com.esri.arcgisruntime.internal.util.CoreTypeConverter.toLocation(mCoreTrackingStatus.l());
        }
        return mLocationOnRoute;
    }

    public Progress getManeuverProgress() {
        if (mManeuverProgress == null) {
            mManeuverProgress = Progress.createFromInternal(mCoreTrackingStatus.m());
        }
        return mManeuverProgress;
    }

    public int getRemainingDestinationCount() {
        return mCoreTrackingStatus.n();
    }

    public Progress getRouteProgress() {
        if (mRouteProgress == null) {
            mRouteProgress = Progress.createFromInternal(mCoreTrackingStatus.o());
        }
        return mRouteProgress;
    }

    public RouteResult getRouteResult() {
        if (mRouteResult == null) {
            // The route result is cached like the other object values, so the same RouteResult is
            // returned on later calls.
            mRouteResult = RouteResult.createFromInternal(mCoreTrackingStatus.p());
        }
        return mRouteResult;
    }

    /**
     * Converted anew on every call, unlike the cached getters above, so each call returns a
     * separate list.
     */
    public List<Integer> getStopIndexesAtNextDestination() {
        return i0_2.a(mCoreTrackingStatus.q());
    }

    public boolean isOnRoute() {
        return mCoreTrackingStatus.j();
    }

    public boolean isRouteCalculating() {
        return mCoreTrackingStatus.k();
    }
}
