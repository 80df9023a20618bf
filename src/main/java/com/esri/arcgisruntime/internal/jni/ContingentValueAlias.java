/*
 * Wraps an existing native handle in a ContingentValueAlias through fromHandle, the only way to
 * build one, since the constructor is private.
 */
package com.esri.arcgisruntime.internal.jni;

public class ContingentValueAlias extends CoreContingentValue {

	private ContingentValueAlias() {
	}

	public static ContingentValueAlias fromHandle(long handle) {
		ContingentValueAlias r = null;
		// A zero handle yields null.
		if (handle != 0L) {
			r = new ContingentValueAlias();
			if (r.mHandle != 0)
				nativeDestroy(r.mHandle);
			r.mHandle = handle;
		}
		return r;
	}
}
