package com.esri.arcgisruntime.internal.jni;

/**
 * Wrapper for a native range domain. The private constructor means instances come only from
 * fromHandle.
 */
public class CoreRangeDomain extends CoreDomain {
	private CoreRangeDomain() {
	}

	public CoreElement getMaxValue() {
		return CoreElement.fromHandle(nativeGetMaxValue(this.getHandle()));
	}

	public CoreElement getMinValue() {
		return CoreElement.fromHandle(nativeGetMinValue(this.getHandle()));
	}
	/**
	 * Get an instance of this class, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreRangeDomain.
	 */
	public static CoreRangeDomain fromHandle(long handle) {
		CoreRangeDomain result = null;
		if (handle != 0) {
			result = new CoreRangeDomain();
			if (result.handle != 0) {
				// Any native instance made by the base constructor is freed before adopting the
				// handle.
				CoreDomain.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	private static native long nativeGetMinValue(long handle);
	private static native long nativeGetMaxValue(long handle);
}
