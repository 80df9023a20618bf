/*
 * Wraps a native geodesic-sector parameter object behind a long handle. Each constructor asks
 * native code to create the object and stores the returned handle. Every getter and setter passes
 * that handle to a matching static native method, so the Java side holds no parameter values of
 * its own. The angular unit, linear unit and center point cross the boundary as their own handles,
 * with null sent as 0, and come back through the unit and point factories. The native object is
 * released once, when the finalizer runs dispose; after that the handle is 0.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains parameters for creation of a geodesic sector.
 */
public class CoreGeodesicSectorParameters {

    static {
        // Runs once when the class is initialized, before any constructor or static native method
        // of this class is used.
        ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Guards dispose so the native object is destroyed at most once, even if dispose is reached
     * from more than one thread.
     */
    private final AtomicBoolean mDisposed;
    
    /**
     * Handle to native object.
     */
    public long handle;

    /**
     * Private destructor that ensures handle is removed.
     */
    private void dispose() {
        // Only the call that flips the flag from false to true goes on; any later call returns
        // here, so nativeDestroy is never issued twice for the same handle.
        if (!mDisposed.compareAndSet(false, true)) {
            return;
        }

        // A handle of 0 means there is no native object, so there is nothing to destroy.
        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }

        // Zeroing the handle makes any later accessor pass 0 to native code rather than the
        // released handle.
        this.handle = 0L;
    }

    /**
     * Destroys native object.
     */
    public static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    /**
     * Takes every parameter at once: object parameters arrive as handles and the geometry type as
     * its integer code.
     */
    private static native long nativeCreateWith(double axisDirection, long angularUnit, long center, long linearUnit,
                                                long maxPointCount, double maxSegmentLength, int geometryType,
                                                double semiAxis1Length, double semiAxis2Length, double sectorAngle,
                                                double startDirection);

    private static native long nativeCreateWithCenterAndAxisLengthsAndSectorAngleAndStartDirection(long center,
                                                                                                   double semiAxis1Length,
                                                                                                   double semiAxis2Length,
                                                                                                   double sectorAngle,
                                                                                                   double startDirection);

    private static native double nativeGetAxisDirection(long handle);

    private static native void nativeSetAxisDirection(long handle, double value);

    private static native long nativeGetMaxPointCount(long handle);

    private static native void nativeSetMaxPointCount(long handle, long value);

    private static native long nativeGetAngularUnit(long handle);

    private static native void nativeSetAngularUnit(long handle, long value);

    private static native long nativeGetLinearUnit(long handle);

    private static native void nativeSetLinearUnit(long handle, long value);

    private static native long nativeGetCenter(long handle);

    private static native void nativeSetCenter(long handle, long value);

    private static native int nativeGetGeometryType(long handle);

    private static native void nativeSetGeometryType(long handle, int value);

    private static native double nativeGetMaxSegmentLength(long handle);

    private static native void nativeSetMaxSegmentLength(long handle, double value);

    private static native double nativeGetSemiAxis1Length(long handle);

    private static native void nativeSetSemiAxis1Length(long handle, double value);

    private static native double nativeGetSemiAxis2Length(long handle);

    private static native void nativeSetSemiAxis2Length(long handle, double value);

    private static native double nativeGetSectorAngle(long handle);

    private static native void nativeSetSectorAngle(long handle, double value);

    private static native double nativeGetStartDirection(long handle);

    private static native void nativeSetStartDirection(long handle, double value);

    /**
     * Creates the native object with no arguments; the values it starts with are decided on the
     * native side.
     */
    public CoreGeodesicSectorParameters() {
        mDisposed = new AtomicBoolean(false);
        this.handle = nativeCreate();
    }

    public CoreGeodesicSectorParameters(double axisDirection, CoreAngularUnit angularUnit, CorePoint center,
                                        CoreLinearUnit linearUnit, long maxPointCount, double maxSegmentLength,
                                        GeometryType2 geometryType, double semiAxis1Length, double semiAxis2Length,
                                        double sectorAngle, double startDirection) {
        mDisposed = new AtomicBoolean(false);
        // A null unit or center is sent as handle 0, but geometryType has getValue() called on it
        // directly, so it must not be null.
        this.handle = nativeCreateWith(axisDirection, angularUnit != null ? angularUnit.getHandle() : 0, center != null ? center.getHandle() : 0, linearUnit != null ? linearUnit.getHandle() : 0, maxPointCount, maxSegmentLength, geometryType.getValue(), semiAxis1Length, semiAxis2Length, sectorAngle, startDirection);
    }

    public CoreGeodesicSectorParameters(CorePoint center, double semiAxis1Length, double semiAxis2Length,
                                        double sectorAngle, double startDirection) {
        mDisposed = new AtomicBoolean(false);
        // Only center is an object here, and null is sent as 0; the four lengths and angles go
        // across as plain doubles.
        this.handle = nativeCreateWithCenterAndAxisLengthsAndSectorAngleAndStartDirection(center != null ? center.getHandle() : 0, semiAxis1Length, semiAxis2Length, sectorAngle, startDirection);
    }

    public void setAxisDirection(double value) {
        nativeSetAxisDirection(getHandle(), value);
    }

    public void setMaxPointCount(long value) {
        nativeSetMaxPointCount(getHandle(), value);
    }

    public void setAngularUnit(CoreAngularUnit value) {
        // The native object receives the unit's handle, or 0 for null, not the Java wrapper
        // itself.
        nativeSetAngularUnit(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setLinearUnit(CoreLinearUnit value) {
        nativeSetLinearUnit(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setCenter(CorePoint value) {
        nativeSetCenter(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setGeometryType(GeometryType2 value) {
        // geometryType must be non-null because it is turned into its integer code with
        // getValue().
        nativeSetGeometryType(getHandle(), value.getValue());
    }

    public CoreAngularUnit getAngularUnit() {
        // The result is built from the native handle via CoreAngularUnit.fromHandle2, not from any
        // Java object given to setAngularUnit, since this class stores none.
        return CoreAngularUnit.fromHandle2(nativeGetAngularUnit(getHandle()));
    }

    public void setMaxSegmentLength(double value) {
        nativeSetMaxSegmentLength(getHandle(), value);
    }

    public double getAxisDirection() {
        return nativeGetAxisDirection(getHandle());
    }

    public void setSectorAngle(double value) {
        nativeSetSectorAngle(getHandle(), value);
    }

    public CorePoint getCenter() {
        // CorePoint.fromHandle turns the returned native handle back into a point wrapper.
        return CorePoint.fromHandle(nativeGetCenter(getHandle()));
    }

    public void setSemiAxis1Length(double value) {
        nativeSetSemiAxis1Length(getHandle(), value);
    }

    public GeometryType2 getGeometryType() {
        // Maps the native integer code back to the enum through GeometryType2.fromValue.
        return GeometryType2.fromValue(nativeGetGeometryType(getHandle()));
    }

    public void setSemiAxis2Length(double value) {
        nativeSetSemiAxis2Length(getHandle(), value);
    }

    /**
     * Every accessor reads the handle through here, so after disposal all of them pass 0 to native
     * code.
     */
    public long getHandle() {
        return this.handle;
    }

    public void setStartDirection(double value) {
        nativeSetStartDirection(getHandle(), value);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // The only caller of the private dispose method, so the native object lives as long as
            // this wrapper stays reachable.
            dispose();
        } catch (Exception e) {
            // Exceptions from dispose are printed to standard error and swallowed, so they do not
            // escape the finalizer; super.finalize() runs in the finally block either way.
            System.err.println("Error - exception thrown in finalizer of CoreGeodesicSectorParameters.\n" + e.getMessage());
            e.printStackTrace();

        } finally {
            super.finalize();
        }
    }

    public CoreLinearUnit getLinearUnit() {
        // Same handle-to-wrapper path as getAngularUnit, through CoreLinearUnit.fromHandle2.
        return CoreLinearUnit.fromHandle2(nativeGetLinearUnit(getHandle()));
    }

    public long getMaxPointCount() {
        // The point count crosses the native boundary as a long in both directions.
        return nativeGetMaxPointCount(getHandle());
    }

    public double getMaxSegmentLength() {
        return nativeGetMaxSegmentLength(getHandle());
    }

    public double getSectorAngle() {
        return nativeGetSectorAngle(getHandle());
    }

    public double getSemiAxis1Length() {
        return nativeGetSemiAxis1Length(getHandle());
    }

    public double getSemiAxis2Length() {
        return nativeGetSemiAxis2Length(getHandle());
    }

    public double getStartDirection() {
        return nativeGetStartDirection(getHandle());
    }
}
