package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native horizontal vertical transformation step.
 */
public class CoreHorizontalVerticalTransformationStep {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreHorizontalVerticalTransformationStep fromHandle(long handle) {
    CoreHorizontalVerticalTransformationStep value = null;
    if (handle != 0) {
      value = new CoreHorizontalVerticalTransformationStep();
      value.handle = handle;
    }
    return value;
  }

  protected CoreHorizontalVerticalTransformationStep() {
  }

  public long getHandle() {
    return handle;
  }

  public long b() {
    return handle;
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
