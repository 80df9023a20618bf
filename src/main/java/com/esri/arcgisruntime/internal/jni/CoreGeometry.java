/*
 * Base wrapper for native geometries addressed by a long handle. fromHandle reads the native type
 * code and dispatches to the envelope, multipoint, point, polygon or polyline wrapper. Every
 * method here that yields a geometry goes through it: fromJson, fromJsonWithSpatialReference,
 * createFromHandle and a. Equality, dimension, extent, Z, M and curve flags, hash and spatial
 * reference are static native calls on the handle. Short methods near the end are alternate names
 * that forward to the main ones, and the finalizer disposes the native object once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class of the geometry wrappers.
 */
public class CoreGeometry {

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed;
    
    /**
     * Handle to native object.
     */
    public long handle;

    public CoreGeometry() {
        mDisposed = new AtomicBoolean(false);
    }

    /**
     * Creates the subclass wrapper corresponding to the geometry native object.
     */
    public static CoreGeometry fromHandle(long handle) {
        if (handle != 0L) {
            // The native type code decides which subclass wraps the handle, so a polygon handle
            // becomes a CorePolygon even when reached through this base method.
            GeometryType2 objectType = GeometryType2.fromValue(nativeGetObjectType(handle));
            switch (objectType) {
                case ENVELOPE:
                    return CoreEnvelope.fromHandle(handle);
                case MULTIPOINT:
                    return CoreMultipoint.fromHandle(handle);
                case POINT:
                    return CorePoint.fromHandle(handle);
                case POLYGON:
                    return CorePolygon.fromHandle(handle);
                case POLYLINE:
                    // Polylines go through Multipart2.fromPointer, unlike the other cases, which
                    // use a fromHandle factory on the matching Core class.
                    return Multipart2.fromPointer(handle);
                default:
                    // Any type code without a case above raises UnsupportedOperationException
                    // instead of returning a base wrapper.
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
        if (!mDisposed.compareAndSet(false, true)) {
            return;
        }

        // Zero means no native geometry, so destroy is skipped.
        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }

        this.handle = 0L;
    }

    /**
     * Destroys native object.
     */
    public static native void nativeDestroy(long handle);

    private static native boolean nativeEquals(long handle, long otherCoreGeometry);

    private static native boolean nativeEqualsWithTolerance(long handle, long otherCoreGeometry, double tolerance);

    private static native int nativeGetDimension(long handle);

    private static native long nativeGetExtent(long handle);

    private static native boolean nativeGetHasCurves(long handle);

    private static native boolean nativeGetHasM(long handle);

    private static native boolean nativeGetHasZ(long handle);

    private static native long nativeGetHash(long handle);

    private static native boolean nativeGetIsEmpty(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeFromJSON(String WKID);

    private static native long nativeFromJSONWithSpatialReference(String WKID, long defaultSpatialReference);

    public boolean isEqualTo(CoreGeometry otherCoreGeometry) {
        // A null argument is compared as handle 0; the result comes from native code.
        return nativeEquals(getHandle(), otherCoreGeometry != null ? otherCoreGeometry.getHandle() : 0L);
    }

    public boolean isEqualTo(CoreGeometry otherCoreGeometry, double tolerance) {
        // Same as the one-argument form, with the tolerance passed through for native code to
        // apply.
        return nativeEqualsWithTolerance(getHandle(), otherCoreGeometry != null ? otherCoreGeometry.getHandle() : 0L, tolerance);
    }

    public GeometryDimension getDimension() {
        return GeometryDimension.fromValue(nativeGetDimension(getHandle()));
    }

    public CoreEnvelope getExtent() {
        // The extent comes back as its own native envelope handle, wrapped by
        // CoreEnvelope.fromHandle.
        return CoreEnvelope.fromHandle(nativeGetExtent(getHandle()));
    }

    public long getHandle() {
        return this.handle;
    }

    public boolean hasCurves() {
        return nativeGetHasCurves(getHandle());
    }

    public boolean hasM() {
        return nativeGetHasM(getHandle());
    }

    public boolean hasZ() {
        return nativeGetHasZ(getHandle());
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public boolean isEmpty() {
        return nativeGetIsEmpty(getHandle());
    }

    public GeometryType2 getObjectType() {
        return GeometryType2.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        // The spatial reference is a separate native object, wrapped by
        // CoreSpatialReference.fromHandle.
        return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getHandle()));
    }

    public String toJson() {
        // Native code returns the JSON as raw bytes, which are decoded below.
        byte[] value = nativeToJSON(getHandle());
        try {
            // Null bytes stay null; anything else is decoded as UTF-8.
            return value != null ? new String(value, "UTF-8") : null;
        } catch (UnsupportedEncodingException ex) {
            // UTF-8 must be available on every Java platform, so this branch is not expected; if
            // it runs, the error is rethrown with ErrorCode.COMMONUSERDEFINEDFAILURE.
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
        }
    }

    public static CoreGeometry fromJson(String WKID){
        // The string goes to native code unchanged, and the resulting handle is dispatched by
        // fromHandle to the matching subclass, or becomes null for 0.
        return fromHandle(nativeFromJSON(WKID));
    }

    public static CoreGeometry fromJsonWithSpatialReference(String WKID, CoreSpatialReference spatialReference){
        // A null spatial reference is sent as handle 0.
        return fromHandle(nativeFromJSONWithSpatialReference(WKID, spatialReference!=null ? spatialReference.getHandle() : 0));
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometry.\n" + e.getMessage());
            e.printStackTrace();

        } finally {
            super.finalize();
        }
    }

  /**
   * getNativeHandle and d both return getHandle() unchanged.
   */
  public long getNativeHandle() {
    return getHandle();
  }

  public long d() {
    return getHandle();
  }

  /**
   * createFromHandle and a both forward to fromHandle, so they share its subclass dispatch and its
   * null result for 0.
   */
  public static CoreGeometry createFromHandle(long handle) {
    return fromHandle(handle);
  }

  public static CoreGeometry a(long handle) {
    return fromHandle(handle);
  }

  /**
   * equalsWithTolerance, getGeometryType and isEqual forward to isEqualTo and getObjectType.
   */
  public boolean equalsWithTolerance(CoreGeometry otherCoreGeometry, double tolerance) {
    return isEqualTo(otherCoreGeometry, tolerance);
  }

  public GeometryType2 getGeometryType() {
    return getObjectType();
  }

  public boolean isEqual(CoreGeometry otherCoreGeometry) {
    return isEqualTo(otherCoreGeometry);
  }
}
