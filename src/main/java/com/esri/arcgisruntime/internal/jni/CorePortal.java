/*
 * Wraps a native portal behind a long handle and implements the loadable contract: load, retry,
 * cancel, load status and load error. Up to four listeners can be registered (done loading, load
 * status changed, request required, portal info request). Each is held only through a
 * WeakReference, while native code is given this wrapper and calls back into the on* methods.
 * Those methods look up the listener and forward the event. Each registration also yields a native
 * listener handle that must be destroyed against the portal handle. For that reason dispose
 * removes all callbacks before destroying the portal itself.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * JNI wrapper for the native Portal class.
 */
public class CorePortal implements LongProvider, LoadableItem
{
  static
  {
    // Initializes the runtime environment when the class loads, before any native portal call.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Native portal address, 0 when none; the callback removal methods read it directly.
   */
  public long handle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Instance id cached on first use by getValue; volatile so a value written by one thread is seen
   * by others.
   */
  private volatile Long mInstanceId;

  // WeakReference to the DoneLoading callback and the native listener handle.
  private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;
  /**
   * Nonzero only while a done-loading callback is registered natively; the remove method checks it
   * before calling native code.
   */
  private long mDoneLoadingCallbackHandle;

  /**
   * Held weakly, so once the caller drops its own reference the listener can be collected and
   * status events are then ignored.
   */
  private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;

  /**
   * Weak reference to the request-required listener; when it is empty, incoming requests are
   * disposed in onRequestRequired.
   */
  private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;

  /**
   * Weak reference and native handle for the portal-info request listener, kept in the same way as
   * the other three pairs.
   */
  private WeakReference<PortalInfoRequestListener> mPortalInfoRequestCallbackListener;
  private long mPortalInfoRequestCallbackHandle;

  public CorePortal()
  {
    // Creates no native object, which lets fromHandle adopt a handle without first destroying a
    // throwaway one.
    this.handle = 0;
  }

  public CorePortal(String URL)
  {
    // Creates the native portal for the given URL string.
    this.handle = nativeCreateWithURL(URL);
  }

  /**
   * Returns null for handle 0; otherwise it wraps the handle in a new CorePortal, whose default
   * constructor leaves the handle at 0, so the nativeDestroy branch is not taken.
   */
  public static CorePortal fromHandle(long handle)
  {
    CorePortal object = null;

    if (handle != 0)
    {
      object = new CorePortal();

      if (0 != object.handle)
      {
        CorePortal.nativeDestroy(object.handle);
      }

      object.handle = handle;
    }
    return object;
  }

  private static native long nativeCreateWithURL(String url);

  public static native void nativeDestroy(long portalHandle);

  private static native void nativeCancelLoad(long nativeHandle);

  private static native void nativeDestroyPortalDoneLoadingCallback(long nativeHandle, long listenerHandle);

  private static native void nativeDestroyPortalLoadStatusChangedCallback(long nativeHandle, long listenerHandle);

  private static native void nativeDestroyPortalPortalInfoRequestCallback(long nativeHandle, long listenerHandle);

  private static native void nativeDestroyPortalRequestRequiredCallback(long nativeHandle, long listenerHandle);

  private static native long nativeFetchLicenseInfoAsync(long nativeHandle);

  private static native long nativeGetInstanceId(long nativeHandle);

  private static native long nativeGetLoadError(long nativeHandle);

  private static native int nativeGetLoadStatus(long nativeHandle);

  private static native byte[] nativeGetURL(long nativeHandle);

  private static native void nativeLoad(long nativeHandle);

  private static native void nativeRetryLoad(long nativeHandle);

  private static native long nativeSetDoneLoadingCallback(long nativeHandle, Object listenerRef);

  private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, Object listenerRef);

  private static native void nativeSetPortalInfoOrError(long nativeHandle, long portalInfo, Throwable error);

  private static native long nativeSetPortalInfoRequestCallback(long nativeHandle, Object listenerRef);

  private static native long nativeSetRequestRequiredCallback(long nativeHandle, Object listenerRef);

  private void removeCallbacks()
  {
    // Detaches all four native registrations; each remove call does nothing if that callback was
    // never set.
    this.removeDoneLoadingCallback();
    this.removeLoadStatusChangedCallback();
    this.removePortalInfoRequestCallback();
    this.removeRequestRequiredCallback();
  }

  public void close()
  {
    // Explicit release: it runs the same dispose as finalization, so calling close first makes the
    // finalizer do nothing.
    this.dispose();
  }

  public void setPortalInfoOrError(CorePortalInfo portalInfo, Throwable error)
  {
    // A null portalInfo is sent as handle 0 and the error is passed through as is, so native code
    // receives both values in one call.
    nativeSetPortalInfoOrError(this.getHandle(), (portalInfo != null) ? portalInfo.getHandle() : 0, error);
  }

  @Override
  public void addLoadErrorListener(ErrorCallback2 doneLoadingCallbackListener)
  {
    // Any earlier done-loading registration is destroyed first, so there is at most one at a time;
    // passing null therefore simply unregisters.
    this.removeDoneLoadingCallback();

    if (doneLoadingCallbackListener != null)
    {
      mDoneLoadingCallbackListener = new WeakReference<>(doneLoadingCallbackListener);
      // Native code is given this wrapper, not the listener; it reaches the listener later through
      // onDoneLoading and the weak reference.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.handle, this);
    }
  }

  @Override
  public void addLoadStatusListener(LoadStatusCallback loadStatusChangedCallbackListener)
  {
    // Replacing works the same way as for done loading: the old native registration is freed
    // before a new one is made.
    this.removeLoadStatusChangedCallback();

    if (loadStatusChangedCallbackListener != null)
    {
      mLoadStatusChangedCallbackListener = new WeakReference<>(loadStatusChangedCallbackListener);
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.handle, this);
    }
  }

  @Override
  public void setRequestRequiredListener(RequestRequiredListener requestRequiredCallbackListener)
  {
    // Clears the previous request-required registration; with a null argument nothing new is
    // registered.
    this.removeRequestRequiredCallback();

    if (requestRequiredCallbackListener != null)
    {
      mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.handle, this);
    }
  }

  public void setPortalInfoRequestCallback(PortalInfoRequestListener portalInfoRequestCallbackListener)
  {
    // Removes any existing portal-info registration before registering this listener, if one is
    // given.
    this.removePortalInfoRequestCallback();

    if (portalInfoRequestCallbackListener != null)
    {
      mPortalInfoRequestCallbackListener = new WeakReference<>(portalInfoRequestCallbackListener);
      mPortalInfoRequestCallbackHandle = nativeSetPortalInfoRequestCallback(this.handle, this);
    }
  }

  @Override
  public void cancelLoad()
  {
    CorePortal.nativeCancelLoad(this.getHandle());
  }

  @Override
  public Long getValue()
  {
    // Only the first call reaches native code; later calls return the cached Long.
    if (null == mInstanceId)
    {
      mInstanceId = new java.lang.Long(CorePortal.nativeGetInstanceId(this.getHandle()));
    }
    return mInstanceId;
  }

  @Override
  public void load()
  {
    CorePortal.nativeLoad(this.getHandle());
  }

  @Override
  public void retryLoad()
  {
    CorePortal.nativeRetryLoad(this.getHandle());
  }

  @Override
  public void finalize() throws Throwable
  {
    try
    {
      // Failures in dispose are logged, not thrown, and super.finalize runs in the finally block.
      this.dispose();
    }
    catch (Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CorePortal.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  @Override
  public CoreError getLoadError()
  {
    return CoreError.fromHandle(CorePortal.nativeGetLoadError(this.getHandle()));
  }

  @Override
  public LoadStatus2 getLoadStatus()
  {
    return LoadStatus2.fromValue(CorePortal.nativeGetLoadStatus(this.getHandle()));
  }

  public CoreTask fetchLicenseInfoAsync()
  {
    return CoreTask.fromHandle(CorePortal.nativeFetchLicenseInfoAsync(this.getHandle()));
  }

  private void removeDoneLoadingCallback()
  {
     // Skips the native call when nothing is registered, and clears both fields afterwards so a
     // second call is harmless.
     if (mDoneLoadingCallbackHandle != 0)
     {
       nativeDestroyPortalDoneLoadingCallback(handle, mDoneLoadingCallbackHandle);

       mDoneLoadingCallbackHandle = 0;
       mDoneLoadingCallbackListener = null;
     }
  }

  private void removeLoadStatusChangedCallback()
  {
    if (mLoadStatusChangedCallbackHandle != 0)
    {
      // Uses the portal handle, so this must run while the portal still exists, as dispose
      // arranges.
      nativeDestroyPortalLoadStatusChangedCallback(handle, mLoadStatusChangedCallbackHandle);

      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void removeRequestRequiredCallback()
  {
    if (mRequestRequiredCallbackHandle != 0)
    {
      nativeDestroyPortalRequestRequiredCallback(handle, mRequestRequiredCallbackHandle);

      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private void removePortalInfoRequestCallback()
  {
    if (mPortalInfoRequestCallbackHandle != 0)
    {
      nativeDestroyPortalPortalInfoRequestCallback(handle, mPortalInfoRequestCallbackHandle);

      mPortalInfoRequestCallbackHandle = 0;
      mPortalInfoRequestCallbackListener = null;
    }
  }

  private void dispose()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      // Callbacks are removed while the handle is still valid, because each native removal takes
      // the portal handle.
      this.removeCallbacks();

      if (0 != this.getHandle())
      {
        CorePortal.nativeDestroy(this.getHandle());
      }
      this.handle = 0;
    }
  }

  public long getHandle()
  {
    return this.handle;
  }

  public String getURL()
  {
    String URL = null;
    // Native code returns UTF-8 bytes; null means getURL returns null.
    byte[] URL_bytes = CorePortal.nativeGetURL(this.getHandle());

    if (null != URL_bytes)
    {
      try
      {
        URL = new String(URL_bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException ex)
      {
        // UTF-8 support is required of every Java platform, so this wrap is not expected to run.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
      }
    }

    return URL;
  }

  // Triggers the DoneLoading listener when called from the native layer.
  public void onDoneLoading(long errorHandle)
  {
    // Wraps the native error handle; the listener receives whatever CoreError.fromHandle gives for
    // it.
    CoreError error = CoreError.fromHandle(errorHandle);
    ErrorCallback2 doneLoadingCallbackListener = (mDoneLoadingCallbackListener == null) ? null : mDoneLoadingCallbackListener.get();
    if (doneLoadingCallbackListener != null)
    {
      doneLoadingCallbackListener.onError(error);
    }
    else if (error != null)
      // if no callback has been registered, dispose the error
    {
      // No live listener takes the error, so it is released here rather than left to finalization.
      error.dispose();
    }
  }

  // Triggers the LoadStatusChangedCallback listener when called from the native layer.
  public void onLoadStatusChanged(int loadStatus)
  {
    LoadStatusCallback loadStatusChangedCallbackListener = (mLoadStatusChangedCallbackListener == null) ? null : mLoadStatusChangedCallbackListener.get();
    if (loadStatusChangedCallbackListener != null)
    {
      // The raw int from native code is converted with LoadStatus2.fromValue before it is
      // delivered.
      loadStatusChangedCallbackListener.onLoadStatusChanged(LoadStatus2.fromValue(loadStatus));
    }
  }

  // Triggers the RequestRequiredCallback listener when called from the native layer.
  public void onRequestRequired(long requestHandle)
  {
    // The request is wrapped before the listener lookup so that it can be disposed if no listener
    // is present.
    CoreRequest request = CoreRequest.fromHandle(requestHandle);
    RequestRequiredListener requestRequiredCallbackListener = (mRequestRequiredCallbackListener == null) ? null : mRequestRequiredCallbackListener.get();
    if (requestRequiredCallbackListener != null)
    {
      requestRequiredCallbackListener.onRequestRequired(request);
    }
    else if (request != null) // if no callback has been registered, dispose the request
    {
      request.dispose();
    }
  }

  // Triggers the PortalInfoRequest listener when called from the native layer.
  public void onPortalInfoRequest()
  {
    PortalInfoRequestListener portalInfoRequestCallbackListener = (mPortalInfoRequestCallbackListener == null) ? null : mPortalInfoRequestCallbackListener.get();
    if (portalInfoRequestCallbackListener != null)
    {
      // No data arrives with this event; the listener is only told that portal info is wanted.
      portalInfoRequestCallbackListener.onPortalInfoRequest();
    }
  }
}
