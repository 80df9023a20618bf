/*
 * Wraps a native model scene symbol created from a URI and a size, and exposes its loading
 * lifecycle: load, retry, cancel, status and error. Registering a listener hands the native side
 * this wrapper and keeps the listener only through a weak reference. The on... methods then look
 * that listener up and forward the converted values to it. Each of the three callback kinds keeps
 * a native callback handle that is 0 when nothing is registered, and destroyCallbacks releases all
 * three when the object is finalized. Size units and load status cross the boundary as ints that
 * are converted through their enum types.
 */
package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreModelSceneSymbol extends CoreMarkerSceneSymbol implements LoadableItem {

	/**
	 * Set once by dispose, so the callback teardown runs at most once even if dispose is reached
	 * again.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Dispose of this object
	 */
	private void dispose() {

		if (mDisposed.compareAndSet(false, true)) {
			destroyCallbacks();
		}
	}

	private static native void nativeCancelLoad(long handle);

	private static native long nativeCreateWithURIScale(String uri, float scale);

	private static native void nativeDestroyModelSceneSymbolDoneLoadingCallback(long handle, long callbackHandle);

	private static native void nativeDestroyModelSceneSymbolLoadStatusChangedCallback(long handle, long callbackHandle);

	private static native void nativeDestroyModelSceneSymbolRequestRequiredCallback(long handle, long callbackHandle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native int nativeGetSymbolSizeUnits(long handle);

	private static native void nativeLoad(long handle);

	private static native void nativeRetryLoad(long handle);

	private static native long nativeSetDoneLoadingCallback(long handle, Object listener);

	private static native long nativeSetLoadStatusChangedCallback(long handle, Object listener);

	private static native long nativeSetRequestRequiredCallback(long handle, Object listener);

	private static native void nativeSetSymbolSizeUnits(long handle, int value);

	/**
	 * Native handle of the registered done-loading callback, where 0 means none is registered;
	 * each destroy method checks this before calling into native code.
	 */
	private long mDoneLoadingCallbackHandle;
	/**
	 * Held weakly, so a listener the caller no longer references can be collected, and later
	 * notifications then find null and are dropped.
	 */
	private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;

	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;

	private long mRequestRequiredCallbackHandle;
	private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;

	private void destroyCallbacks() {

		destroyDoneLoadingCallback();
		destroyLoadStatusChangedCallback();
		destroyRequestRequiredCallback();
	}

	private void destroyDoneLoadingCallback() {

		if (mDoneLoadingCallbackHandle == 0) {
			return;
		}

		nativeDestroyModelSceneSymbolDoneLoadingCallback(handle, mDoneLoadingCallbackHandle);
		// Resetting to 0 turns a second destroy call into a no-op.
		mDoneLoadingCallbackHandle = 0;
		mDoneLoadingCallbackListener = null;
	}

	private void destroyLoadStatusChangedCallback() {

		if (mLoadStatusChangedCallbackHandle == 0) {
			return;
		}

		nativeDestroyModelSceneSymbolLoadStatusChangedCallback(handle, mLoadStatusChangedCallbackHandle);
		mLoadStatusChangedCallbackHandle = 0;
		mLoadStatusChangedCallbackListener = null;
	}

	private void destroyRequestRequiredCallback() {

		if (mRequestRequiredCallbackHandle == 0) {
			return;
		}

		nativeDestroyModelSceneSymbolRequestRequiredCallback(handle, mRequestRequiredCallbackHandle);
		mRequestRequiredCallbackHandle = 0;
		mRequestRequiredCallbackListener = null;
	}

	private CoreModelSceneSymbol() {
	}

	public CoreModelSceneSymbol(String uri, float size) {
		super();

		// The size argument is passed to native code as the model's scale.
		long handle = nativeCreateWithURIScale(uri, size);
		this.handle = handle;
	}

	/**
	 * Adopts an existing native handle, and 0 gives null rather than an empty wrapper. If the
	 * no-argument construction left a native object in handle, that object is destroyed first so
	 * the adopted handle replaces it.
	 */
	public static CoreModelSceneSymbol fromHandle(long handle) {
		CoreModelSceneSymbol result = null;

		if (handle != 0) {
			result = new CoreModelSceneSymbol();
			if (result.handle != 0) {
				CoreSymbol.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	@Override
	public void addLoadErrorListener(ErrorCallback2 listener) {

		// Any earlier registration is released first, so at most one done-loading listener is
		// active, and a null listener simply unregisters.
		destroyDoneLoadingCallback();
		if (listener != null) {
			mDoneLoadingCallbackListener = new WeakReference<>(listener);
			// The native side receives this wrapper, not the listener, so the listener is reached
			// only through the weak reference.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(handle, this);
		}
	}

	@Override
	public void addLoadStatusListener(LoadStatusCallback listener) {

		// Uses the same release-then-register order as addLoadErrorListener.
		destroyLoadStatusChangedCallback();
		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(handle, this);
		}
	}

	@Override
	public void setRequestRequiredListener(RequestRequiredListener listener) {

		destroyRequestRequiredCallback();
		if (listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<>(listener);
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(handle, this);
		}
	}

	public void setSymbolSizeUnits(SymbolSizeUnits value) {
		// value must not be null, because its int code is read here.
		nativeSetSymbolSizeUnits(getHandle(), value.getValue());
	}

	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	@Override
	public void load() {
		nativeLoad(getHandle());
	}

	@Override
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	@Override
	public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreModelSceneSymbol.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public CoreError getLoadError() {
		long nativeHandle = nativeGetLoadError(getHandle());

		return CoreError.fromHandle(nativeHandle);
	}

	@Override
	public LoadStatus2 getLoadStatus() {
		int nativeValue = nativeGetLoadStatus(getHandle());

		return LoadStatus2.fromValue(nativeValue);
	}

	/**
	 * If no listener is registered or it has been collected, the wrapped error is disposed here
	 * because nothing else receives it. Otherwise the listener gets the error and its release is
	 * left to the listener.
	 */
	public void onDoneLoading(long errorHandle) {

		CoreError coreError = CoreError.fromHandle(errorHandle);

		ErrorCallback2 listener = mDoneLoadingCallbackListener != null? mDoneLoadingCallbackListener.get() : null;
		if (listener != null) {
			listener.onError(coreError);
		} else if (coreError != null) {
			coreError.dispose();
		}
	}

	public void onLoadStatusChanged(int newLoadStatus) {

		LoadStatusCallback listener = mLoadStatusChangedCallbackListener != null? mLoadStatusChangedCallbackListener.get() : null;
		if (listener != null) {
			// The int status is converted only when a listener exists to receive it.
			LoadStatus2 cppNewLoadStatus = LoadStatus2.fromValue(newLoadStatus);
			listener.onLoadStatusChanged(cppNewLoadStatus);
		}
	}

	public void onRequestRequired(long requestHandle) {

		// Follows the same hand-off rule as onDoneLoading: the listener gets the request, or the
		// request is disposed when no listener is reachable.
		CoreRequest coreRequest = CoreRequest.fromHandle(requestHandle);

		RequestRequiredListener listener = mRequestRequiredCallbackListener != null? mRequestRequiredCallbackListener.get() : null;
		if (listener != null) {
			listener.onRequestRequired(coreRequest);
		} else if (coreRequest != null) {
			coreRequest.dispose();
		}
	}

	public SymbolSizeUnits getSymbolSizeUnits() {
		int nativeNewValue = nativeGetSymbolSizeUnits(getHandle());
		return SymbolSizeUnits.fromValue(nativeNewValue);
	}
}
