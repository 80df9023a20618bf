/*
 * Wraps a native mobile scene package through the long handle and forwards opening, closing,
 * loading and property reads, including its scenes, to static native methods. Listeners for done
 * loading, load status and request required are kept only as weak references, while this wrapper
 * itself is registered with native code in return for a registration handle. The on… methods turn
 * native values into wrapper types and pass them to whichever listener is still reachable.
 * Finalization calls dispose, which releases every callback registration, then the native object,
 * and zeroes handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMobileScenePackage implements f6_2
{
  static
  {
    // Class initialization precedes any static native call in this class, so the runtime is set up
    // before the first one.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Only the first dispose call wins compareAndSet, so teardown cannot run twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Each weak listener pairs with a registration handle; zero marks no registration and makes the
   * matching destroy method do nothing.
   */
  private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;
  private long mDoneLoadingCallbackHandle;
  private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;
  /**
   * Zero when there is no native object, as after dispose or the no-argument constructor.
   */
  public long handle;

  public CoreMobileScenePackage()
  {
  }

  public CoreMobileScenePackage(String path)
  {
    // This wrapper destroys the returned handle in dispose when it is finalized.
    handle = nativeCreateWithPath(path);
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
   * Needs no open package; the native result handle becomes a CoreTask.
   */
  public static CoreTask unpackAsync(String directReadPath, String outputDirectoryPath)
  {
    return CoreTask.a(nativeUnpackAsync(directReadPath, outputDirectoryPath));
  }

  private static native long nativeUnpackAsync(String path, String outputDirectory);

  /**
   * Unregisters any earlier listener before storing the new one, so passing null only unregisters.
   * Because the listener is held weakly, it must be kept reachable elsewhere or onDoneLoading will
   * silently drop the event.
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

  private static native void nativeDestroyMobileScenePackageDoneLoadingCallback(long handle, long callbackHandle);

  /**
   * Same replace-then-register steps as the done-loading setter.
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

  private static native void nativeDestroyMobileScenePackageLoadStatusChangedCallback(long handle, long callbackHandle);

  /**
   * Same steps; the listener is reached through onRequestRequired.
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

  private static native void nativeDestroyMobileScenePackageRequestRequiredCallback(long handle, long callbackHandle);

  @Override
  public void cancelLoad()
  {
    nativeCancelLoad(getHandle());
  }

  private static native void nativeCancelLoad(long handle);

  /**
   * Forwards to nativeLoad, while f() forwards to nativeRetryLoad.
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
   * Any exception from dispose is printed and swallowed so that super.finalize always runs.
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
      System.err.println("Error - exception thrown in finalizer of CoreMobileScenePackage.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  /**
   * Registrations go before the native object because their destroy calls still pass handle;
   * handle is zeroed afterwards.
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
   * Must run while handle still refers to the native object, which the order in dispose
   * guarantees.
   */
  private void destroyDoneLoadingCallback()
  {
    if (mDoneLoadingCallbackHandle != 0)
    {
      nativeDestroyMobileScenePackageDoneLoadingCallback(handle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void destroyLoadStatusChangedCallback()
  {
    if (mLoadStatusChangedCallbackHandle != 0)
    {
      nativeDestroyMobileScenePackageLoadStatusChangedCallback(handle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void destroyRequestRequiredCallback()
  {
    if (mRequestRequiredCallbackHandle != 0)
    {
      nativeDestroyMobileScenePackageRequestRequiredCallback(handle, mRequestRequiredCallbackHandle);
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
   * The bytes from native code are decoded as UTF-8, and null stays null. UTF-8 is mandatory on
   * every Java platform, so the catch should not be reached.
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
   * Builds a new CoreArray from the native array handle on every call.
   */
  public CoreArray getScenes()
  {
    return CoreArray.c(nativeGetScenes(getHandle()));
  }

  private static native long nativeGetScenes(long handle);

  /**
   * Same decoding and null handling as getPath.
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
   * The error is wrapped before looking up the listener, so it can be released when no listener is
   * reachable; a live listener gets result even when it is null.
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
   * The status is converted only for a reachable listener; with none, the event is ignored.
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
   * Wraps the request first, then gives it to a reachable listener or falls through to the branch
   * below.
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
