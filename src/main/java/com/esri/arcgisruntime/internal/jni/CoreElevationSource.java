/*
 * Wraps a native elevation source behind a long handle and forwards each getter, setter and load
 * operation to a static native method keyed by that handle. fromHandle chooses the concrete
 * wrapper from the native object type. Three listener kinds (load error, load status and request
 * required) are each held through a weak reference, paired with a native callback handle.
 * Registering a listener replaces any earlier one of the same kind, and the on* methods pass
 * incoming events to the listener if it is still reachable. Disposal runs from the finalizer: it
 * releases every callback registration, destroys the native object, then zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreElevationSource implements InstanceIdentifiable, LoadableItem {

    static {
        // Runs once when the class loads, so the runtime environment is initialized before any
        // static native method here can be called.
        ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Set exactly once by dispose, so callback release and native destruction run at most once
     * even if dispose is reached twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Each listener kind keeps a pair: a native callback handle, which is 0 when none is
     * registered, and a weak reference to the Java listener. The destroy helpers clear both parts
     * together.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;

    /**
     * Cached instance id. It stays null until the first getValue call, and volatile makes a value
     * written by one thread visible to other threads.
     */
    private volatile Long mInstanceId;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;
    /**
     * Handle of the native object. A value of 0 means there is no native object, and dispose sets
     * it to 0 after destroying it.
     */
    public long handle;

    /**
     * Returns null for a 0 handle. Otherwise it asks native code for the object type and builds
     * the matching subclass wrapper; for example, a handle whose type is RASTERELEVATIONSOURCE
     * becomes a CoreRasterElevationSource.
     */
    public static CoreElevationSource fromHandle(long nativeHandle) {
        CoreElevationSource result = null;

        if (nativeHandle != 0) {
            int objType = nativeGetObjectType(nativeHandle);
            ElevationSourceType classType = ElevationSourceType.fromValue(objType);
            switch (classType) {
                case RASTERELEVATIONSOURCE:
                    result = CoreRasterElevationSource.fromHandle(nativeHandle);
                    break;
                case ARCGISTILEDELEVATIONSOURCE:
                    result = CoreArcGISTiledElevationSource.fromHandle(nativeHandle);
                    break;
                default:
                    // Any other type has no Java wrapper here, so the call fails instead of
                    // returning a base-class object.
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + classType.toString());
            }
        }

        return result;
    }

    private static native long nativeGetInstanceId(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object callbackTarget);

    private static native void nativeDestroyElevationSourceDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object callbackTarget);

    private static native void nativeDestroyElevationSourceLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object callbackTarget);

    private static native void nativeDestroyElevationSourceRequestRequiredCallback(long handle, long callbackHandle);

    private static native void nativeSetName(long handle, String name);

    private static native byte[] nativeGetName(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native void nativeSetIsEnabled(long handle, boolean enabled);

    private static native boolean nativeGetIsEnabled(long handle);

    public static native void nativeDestroy(long handle);

    @Override
    public void addLoadErrorListener(ErrorCallback2 listener) {
        // Drops any earlier registration first, so at most one native done-loading callback exists
        // at a time. Passing null only unregisters.
        destroyDoneLoadingCallback();
        if (listener != null) {
            // The listener is held weakly, so this object does not keep it alive. If the listener
            // is collected, later events find no listener.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this object as the callback target, and the returned handle is
            // kept so the registration can be destroyed later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(handle, this);
        }
    }

    private void destroyDoneLoadingCallback() {
        // A 0 handle means nothing is registered, so repeated calls do nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyElevationSourceDoneLoadingCallback(handle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    @Override
    public void addLoadStatusListener(LoadStatusCallback loadStatusListener) {
        destroyLoadStatusChangedCallback();
        if (loadStatusListener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(loadStatusListener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(handle, this);
        }
    }

    private void destroyLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyElevationSourceLoadStatusChangedCallback(handle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    @Override
    public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
        destroyRequestRequiredCallback();
        if (requestRequiredListener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredListener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(handle, this);
        }
    }

    private void destroyRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyElevationSourceRequestRequiredCallback(handle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    public void setName(String name) {
        nativeSetName(getHandle(), name);
    }

    public void setEnabled(boolean enable) {
        nativeSetIsEnabled(getHandle(), enable);
    }

    private void releaseCallbacks() {
        destroyDoneLoadingCallback();
        destroyLoadStatusChangedCallback();
        destroyRequestRequiredCallback();
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public Long getValue() {
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    private void dispose() {
        // Only the first caller, the one that flips the flag from false to true, performs the
        // release and destruction.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are destroyed while the handle is still valid, because each destroy call
            // takes it as an argument.
            releaseCallbacks();

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so that later getHandle calls return 0 instead of the destroyed handle.
            handle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions from dispose are logged, not propagated, and super.finalize still runs in
            // the finally block.
            dispose();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of " + CoreElevationSource.class.getSimpleName() + ".\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public CoreError getLoadError() {
        final long loadErrorHandle = nativeGetLoadError(getHandle());
        return CoreError.fromHandle(loadErrorHandle);
    }

    @Override
    public LoadStatus2 getLoadStatus() {
        return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public long getHandle() {
        return handle;
    }

    public boolean isEnabled() {
        return nativeGetIsEnabled(getHandle());
    }

    public String getName() {
        String result = null;
        // Native code returns the name as UTF-8 bytes. A null byte array gives a null name.
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null) {
            try {
                result = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // The encoding exception is rethrown as an ArcGISRuntimeException, with the
                // original exception as its cause.
                throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
            }
        }
        return result;
    }

    public ElevationSourceType getObjectType() {
        return ElevationSourceType.fromValue(nativeGetObjectType(getHandle()));
    }

    public void onDoneLoading(long loadStatArgHandle) {
        final CoreError error = CoreError.fromHandle(loadStatArgHandle);

        ErrorCallback2 listener = null;
        if (mDoneLoadingCallbackListener != null) {
            listener = mDoneLoadingCallbackListener.get();
        }
        // The error goes to the listener. When no listener is reachable, the error wrapper is
        // disposed here so its native object is not left alive.
        if (listener != null) {
            listener.onError(error);
        } else if (error != null) {
            error.dispose();
        }
    }

    public void onLoadStatusChanged(int newLoadStatus) {
        // The raw status code is converted to LoadStatus2 only when a listener is still reachable;
        // otherwise the event is dropped.
        LoadStatusCallback listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.onLoadStatusChanged(LoadStatus2.fromValue(newLoadStatus));
        }
    }

    public void onRequestRequired(long requestHandle) {
        // As in onDoneLoading, the request goes to the listener if one is reachable. Otherwise the
        // request wrapper is disposed here.
        final CoreRequest request = CoreRequest.fromHandle(requestHandle);

        RequestRequiredListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
            listener.onRequestRequired(request);
        } else if (request != null) {
            request.dispose();
        }
    }
}
