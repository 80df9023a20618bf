/*
 * Wraps a native geocode result that is handed over as a handle, and exposes its label, score,
 * locations, extent and attributes through read-only native getters. Instances come from
 * fromHandle, which makes the wrapper the owner of that handle. finalize later calls dispose,
 * which destroys the native result once and zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeocodeResult {
  public long handle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for handle 0. Otherwise it builds a wrapper with the default constructor, whose
   * handle starts at 0 so nothing is destroyed, and adopts jniHandle, which dispose will destroy
   * later.
   */
  public static CoreGeocodeResult fromHandle(long jniHandle) {
    CoreGeocodeResult instance = null;
    if (jniHandle != 0) {
      instance = new CoreGeocodeResult();
      if (instance.handle != 0) {
        nativeDestroy(instance.handle);
      }
      instance.handle = jniHandle;
    }
    return instance;
  }

  public CoreDictionary getAttributes() {
    return CoreDictionary.a(nativeGetAttributes(getHandle()));
  }

  public CorePoint getDisplayLocation() {
    return CorePoint.b(nativeGetDisplayLocation(getHandle()));
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.b(nativeGetExtent(getHandle()));
  }

  public long getHandle() {
    return handle;
  }

  public CorePoint getInputLocation() {
    return CorePoint.b(nativeGetInputLocation(getHandle()));
  }

  public String getLabel() {
    String ret = null;
    byte[] nativeRet = null;
    // The label arrives as UTF-8 bytes; a null array gives a null label, and a decoding failure is
    // rethrown as ArcGISRuntimeException with COMMONUSERDEFINEDFAILURE.
    nativeRet = nativeGetLabel(getHandle());
    if (nativeRet != null) {
      try {
        ret = new String(nativeRet, "UTF-8");
      } catch (java.io.UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return ret;
  }

  public CorePoint getRouteLocation() {
    return CorePoint.b(nativeGetRouteLocation(getHandle()));
  }

  public double getScore() {
    return nativeGetScore(getHandle());
  }

  static {
    // Runs before fromHandle or any static native method here can execute, because calling them
    // first initializes the class.
    ArcGISRuntimeEnvironment.initialize();
  }

  @Override
  public void finalize() throws Throwable {
    // Exceptions from dispose are only logged to standard error, and super.finalize runs in every
    // case.
    try {
      dispose();
    } catch (Exception e) {
      String msg = "Error - exception thrown in finalizer of CoreGeocodeResult.";
      System.err.println(msg + "\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private void dispose() {
    // dispose if this is the first time we've been called and we have a valid handle.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      // After this the getters pass 0 to native code.
      handle = 0;
    }
  }

  private static native long nativeGetAttributes(long handle);
  private static native long nativeGetDisplayLocation(long handle);
  private static native byte[] nativeGetLabel(long handle);
  private static native long nativeGetExtent(long handle);
  private static native long nativeGetInputLocation(long handle);
  private static native long nativeGetRouteLocation(long handle);
  private static native double nativeGetScore(long handle);
  public static native void nativeDestroy(long handle);
}
