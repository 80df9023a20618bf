/*
 * Wraps a native geodatabase through the handle field: it opens one from a file path or adopts an
 * existing handle, then forwards table, domain, utility network, transaction, sync and loading
 * calls to static native methods. Native code calls back into onDoneLoading, onLoadStatusChanged,
 * onRequestRequired and onTransactionStatusChanged on this object once the matching setter has
 * registered it. Each setter first drops any earlier registration and holds its listener only by
 * weak reference, so after the listener is collected an event is dropped or its payload handed
 * back. dispose, reached from finalize, clears the four tracked callbacks before destroying the
 * native object and zeroing the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodatabase implements a4_2, f6_2 {
  /**
   * Native geodatabase address: 0 from the no-argument constructor until fromHandle assigns it,
   * and 0 again after dispose.
   */
  public long handle;
  
  /**
   * Each callback handle pairs with the weak reference that follows it; a nonzero value means a
   * native registration is live and must be destroyed through the matching clear method.
   */
  private long mDoneLoadingCallbackHandle;
  
  /**
   * Weak, so registering does not keep the caller's listener alive; once the listener is
   * collected, onDoneLoading falls back as described there.
   */
  private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;
  
  private long mLoadStatusChangedCallbackHandle;
  
  private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;
  
  private long mRequestRequiredCallbackHandle;
  
  private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;
  
  private long mTransactionStatusChangedCallbackHandle;
  
  private WeakReference<BooleanCallback2> mTransactionStatusChangedCallbackListener;
  
  /**
   * Filled by d() on the first call and volatile, so a value stored by one thread is visible to
   * others.
   */
  private volatile Long mInstanceId;
  
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /**
   * Returns null for 0. Otherwise the empty constructor leaves handle at 0, so nothing is
   * destroyed, and the new wrapper becomes the owner of jniHandle.
   */
  public static CoreGeodatabase fromHandle(long jniHandle) {
    CoreGeodatabase instance = null;
    if (jniHandle != 0) {
      instance = new CoreGeodatabase();
      if (instance.handle != 0) {
        nativeDestroy(instance.handle);
      }
      instance.handle = jniHandle;
    }
    return instance;
  }
  
  /**
   * Leaves handle at 0, which fromHandle depends on before it assigns the adopted handle.
   */
  public CoreGeodatabase() {}
  
  public CoreGeodatabase(String filePath) {
    // Creates the native geodatabase for filePath during construction; createAsync below needs no
    // instance and returns a CoreTask instead.
    handle = nativeCreateWithPath(filePath);
  }
  
  public static CoreTask createAsync(String filePath) {
    return CoreTask.a(nativeCreateAsync(filePath));
  }
  
  public CoreArray getUtilityNetworks() {
    return CoreArray.c(nativeGetUtilityNetworks(getHandle()));
  }
  
  public boolean hasLocalEdits() {
    return nativeHasLocalEdits(getHandle());
  }
  
  public void rollbackTransaction() {
    nativeRollbackTransaction(getHandle());
  }
  
  public CoreTask createDomain(CoreDomainDescription description) {
    // A null description is sent to native code as 0; createTable below follows the same rule.
    return CoreTask.a(nativeCreateDomainAsync(getHandle(), description != null ? description.c() : 0));
  }
  
  public CoreTask createTable(CoreTableDescription description) {
    return CoreTask.a(nativeCreateTableAsync(getHandle(), description != null ? description.d() : 0));
  }
  
  public void beginTransaction() {
    nativeBeginTransaction(getHandle());
  }
  
  @Override
  public void a(ErrorCallback2 callback) {
    // Clearing first destroys any earlier native registration, so at most one done-loading
    // callback is live; a null callback leaves it cleared.
    clearDoneLoadingCallback();
    if (callback != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(callback);
      // Native code is given this wrapper rather than the listener and calls onDoneLoading on it;
      // the returned handle is what clearDoneLoadingCallback later destroys.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(handle, this);
    }
  }
  
  @Override
  public void a(LoadStatusCallback callback) {
    // Same order as the done-loading setter: clear the old registration, store the listener
    // weakly, then register this object and keep the callback handle.
    clearLoadStatusChangedCallback();
    if (callback != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(callback);
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(handle, this);
    }
  }
  
  public void setTransactionStatusChangedListener(BooleanCallback2 callback) {
    // Follows the same clear-then-register order, so calling it twice leaves only the second
    // listener registered.
    clearTransactionStatusChangedCallback();
    if (callback != null) {
      mTransactionStatusChangedCallbackListener = new WeakReference<>(callback);
      mTransactionStatusChangedCallbackHandle = nativeSetTransactionStatusChangedCallback(handle, this);
    }
  }
  
  @Override
  public void a(RequestRequiredListener callback) {
    // Registration order matches the other setters; onRequestRequired is the method native code
    // calls.
    clearRequestRequiredCallback();
    if (callback != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(callback);
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(handle, this);
    }
  }
  
  public CoreGeodatabaseFeatureTable getAnnotationTableByServiceLayerId(long value) {
    return CoreGeodatabaseFeatureTable.c(nativeGetGeodatabaseAnnotationTableByServiceLayerId(getHandle(), value));
  }
  
  public CoreTask deleteDomain(String domainName) {
    return CoreTask.a(nativeDeleteDomainAsync(getHandle(), domainName));
  }
  
  public void close() {
    // Closes through native code but keeps handle; only dispose destroys the native object and
    // zeroes the handle.
    nativeClose(getHandle());
  }
  
  public CoreGeodatabaseFeatureTable getDimensionTableByServiceLayerId(long value) {
    return CoreGeodatabaseFeatureTable.c(nativeGetGeodatabaseDimensionTableByServiceLayerId(getHandle(), value));
  }
  
  public CoreTask deleteTable(String table) {
    return CoreTask.a(nativeDeleteTableAsync(getHandle(), table));
  }
  
  public void commitTransaction() {
    nativeCommitTransaction(getHandle());
  }
  
  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }
  
  public CoreGeodatabaseFeatureTable getFeatureTableByServiceLayerId(long value) {
    return CoreGeodatabaseFeatureTable.c(nativeGetGeodatabaseFeatureTableByServiceLayerId(getHandle(), value));
  }
  
  public CoreGeodatabaseFeatureTable getAnnotationTable(String name) {
    return CoreGeodatabaseFeatureTable.c(nativeGetGeodatabaseAnnotationTable(getHandle(), name));
  }
  
  @Override
  public Long d() {
    // Looked up in native code on the first call; later calls return the cached Long without
    // crossing into native code.
    if (mInstanceId == null)
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    return mInstanceId;
  }
  
  public CoreGeodatabaseFeatureTable getDimensionTable(String name) {
    return CoreGeodatabaseFeatureTable.c(nativeGetGeodatabaseDimensionTable(getHandle(), name));
  }
  
  @Override
  public void e() {
    nativeLoad(getHandle());
  }
  
  public CoreGeodatabaseFeatureTable getFeatureTable(String name) {
    return CoreGeodatabaseFeatureTable.c(nativeGetGeodatabaseFeatureTable(getHandle(), name));
  }
  
  @Override
  public void f() {
    nativeRetryLoad(getHandle());
  }
  
  static {
    ArcGISRuntimeEnvironment.initialize();
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      String msg = "Error - exception thrown in finalizer of CoreGeodatabase.";
      System.err.println(msg + "\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  private void dispose() {
    // dispose if this is the first time we've been called and we have a valid handle.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are released while the handle still points at a live object, because each clear
      // method passes it to native code along with its callback handle.
      releaseCallbacks();
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      // Zeroed after destruction, so later accessor calls pass 0 instead of a freed address.
      handle = 0;
    }
  }
  
  public CoreUtilityNetwork getUtilityNetwork(String networkName) {
    return CoreUtilityNetwork.a(nativeGetUtilityNetwork(getHandle(), networkName));
  }
  
  /**
   * Clears all four tracked registrations; each clear does nothing when its callback handle is
   * already 0.
   */
  private void releaseCallbacks() {
    clearDoneLoadingCallback();
    clearLoadStatusChangedCallback();
    clearRequestRequiredCallback();
    clearTransactionStatusChangedCallback();
  }
  
  @Override
  public CoreError getLoadError() {
    return CoreError.a(nativeGetLoadError(getHandle()));
  }
  
  @Override
  public LoadStatus2 getLoadStatus() {
    // The native status arrives as an int and is turned into a LoadStatus2 with fromValue.
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }
  
  public CoreArrayObservable getDomains() {
    return CoreArrayObservable.d(nativeGetDomains(getHandle()));
  }
  
  public CoreEnvelope getGenerateExtent() {
    return CoreEnvelope.b(nativeGetGenerateGeodatabaseExtent(getHandle()));
  }
  
  public CoreGeometry getGenerateGeometry() {
    return CoreGeometry.a(nativeGetGenerateGeodatabaseGeometry(getHandle()));
  }
  
  private void clearDoneLoadingCallback() {
    // Acts only on a live registration, then resets both fields so a repeated call does nothing.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyGeodatabaseDoneLoadingCallback(handle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }
  
  /**
   * Called from native code with an error handle, which is wrapped through CoreError.a before the
   * listener is checked. If the weakly held listener is still alive it receives the error;
   * otherwise a non-null error is passed to its own a() instead.
   */
  public void onDoneLoading(long errorHandle) {
    ErrorCallback2 callback = null;
    CoreError error = CoreError.a(errorHandle);
    if (mDoneLoadingCallbackListener != null)
      callback = mDoneLoadingCallbackListener.get();
    if (callback != null)
      callback.onError(error);
    else if (error != null)
      error.a();
  }
  
  private void clearLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      // Uses the current handle, so this must run before dispose zeroes it.
      nativeDestroyGeodatabaseLoadStatusChangedCallback(handle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }
  
  /**
   * The status arrives as an int and is mapped through LoadStatus2.a. It is dropped if no listener is
   * live.
   */
  public void onLoadStatusChanged(int loadStatus) {
    LoadStatusCallback callback = null;
    if (mLoadStatusChangedCallbackListener != null)
      callback = mLoadStatusChangedCallbackListener.get();
    if (callback != null)
      callback.onLoadStatusChanged(LoadStatus2.fromValue(loadStatus));
  }
  
  private void clearRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyGeodatabaseRequestRequiredCallback(handle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }
  
  /**
   * The request handle is wrapped before the listener is looked up; with no live listener, a
   * non-null request is passed to its own a() instead of being handed on.
   */
  public void onRequestRequired(long requestHandle) {
    CoreRequest request = CoreRequest.b(requestHandle);
    RequestRequiredListener listener = null;
    if (mRequestRequiredCallbackListener != null)
      listener = mRequestRequiredCallbackListener.get();
    if (listener != null)
      listener.onRequestRequired(request);
    else if (request != null)
      request.a();
  }
  
  private void clearTransactionStatusChangedCallback() {
    if (mTransactionStatusChangedCallbackHandle != 0) {
      // Destroys the registration made by setTransactionStatusChangedListener only; one made
      // through the CoreBooleanListener overload has no stored handle to clear.
      nativeDestroyGeodatabaseTransactionStatusChangedCallback(handle, mTransactionStatusChangedCallbackHandle);
      mTransactionStatusChangedCallbackHandle = 0;
      mTransactionStatusChangedCallbackListener = null;
    }
  }
  
  /**
   * There is no native payload to hand back here, so a collected or missing listener simply drops
   * the event.
   */
  public void onTransactionStatusChanged(boolean inTransaction) {
    BooleanCallback2 listener = null;
    if (mTransactionStatusChangedCallbackListener != null)
      listener = mTransactionStatusChangedCallbackListener.get();
    if (listener != null)
      listener.invoke(inTransaction);
  }
  
  public CoreArray getAnnotationTables() {
    return CoreArray.c(nativeGetGeodatabaseAnnotationTables(getHandle()));
  }
  
  public CoreArray getDimensionTables() {
    return CoreArray.c(nativeGetGeodatabaseDimensionTables(getHandle()));
  }
  
  public CoreArray getFeatureTables() {
    return CoreArray.c(nativeGetGeodatabaseFeatureTables(getHandle()));
  }
  
  public long getHandle() {
    return handle;
  }
  
  public boolean isInTransaction() {
    // Polls the current state from native code, while onTransactionStatusChanged is how changes
    // are pushed to a registered listener.
    return nativeGetInTransaction(getHandle());
  }
  
  public boolean isSyncEnabled() {
    return nativeGetIsSyncEnabled(getHandle());
  }
  
  public long getMinServerGeneration() {
    return nativeGetMinServerGeneration(getHandle());
  }
  
  public String getPath() {
    String ret = null;
    byte[] nativeRet = null;
    // Null bytes give a null path; decoding and error wrapping match the other string getters,
    // including getServiceUrl below.
    nativeRet = nativeGetPath(getHandle());
    if (nativeRet != null) {
      try {
        ret = new String(nativeRet, "UTF-8");
      } catch (java.io.UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return ret;
  }
  
  public String getServiceUrl() {
    String ret = null;
    byte[] nativeRet = null;
    nativeRet = nativeGetServiceURL(getHandle());
    if (nativeRet != null) {
      try {
        ret = new String(nativeRet, "UTF-8");
      } catch (java.io.UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return ret;
  }
  
  public CoreGUID getSyncId() {
    return CoreGUID.a(nativeGetSyncId(getHandle()));
  }
  
  public SyncModel getSyncModel() {
    // The native int is converted with SyncModel.fromValue.
    return SyncModel.fromValue(nativeGetSyncModel(getHandle()));
  }
  
  private static native void nativeCancelLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native void nativeBeginTransaction(long handle);
  private static native void nativeCommitTransaction(long handle);
  private static native void nativeClose(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRollbackTransaction(long handle);
  private static native long nativeSetDoneLoadingCallback(long handle, Object listener);
  private static native long nativeSetLoadStatusChangedCallback(long handle, Object listener);
  private static native long nativeSetRequestRequiredCallback(long handle, Object listener);
  private static native long nativeSetTransactionStatusChangedCallback(long handle, Object listener);
  private static native long nativeCreateAsync(String filePath);
  private static native long nativeCreateDomainAsync(long handle, long description);
  private static native long nativeCreateTableAsync(long handle, long description);
  private static native long nativeDeleteDomainAsync(long handle, String domainName);
  private static native long nativeDeleteTableAsync(long handle, String table);
  private static native long nativeGetUtilityNetwork(long handle, String networkName);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native boolean nativeHasLocalEdits(long handle);
  private static native void nativeDestroyGeodatabaseDoneLoadingCallback(long handle, long callbackHandle);
  private static native void nativeDestroyGeodatabaseLoadStatusChangedCallback(long handle, long callbackHandle);
  private static native void nativeDestroyGeodatabaseRequestRequiredCallback(long handle, long callbackHandle);
  private static native void nativeDestroyGeodatabaseTransactionStatusChangedCallback(long handle, long callbackHandle);
  private static native long nativeCreateWithPath(String filePath);
  private static native long nativeGetDomains(long handle);
  private static native long nativeGetGenerateGeodatabaseExtent(long handle);
  private static native long nativeGetGenerateGeodatabaseGeometry(long handle);
  private static native long nativeGetGeodatabaseAnnotationTable(long handle, String name);
  private static native long nativeGetGeodatabaseAnnotationTableByServiceLayerId(long handle, long value);
  private static native long nativeGetGeodatabaseAnnotationTables(long handle);
  private static native long nativeGetGeodatabaseDimensionTable(long handle, String name);
  private static native long nativeGetGeodatabaseDimensionTableByServiceLayerId(long handle, long value);
  private static native long nativeGetGeodatabaseDimensionTables(long handle);
  private static native long nativeGetGeodatabaseFeatureTable(long handle, String name);
  private static native long nativeGetGeodatabaseFeatureTableByServiceLayerId(long handle, long value);
  private static native long nativeGetGeodatabaseFeatureTables(long handle);
  private static native byte[] nativeGetPath(long handle);
  private static native long nativeGetUtilityNetworks(long handle);
  private static native long nativeGetInstanceId(long handle);
  private static native boolean nativeGetInTransaction(long handle);
  private static native boolean nativeGetIsSyncEnabled(long handle);
  private static native long nativeGetMinServerGeneration(long handle);
  private static native byte[] nativeGetServiceURL(long handle);
  private static native long nativeGetSyncId(long handle);
  private static native int nativeGetSyncModel(long handle);
  /**
   * Public, so code outside this class can destroy a geodatabase handle directly.
   */
  public static native void nativeDestroy(long handle);

  /**
   * Delegates to setTransactionStatusChangedListener, so it gets the same clear-then-register
   * handling and weak reference.
   */
  public void setTransactionStatusChangedCallback(BooleanCallback2 callback) {
    setTransactionStatusChangedListener(callback);
  }

  /**
   * Overload of the native setter that takes a CoreBooleanListener and returns no callback handle,
   * so the fields above do not track the registration it makes.
   */
  private static native void nativeSetTransactionStatusChangedCallback(long handle, CoreBooleanListener listener);

  public void setTransactionStatusChangedCallback(CoreBooleanListener listener) {
    // Registers the listener directly with native code; since no callback handle is stored,
    // neither clearTransactionStatusChangedCallback nor dispose unregisters it.
    nativeSetTransactionStatusChangedCallback(getHandle(), listener);
  }
}
