package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native domain description.
 */
public class CoreDomainDescription {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDomainDescription fromHandle(long handle) {
    CoreDomainDescription value = null;
    if (handle != 0) {
      value = new CoreDomainDescription();
      value.handle = handle;
    }
    return value;
  }

  protected CoreDomainDescription() {
  }

  public long getHandle() {
    return handle;
  }

  public long c() {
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
