package com.esri.arcgisruntime.internal.jni;

/**
 * Wrapper for a native RGB color. Instances come from the public constructor or from fromHandle.
 */
public class CoreRGBColor extends CoreColor {
	// make instances of this class from the class factory functions only.
	private CoreRGBColor() {
	}

	public CoreRGBColor(short red, short green, short blue, short alpha) {
		handle = nativeCreateFromValues(red, green, blue, alpha);
	}
	/**
	 * Get an instance of this class, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreRGBColor.
	 */
	public static CoreRGBColor fromHandle(long handle) {
		CoreRGBColor result = null;
		if (handle != 0) {
			result = new CoreRGBColor();
			// Any native instance made by the base constructor is freed before the given handle
			// replaces it.
			if (result.handle != 0) {
				CoreColor.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	public long getRGBA() {
		return nativeGetRGBA(getHandle());
	}

	private static native long nativeCreateFromValues(short r, short g, short b, short a);
	private static native long nativeGetRGBA(long handle);
}
