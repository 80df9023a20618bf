/*
 * Wraps a native feature collection that can be created empty, from a portal item or from a
 * CoreVector, or parsed from JSON, and written back out with toJson. Tables, the item and the
 * leftover unknown and unsupported JSON come back as new wrapper objects over native handles, or
 * null when the handle is 0. Load lifecycle calls are forwarded to native code, and finalize
 * destroys the handle this object owns.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native feature collection.
 */
public class CoreFeatureCollection implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long portalItem);
  private static native long nativeCreateWithVector(long vector);
  private static native void nativeSetItem(long handle, long portalItem);
  private static native long nativeFromJson(String value);
  private static native long nativeGetItem(long handle);
  private static native long nativeGetTables(long handle);
  private static native long nativeGetUnknownJson(long handle);
  private static native long nativeGetUnsupportedJson(long handle);
  private static native String nativeToJson(long handle);
  private static native long nativeCreate();
  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);
  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);
  private static native void nativeCancelLoad(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFeatureCollection fromHandle(long handle) {
    CoreFeatureCollection value = null;
    if (handle != 0) {
      // Uses the private handle constructor instead of the no-argument one, because the latter
      // calls nativeCreate and would allocate a native object that would at once be replaced.
      value = new CoreFeatureCollection(handle);
    }
    return value;
  }

  /**
   * Takes ownership of an existing handle without any native call; only fromHandle reaches this
   * constructor.
   */
  private CoreFeatureCollection(long handle) {
    this.handle = handle;
  }

  public long getHandle() {
    return handle;
  }

  public CoreFeatureCollection(CorePortalItem portalItem) {
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreFeatureCollection(CoreVector vector) {
    // A null vector is sent as handle 0 to nativeCreateWithVector.
    handle = nativeCreateWithVector(vector != null ? vector.getHandle() : 0);
  }

  /**
   * setItem takes a CorePortalItem, but getItem wraps its result as a CoreItem, so the value read
   * back is not typed as the portal item that was set.
   */
  public void setItem(CorePortalItem portalItem) {
    nativeSetItem(getHandle(), portalItem != null ? portalItem.getHandle() : 0);
  }

  public static CoreFeatureCollection fromJson(String value) {
    // Parsing happens in native code, and when it returns handle 0 the Java result is null.
    return CoreFeatureCollection.fromHandle(nativeFromJson(value));
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreVector getTables() {
    return CoreVector.fromHandle(nativeGetTables(getHandle()));
  }

  /**
   * The unknown and unsupported JSON parts come back as CoreDictionary wrappers built from new
   * handles on each call.
   */
  public CoreDictionary getUnknownJson() {
    return CoreDictionary.fromHandle(nativeGetUnknownJson(getHandle()));
  }

  public CoreDictionary getUnsupportedJson() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJson(getHandle()));
  }

  public String toJson() {
    return nativeToJson(getHandle());
  }

  public CoreFeatureCollection() {
    handle = nativeCreate();
  }

  public void addLoadErrorListener(ErrorCallback2 errorCallback2) {
    nativeAddLoadErrorListener(getHandle(), errorCallback2);
  }

  public void addLoadStatusListener(LoadStatusCallback loadStatusCallback) {
    nativeAddLoadStatusListener(getHandle(), loadStatusCallback);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        // Clearing the handle after destroying it stops a second finalize call from freeing the
        // same native collection again.
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
