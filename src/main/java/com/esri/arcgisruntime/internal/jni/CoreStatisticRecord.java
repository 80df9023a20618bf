/*
 * Wraps a native statistic record whose content is two dictionaries, the group values and the
 * computed statistics. There is no creating constructor: the implicit one leaves handle at 0, and
 * fromHandle then adopts an existing pointer. Each getter asks native code for a dictionary handle
 * and wraps it with CoreDictionary.fromHandle. The record's own pointer is destroyed once, by
 * dispose, when the finalizer runs.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticRecord {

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
   * A 0 pointer gives null. Otherwise the returned wrapper owns ptr and destroys it on
   * finalization.
   */
  public static CoreStatisticRecord fromHandle(long ptr) {
    CoreStatisticRecord result = null;
    if (ptr != 0) {
      CoreStatisticRecord ret = new CoreStatisticRecord();

      if (ret.handle != 0) {
        nativeDestroy(ret.handle);
      }
      ret.handle = ptr;
      result = ret;
    }
    return result;
  }

  public CoreDictionary getGroup() {
    CoreDictionary result = null;
    long value = nativeGetGroup(getHandle());
    result = CoreDictionary.fromHandle(value);
    return result;
  }

  private static native long nativeGetGroup(long ptr);

  /**
   * Works like getGroup but asks native code for the statistics dictionary instead.
   */
  public CoreDictionary getStatistics() {
    CoreDictionary result = null;
    long value = nativeGetStatistics(getHandle());
    result = CoreDictionary.fromHandle(value);
    return result;
  }

  private static native long nativeGetStatistics(long ptr);

  /**
   * Only the first call destroys a non-zero handle, and the handle is zeroed afterwards.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreStatisticRecord.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
