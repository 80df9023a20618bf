/*
 * Base wrapper for native geometry builders. Builders are created from an existing geometry, or
 * from a geometry type plus a spatial reference. Both static factories pass handles to native
 * code, then route the new handle through fromHandle, which reads the native builder type and
 * returns the matching envelope, multipoint, point, polygon or polyline builder. A builder's
 * contents can be swapped with replaceGeometry and turned into a geometry with toGeometry, whose
 * handle CoreGeometry.fromHandle dispatches. Status queries and the extent are native calls on the
 * handle, a few methods at the end forward under other names, and the finalizer disposes once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines common APIs for polyline, polygon, multipoint, point and envelope builders.
 */
public class CoreGeometryBuilder {

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed;
    
    /**
     * Handle to native object.
     */
    public long handle;

    public CoreGeometryBuilder() {
        mDisposed = new AtomicBoolean(false);
    }

    /**
     * Creates the subclass wrapper corresponding to the native object.
     */
    public static CoreGeometryBuilder fromHandle(long handle) {
        if (handle != 0L) {
            // The builder type is read from the native object, so the wrapper class follows the
            // native builder's own type.
            GeometryBuilderType objectType = GeometryBuilderType.fromValue(nativeGetObjectType(handle));
            switch (objectType) {
                case ENVELOPEBUILDER:
                    return CoreEnvelopeBuilder.fromHandle(handle);
                case MULTIPOINTBUILDER:
                    return CoreMultipointBuilder.fromHandle(handle);
                case POINTBUILDER:
                    return CorePointBuilder.fromHandle(handle);
                case POLYGONBUILDER:
                    return CorePolygonBuilder.fromHandle(handle);
                case POLYLINEBUILDER:
                    return CorePolylineBuilder.fromHandle(handle);
                default:
                    // Any builder type without a case above raises UnsupportedOperationException
                    // rather than returning a base wrapper.
                    throw new UnsupportedOperationException("Unable to create Java wrapper for "
                            + "handle of type: " + objectType.toString());
            }
        } else {
            return null;
        }
    }

    /**
     * Private destructor that ensures handle is removed.
     */
    private void dispose() {
        // Only the first dispose call gets through, so the native builder is destroyed at most
        // once.
        if (!mDisposed.compareAndSet(false, true)) {
            return;
        }

        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }

        this.handle = 0L;
    }

    /**
     * Destroys native object.
     */
    public static native void nativeDestroy(long handle);

    private static native long nativeCreateFromGeometry(long geometry);

    private static native long nativeCreateFromGeometryTypeAndSpatialReference(int builderType, long spatialReference);

    private static native boolean nativeGetHasCurves(long handle);

    private static native boolean nativeGetHasZ(long handle);

    private static native boolean nativeGetHasM(long handle);

    private static native boolean nativeGetIsEmpty(long handle);

    private static native boolean nativeGetIsSketchValid(long handle);

    private static native long nativeGetExtent(long handle);

    private static native void nativeReplaceGeometry(long handle, long geometry);

    private static native long nativeToGeometry(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeGetSpatialReference(long handle);


    public CoreEnvelope getExtent() {
        return CoreEnvelope.fromHandle(nativeGetExtent(getHandle()));
    }

    public void replaceGeometry(CoreGeometry geometry) {
        // A null geometry is sent as handle 0; the wrapper keeps the same handle after this call.
        nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0L);
    }

    public CoreGeometry toGeometry() {
        // The result is dispatched by CoreGeometry.fromHandle, so its class follows the native
        // geometry's type.
        return CoreGeometry.fromHandle(nativeToGeometry(getHandle()));
    }

    public long getHandle() {
        return this.handle;
    }

    public boolean hasCurves() {
        return nativeGetHasCurves(getHandle());
    }

    public boolean hasZ() {
        return nativeGetHasZ(getHandle());
    }

    public boolean hasM() {
        return nativeGetHasM(getHandle());
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometryBuilder.\n" + e.getMessage());
            e.printStackTrace();

        } finally {
            super.finalize();
        }
    }

    public boolean isEmpty() {
        return nativeGetIsEmpty(getHandle());
    }

    public boolean isSketchValid() {
        // Whether the sketch is valid is decided entirely by native code.
        return nativeGetIsSketchValid(getHandle());
    }

    public GeometryBuilderType getObjectType() {
        return GeometryBuilderType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getHandle()));
    }

    public static CoreGeometryBuilder fromGeometry(CoreGeometry geometry) {
        // The native factory returns a handle and fromHandle picks the subclass; a null geometry
        // is sent as 0.
        return CoreGeometryBuilder.fromHandle(CoreGeometryBuilder.nativeCreateFromGeometry(geometry != null ? geometry.getHandle() : 0L));
    }

    public static CoreGeometryBuilder fromGeometryTypeAndSpatialReference(GeometryType2 geometryType, CoreSpatialReference spatialReference) {
        // The geometry type's integer code is passed where the native method names it builderType;
        // geometryType must be non-null because getValue() is called on it.
        return CoreGeometryBuilder.fromHandle(CoreGeometryBuilder.nativeCreateFromGeometryTypeAndSpatialReference(geometryType.getValue(), spatialReference != null ? spatialReference.getHandle() : 0L));
    }

  /**
   * createFromGeometry, build, getBuilderType and createFromGeometryType forward to fromGeometry,
   * toGeometry, getObjectType and fromGeometryTypeAndSpatialReference.
   */
  public static CoreGeometryBuilder createFromGeometry(CoreGeometry geometry) {
    return fromGeometry(geometry);
  }

  public CoreGeometry build() {
    return toGeometry();
  }

  public GeometryBuilderType getBuilderType() {
    return getObjectType();
  }

  public static CoreGeometryBuilder createFromGeometryType(GeometryType2 geometryType, CoreSpatialReference spatialReference) {
    return fromGeometryTypeAndSpatialReference(geometryType, spatialReference);
  }
}
