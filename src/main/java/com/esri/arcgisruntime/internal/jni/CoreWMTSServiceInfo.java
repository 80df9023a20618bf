/*
 * Wraps a native WMTS service-information object that it holds by handle. Its text fields come
 * back as UTF-8-decoded strings, and its keyword, layer-info and tile-matrix-set lists come back
 * as CoreArray wrappers. Instances come from fromHandle, which adopts an existing native handle,
 * and every getter passes that handle to a static native method. The native object is released
 * once, through dispose, when the finalizer runs.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSServiceInfo {

  public long handle;
  /**
   * Flips to true on the first dispose, so the native destroy cannot run twice even if two calls
   * race.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs when the class is initialized, so the runtime is set up before any native method of
    // this class can be reached.
    ArcGISRuntimeEnvironment.initialize();
  }

  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes getHandle report 0 after disposal instead of the released
      // pointer.
      handle = 0;
    }
  }

  private static native byte[] nativeGetDescription(long arg0);

  private static native long nativeGetKeywords(long arg0);

  private static native long nativeGetLayerInfos(long arg0);

  private static native long nativeGetTileMatrixSets(long arg0);

  private static native byte[] nativeGetTitle(long arg0);

  private static native byte[] nativeGetVersion(long arg0);

  /**
   * Returns null for a zero handle. Otherwise the new instance takes the handle, and its finalizer
   * will destroy that native object, which ties the object's lifetime to this wrapper.
   */
  public static CoreWMTSServiceInfo fromHandle(long handle) {
    CoreWMTSServiceInfo instance = null;
    if (handle != 0) {
      instance = new CoreWMTSServiceInfo();
      if (instance.handle != 0) {
        nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    }
    return instance;
  }

  public static native void nativeDestroy(long arg0);

  /**
   * Null bytes from native code give a null string. An unsupported-encoding failure is rethrown as
   * an ArcGISRuntimeException carrying the user-defined-failure code.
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

  public long getHandle() {
    return handle;
  }

  public CoreArray getKeywords() {
    return CoreArray.fromHandle(
        nativeGetKeywords(getHandle()));
  }

  public CoreArray getLayerInfos() {
    return CoreArray.fromHandle(
        nativeGetLayerInfos(getHandle()));
  }

  public CoreArray getTileMatrixSets() {
    return CoreArray.fromHandle(
        nativeGetTileMatrixSets(getHandle()));
  }

  /**
   * Exceptions from dispose are printed rather than thrown, and super.finalize still runs in the
   * finally block.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of CoreWMTSServiceInfo.\n"
          + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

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

  public String getVersion() {
    byte[] bytes = nativeGetVersion(getHandle());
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
