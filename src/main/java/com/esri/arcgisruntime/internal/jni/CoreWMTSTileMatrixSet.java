/*
 * Wraps a native WMTS tile matrix set by handle. The description, id, title and well-known scale
 * set id are decoded from UTF-8 bytes. The extent, spatial reference, keywords and tile matrices
 * are wrapped through the fromHandle factories of CoreEnvelope, CoreSpatialReference and
 * CoreArray. The wrapper owns its handle: fromHandle adopts it, and the finalizer frees it once
 * via dispose, after which the handle field reads 0.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSTileMatrixSet {

  public long handle;
  /**
   * Guards dispose so the native destroy runs at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Class initialization sets up the runtime before any of these native methods can run.
    ArcGISRuntimeEnvironment.initialize();
  }

  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  private static native byte[] nativeGetDescription(long arg0);

  private static native long nativeGetExtent(long arg0);

  private static native byte[] nativeGetId(long arg0);

  private static native long nativeGetKeywords(long arg0);

  private static native long nativeGetSpatialReference(long arg0);

  private static native long nativeGetTileMatrices(long arg0);

  private static native byte[] nativeGetTitle(long arg0);

  private static native byte[] nativeGetWellKnownScaleSetId(long arg0);

  public static native void nativeDestroy(long arg0);

  /**
   * Returns null for handle 0. Otherwise the returned instance takes ownership, and its finalizer
   * will destroy the native object.
   */
  public static CoreWMTSTileMatrixSet fromHandle(long handle) {
    CoreWMTSTileMatrixSet instance = null;
    if (handle != 0) {
      instance = new CoreWMTSTileMatrixSet();
      if (instance.handle != 0) {
        nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    }
    return instance;
  }

  /**
   * Each text getter decodes the native bytes as UTF-8 and returns null when native code gives
   * null. An encoding exception is rethrown as an ArcGISRuntimeException with the
   * user-defined-failure code.
   */
  public String getDescription() {
    byte[] bytes = nativeGetDescription(getHandle());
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

  public CoreEnvelope getExtent() {
    return CoreEnvelope.fromHandle(
        nativeGetExtent(getHandle()));
  }

  public long getHandle() {
    return handle;
  }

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

  public CoreArray getKeywords() {
    return CoreArray.fromHandle(
        nativeGetKeywords(getHandle()));
  }

  /**
   * Exceptions from dispose are only printed to standard error, and super.finalize runs in the
   * finally block whatever happens.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of CoreWMTSTileMatrixSet.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }
  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.fromHandle(
        nativeGetSpatialReference(getHandle()));
  }

  public CoreArray getTileMatrices() {
    return CoreArray.fromHandle(
        nativeGetTileMatrices(getHandle()));
  }

  public String getTitle() {
    byte[] bytes = nativeGetTitle(getHandle());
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

  /**
   * Uses the same UTF-8 decoding as the other text getters, so null bytes give a null string.
   */
  public String getWellKnownScaleSetId() {
    byte[] bytes = nativeGetWellKnownScaleSetId(getHandle());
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

}
