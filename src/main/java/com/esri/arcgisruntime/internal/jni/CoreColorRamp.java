package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native color ramp. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreColorRamp {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(int colorRampType, int value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreColorRamp fromHandle(long handle) {
    CoreColorRamp value = null;
    if (handle != 0) {
      value = new CoreColorRamp();
      value.handle = handle;
    }
    return value;
  }

  protected CoreColorRamp() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreColorRamp create(ColorRampType colorRampType, int value) {
    return CoreColorRamp.fromHandle(nativeCreate(colorRampType.getValue(), value));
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
