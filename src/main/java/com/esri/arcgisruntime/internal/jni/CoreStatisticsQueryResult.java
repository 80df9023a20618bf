/*
 * Wraps a native statistics query result whose only exposed content is an iterator, obtained by
 * getIterator and wrapped by CoreIterator.fromHandle. Instances are made by fromHandle adopting an
 * existing pointer, and the finalizer destroys that pointer once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticsQueryResult {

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
   * A 0 pointer gives null. Otherwise the returned wrapper owns ptr.
   */
  public static CoreStatisticsQueryResult fromHandle(long ptr) {
    CoreStatisticsQueryResult result = null;
    if (ptr != 0) {
      CoreStatisticsQueryResult ret = new CoreStatisticsQueryResult();

      if (ret.handle != 0) {
        nativeDestroy(ret.handle);
      }
      ret.handle = ptr;
      result = ret;
    }
    return result;
  }

  public CoreIterator getIterator() {
    CoreIterator result = null;
    long value = nativeGetIterator(getHandle());
    result = CoreIterator.fromHandle(value);
    return result;
  }

  private static native long nativeGetIterator(long ptr);

  /**
   * Only the first call destroys a non-zero handle, then the handle is zeroed.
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
      System.err.println("Error - exception thrown in finalizer of CoreStatisticsQueryResult.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
