package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native symbol anchor. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSymbolAnchor {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native int nativeGetPlacementMode(long handle);
  private static native double nativeGetX(long handle);
  private static native double nativeGetY(long handle);
  private static native long nativeCreate(double value, double value2, int symbolAnchorPlacementMode);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSymbolAnchor fromHandle(long handle) {
    CoreSymbolAnchor value = null;
    if (handle != 0) {
      value = new CoreSymbolAnchor();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSymbolAnchor() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreSymbolAnchor fromPointer(long handle) {
    return fromHandle(handle);
  }

  public SymbolAnchorPlacementMode getPlacementMode() {
    return SymbolAnchorPlacementMode.fromValue(nativeGetPlacementMode(getHandle()));
  }

  public double getX() {
    return nativeGetX(getHandle());
  }

  public double getY() {
    return nativeGetY(getHandle());
  }

  public CoreSymbolAnchor(double value, double value2, SymbolAnchorPlacementMode symbolAnchorPlacementMode) {
    handle = nativeCreate(value, value2, symbolAnchorPlacementMode.getValue());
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
}
