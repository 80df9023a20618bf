/*
 * Holds the handle of a native stretch parameters object and destroys it once when the finalizer
 * runs. This class has no constructor that creates a native object and no fromHandle, so assigning
 * the public handle field is the only way shown to give it a pointer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStretchParameters {

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public static native void nativeDestroy(long ptr);

  public long handle;

  public long getHandle() {
    return handle;
  }

  /**
   * Destroys only a non-zero handle, and only on the first call, then sets the handle to 0.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  /**
   * Exceptions from dispose go to standard error, and super.finalize runs regardless.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreStretchParameters.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
