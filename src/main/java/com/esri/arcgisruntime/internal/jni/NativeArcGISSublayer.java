/*
 * Wraps a raw handle in a CoreArcGISSublayer subclass through fromNativeHandle.
 */
package com.esri.arcgisruntime.internal.jni;

public class NativeArcGISSublayer extends CoreArcGISSublayer {

	private NativeArcGISSublayer() {}

	/**
	 * A zero handle returns null. For a nonzero one, any nonzero handle the new instance already
	 * holds goes to nativeDestroy before it is overwritten.
	 */
	public static NativeArcGISSublayer fromNativeHandle(long handle) {
		NativeArcGISSublayer instance = null;
		if(0 != handle) {
			instance = new NativeArcGISSublayer();
			if(0 != instance.handle) {
				nativeDestroy(instance.handle);
			}
			instance.handle = handle;
		}

		return instance;
	}
}
