/*
 * Wraps a native raster cell that holds a geometry and an attribute dictionary. Each method passes
 * the handle to a static native call and rewraps returned handles, so a 0 result comes back as
 * null. The class never allocates a native cell itself: the public constructor leaves handle 0,
 * and usable instances come from fromHandle. The native object is released at most once through
 * finalize and dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterCell {
	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Get an instance of this class, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreRasterCell.
	 */
	public static CoreRasterCell fromHandle(long handle) {
		CoreRasterCell result = null;
		if (handle != 0) {
			result = new CoreRasterCell();
			// Never true here, because the constructor allocates nothing, so the supplied handle
			// is simply adopted.
			if (result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	@Override
	public void finalize() throws Throwable	{
		try {
			dispose();
		} catch (Exception e){
			System.err.println("Error - exception thrown in finalizer of CoreRasterCell." +"\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
	}

	// wrapped instance.
	public long handle;

	public CoreRasterCell() {
	}

	public CorePoint computeCalloutLocation(CorePoint point, CoreMapView mapView) {
		// A null point or map view is passed as handle 0, and the location comes back null when
		// the native side returns 0.
		return CorePoint.fromHandle(nativeComputeCalloutLocation(this.getHandle(), point != null?point.getHandle():0L, mapView != null?mapView.getHandle():0L));
	}

	public void setGeometry(CoreGeometry geometry) {
		nativeSetGeometry(this.getHandle(), geometry != null?geometry.getHandle():0L);
	}

	public CoreDictionary getAttributes() {
		return CoreDictionary.fromHandle(nativeGetAttributes(this.getHandle()));
	}

	public CoreGeometry getGeometry() {
		return CoreGeometry.fromHandle(nativeGetGeometry(this.getHandle()));
	}

	public long getHandle() {
		return this.handle;
	}

	public static native void nativeDestroy(long handle);
	private static native long nativeComputeCalloutLocation(long handle, long pointHandle, long mapViewHandle);
	private static native void nativeSetGeometry(long handle, long geometryHandle);
	private static native long nativeGetAttributes(long handle);
	private static native long nativeGetGeometry(long handle);
}
