/*
 * Wraps a native mobile map package, held through the long handle, and forwards opening, closing,
 * loading and property reads to static native methods. Three kinds of listener (done loading, load
 * status, request required) are registered by keeping a weak reference to the listener and passing
 * this wrapper to native code, which returns a registration handle. The on… methods look the weak
 * listener up again and hand it converted values. Teardown runs from finalize through dispose,
 * which releases every callback registration before the native object and then zeroes handle. Two
 * static helpers work on paths alone and need no instance.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMobileMapPackage implements f6_2
{
  static
  {
    // Class initialization happens before any static native method here can run, so the runtime is
    // always initialized before the first native call.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * compareAndSet lets only the first dispose call run the teardown, so a second call cannot
   * destroy the native object twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Each listener field pairs with the registration handle below it; a handle of zero means
   * nothing is registered, and the destroy methods test for that before calling native code.
   */
  private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;
  private long mDoneLoadingCallbackHandle;
  private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;
  /**
   * Address of the native package object; zero means none, as after dispose or the no-argument
   * constructor.
   */
  public long handle;

  /**
   * Leaves handle at zero; fromHandle relies on this to adopt an existing native object.
   */
  public CoreMobileMapPackage()
  {
  }

  public CoreMobileMapPackage(String path)
  {
    // The handle returned here is destroyed by dispose when this wrapper is finalized.
    handle = nativeCreateWithPath(path);
  }

  /**
   * A zero handle gives null, so a native result can be passed straight through; otherwise the
   * wrapper adopts the handle and will destroy it on finalization.
   */
  public static CoreMobileMapPackage fromHandle(long handle)
  {
    CoreMobileMapPackage cmmp = null;
    if (handle != 0)
    {
      cmmp = new CoreMobileMapPackage();
      // release any native object the new wrapper may already hold before adopting the given handle
      if (cmmp.handle != 0)
      {
        nativeDestroy(cmmp.handle);
      }
      cmmp.handle = handle;
    }
    return cmmp;
  }

  private static native long nativeCreateWithPath(String path);

  public static native void nativeDestroy(long handle);

  public void close()
  {
    nativeClose(getHandle());
  }

  private static native void nativeClose(long handle);

  public static CoreTask checkDirectReadSupported(String itemPath)
  {
    return CoreTask.a(nativeIsDirectReadSupportedAsync(itemPath));
  }

  private static native long nativeIsDirectReadSupportedAsync(String path);

  /**
   * Works on paths alone and needs no open package; the native result handle is wrapped as a
   * CoreTask.
   */
  public static CoreTask unpackAsync(String directReadPath, String outputDirectoryPath)
  {
    return CoreTask.a(nativeUnpackAsync(directReadPath, outputDirectoryPath));
  }

  private static native long nativeUnpackAsync(String path, String outputDirectory);

  /**
   * Any earlier registration is released first, so a null callback simply unregisters. Native code
   * receives this wrapper, not the listener, so a collected listener leaves the registration in
   * place but makes onDoneLoading drop the event.
   */
  @Override
  public void a(ErrorCallback2 callback)
  {
    destroyDoneLoadingCallback();
    if (callback != null)
    {
      mDoneLoadingCallbackListener = new WeakReference<>(callback);
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(handle, this);
    }
  }

  private static native long nativeSetDoneLoadingCallback(long handle, Object callback);

  private static native void nativeDestroyMobileMapPackageDoneLoadingCallback(long handle, long callbackHandle);

  /**
   * Same replace-then-register pattern as the done-loading setter; events reach
   * onLoadStatusChanged.
   */
  @Override
  public void a(LoadStatusCallback callback)
  {
    destroyLoadStatusChangedCallback();
    if (callback != null)
    {
      mLoadStatusChangedCallbackListener = new WeakReference<>(callback);
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(handle, this);
    }
  }

  private static native long nativeSetLoadStatusChangedCallback(long handle, Object callback);

  private static native void nativeDestroyMobileMapPackageLoadStatusChangedCallback(long handle, long callbackHandle);

  /**
   * Same pattern again; the listener is reached through onRequestRequired.
   */
  @Override
  public void a(RequestRequiredListener callback)
  {
    destroyRequestRequiredCallback();
    if (callback != null)
    {
      mRequestRequiredCallbackListener = new WeakReference<>(callback);
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(handle, this);
    }
  }

  private static native long nativeSetRequestRequiredCallback(long handle, Object callback);

  private static native void nativeDestroyMobileMapPackageRequestRequiredCallback(long handle, long callbackHandle);

  @Override
  public void cancelLoad()
  {
    nativeCancelLoad(getHandle());
  }

  private static native void nativeCancelLoad(long handle);

  /**
   * Forwards to nativeLoad; f() below forwards to nativeRetryLoad instead.
   */
  @Override
  public void e()
  {
    nativeLoad(getHandle());
  }

  private static native void nativeLoad(long handle);

  @Override
  public void f()
  {
    nativeRetryLoad(getHandle());
  }

  private static native void nativeRetryLoad(long handle);

  /**
   * Exceptions from dispose are printed rather than thrown so that super.finalize still runs in
   * the finally block.
   */
  @Override
  public void finalize() throws Throwable
  {
    try
    {
      dispose();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreMobileMapPackage.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  /**
   * Callbacks are destroyed first because each destroy call still passes the live handle; handle
   * is then zeroed so later getHandle calls return 0.
   */
  private void dispose()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      destroyCallbacks();
      if (getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  private void destroyCallbacks()
  {
    destroyDoneLoadingCallback();
    destroyLoadStatusChangedCallback();
    destroyRequestRequiredCallback();
  }

  /**
   * Reads handle at call time, so it must run before the native object is destroyed, as dispose
   * ensures.
   */
  private void destroyDoneLoadingCallback()
  {
    if (mDoneLoadingCallbackHandle != 0)
    {
      nativeDestroyMobileMapPackageDoneLoadingCallback(handle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void destroyLoadStatusChangedCallback()
  {
    if (mLoadStatusChangedCallbackHandle != 0)
    {
      nativeDestroyMobileMapPackageLoadStatusChangedCallback(handle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void destroyRequestRequiredCallback()
  {
    if (mRequestRequiredCallbackHandle != 0)
    {
      nativeDestroyMobileMapPackageRequestRequiredCallback(handle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  @Override
  public CoreError getLoadError()
  {
    return CoreError.a(nativeGetLoadError(getHandle()));
  }

  private static native long nativeGetLoadError(long handle);

  @Override
  public LoadStatus2 getLoadStatus()
  {
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  private static native int nativeGetLoadStatus(long handle);

  public CoreExpiration getExpiration()
  {
    return CoreExpiration.a(nativeGetExpiration(getHandle()));
  }

  private static native long nativeGetExpiration(long handle);

  public long getHandle()
  {
    return handle;
  }

  public CoreItem getItem()
  {
    return CoreItem.a(nativeGetItem(getHandle()));
  }

  private static native long nativeGetItem(long handle);

  public CoreLocatorTask getLocatorTask()
  {
    return CoreLocatorTask.a(nativeGetLocatorTask(getHandle()));
  }

  private static native long nativeGetLocatorTask(long handle);

  /**
   * The native array handle is wrapped by CoreArray.c; a new wrapper is built on every call.
   */
  public CoreArray getMaps()
  {
    return CoreArray.c(nativeGetMaps(getHandle()));

  }

  private static native long nativeGetMaps(long handle);

  /**
   * Native code returns raw bytes that are decoded as UTF-8, and a null array gives null. Every
   * Java platform must support UTF-8, so the catch is not expected to run.
   */
  public String getPath()
  {
    String ret;
    byte[] rawString = nativeGetPath(getHandle());
    if (rawString != null)
    {
      try
      {
        ret = new String(rawString, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    else
    {
      ret = null;
    }

    return ret;
  }
  
  private static native byte[] nativeGetPath(long handle);

  /**
   * Same decoding and null rules as getPath.
   */
  public String getVersion()
  {
    byte[] rawString = nativeGetVersion(getHandle());

    String ret;
    if (rawString != null)
    {
      try
      {
        ret = new String(rawString, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    else
    {
      ret = null;
    }

    return ret;
  }

  private static native byte[] nativeGetVersion(long handle);

  /**
   * The error is wrapped before the listener lookup so it can still be released when no listener
   * is reachable. A live listener receives result as it is, even when it is null.
   */
  public void onDoneLoading(long error)
  {
    CoreError result = CoreError.a(error);
    ErrorCallback2 resultListener = null;
    if (mDoneLoadingCallbackListener != null)
    {
      resultListener = mDoneLoadingCallbackListener.get();
    }

    if (resultListener != null)
    {
      resultListener.onError(result);
    }
    else if (result != null)
    {
      // nobody takes the error, so release it here
      result.a();
    }
  }

  /**
   * The int status is converted to LoadStatus2 only when a listener is still reachable; otherwise
   * the event is dropped.
   */
  public void onLoadStatusChanged(int loadStatus)
  {
    LoadStatusCallback resultListener = null;
    if (mLoadStatusChangedCallbackListener != null)
    {
      resultListener = mLoadStatusChangedCallbackListener.get();
    }

    if (resultListener != null)
    {
      final LoadStatus2 loadStatusEnum = LoadStatus2.fromValue(loadStatus);
      resultListener.onLoadStatusChanged(loadStatusEnum);
    }
  }

  /**
   * Follows onDoneLoading: the request is wrapped first, then given to a reachable listener or
   * handled by the branch below.
   */
  public void onRequestRequired(long request)
  {
    CoreRequest result = CoreRequest.b(request);
    RequestRequiredListener resultListener = null;
    if (mRequestRequiredCallbackListener != null)
    {
      resultListener = mRequestRequiredCallbackListener.get();
    }

    if (resultListener != null)
    {
      resultListener.onRequestRequired(result);
    }
    else if (result != null)
    {
      // nobody takes the request, so release it here
      result.a();
    }
  }

}
