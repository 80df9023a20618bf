/*
 * Exposes a native mobile basemap layer's path and sublayer ids. The path comes back as UTF-8
 * bytes and is decoded into a String, and the ids come back as a native array wrapped in
 * CoreArray. Instances come only from fromPointer, because the constructor is private.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreMobileBasemapLayer extends CoreLayer
{
  private static native byte[] nativeGetPath(long paramLong);

  private static native long nativeGetSublayerIds(long paramLong);

  public String getPath()
  {
    // A null byte array yields a null path. An unsupported encoding is rethrown as
    // ArcGISRuntimeException with the user-defined failure code.
    byte[] arrayOfByte = nativeGetPath(getHandle());
    String str = null;
    if (arrayOfByte != null) {
      try {
        str = new String(arrayOfByte, "UTF-8");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE
          .getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, localUnsupportedEncodingException);
      }
    }

    return str;
  }

  public CoreArray getSublayerIds() {
    return CoreArray.fromPointer(nativeGetSublayerIds(getHandle()));
  }

  // Wraps a native handle, releasing any handle the new instance already held.
  public static CoreMobileBasemapLayer fromPointer(long paramLong) {
    // A zero pointer yields null instead of a wrapper.
    if (paramLong != 0L) {
      CoreMobileBasemapLayer localCoreMobileBasemapLayer;
      localCoreMobileBasemapLayer = new CoreMobileBasemapLayer();
      long previousHandle = localCoreMobileBasemapLayer.handle;
      if (previousHandle != 0L) {
        CoreLayer.nativeDestroy(previousHandle);
      }
      localCoreMobileBasemapLayer.handle = paramLong;
      return localCoreMobileBasemapLayer;
    }
    return null;
  }

  private CoreMobileBasemapLayer() {
  }
}
