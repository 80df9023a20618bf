package com.esri.arcgisruntime.internal.jni;

/**
 * <p>Wraps a native <code>CoreRequest</code> handle.</p>
 */
public class RequestHandle extends CoreRequest{
	private RequestHandle() {
		// Only allow instantiation through wrap(long)
	}

	/**
	 * A zero handle yields null rather than a wrapper.
	 */
	public static RequestHandle wrap(long handle) {
		RequestHandle r = null;
		if (handle != 0) {
			r = new RequestHandle();
			// Releases any native handle set by the inherited constructor before it is
			// overwritten.
			if (r.mHandle != 0) {
				CoreRequest.nativeDestroy(r.mHandle);
			}
			r.mHandle = handle;
		}
		return r;
	}
}
