/*
 * Wraps a native ENC exchange set that is referenced by a long handle, and forwards loading,
 * dataset, path and readme queries to static native methods. There are three listener slots:
 * done-loading, load-status and request-required. Each listener is held only through a weak
 * reference. Registering a listener first destroys any earlier native registration for that slot,
 * then hands this wrapper to native code as the callback target. The public on... methods then
 * look up the weak listener and forward the event to it. dispose runs at most once, from finalize,
 * and releases every callback registration before it destroys the native handle and zeroes it.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCExchangeSet implements LoadableItem {

	/**
	 * Zero means no native object: the no-argument constructor leaves it zero and dispose resets
	 * it to zero.
	 */
	public long nativeHandle;

	private long mDoneLoadingCallbackHandle;
	/**
	 * A weak reference, so this wrapper does not keep the listener reachable; once the listener is
	 * collected, its events are dropped.
	 */
	private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;

	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;

	private long mRequestRequiredCallbackHandle;
	private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;

	static {
		// Runs once when the class loads, so the runtime environment is initialized before any
		// native method of this class is invoked.
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Constructs a {@code CoreENCExchangeSet}.
	 */
	public CoreENCExchangeSet() {
	}

	/**
	 * Constructs a {@code CoreENCExchangeSet}.
	 *
	 * @param paths a list of full path file names of the exchange set
	 */
	public CoreENCExchangeSet(CoreArray paths) {
		// A null paths array is sent to native code as handle 0.
		nativeHandle = nativeCreateWithPaths(paths != null ? paths.getHandle() : 0);
	}

	private static native long nativeCreateWithPaths(long pathsHandle);

	private static native long nativeGetDatasets(long nativeHandle);

	private static native long nativeGetPaths(long nativeHandle);

	private static native byte[] nativeGetReadme(long nativeHandle);

	private static native long nativeSetDoneLoadingCallback(long nativeHandle, Object callback);

	private static native void nativeDestroyENCExchangeSetDoneLoadingCallback(long nativeHandle,
	  long callbackHandle);

	private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, Object callback);

	private static native void nativeDestroyENCExchangeSetLoadStatusChangedCallback(long nativeHandle,
	  long callbackHandle);

	private static native long nativeSetRequestRequiredCallback(long nativeHandle, Object callback);

	private static native void nativeDestroyENCExchangeSetRequestRequiredCallback(long nativeHandle,
	  long callbackHandle);

	private static native void nativeCancelLoad(long nativeHandle);

	private static native void nativeLoad(long nativeHandle);

	private static native void nativeRetryLoad(long nativeHandle);

	private static native long nativeGetLoadError(long nativeHandle);

	private static native int nativeGetLoadStatus(long nativeHandle);

	public static native void nativeDestroy(long nativeHandle);

	@Override
	public void addLoadErrorListener(ErrorCallback2 listener) {
		// Clearing first keeps at most one done-loading registration per wrapper, and passing null
		// simply unregisters.
		this.clearDoneLoadingCallback();
		if (listener != null) {
			mDoneLoadingCallbackListener = new WeakReference<ErrorCallback2>(listener);
			// Native code receives this wrapper rather than the listener, so events are routed
			// through onDoneLoading.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(nativeHandle, this);
		}
	}

	@Override
	public void addLoadStatusListener(LoadStatusCallback listener) {
		this.clearLoadStatusChangedCallback();
		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<LoadStatusCallback>(listener);
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(nativeHandle, this);
		}
	}

    @Override
    public void setRequestRequiredListener(RequestRequiredListener listener) {
        this.clearRequestRequiredCallback();
        if (listener != null) {
            this.mRequestRequiredCallbackListener = new WeakReference<RequestRequiredListener>(listener);
            this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(nativeHandle, this);
        }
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

	/**
	 * Only dispose calls this, so all three registrations are released together.
	 */
	private void clearCallbacks() {
		this.clearDoneLoadingCallback();
		this.clearLoadStatusChangedCallback();
		this.clearRequestRequiredCallback();
	}

	private void clearDoneLoadingCallback() {
		// A zero handle means nothing is registered, which makes repeated calls no-ops.
		if (mDoneLoadingCallbackHandle != 0) {
			nativeDestroyENCExchangeSetDoneLoadingCallback(nativeHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void clearLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyENCExchangeSetLoadStatusChangedCallback(nativeHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void clearRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyENCExchangeSetRequestRequiredCallback(nativeHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	/**
	 * compareAndSet lets only the first caller run the teardown, even if dispose is reached
	 * concurrently.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {
			// Callbacks are released before nativeDestroy, so their destroy calls still receive
			// the live nativeHandle.
			this.clearCallbacks();
			if (this.getHandle() != 0)
				nativeDestroy(this.getHandle());
			nativeHandle = 0;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void finalize() throws Throwable {
		// Any exception from dispose is logged to standard error and not rethrown, and
		// super.finalize still runs in the finally block.
		try {
			this.dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreENCExchangeSet.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public CoreError getLoadError() {
		long result = nativeGetLoadError(getHandle());
		return CoreError.fromHandle(result);
	}

	@Override
	public LoadStatus2 getLoadStatus() {
		int result = nativeGetLoadStatus(getHandle());
		return LoadStatus2.fromValue(result);
	}

	/**
	 * Gets a list of the ENC datasets included in this exchange set.
	 *
	 * @return a list of ENC datasets
	 */
	public CoreArray getDatasets() {
		long result = nativeGetDatasets(getHandle());
		return CoreArray.fromHandle(result);
	}

	public long getHandle() {
		return nativeHandle;
	}

	/**
	 * Gets a list of the full path file names of the ENC Dataset files in this exchange set.
	 *
	 * @return a list of the full path file names of the ENC Dataset files in this exchange set
	 */
	public CoreArray getPaths() {
		long result = nativeGetPaths(getHandle());
		return CoreArray.fromHandle(result);
	}

	/**
	 * The readme text for the exchange set, if available.
	 */
	public String getReadme() {
		String result;
		// A null byte array yields a null string; otherwise the bytes are decoded as UTF-8. If
		// that decoding fails with UnsupportedEncodingException, it is rethrown wrapped in an
		// ArcGISRuntimeException.
		byte[] resultData = nativeGetReadme(getHandle());
		if (resultData != null) {
			try {
				result = new String(resultData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
				  ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		} else {
			result = null;
		}
		return result;
	}

	public void onDoneLoading(long errorHandle) {
		CoreError arg;
		// The error handle is wrapped before the listener is checked. If the weak listener is
		// still alive, it receives the CoreError; otherwise the error is disposed here.
		arg = CoreError.fromHandle(errorHandle);
		ErrorCallback2 listener = null;
		if (mDoneLoadingCallbackListener != null) {
			listener = mDoneLoadingCallbackListener.get();
		}
		if (listener != null) {
			listener.onError(arg);
		} else if (arg != null) {
			arg.dispose();
		}

	}

	public void onLoadStatusChanged(int status) {
		LoadStatusCallback listener = null;
		if (mLoadStatusChangedCallbackListener != null) {
			listener = mLoadStatusChangedCallbackListener.get();
		}
		// The raw status is converted with LoadStatus2.fromValue only when a live listener exists;
		// otherwise the event is silently ignored.
		if (listener != null) {
			listener.onLoadStatusChanged(LoadStatus2.fromValue(status));
		}

	}

	public void onRequestRequired(long requestHandle) {
        // Same rule as onDoneLoading: the request goes to a live listener, and if there is none
        // the wrapper is disposed here.
        CoreRequest arg = CoreRequest.fromHandle(requestHandle);
        RequestRequiredListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
            listener.onRequestRequired(arg);
        } else if (arg != null) {
            arg.dispose();
        }

    }

}
