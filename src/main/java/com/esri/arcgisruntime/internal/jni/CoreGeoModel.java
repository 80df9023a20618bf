/*
 * Wraps a native geo model and exposes its operational layers, bookmarks, basemap, spatial
 * reference, initial viewpoint, item and two dictionaries of JSON, together with LoadableItem
 * loading control. Each call reads the public handle and passes it to a static native method,
 * wrapping any returned handle with a peer's fromHandle so that 0 turns into null. clone asks
 * native code for a copy and binds that copy to a field-by-field Java copy of this peer. finalize
 * destroys the handle this peer holds, and the reset to 0 keeps it from being destroyed twice.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geo model.
 */
public class CoreGeoModel implements Cloneable, LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetOperationalLayers(long handle);
  private static native long nativeGetBasemap(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native long nativeGetInitialViewpoint(long handle);
  private static native long nativeGetItem(long handle);
  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);
  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);
  private static native void nativeCancelLoad(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);
  private static native void nativeSetBasemap(long handle, long basemap);
  private static native void nativeSetInitialViewpoint(long handle, long viewpoint);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoModel fromHandle(long handle) {
    CoreGeoModel value = null;
    if (handle != 0) {
      value = new CoreGeoModel();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoModel() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreVector getOperationalLayers() {
    // Each call returns a new CoreVector wrapper around the handle returned by the native side,
    // and nothing is cached between calls.
    return CoreVector.fromHandle(nativeGetOperationalLayers(getHandle()));
  }

  private static native long nativeGetBookmarks(long handle);

  public CoreVector getBookmarks() {
    return CoreVector.fromHandle(nativeGetBookmarks(getHandle()));
  }

  public CoreBasemap getBasemap() {
    return CoreBasemap.fromHandle(nativeGetBasemap(getHandle()));
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getHandle()));
  }

  public CoreViewpoint getInitialViewpoint() {
    return CoreViewpoint.fromHandle(nativeGetInitialViewpoint(getHandle()));
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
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
    // Returns nothing. Load progress is read back through getLoadStatus and getLoadError, or
    // reported to listeners registered beforehand.
    nativeLoad(getHandle());
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    // Converts the native int into a LoadStatus2 constant through fromValue.
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
  }

  public void setBasemap(CoreBasemap basemap) {
    // A null basemap is sent as handle 0.
    nativeSetBasemap(getHandle(), basemap != null ? basemap.getHandle() : 0);
  }

  public void setInitialViewpoint(CoreViewpoint viewpoint) {
    // A null viewpoint is sent as handle 0.
    nativeSetInitialViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // The zero check and the reset make a repeated finalize a no-op rather than a second
      // nativeDestroy.
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }

  private static native long nativeClone(long handle);

  /**
   * A copy of this peer (same class) holding a clone of the native object, or null when the
   * native side gives none.
   */
  @Override
  public CoreGeoModel clone() {
    // The native clone is made first, so that when it returns 0 no Java copy is created and null
    // is returned.
    long cloned = nativeClone(getHandle());
    if (cloned == 0) {
      return null;
    }
    try {
      // Object.clone copies fields, so the copy starts out holding this peer's handle. The handle
      // has to be replaced right away, or both peers would destroy the same handle when finalized.
      // The original keeps its own handle.
      CoreGeoModel copy = (CoreGeoModel) super.clone();
      copy.handle = cloned;
      return copy;
    } catch (CloneNotSupportedException e) {
      // The class implements Cloneable, so Object.clone does not throw here. Wrapping the
      // exception keeps clone free of a checked exception.
      throw new AssertionError(e);
    }
  }

  private static native long nativeGetUnknownJSON(long handle);

  /**
   * The unknown and unsupported JSON come back as separate dictionaries from separate native
   * calls, each null when the native side returns 0.
   */
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.fromHandle(nativeGetUnknownJSON(getHandle()));
  }

  private static native long nativeGetUnsupportedJSON(long handle);

  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJSON(getHandle()));
  }
}
