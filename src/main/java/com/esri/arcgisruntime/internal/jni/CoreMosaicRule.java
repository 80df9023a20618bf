/*
 * Wraps a native mosaic rule and mirrors its properties: mosaic method and operation, sort field,
 * value and direction, where clause, viewpoint, item rendering rule and raster id lists. Each
 * getter reads through the current handle and then converts the result: enums go through
 * fromValue, strings arrive as UTF-8 bytes, and object values are wrapped by their own fromHandle.
 * The public constructor creates a native rule, fromHandle replaces it with an existing one, and
 * finalization destroys the owned handle once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMosaicRule {

	static {
		// Runs when the class is loaded, before any of its native methods can be called, so the
		// runtime environment is set up first.
		ArcGISRuntimeEnvironment.initialize();
	}

	private static native long nativeCreate();

	public static native void nativeDestroy(long handle);

	private static native long nativeGetItemRenderingRule(long handle);

	private static native long nativeGetLockRasterIds(long handle);

	private static native int nativeGetMosaicMethod(long handle);

	private static native int nativeGetMosaicOperation(long handle);

	private static native long nativeGetRasterIds(long handle);

	private static native byte[] nativeGetSortField(long handle);

	private static native byte[] nativeGetSortValue(long handle);

	private static native long nativeGetViewpoint(long handle);

	private static native boolean nativeGetIsAscending(long handle);

	private static native byte[] nativeGetWhereClause(long handle);

	private static native void nativeSetItemRenderingRule(long mosaicRuleHandle, long renderingRuleHandle);

	private static native void nativeSetViewpoint(long mosaicRuleHandle, long viewpointHandle);

	private static native void nativeSetMosaicMethod(long handle, int nativeMethodEnum);

	private static native void nativeSetMosaicOperation(long handle, int nativeOperationEnum);

	private static native void nativeSetSortField(long handle, String field);

	private static native void nativeSetIsAscending(long handle, boolean isAscending);

	private static native void nativeSetSortValue(long handle, String value);

	private static native void nativeSetWhereClause(long handle, String where);

	public static CoreMosaicRule fromHandle(long handle) {

		CoreMosaicRule result = null;
		if (handle != 0) {
			result = new CoreMosaicRule();
			// release the native object created by the constructor before taking over the given one
			if (result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	/**
	 * Public and mutable. dispose sets it to 0 after destroying the native rule, so any later call
	 * passes 0 to native code.
	 */
	public long handle;
	/**
	 * Guards dispose so that the native rule is destroyed at most once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public CoreMosaicRule() {

		handle = nativeCreate();
	}

	private void dispose() {

		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
	}

	@Override
	public void finalize() throws Throwable {

		// Exceptions from dispose are printed instead of being propagated, and super.finalize
		// always runs.
		try {
			dispose();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreMosaicRule.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public MosaicOperation getMosaicOperation() {
		MosaicOperation result = MosaicOperation.fromValue(nativeGetMosaicOperation(getHandle()));
		return result;
	}

	public void setItemRenderingRule(CoreRenderingRule itemRenderingRule) {
		// A null rule is sent as handle 0.
		nativeSetItemRenderingRule(getHandle(), itemRenderingRule != null ? itemRenderingRule.getHandle() : 0);
	}

	public CoreRenderingRule getItemRenderingRule() {
		CoreRenderingRule result = CoreRenderingRule.fromHandle(nativeGetItemRenderingRule(getHandle()));
		return result;
	}

	public void setViewpoint(CoreViewpoint viewpoint) {
		// A null viewpoint is sent as handle 0.
		nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
	}

	public CoreViewpoint getViewpoint() {
		CoreViewpoint result = CoreViewpoint.fromHandle(nativeGetViewpoint(getHandle()));
		return result;
	}

	public void setMosaicMethod(MosaicMethod mosaicMethod) {
		// mosaicMethod must not be null, because its int code is read before the native call.
		nativeSetMosaicMethod(getHandle(), mosaicMethod.getValue());
	}

	public MosaicMethod getMosaicMethod() {
		MosaicMethod result = MosaicMethod.fromValue(nativeGetMosaicMethod(getHandle()));
		return result;
	}

	public void setMosaicOperation(MosaicOperation mosaicOperation) {
		// mosaicOperation must not be null, for the same reason.
		nativeSetMosaicOperation(getHandle(), mosaicOperation.getValue());
	}

	public void setSortField(String field) {

		nativeSetSortField(getHandle(), field);
	}

	public String getSortField() {
		// Native code returns raw UTF-8 bytes, and null bytes give a null string without any
		// decoding.
		byte[] bytes = nativeGetSortField(getHandle());
		String result = null;

		if (bytes != null) {
			try {
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
				// A decoding failure is rethrown as an ArcGISRuntimeException that carries the
				// user-defined-failure code and the original exception as its cause.
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
			}
		}
		return result;
	}

	public void setIsAscending(boolean isAscending) {
		nativeSetIsAscending(getHandle(), isAscending);
	}

	public long getHandle() {
		return handle;
	}

	public boolean isAscending() {
		boolean result = nativeGetIsAscending(getHandle());
		return result;
	}

	public void setSortValue(String value) {

		nativeSetSortValue(getHandle(), value);
	}

	public String getSortValue() {
		// Decoded the same way as getSortField.
		byte[] bytes = nativeGetSortValue(getHandle());
		String result = null;

		if (bytes != null) {
			try {
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
			}
		}
		return result;
	}

	public void setWhereClause(String where) {

		nativeSetWhereClause(getHandle(), where);
	}

	public String getWhereClause() {
		// Decoded the same way as getSortField, so null bytes give null.
		byte[] bytes = nativeGetWhereClause(getHandle());
		String result = null;

		if (bytes != null) {
			try {
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
			}
		}
		return result;
	}

	public CoreVector getRasterIds() {
		// The native list of raster ids is wrapped in a CoreVector.
		CoreVector result = CoreVector.fromHandle(nativeGetRasterIds(getHandle()));
		return result;
	}

	public CoreVector getLockRasterIds() {
		CoreVector result = CoreVector.fromHandle(nativeGetLockRasterIds(getHandle()));
		return result;
	}

  /**
   * Delegates to fromHandle, so 0 yields null here as well.
   */
  public static CoreMosaicRule fromNative(long handle) {
    return fromHandle(handle);
  }
}
