/*
 * Wraps a native sort specification made of a field name and a SortOrder, and reads both values
 * back through native getters keyed by nativeHandle. An instance either comes from a constructor,
 * which creates a new native object, or from fromHandle, which wraps an existing one. Finalization
 * destroys the native object once and zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrderBy {
  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long nativeHandle;

  public CoreOrderBy() {
    nativeHandle = nativeCreate();
  }

  public CoreOrderBy(String fieldName, SortOrder sortOrder) {
    // The order is turned into its int value before the native call, so a null sortOrder throws
    // NullPointerException here.
    nativeHandle = nativeCreateWith(fieldName, sortOrder.getValue());
  }

  private static native  long nativeCreate();

  private static native  long nativeCreateWith(String fieldName, int order);

  private static native  byte[] nativeGetFieldName(long nativeHandle);

  private static native  int nativeGetSortOrder(long nativeHandle);

  public static native  void nativeDestroy(long nativeHandle);

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOrderBy.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * A zero handle gives null; otherwise the default constructor's native object is replaced by the
   * given handle.
   */
  public static CoreOrderBy fromHandle(long handle) {
    CoreOrderBy instance = null;
    if (handle != 0) {
      instance = new CoreOrderBy();

      // free the native object created by the default constructor before wrapping the given handle
      if (instance.nativeHandle != 0) {
        nativeDestroy(instance.nativeHandle);
      }

      instance.nativeHandle = handle;
    }
    return instance;
  }

  /**
   * Zeroing the handle after destruction means later getters pass 0 to native code instead of the
   * released handle.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      nativeHandle = 0;
    }
  }

  /**
   * The native side returns the name as UTF-8 bytes; a null buffer leaves the result null.
   */
  public String getFieldName() {
    String value = null;
    byte[] buffer = nativeGetFieldName(getHandle());
    if (buffer != null) {
      try {
        value = new String(buffer, "UTF-8");
      } catch (UnsupportedEncodingException e) {
       throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }

  public long getHandle() {
    return nativeHandle;
  }

  public SortOrder getSortOrder() {
    return SortOrder.fromValue(nativeGetSortOrder(getHandle()));
  }
}
