/*
 * Wraps a native geodatabase sync task made from a URL string and exposes its operations as native
 * calls whose returned handles are wrapped as CoreTask, job or service-info objects. The same
 * object is the callback target for three native events: done loading, load status changed and
 * request required. Each add or set method removes the earlier registration, keeps the new
 * listener only through a WeakReference, and registers this object, so native code calls
 * onDoneLoading, onLoadStatusChanged or onRequestRequired here. dispose, run once from finalize,
 * removes the registrations before it destroys the task handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodatabaseSyncTask implements StringCallback, LoadableItem {

	/**
	 * Handle of the native task; zero means none, as after the no-argument constructor or after
	 * dispose.
	 */
	public long nativeHandle;

	private final AtomicBoolean mDisposed;
	/**
	 * Weak references let a listener be garbage collected while still registered; the callback
	 * methods then find null and drop the event.
	 */
	private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;
	/**
	 * Handle of the native registration for this event; zero means nothing is registered, which
	 * the clear methods check before asking native code to remove it.
	 */
	private long mDoneLoadingCallbackHandle;
	private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;
	private long mRequestRequiredCallbackHandle;

	private static native long nativeCreateDefaultGenerateGeodatabaseParametersAsync(long nativeHandle,
			long nativeHandle1);

	private static native long nativeCreateDefaultSyncGeodatabaseParametersAsync(long nativeHandle,
			long nativeHandle1);

	private static native long nativeCreateDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(long nativeHandle,
			long nativeHandle1, int i);

	private static native long nativeCreateWithURL(String string);

	private static native long nativeExportDeltaAsync(long nativeHandle, String string);

	private static native long nativeGenerateGeodatabase(long nativeHandle, long nativeHandle1, String string);

	private static native long nativeGetFeatureServiceInfo(long nativeHandle);

	private static native long nativeImportGeodatabaseDeltaAsync(long nativeHandle, long nativeHandle1, String string);

	private static native long nativeImportDeltaAsync(long nativeHandle, String string);

	private static native long nativeRegisterSyncEnabledGeodatabaseAsync(long nativeHandle, long nativeHandle1);

	private static native long nativeSyncGeodatabase(long nativeHandle, long nativeHandle1, long nativeHandle2);

	private static native long nativeSyncGeodatabaseWithSyncDirection(long nativeHandle, int i, boolean flag,
			long nativeHandle1);

	private static native long nativeUnregisterGeodatabaseAsync(long nativeHandle, long nativeHandle1);

	private static native long nativeUnregisterGeodatabaseWithSyncIdAsync(long nativeHandle, long nativeHandle1);

	private static native byte[] nativeGetAPIKey(long nativeHandle);

	private static native long nativeGetLoadError(long nativeHandle);

	private static native int nativeGetLoadStatus(long nativeHandle);

	private static native byte[] nativeGetURL(long nativeHandle);

	private static native void nativeLoad(long nativeHandle);

	private static native void nativeRetryLoad(long nativeHandle);

	private static native long nativeSetDoneLoadingCallback(long nativeHandle, Object object);

	private static native void nativeSetAPIKey(long nativeHandle, String string);

	private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, Object object);

	private static native long nativeSetRequestRequiredCallback(long nativeHandle, Object object);

	/**
	 * Static and independent of any task handle; a null geodatabase is passed as handle 0.
	 */
	public static CoreTask exportDelta(CoreGeodatabase coreGeodatabase, String string) {

		return CoreTask
				.fromHandle(nativeExportDeltaAsync(coreGeodatabase != null ? coreGeodatabase.getHandle() : 0, string));
	}

	public static CoreTask importDelta(CoreGeodatabase coreGeodatabase, String string) {

		return CoreTask
				.fromHandle(nativeImportDeltaAsync(coreGeodatabase != null ? coreGeodatabase.getHandle() : 0, string));
	}

	public CoreGeodatabaseSyncTask(String string) {

		this.mDisposed = new AtomicBoolean(false);
		this.nativeHandle = nativeCreateWithURL(string);
	}

	private void clearDoneLoadingCallback() {
		// Resetting both fields makes a second call do nothing, so it can be used freely before
		// each new registration and in dispose.
		if (mDoneLoadingCallbackHandle != 0) {
			this.nativeDestroyGeodatabaseSyncTaskDoneLoadingCallback(this.nativeHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	@Override
	public void addLoadErrorListener(ErrorCallback2 error) {

		// Removing the old registration first keeps at most one native done-loading registration;
		// passing null just removes it.
		clearDoneLoadingCallback();
		if (error != null) {
			mDoneLoadingCallbackListener = new WeakReference<ErrorCallback2>(error);
			// This object, not the listener, is passed to native code, so events come through
			// onDoneLoading, which looks the listener up through the weak reference.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.nativeHandle, this);
		}
	}

	private void clearLoadStatusChangedCallback() {

		if (mLoadStatusChangedCallbackHandle != 0) {
			this.nativeDestroyGeodatabaseSyncTaskLoadStatusChangedCallback(this.nativeHandle,
					mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	@Override
	public void addLoadStatusListener(LoadStatusCallback listener) {

		// Same replace-then-register steps as addLoadErrorListener; the event comes back through
		// onLoadStatusChanged.
		clearLoadStatusChangedCallback();
		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<LoadStatusCallback>(listener);
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.nativeHandle, this);
		}
	}

	private void clearRequestRequiredCallback() {

		if (mRequestRequiredCallbackHandle != 0) {
			this.nativeDestroyGeodatabaseSyncTaskRequestRequiredCallback(this.nativeHandle,
					mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	@Override
	public void setRequestRequiredListener(RequestRequiredListener listener) {

		// Same replace-then-register steps; the event comes back through onRequestRequired.
		clearRequestRequiredCallback();
		if (listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<RequestRequiredListener>(listener);
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.nativeHandle, this);
		}
	}

	public CoreGenerateGeodatabaseJob generateGeodatabase(
			CoreGenerateGeodatabaseParameters coreGenerateGeodatabaseParameters, String string) {

		return CoreGenerateGeodatabaseJob
				.fromHandle(nativeGenerateGeodatabase(this.getHandle(),
						(coreGenerateGeodatabaseParameters != null) ? coreGenerateGeodatabaseParameters.getHandle() : 0,
						string));
	}

	public CoreSyncGeodatabaseJob syncGeodatabase(CoreSyncGeodatabaseParameters coreSyncGeodatabaseParameters,
			CoreGeodatabase geodatabase) {

		return CoreSyncGeodatabaseJob.fromHandle(nativeSyncGeodatabase(this.getHandle(),
				(coreSyncGeodatabaseParameters != null) ? coreSyncGeodatabaseParameters.getHandle() : 0,
				geodatabase != null ? geodatabase.getHandle() : 0));
	}

	public CoreSyncGeodatabaseJob syncGeodatabaseWithDirection(SyncDirection nativeValue, boolean bool,
			CoreGeodatabase coreGeodatabase) {

		return CoreSyncGeodatabaseJob.fromHandle(nativeSyncGeodatabaseWithSyncDirection(this.getHandle(),
				nativeValue.getValue(), bool, coreGeodatabase != null ? coreGeodatabase.getHandle() : 0));
	}

	@Override
	public void setLabel(String string) {

		// The label is written through nativeSetAPIKey, and getLabel reads the same value back
		// through nativeGetAPIKey.
		nativeSetAPIKey(this.getHandle(), string);
	}

	public CoreTask unregisterGeodatabaseWithSyncId(CoreGUID coreGUID) {

		return CoreTask.fromHandle(nativeUnregisterGeodatabaseWithSyncIdAsync(this.getHandle(),
				(coreGUID != null) ? coreGUID.getHandle() : 0));
	}

	public CoreTask createDefaultSyncParameters(CoreGeodatabase coreGeodatabase) {

		return CoreTask.fromHandle(nativeCreateDefaultSyncGeodatabaseParametersAsync(this.getHandle(),
				coreGeodatabase != null ? coreGeodatabase.getHandle() : 0));
	}

	public CoreTask createDefaultSyncParametersWithDirection(CoreGeodatabase coreGeodatabase,
			SyncDirection nativeValue) {

		// As in syncGeodatabaseWithDirection, a null direction throws NullPointerException, while
		// a null geodatabase becomes 0.
		return CoreTask.fromHandle(nativeCreateDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(this.getHandle(),
				(coreGeodatabase != null) ? coreGeodatabase.getHandle() : 0, nativeValue.getValue()));
	}

	public CoreTask createDefaultGenerateParameters(CoreGeometry coreGeometry) {

		return CoreTask.fromHandle(nativeCreateDefaultGenerateGeodatabaseParametersAsync(this.getHandle(),
				(coreGeometry != null) ? coreGeometry.getHandle() : 0));
	}

	public CoreTask registerSyncEnabledGeodatabase(CoreGeodatabase geodatabase) {

		return CoreTask.fromHandle(nativeRegisterSyncEnabledGeodatabaseAsync(this.getHandle(),
				(geodatabase != null) ? geodatabase.getHandle() : 0));
	}

	public CoreTask unregisterGeodatabase(CoreGeodatabase coreGeodatabase) {

		return CoreTask.fromHandle(nativeUnregisterGeodatabaseAsync(this.getHandle(),
				(coreGeodatabase != null) ? coreGeodatabase.getHandle() : 0));
	}

	public CoreTask importGeodatabaseDelta(CoreGeodatabase coreGeodatabase, String string) {

		return CoreTask.fromHandle(nativeImportGeodatabaseDeltaAsync(this.getHandle(),
				coreGeodatabase != null ? coreGeodatabase.getHandle() : 0, string));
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

	private void dispose() {

		// Callbacks are removed before nativeDestroy because each clear method passes
		// this.nativeHandle to native code, which still has to refer to the live task at that
		// point.
		if (mDisposed.compareAndSet(false, true)) {

			clearCallbacks();
			if (this.getHandle() != 0) {

				nativeDestroy(this.getHandle());
			}

			// Zeroing the handle makes later calls pass 0 rather than a handle that was already
			// destroyed.
			this.nativeHandle = 0;
		}
	}

	private static native void nativeCancelLoad(long nativeHandle);

	public static native void nativeDestroy(long nativeHandle);

	private static native void nativeDestroyGeodatabaseSyncTaskDoneLoadingCallback(long nativeHandle,
			long callbackHandle);

	private static native void nativeDestroyGeodatabaseSyncTaskLoadStatusChangedCallback(long nativeHandle,
			long callbackHandle);

	private static native void nativeDestroyGeodatabaseSyncTaskRequestRequiredCallback(long nativeHandle,
			long callbackHandle);

	@Override
	public void finalize() throws Throwable {

		try {

			this.dispose();
		} catch (Exception exception) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreGeodatabaseSyncTask.\n" + exception.getMessage());
			exception.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	private void clearCallbacks() {

		this.clearDoneLoadingCallback();
		this.clearLoadStatusChangedCallback();
		this.clearRequestRequiredCallback();
	}

	@Override
	public CoreError getLoadError() {

		return CoreError.fromHandle(nativeGetLoadError(getHandle()));
	}

	@Override
	public LoadStatus2 getLoadStatus() {

		return LoadStatus2.fromValue(nativeGetLoadStatus(this.getHandle()));
	}

	public CoreArcGISFeatureServiceInfo getFeatureServiceInfo() {

		return CoreArcGISFeatureServiceInfo.fromHandle(nativeGetFeatureServiceInfo(this.getHandle()));
	}

	public long getHandle() {

		return this.nativeHandle;
	}

	@Override
	public String getLabel() {

		String string;

		byte[] bArray = nativeGetAPIKey(this.getHandle());

		if (bArray == null) {
			string = null;
		} else {
			try {
				// Decoded as UTF-8; a null byte array from native code returns null rather than an
				// empty string.
				string = new String(bArray, "UTF-8");
			} catch (UnsupportedEncodingException unsupportedEncodingException) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, unsupportedEncodingException);
			}
		}

		return string;
	}

	public String getUrl() {

		String string;

		byte[] bArray = nativeGetURL(this.getHandle());

		if (bArray == null) {
			string = null;
		} else {
			try {
				string = new String(bArray, "UTF-8");
			} catch (UnsupportedEncodingException unsupportedEncodingException) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, unsupportedEncodingException);
			}
		}

		return string;
	}

	// Called from native code; the error is released if no listener takes it.
	public void onDoneLoading(long l) {

		ErrorCallback2 errorCallback2 = null;

		// The error is wrapped before the listener is looked up, so it can be handed to the
		// listener or released here.
		CoreError coreError = CoreError.fromHandle(l);

		if (mDoneLoadingCallbackListener != null) {
			// get returns null once the listener has been collected, and the event is then treated
			// as unhandled.
			errorCallback2 = mDoneLoadingCallbackListener.get();
		}

		if (errorCallback2 != null) {
			// The listener takes the error; it is not disposed here.
			errorCallback2.onError(coreError);
		} else if (coreError != null) {
			// With no listener the wrapper is disposed here; the null check covers the case where
			// fromHandle produced no wrapper.
			coreError.dispose();
		}
	}

	public void onLoadStatusChanged(int i) {

		LoadStatusCallback loadStatusCallback = null;

		if (mLoadStatusChangedCallbackListener != null) {
			loadStatusCallback = mLoadStatusChangedCallbackListener.get();
		}

		if (loadStatusCallback != null) {
			// The raw int from native code is turned into a LoadStatus2 with fromValue; with no
			// live listener the change is ignored, since there is nothing to release.
			loadStatusCallback.onLoadStatusChanged(LoadStatus2.fromValue(i));
		}
	}

	// Called from native code; the request is released if no listener takes it.
	public void onRequestRequired(long l) {

		RequestRequiredListener requestRequiredListener = null;

		CoreRequest coreRequest = CoreRequest.fromHandle(l);

		if (mRequestRequiredCallbackListener != null) {
			requestRequiredListener = mRequestRequiredCallbackListener.get();
		}

		if (requestRequiredListener != null) {
			// The listener takes the request; otherwise it is disposed below, as onDoneLoading
			// does with errors.
			requestRequiredListener.onRequestRequired(coreRequest);
		} else if (coreRequest != null) {
			coreRequest.dispose();
		}
	}

	/**
	 * Leaves the handle at zero; mDisposed is final, so every constructor has to set it.
	 */
	public CoreGeodatabaseSyncTask() {

		mDisposed = new AtomicBoolean(false);
	}

	static {

		// Makes sure the runtime environment is set up before any native method of this class
		// runs.
		ArcGISRuntimeEnvironment.initialize();
	}
}
