/*
 * Wraps a native raster and its load lifecycle behind the long handle. load, cancelLoad and
 * retryLoad forward to native methods, and load status and error are read back on demand. Three
 * optional listeners (done loading, load status changed, request required) are each registered by
 * passing this object to the native side, which then calls onDoneLoading, onLoadStatusChanged or
 * onRequestRequired. The returned callback handle is kept so the registration can later be
 * removed, and listeners are held only through weak references. fromTypedHandle picks the wrapper
 * subclass that matches the native object type, and dispose removes every registration before
 * destroying the native raster.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRaster implements LoadableItem {
	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Get an instance of the matching subclass, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreRaster.
	 */
	public static CoreRaster fromTypedHandle(long handle) {
		// Returns null for handle 0; otherwise the native type code decides which wrapper is
		// built, so a mosaic dataset handle becomes a CoreMosaicDatasetRaster rather than a plain
		// CoreRaster.
		CoreRaster result = null;
		if (handle != 0) {
			int valueDataType = nativeGetObjectType(handle);
			switch (RasterType.fromValue(valueDataType)) {
			case RASTER:
				result = CoreRaster.fromHandle(handle);
				break;
			case MOSAICDATASETRASTER:
				result = CoreMosaicDatasetRaster.fromHandle(handle);
				break;
			case GEOPACKAGERASTER:
				result = CoreGeoPackageRaster.fromHandle(handle);
				break;
			case IMAGESERVICERASTER:
				result = CoreImageServiceRaster.fromNative(handle);
				break;
			default:
				// Any type code without a case above ends here, so supporting another raster type
				// needs its own case.
				throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: "+RasterType.fromValue(valueDataType).toString());
			}
		}
		return result;
	}

	/**
	 * Leaves handle at 0 with no native object, which is the state fromHandle starts from before
	 * adopting a handle.
	 */
	public CoreRaster() {
	}

	public CoreRaster(CoreRasterFunction function) {
		// A null function is passed as handle 0.
		this.handle = nativeCreateWithFunction(function != null?function.getHandle():0L);
	}

	public CoreRaster(String path) {
		this.handle = nativeCreateWithPath(path);
	}

	/**
	 * Get an instance of this class, given an existing internal handle.
	 * @param handle
	 * @return instance of CoreRaster.
	 */
	public static CoreRaster fromHandle(long handle) {
		CoreRaster result = null;
		if (handle != 0) {
			result = new CoreRaster();
			// The no-argument constructor leaves handle 0, so in this class nothing is destroyed
			// here.
			if (result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	private void clearListeners() {
		this.clearDoneLoadingCallback();
		this.clearLoadStatusChangedCallback();
		this.clearRequestRequiredCallback();
	}

	@Override
	public void finalize() throws Throwable	{
		try {
			dispose();
		} catch (Exception e){
			System.err.println("Error - exception thrown in finalizer of CoreRaster." +"\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {
			// Listeners are removed first because each removal passes the raster handle to the
			// native side, so the handle must still be valid before nativeDestroy releases it.
			clearListeners();
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
	}

	// wrapped instance.
	public long handle;

	/**
	 * Each callback handle is 0 while no listener of that kind is registered, and the clear
	 * methods test it to decide whether there is anything to remove.
	 */
	private long mDoneLoadingCallbackHandle;
	/**
	 * Weak references leave the listener's lifetime to its owner; once the listener is collected,
	 * events take the no-listener path.
	 */
	private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;

	@Override
	public void addLoadErrorListener(ErrorCallback2 listener) {
		// Any previous registration is removed first, so at most one listener of this kind is
		// active, and passing null only removes it.
		this.clearDoneLoadingCallback();
		if(listener != null) {
			this.mDoneLoadingCallbackListener = new WeakReference<>(listener);
			// The native side keeps this wrapper as the callback target and returns a handle that
			// identifies the registration.
			this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.handle, this);
		}

	}

	@Override
	public void addLoadStatusListener(LoadStatusCallback listener) {
		this.clearLoadStatusChangedCallback();
		if(listener != null) {
			this.mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.handle, this);
		}

	}

	@Override
	public void setRequestRequiredListener(RequestRequiredListener listener) {
		this.clearRequestRequiredCallback();
		if(listener != null) {
			this.mRequestRequiredCallbackListener = new WeakReference<>(listener);
			this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.handle, this);
		}
	}

	@Override
	public void cancelLoad() {
		nativeCancelLoad(this.getHandle());
	}

	@Override
	public void load() {
		nativeLoad(this.getHandle());
	}

	@Override
	public void retryLoad() {
		nativeRetryLoad(this.getHandle());
	}

	@Override
	public CoreError getLoadError() {
		// Returns null when no load error is reported, since fromHandle maps handle 0 to null.
		return CoreError.fromHandle(nativeGetLoadError(this.getHandle()));
	}

	@Override
	public LoadStatus2 getLoadStatus() {
		return LoadStatus2.fromValue(nativeGetLoadStatus(this.getHandle()));
	}

	public CoreRasterFunction getFunction() {
		return CoreRasterFunction.fromHandle(nativeGetFunction(this.getHandle()));
	}

	public long getHandle() {
		return this.handle;
	}

	public RasterType getObjectType() {
		return RasterType.fromValue(nativeGetObjectType(this.getHandle()));
	}

	public String getPath() {
		// The path is decoded as UTF-8; a null array gives a null path rather than an empty
		// string.
		byte[] bytes = nativeGetPath(this.getHandle());
		String result = null;
		if(bytes != null) {
			try {
				result = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}

		return result;
	}

	private void clearDoneLoadingCallback() {
		if(this.mDoneLoadingCallbackHandle != 0L) {
			nativeDestroyRasterDoneLoadingCallback(this.handle, this.mDoneLoadingCallbackHandle);
			// Both fields are reset, so a second clear does nothing and the event methods find no
			// listener.
			this.mDoneLoadingCallbackHandle = 0L;
			this.mDoneLoadingCallbackListener = null;
		}

	}
	private static native long nativeSetDoneLoadingCallback(long handle, Object callback);


	private void clearLoadStatusChangedCallback() {
		if(this.mLoadStatusChangedCallbackHandle != 0L) {
			nativeDestroyRasterLoadStatusChangedCallback(this.handle, this.mLoadStatusChangedCallbackHandle);
			this.mLoadStatusChangedCallbackHandle = 0L;
			this.mLoadStatusChangedCallbackListener = null;
		}

	}
	private static native long nativeSetLoadStatusChangedCallback(long handle, Object callback);

	private void clearRequestRequiredCallback() {
		if(this.mRequestRequiredCallbackHandle != 0L) {
			nativeDestroyRasterRequestRequiredCallback(this.handle, this.mRequestRequiredCallbackHandle);
			this.mRequestRequiredCallbackHandle = 0L;
			this.mRequestRequiredCallbackListener = null;
		}

	}

	// java feedback wrapper for done loading event
	public void onDoneLoading(long errorHandle) {
		// interpret event data
		CoreError error = CoreError.fromHandle(errorHandle);
		// Called from the native side when loading finishes. An errorHandle of 0 becomes a null
		// error, which a listener receives as it is.
		ErrorCallback2 listener = null;
		if(this.mDoneLoadingCallbackListener != null) {
			listener = this.mDoneLoadingCallbackListener.get();
		}

		// Without a reachable listener the error wrapper is disposed here, so its native object is
		// not left behind.
		if(listener != null) {
			// call into listener.
			listener.onError(error);
		} else if(error != null) {
			// clean up error handle.
			error.dispose();
		}

	}
	private static native void nativeDestroyRasterDoneLoadingCallback(long handle, long callbackHandle);

	// java feedback wrapper for status changed event
	public void onLoadStatusChanged(int status) {
		// The int status is converted to LoadStatus2 only when a listener exists; otherwise the
		// event is dropped.
		LoadStatusCallback listener = null;
		if(this.mLoadStatusChangedCallbackListener != null) {
			listener = this.mLoadStatusChangedCallbackListener.get();
		}

		if(listener != null) {
			// interpret event data
			listener.onLoadStatusChanged(LoadStatus2.fromValue(status));
		}

	}
	private static native void nativeDestroyRasterLoadStatusChangedCallback(long handle, long callbackHandle);

	// java reference wrapper for request required event
	public void onRequestRequired(long requestHandle) {
		// interpret event data
		CoreRequest request = CoreRequest.fromHandle(requestHandle);
		// As in onDoneLoading, a request nobody claims is disposed rather than left unreleased,
		// while a null request is passed to a listener unchanged.
		RequestRequiredListener listener = null;
		if(this.mRequestRequiredCallbackListener != null) {
			listener = this.mRequestRequiredCallbackListener.get();
		}

		if(listener != null) {
			// call into listener.
			listener.onRequestRequired(request);
		} else if(request != null) {
			// clean up request handle.
			request.dispose();
		}

	}
	private static native void nativeDestroyRasterRequestRequiredCallback(long handle, long callbackHandle);


	public static native void nativeDestroy(long handle);
	private static native void nativeLoad(long handle);
	private static native long nativeSetRequestRequiredCallback(long handle, Object callback);
	private static native void nativeCancelLoad(long handle);
	private static native int nativeGetLoadStatus(long handle);
	private static native long nativeGetLoadError(long handle);
	private static native byte[] nativeGetPath(long handle);
	private static native int nativeGetObjectType(long handle);
	private static native long nativeGetFunction(long handle);
	private static native long nativeCreateWithPath(String path);
	private static native long nativeCreateWithFunction(long functionHandle);
	private static native void nativeRetryLoad(long handle);

	public CoreRasterFunction getRasterFunction() {
		// Gives the same result as getFunction.
		return getFunction();
	}
}
