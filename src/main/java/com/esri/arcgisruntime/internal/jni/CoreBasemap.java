/*
 * Java peer for a native basemap: it builds basemaps from a portal item, a string, a style enum,
 * JSON or one of the named factory functions, reads and writes the name, API key and JSON, lists
 * base and reference layers, and drives the native load cycle. Each call passes the stored handle
 * to a native function and wraps any returned handle in its peer class, which turns 0 into null.
 * Load state is observed through listeners registered with addLoadStatusListener and
 * addLoadErrorListener, started with load and controlled with cancelLoad or retryLoad. finalize
 * destroys the native object once.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native basemap.
 */
public class CoreBasemap implements CoreApiKeyResource, LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetItem(long handle);
  private static native long nativeGetBaseLayers(long handle);
  private static native long nativeGetReferenceLayers(long handle);
  private static native long nativeCreate(long portalItem);
  private static native long nativeCreate(String value);
  private static native long nativeCreateDarkGrayCanvasVector();
  private static native long nativeCreateImagery();
  private static native long nativeCreateImageryWithLabels();
  private static native long nativeCreateImageryWithLabelsVector();
  private static native long nativeCreateLightGrayCanvas();
  private static native long nativeCreateLightGrayCanvasVector();
  private static native long nativeCreateNationalGeographic();
  private static native long nativeCreateNavigationVector();
  private static native long nativeCreateOceans();
  private static native long nativeCreateOpenStreetMap();
  private static native long nativeCreateStreets();
  private static native long nativeCreateStreetsNightVector();
  private static native long nativeCreateStreetsVector();
  private static native long nativeCreateStreetsWithReliefVector();
  private static native long nativeCreateTerrainWithLabels();
  private static native long nativeCreateTerrainWithLabelsVector();
  private static native long nativeCreateTopographic();
  private static native long nativeCreateTopographicVector();
  private static native long nativeFromJSON(String value);
  private static native String nativeGetName(long handle);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native String nativeGetUri(long handle);
  private static native void nativeSetName(long handle, String value);
  private static native String nativeToJSON(long handle);
  private static native long nativeCreate();
  private static native String nativeGetApiKey(long handle);
  private static native void nativeSetApiKey(long handle, String value);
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
  public static CoreBasemap fromHandle(long handle) {
    // Returns null for a zero handle. Otherwise it builds the peer through the private
    // constructor, which stores the handle without allocating a native basemap, unlike the public
    // no-argument constructor.
    CoreBasemap value = null;
    if (handle != 0) {
      value = new CoreBasemap(handle);
      value.handle = handle;
    }
    return value;
  }

  /**
   * Only fromHandle reaches this constructor, so adopting a handle never creates a second native
   * object.
   */
  private CoreBasemap(long handle) {
    this.handle = handle;
  }

  public long getHandle() {
    return handle;
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreVector getBaseLayers() {
    // The layer lists come back as CoreVector wrappers, or null when the native side returns 0.
    return CoreVector.fromHandle(nativeGetBaseLayers(getHandle()));
  }

  public CoreVector getReferenceLayers() {
    return CoreVector.fromHandle(nativeGetReferenceLayers(getHandle()));
  }

  public CoreBasemap(CorePortalItem portalItem) {
    // A null portal item is sent as handle 0.
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreBasemap(String value) {
    // The string goes to native code as given, null included.
    handle = nativeCreate(value);
  }

  public static CoreBasemap createDarkGrayCanvasVector() {
    // Each create factory below wraps a handle from its own native function, so any of them yields
    // null if that function returns 0.
    return CoreBasemap.fromHandle(nativeCreateDarkGrayCanvasVector());
  }

  public static CoreBasemap createImagery() {
    return CoreBasemap.fromHandle(nativeCreateImagery());
  }

  public static CoreBasemap createImageryWithLabels() {
    return CoreBasemap.fromHandle(nativeCreateImageryWithLabels());
  }

  public static CoreBasemap createImageryWithLabelsVector() {
    return CoreBasemap.fromHandle(nativeCreateImageryWithLabelsVector());
  }

  public static CoreBasemap createLightGrayCanvas() {
    return CoreBasemap.fromHandle(nativeCreateLightGrayCanvas());
  }

  public static CoreBasemap createLightGrayCanvasVector() {
    return CoreBasemap.fromHandle(nativeCreateLightGrayCanvasVector());
  }

  public static CoreBasemap createNationalGeographic() {
    return CoreBasemap.fromHandle(nativeCreateNationalGeographic());
  }

  public static CoreBasemap createNavigationVector() {
    return CoreBasemap.fromHandle(nativeCreateNavigationVector());
  }

  public static CoreBasemap createOceans() {
    return CoreBasemap.fromHandle(nativeCreateOceans());
  }

  public static CoreBasemap createOpenStreetMap() {
    return CoreBasemap.fromHandle(nativeCreateOpenStreetMap());
  }

  public static CoreBasemap createStreets() {
    return CoreBasemap.fromHandle(nativeCreateStreets());
  }

  public static CoreBasemap createStreetsNightVector() {
    return CoreBasemap.fromHandle(nativeCreateStreetsNightVector());
  }

  public static CoreBasemap createStreetsVector() {
    return CoreBasemap.fromHandle(nativeCreateStreetsVector());
  }

  public static CoreBasemap createStreetsWithReliefVector() {
    return CoreBasemap.fromHandle(nativeCreateStreetsWithReliefVector());
  }

  public static CoreBasemap createTerrainWithLabels() {
    return CoreBasemap.fromHandle(nativeCreateTerrainWithLabels());
  }

  public static CoreBasemap createTerrainWithLabelsVector() {
    return CoreBasemap.fromHandle(nativeCreateTerrainWithLabelsVector());
  }

  public static CoreBasemap createTopographic() {
    return CoreBasemap.fromHandle(nativeCreateTopographic());
  }

  public static CoreBasemap createTopographicVector() {
    return CoreBasemap.fromHandle(nativeCreateTopographicVector());
  }

  public static CoreBasemap fromJSON(String value) {
    // A zero result from the native parser gives null.
    return CoreBasemap.fromHandle(nativeFromJSON(value));
  }

  public String getName() {
    return nativeGetName(getHandle());
  }

  public CoreDictionary getUnknownJSON() {
    // Both JSON dictionaries wrap native handles with CoreDictionary.fromHandle, giving null for
    // 0.
    return CoreDictionary.fromHandle(nativeGetUnknownJSON(getHandle()));
  }

  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public void setName(String value) {
    nativeSetName(getHandle(), value);
  }

  public String toJSON() {
    return nativeToJSON(getHandle());
  }

  public CoreBasemap() {
    handle = nativeCreate();
  }

  public String getApiKey() {
    return nativeGetApiKey(getHandle());
  }

  public void setApiKey(String value) {
    // The key string goes to native code unchanged, and getApiKey reads it back from the same
    // native object.
    nativeSetApiKey(getHandle(), value);
  }

  public void addLoadErrorListener(ErrorCallback2 errorCallback2) {
    nativeAddLoadErrorListener(getHandle(), errorCallback2);
  }

  public void addLoadStatusListener(LoadStatusCallback loadStatusCallback) {
    // The callback object is passed to native code as is.
    nativeAddLoadStatusListener(getHandle(), loadStatusCallback);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    // load, cancelLoad and retryLoad only forward the handle; the resulting state is read back
    // through getLoadStatus and getLoadError.
    nativeLoad(getHandle());
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    // The native integer status is converted with LoadStatus2.fromValue.
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    // The listener is passed to native code unchanged.
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        // Setting the handle to 0 makes a repeated finalize skip nativeDestroy.
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }

  private static native long nativeClone(long handle);

  /**
   * A peer holding a clone of the native object, or null when the native side gives none.
   */
  @Override
  public CoreBasemap clone() {
    // Cloning goes through fromHandle, so the new peer adopts the handle returned by nativeClone,
    // and a zero result yields null.
    return fromHandle(nativeClone(getHandle()));
  }

  private static native long nativeCreateWithBasemapStyle(int basemapStyle);

  public CoreBasemap(BasemapStyle basemapStyle) {
    // basemapStyle must be non-null, since getValue is called on it directly.
    handle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
  }
}
