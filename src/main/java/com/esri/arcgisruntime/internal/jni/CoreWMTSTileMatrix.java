/*
 * Wraps a native WMTS tile matrix by handle. Its identifier is exposed as a UTF-8 string, and its
 * scale denominator is returned as a double straight from native code. fromHandle adopts an
 * existing handle, and the finalizer releases it once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSTileMatrix {

  public long handle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private void dispose() {
    // compareAndSet lets only the first call destroy the native object, so the finalizer and any
    // other caller cannot free it twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  private static native byte[] nativeGetId(long arg0);

  private static native double nativeGetScaleDenominator(long arg0);

  public static native void nativeDestroy(long arg0);

  /**
   * A zero handle yields null. A nonzero handle becomes owned by the returned instance, whose
   * finalizer will destroy it.
   */
  public static CoreWMTSTileMatrix fromHandle(long handle) {
    CoreWMTSTileMatrix instance = null;
    if (handle != 0) {
      instance = new CoreWMTSTileMatrix();
      if (instance.handle != 0) {
        nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    }
    return instance;
  }

  public long getHandle() {
    return handle;
  }

  /**
   * Returns null when native code gives no bytes; the decoding uses UTF-8.
   */
  public String getId() {
    byte[] bytes = nativeGetId(getHandle());
    String result = null;
    if (bytes != null) {
      try {
        result = new String(bytes, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(
            ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return result;
  }

  public double getScaleDenominator() {
    return nativeGetScaleDenominator(getHandle());
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of CoreWMTSTileMatrix.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }
}
