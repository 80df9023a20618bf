/*
 * Wraps a native Wi-Fi reading made from a BSSID passed as a long and a signal strength. The
 * wrapper owns the handle, and its finalizer frees it once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWifiReading {

  /**
   * Creates no native object, so the handle stays 0 and dispose skips the destroy call.
   */
  public CoreWifiReading() {
  }

  public CoreWifiReading(long bssid, int signalStrength) {
    handle = nativeCreateWithParameters(bssid, signalStrength);
  }

  public long handle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * compareAndSet lets only the first call destroy the native object.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  public static native void nativeDestroy(long arg0);

  private static native long nativeCreateWithParameters(long arg0,
      int arg1);

  public long getHandle() {
    return handle;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of CoreWifiReading.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }
}
