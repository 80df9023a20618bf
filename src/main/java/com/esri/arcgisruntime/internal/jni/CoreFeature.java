/*
 * Wraps a native feature through the long handle, giving access to its geometry, attributes,
 * owning table and callout position. It also serves as a LongProvider whose value is the native
 * instance id. create inspects the native object type to choose between this class and
 * CoreArcGISFeature, while fromHandle always builds a plain CoreFeature. The native object is
 * destroyed at most once, either early through release or later by the finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeature implements com.esri.arcgisruntime.internal.jni.LongProvider {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long handle;
    /**
     * Cached instance id. It is volatile so that a value stored by one thread is seen by others.
     */
    private volatile Long mInstanceId;

	static {
    	ArcGISRuntimeEnvironment.initialize();
    }

    public static CoreFeature fromHandle(long handle) {
        CoreFeature instance = null;
        if (handle != 0) {
            instance = new CoreFeature();
            if (instance.handle != 0) {
                CoreFeature.nativeDestroy(instance.handle);
            }
            instance.handle = handle;
        }
        return instance;
    }

    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
    }

    /**
     * Dispatches on the native object type. A FEATURE handle becomes a plain CoreFeature, and an
     * ARCGISFEATURE handle goes to CoreArcGISFeature.createFromHandle. Any other type throws
     * UnsupportedOperationException, and handle 0 returns null without a native call.
     */
    public static CoreFeature create(long handle) {
        if (handle != 0) {
            FeatureObjectType objectType = FeatureObjectType.fromValue(nativeGetObjectType(handle));
            switch (objectType) {
               case FEATURE:
                  return CoreFeature.fromHandle(handle);
               case ARCGISFEATURE:
                  return CoreArcGISFeature.createFromHandle(handle);
               default:
                  throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
            }
        }
        return null;
    }

    private static native long nativeGetFeatureTable(long handle);

    private static native long nativeComputeCalloutLocation(long handle, long mapPosition, long mapView);

    private static native long nativeGetAttributes(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native boolean nativeGetIsAddedToTable(long handle);

    private static native void nativeSetGeometry(long handle, long geometry);

    private static native boolean nativeRefresh(long handle);

    public static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    public CorePoint computeCalloutLocation(CorePoint anchor, CoreMapView mapView) {
        // A null anchor or map view is sent as handle 0. The map view's handle comes from
        // getNativeHandle rather than getHandle.
        return CorePoint.createPointFromHandle(nativeComputeCalloutLocation(this.getHandle(), anchor != null ? anchor.getHandle() : 0, mapView != null ? mapView.getNativeHandle() : 0));
    }

    /**
     * Frees the native feature now. Because dispose is guarded, the later finalizer call does
     * nothing, and getHandle returns 0 afterwards.
     */
    public void release() {
        dispose();
    }

    public void setGeometry(CoreGeometry geometry) {
        nativeSetGeometry(this.getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    public CoreDictionary getAttributes() {
        return CoreDictionary.fromHandle((nativeGetAttributes(this.getHandle())));
    }

    @Override
    public Long getValue() {
        // The id is fetched from native code on first use and reused afterwards, so later calls
        // make no native call.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreFeatureTable getFeatureTable() {
        return CoreFeatureTable.wrapByType(nativeGetFeatureTable(this.getHandle()));
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(this.getHandle()));
    }

    public long getHandle() {
        return handle;
    }

    public boolean isAddedToTable() {
        return nativeGetIsAddedToTable(this.getHandle());
    }

    public FeatureObjectType getObjectType() {
        return FeatureObjectType.fromValue(nativeGetObjectType(this.getHandle()));
    }

    public boolean refresh() {
        return nativeRefresh(this.getHandle());
    }

    @Override
    public void finalize() throws Throwable {
        try {
			dispose();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreFeature.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

  /**
   * Delegates to fromHandle, so handle 0 gives null. A nonzero handle is adopted as a plain
   * CoreFeature, without the type dispatch done by create.
   */
  public static CoreFeature b(long handle) {
    return fromHandle(handle);
  }

  /**
   * Returns the same value as getHandle.
   */
  public long i() {
    return getHandle();
  }
}
