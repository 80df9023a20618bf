/*
 * Wraps an existing native handle in a ContingentValueHandle through fromHandle, the only way to
 * build one, since the constructor is private.
 */
package com.esri.arcgisruntime.internal.jni;

public class ContingentValueHandle extends CoreContingentValue {

	private ContingentValueHandle() {
	}

	public static ContingentValueHandle fromHandle(long handle) {
		ContingentValueHandle r = null;
		if (handle != 0L) {
			r = new ContingentValueHandle();
			// Destroys any handle the new object already holds before it takes the given one.
			if (r.mHandle != 0)
				nativeDestroy(r.mHandle);
			r.mHandle = handle;
		}
		return r;
	}
}
