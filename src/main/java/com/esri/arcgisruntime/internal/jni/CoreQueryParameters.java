/*
 * Wraps a native query-parameters object behind the long handle. Each getter and setter passes
 * that handle, first, to a static native method. Instances come either from the constructor, which
 * allocates a new native object, or from fromHandle, which adopts one that already exists. The
 * native object is released at most once, from finalize through dispose, after which handle is 0.
 * Object arguments cross to the native side as their own handles, and returned handles are
 * rewrapped with each type's fromHandle, so a 0 result becomes null.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreQueryParameters {
	static {
		// Runs when the class is first loaded, so the runtime environment is initialized before
		// any native method here can be called.
		ArcGISRuntimeEnvironment.initialize();
	}

	public CoreQueryParameters() {
		// create internal C++ instance of this class
		handle = nativeCreate();
	}

	/**
	 * Get an instance of this class, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreQueryParameters.
	 */
	public static CoreQueryParameters fromHandle(long handle) {
		// A zero handle yields null rather than a wrapper around nothing.
		CoreQueryParameters result = null;
		if (handle != 0) {
			result = new CoreQueryParameters();
			// The no-argument constructor has already allocated a native object, so it is
			// destroyed here before the supplied handle replaces it; otherwise it would never be
			// released.
			if (result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	public static native void nativeDestroy(long handle);

	@Override
	public void finalize() throws Throwable	{
		try {
			// Exceptions are logged rather than rethrown, and super.finalize runs in every case.
			dispose();
		} catch (Exception e){
			System.err.println("Error - exception thrown in finalizer of " +
					"CoreQueryParameters." +"\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		// compareAndSet lets exactly one caller through, so a repeated or concurrent dispose
		// cannot destroy the same native object twice.
		if (mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Zeroing the handle marks the wrapper as holding no native object; any later native
			// call on this wrapper receives 0.
			handle = 0;
		}
	}

	// wrapped instance.
	public long handle;

	public void setMaxAllowableOffset(double offset) {
		nativeSetMaxAllowableOffset(this.getHandle(), offset);
	}

	public void setMaxFeatures(int maxFeatures) {
		nativeSetMaxFeatures(this.getHandle(), maxFeatures);
	}

	public void setGeometry(CoreGeometry geometry) {
		// A null geometry is passed as handle 0, and the spatial reference and time extent setters
		// below follow the same rule.
		nativeSetGeometry(this.getHandle(), geometry != null?geometry.getHandle():0L);
	}

	public void setOutSpatialReference(CoreSpatialReference spatialReference) {
		nativeSetOutSpatialReference(this.getHandle(), spatialReference != null?spatialReference.getHandle():0L);
	}

	public void setTimeExtent(CoreTimeExtent timeExtent) {
		nativeSetTimeExtent(this.getHandle(), timeExtent != null?timeExtent.getHandle():0L);
	}

	public void setSpatialRelationship(SpatialRelationship relationship) {
		// Unlike the object setters, this one does not map null to 0: calling getValue on a null
		// relationship throws NullPointerException.
		nativeSetSpatialRelationship(this.getHandle(), relationship.getValue());
	}

	public void setWhereClause(String whereClause) {
		nativeSetWhereClause(this.getHandle(), whereClause);
	}

	public void setReturnGeometry(boolean returnGeometry) {
		nativeSetReturnGeometry(this.getHandle(), returnGeometry);
	}

	public CoreGeometry getGeometry() {
		return CoreGeometry.fromHandle(nativeGetGeometry(this.getHandle()));
	}

	public void setResultOffset(int resultOffset) {
		nativeSetResultOffset(this.getHandle(), resultOffset);
	}

	public long getHandle() {
		return this.handle;
	}

	public double getMaxAllowableOffset() {
		return nativeGetMaxAllowableOffset(this.getHandle());
	}

	public int getMaxFeatures() {
		return nativeGetMaxFeatures(this.getHandle());
	}

	public CoreVector getObjectIds() {
		// Returns null when the native side reports handle 0, as the other wrapped getters here
		// also do.
		return CoreVector.fromHandle(nativeGetObjectIds(this.getHandle()));
	}

	public CoreVector getOrderByFields() {
		return CoreVector.fromHandle(nativeGetOrderByFields(this.getHandle()));
	}

	public CoreSpatialReference getOutSpatialReference() {
		return CoreSpatialReference.fromHandle(nativeGetOutSpatialReference(this.getHandle()));
	}

	public int getResultOffset() {
		return nativeGetResultOffset(this.getHandle());
	}

	public boolean getReturnGeometry() {
		return nativeGetReturnGeometry(this.getHandle());
	}

	public SpatialRelationship getSpatialRelationship() {
		return SpatialRelationship.fromValue(nativeGetSpatialRelationship(this.getHandle()));
	}

	public CoreTimeExtent getTimeExtent() {
		return CoreTimeExtent.fromHandle(nativeGetTimeExtent(this.getHandle()));
	}

	public String getWhereClause() {
		// The clause arrives as a byte array and is decoded as UTF-8; a null array gives a null
		// result rather than an empty string.
		byte[] bytes = nativeGetWhereClause(this.getHandle());
		String result = null;
		if(bytes != null) {
			try {
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this branch only wraps a checked
				// exception that is not expected to occur.
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}

		return result;
	}

	private static native long nativeCreate();
	private static native byte[] nativeGetWhereClause(long handle);
	private static native long nativeGetGeometry(long handle);
	private static native int nativeGetSpatialRelationship(long handle);
	private static native boolean nativeGetReturnGeometry(long handle);
	private static native int nativeGetResultOffset(long handle);
	private static native long nativeGetOutSpatialReference(long handle);
	private static native long nativeGetOrderByFields(long handle);
	private static native long nativeGetObjectIds(long handle);
	private static native int nativeGetMaxFeatures(long handle);
	private static native double nativeGetMaxAllowableOffset(long handle);
	private static native long nativeGetTimeExtent(long handle);
	private static native void nativeSetWhereClause(long handle, String whereClause);
	private static native void nativeSetGeometry(long handle, long geometry);
	private static native void nativeSetSpatialRelationship(long handle, int relationship);
	private static native void nativeSetReturnGeometry(long handle, boolean returnGeometry);
	private static native void nativeSetResultOffset(long handle, int resultOffset);
	private static native void nativeSetOutSpatialReference(long handle, long spatialReference);
	private static native void nativeSetTimeExtent(long handle, long timeExtent);
	private static native void nativeSetMaxFeatures(long handle, int maxFeatures);
	private static native void nativeSetMaxAllowableOffset(long handle, double offset);

  /**
   * Returns the same value as getHandle.
   */
  public long c() {
    return getHandle();
  }
}
