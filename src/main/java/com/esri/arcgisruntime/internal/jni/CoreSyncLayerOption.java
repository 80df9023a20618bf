/*
 * Wraps a native per-layer sync option, identified by a layer id, with a sync direction that can
 * be set at creation or later. The three constructors allocate a native object with no arguments,
 * from a layer id, or from an id and a direction. fromHandle adopts an existing handle instead.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native sync layer option.
 */
public class CoreSyncLayerOption {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long value);
  private static native long nativeGetLayerId(long handle);
  private static native void nativeSetLayerId(long handle, long value);
  private static native long nativeCreate();
  private static native long nativeCreate(long value, int syncDirection);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSyncLayerOption fromHandle(long handle) {
    CoreSyncLayerOption value = null;
    if (handle != 0) {
      value = new CoreSyncLayerOption();
      // new CoreSyncLayerOption() allocates through nativeCreate, so that object is destroyed
      // before the adopted handle replaces it.
      nativeDestroy(value.handle);
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreSyncLayerOption(long value) {
    handle = nativeCreate(value);
  }

  public long getLayerId() {
    return nativeGetLayerId(getHandle());
  }

  public void setLayerId(long value) {
    nativeSetLayerId(getHandle(), value);
  }

  public CoreSyncLayerOption() {
    handle = nativeCreate();
  }

  /**
   * Here syncDirection must not be null, unlike in setSyncDirection, because getValue on null
   * throws before anything is allocated.
   */
  public CoreSyncLayerOption(long value, SyncDirection syncDirection) {
    handle = nativeCreate(value, syncDirection.getValue());
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // After the destroy the handle becomes 0, which makes a second finalize skip the native
      // free.
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }

  private static native int nativeGetSyncDirection(long handle);

  public SyncDirection getSyncDirection() {
    return SyncDirection.fromValue(nativeGetSyncDirection(getHandle()));
  }

  private static native void nativeSetSyncDirection(long handle, int direction);

  public void setSyncDirection(SyncDirection direction) {
    // A null direction maps to -1, the same as in CoreSyncGeodatabaseParameters.
    nativeSetSyncDirection(getHandle(), direction != null ? direction.getValue() : -1);
  }


  private static native long nativeCreateWithDirection(long layerId, int syncDirection);
}
