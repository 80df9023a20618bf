/*
 * Wraps a native point cloud layer as a CoreLayer subclass, created from a CoreItem or from a URI
 * string. It reads and writes the layer's altitude offset and reads back its URI by decoding the
 * UTF-8 bytes that the native side returns.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CorePointCloudLayer extends CoreLayer {

  private static native long nativeCreateWithItem(long item);

  private static native double nativeGetAltitudeOffset(long handle);

  private static native long nativeCreateWithURI(String uri);

  private static native void nativeSetAltitudeOffset(long handle, double altitudeOffset);

  private static native byte[] nativeGetURI(long handle);

  private CorePointCloudLayer() {
  }

  public CorePointCloudLayer(CoreItem item) {
    // A null item is sent as handle 0, not dereferenced.
    handle = nativeCreateWithItem(item != null ? item.getHandle() : 0L);
  }

  public CorePointCloudLayer(String uri) {
    // The uri string goes to native code unchanged, with no null check here.
    handle = nativeCreateWithURI(uri);
  }

  /**
   * Returns null for 0; otherwise frees any handle from the superclass construction with
   * CoreLayer.nativeDestroy before adopting the given one.
   */
  public static CorePointCloudLayer fromHandle(long handle) {
    CorePointCloudLayer result = null;
    if (handle != 0L) {
      result = new CorePointCloudLayer();
      if (result.handle != 0L) {
        CoreLayer.nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

  public double getAltitudeOffset() {
    return nativeGetAltitudeOffset(getHandle());
  }

  public String getUri() {
    String stringValue = null;
    byte[] nativeValue = nativeGetURI(getHandle());
    if (nativeValue != null) {
      try {
        // A null byte array yields a null URI; UTF-8 is always available in Java, so the catch
        // only satisfies the checked exception.
        stringValue = new String(nativeValue, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(
            ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return stringValue;
  }

  public void setAltitudeOffset(double altitudeOffset) {
    nativeSetAltitudeOffset(getHandle(), altitudeOffset);
  }

}
