package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native tile key. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTileKey {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeA(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTileKey fromHandle(long handle) {
    CoreTileKey value = null;
    if (handle != 0) {
      value = new CoreTileKey();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTileKey() {
  }

  public long getHandle() {
    return handle;
  }

  public void a() {
    nativeA(getHandle());
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }

  private static native int nativeGetLevel(long handle);

  public int getLevel() {
    return nativeGetLevel(getHandle());
  }

  private static native int nativeGetColumn(long handle);

  public int getColumn() {
    return nativeGetColumn(getHandle());
  }

  private static native int nativeGetRow(long handle);

  public int getRow() {
    return nativeGetRow(getHandle());
  }

  private static native long nativeCreate(int level, int column, int row);

  public CoreTileKey(int level, int column, int row) {
    handle = nativeCreate(level, column, row);
  }
}
