/*
 * Wraps a native surface whose elevation sources, background grid, exaggeration, opacity, name,
 * enabled flag and navigation constraint all live natively and are read and written through the
 * handle. The surface is also loadable: load, retryLoad and cancelLoad drive its loading, status
 * and error are read on demand, and registered listeners are handed to native code. An elevation
 * query at a point is started asynchronously and returns a task wrapper.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native surface.
 */
public class CoreSurface implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetElevationSources(long handle);
  private static native long nativeGetBackgroundGrid(long handle);
  private static native long nativeGetElevationAsync(long handle, long point);
  private static native float nativeGetElevationExaggeration(long handle);
  private static native String nativeGetName(long handle);
  private static native int nativeGetNavigationConstraint(long handle);
  private static native float nativeGetOpacity(long handle);
  private static native boolean nativeIsEnabled(long handle);
  private static native void nativeSetBackgroundGrid(long handle, long backgroundGrid);
  private static native void nativeSetElevationExaggeration(long handle, float value);
  private static native void nativeSetEnabled(long handle, boolean value);
  private static native void nativeSetName(long handle, String value);
  private static native void nativeSetOpacity(long handle, float value);
  private static native long nativeCreate();
  private static native void nativeSetNavigationConstraint(long handle, int navigationConstraint);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSurface fromHandle(long handle) {
    CoreSurface value = null;
    if (handle != 0) {
      // The public no-argument constructor called here creates a native surface, so that fresh
      // handle is destroyed before the adopted one replaces it. Without the destroy call, that
      // native object would be left without an owner.
      value = new CoreSurface();
      nativeDestroy(value.handle);
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreVector getElevationSources() {
    // Each call wraps the native elevation source list in a new CoreVector.
    return CoreVector.fromHandle(nativeGetElevationSources(getHandle()));
  }

  public CoreBackgroundGrid getBackgroundGrid() {
    return CoreBackgroundGrid.fromHandle(nativeGetBackgroundGrid(getHandle()));
  }

  public CoreTask getElevationAsync(CorePoint point) {
    // Returns a CoreTask wrapper for the asynchronous elevation query rather than the value
    // itself, and a null point is sent as 0.
    return CoreTask.fromHandle(nativeGetElevationAsync(getHandle(), point != null ? point.getHandle() : 0));
  }

  public float getElevationExaggeration() {
    return nativeGetElevationExaggeration(getHandle());
  }

  public String getName() {
    return nativeGetName(getHandle());
  }

  public NavigationConstraint getNavigationConstraint() {
    return NavigationConstraint.fromValue(nativeGetNavigationConstraint(getHandle()));
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public boolean isEnabled() {
    return nativeIsEnabled(getHandle());
  }

  public void setBackgroundGrid(CoreBackgroundGrid backgroundGrid) {
    // A null grid is sent to native code as handle 0.
    nativeSetBackgroundGrid(getHandle(), backgroundGrid != null ? backgroundGrid.getHandle() : 0);
  }

  public void setElevationExaggeration(float value) {
    nativeSetElevationExaggeration(getHandle(), value);
  }

  public void setEnabled(boolean value) {
    nativeSetEnabled(getHandle(), value);
  }

  public void setName(String value) {
    nativeSetName(getHandle(), value);
  }

  public void setOpacity(float value) {
    nativeSetOpacity(getHandle(), value);
  }

  public CoreSurface() {
    handle = nativeCreate();
  }

  public void setNavigationConstraint(NavigationConstraint navigationConstraint) {
    // The constraint must not be null, because getValue is called on it directly.
    nativeSetNavigationConstraint(getHandle(), navigationConstraint.getValue());
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        // Zeroing the handle after destroying it prevents a repeated finalize call from destroying
        // the native surface twice.
        handle = 0;
      }
    } finally {
      // Because this sits in finally, super.finalize runs even if nativeDestroy throws.
      super.finalize();
    }
  }

  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);

  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);

  public void addLoadErrorListener(ErrorCallback2 errorCallback2) {
    // The listener goes straight to native code, and the Java wrapper keeps no reference to it.
    // The same holds for the status listener and the request listener.
    nativeAddLoadErrorListener(getHandle(), errorCallback2);
  }

  public void addLoadStatusListener(LoadStatusCallback loadStatusCallback) {
    nativeAddLoadStatusListener(getHandle(), loadStatusCallback);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    // Loading is driven entirely by native code; this call only forwards the handle.
    nativeLoad(getHandle());
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public CoreError getLoadError() {
    // Each call wraps the current native load error through CoreError.fromHandle.
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    // The load status is read fresh from native code on each call and mapped from its int code
    // through LoadStatus2.fromValue.
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
  }
}
