/*
 * Wraps native parameters for a geodatabase sync: the layer options as a CoreVector, the
 * keep-deltas and rollback-on-failure flags, and a sync direction. Each setter writes straight to
 * the native object. The direction crosses the boundary as an int that SyncDirection maps in both
 * directions.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native sync geodatabase parameters.
 */
public class CoreSyncGeodatabaseParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetLayerOptions(long handle);
  private static native boolean nativeGetKeepGeodatabaseDeltas(long handle);
  private static native boolean nativeGetRollbackOnFailure(long handle);
  private static native void nativeSetKeepGeodatabaseDeltas(long handle, boolean value);
  private static native void nativeSetRollbackOnFailure(long handle, boolean value);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSyncGeodatabaseParameters fromHandle(long handle) {
    CoreSyncGeodatabaseParameters value = null;
    if (handle != 0) {
      value = new CoreSyncGeodatabaseParameters();
      // The no-argument constructor already allocated a native object through nativeCreate, so
      // that object is destroyed here before the given handle overwrites the field; without this
      // step it would never be freed.
      nativeDestroy(value.handle);
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreVector getLayerOptions() {
    return CoreVector.fromHandle(nativeGetLayerOptions(getHandle()));
  }

  public boolean getKeepGeodatabaseDeltas() {
    return nativeGetKeepGeodatabaseDeltas(getHandle());
  }

  public boolean getRollbackOnFailure() {
    return nativeGetRollbackOnFailure(getHandle());
  }

  public void setKeepGeodatabaseDeltas(boolean value) {
    nativeSetKeepGeodatabaseDeltas(getHandle(), value);
  }

  public void setRollbackOnFailure(boolean value) {
    nativeSetRollbackOnFailure(getHandle(), value);
  }

  public CoreSyncGeodatabaseParameters() {
    handle = nativeCreate();
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Clearing the handle after the destroy keeps a repeated finalize from freeing it twice.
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
    // A null direction is sent to native code as -1 instead of throwing.
    nativeSetSyncDirection(getHandle(), direction != null ? direction.getValue() : -1);
  }
}
