/*
 * Wraps a native image service raster so Java code can create one from a URL, adopt a handle
 * returned by native code, and read or replace its mosaic rule, rendering rule, service info and
 * URL. Each public method reads the inherited handle through getHandle and forwards it to a static
 * native method, and any handle that comes back is wrapped through the matching class's
 * fromNative.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreImageServiceRaster extends CoreRaster {

  /**
   * Leaves the inherited handle at its default value so that fromNative can assign an existing
   * native handle to the new instance.
   */
  private CoreImageServiceRaster() {

  }

  public CoreImageServiceRaster(String url) {
    // Native code builds the raster from the URL string and returns the handle that this object
    // then holds.
    handle = nativeCreateWithURL(url);
  }

  // Wraps an existing native handle, releasing any handle the new instance already held.
  public static CoreImageServiceRaster fromNative(long nativeHandle) {
    CoreImageServiceRaster raster = null;
    if (nativeHandle != 0L) {
      raster = new CoreImageServiceRaster();
      if (raster.handle != 0L) {
        CoreRaster.nativeDestroy(raster.handle);
      }
      raster.handle = nativeHandle;
    }
    return raster;
  }

  private static native long nativeCreateWithURL(String url);

  private static native long nativeGetMosaicRule(long handle);

  private static native long nativeGetRenderingRule(long handle);

  private static native long nativeGetServiceInfo(long handle);

  private static native byte[] nativeGetURL(long handle);

  private static native void nativeSetMosaicRule(long handle, long mosaicRuleHandle);

  private static native void nativeSetRenderingRule(long handle, long renderingRuleHandle);

  public void setMosaicRule(CoreMosaicRule mosaicRule) {
    // A null rule is passed to native code as handle 0.
    nativeSetMosaicRule(getHandle(), mosaicRule != null ? mosaicRule.getHandle() : 0);
  }

  public void setRenderingRule(CoreRenderingRule renderingRule) {
    nativeSetRenderingRule(getHandle(), renderingRule != null ? renderingRule.getHandle() : 0L);
  }

  public CoreMosaicRule getMosaicRule() {
    return CoreMosaicRule.fromNative(nativeGetMosaicRule(getHandle()));
  }

  public CoreRenderingRule getRenderingRule() {
    return CoreRenderingRule.fromNative(nativeGetRenderingRule(getHandle()));
  }

  public CoreArcGISImageServiceInfo getServiceInfo() {
    return CoreArcGISImageServiceInfo.fromNative(nativeGetServiceInfo(getHandle()));
  }

  public String getURL() {
    byte[] bytes = nativeGetURL(getHandle());
    try {
      String url = null;
      // Native code returns the URL as UTF-8 bytes, and a null array yields a null string rather
      // than an empty one.
      if (bytes != null) {
        url = new String(bytes, "UTF-8");
      }
      return url;
    } catch (UnsupportedEncodingException e) {
      // An encoding failure is rethrown as an ArcGISRuntimeException that carries the user-defined
      // failure code and keeps the original exception as its cause.
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

}
