/*
 * Builds a CoreRequest subclass around a given raw handle through fromNativeHandle.
 */
package com.esri.arcgisruntime.internal.jni;

public class NativeRequest extends CoreRequest {

	private NativeRequest() {}

	/**
	 * Zero yields null. Otherwise any nonzero mHandle left by the constructor is passed to
	 * nativeDestroy before it is replaced.
	 */
	public static NativeRequest fromNativeHandle(long handle) {
		NativeRequest instance = null;
		if(0 != handle) {
			instance = new NativeRequest();
			if(0 != instance.mHandle) {
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = handle;
		}

		return instance;
	}
}
