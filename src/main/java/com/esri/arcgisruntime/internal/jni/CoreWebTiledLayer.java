/*
 * Wraps a native web tiled layer built from a URL template, optionally with subdomains, tile info
 * and a null-tile extent. Each constructor picks the native factory that matches its arguments and
 * stores the returned handle in the inherited handle field. The getters read the subdomains back
 * as a CoreArray and the template back as a UTF-8 string.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreWebTiledLayer extends CoreServiceImageTiledLayer {

  /**
   * Creates no native layer; fromHandle uses it and then assigns an existing handle.
   */
  public CoreWebTiledLayer() {
  }

  public CoreWebTiledLayer(String templateURI) {
    handle = nativeCreateWithURI(templateURI);
  }

  public CoreWebTiledLayer(String templateURI, CoreVector subDomains) {
    // A null subDomains is passed to native code as handle 0.
    handle = nativeCreateWithSubDomains(templateURI, subDomains != null ? subDomains.getHandle() : 0);
  }

  public CoreWebTiledLayer(String templateURI, CoreVector subDomains,
      CoreTileInfo tileInfo, CoreEnvelope nullTile) {
    // Each null optional argument is passed to the native call as handle 0.
    handle = nativeCreateWithTileInfoAndSubDomains(templateURI, subDomains != null ? subDomains.getHandle() : 0,
        tileInfo != null ? tileInfo.getHandle() : 0, nullTile != null ? nullTile.getHandle() : 0);
  }

  public CoreWebTiledLayer(String templateURI, CoreTileInfo tileInfo,
      CoreEnvelope nullTile) {
    handle = nativeCreateWithTileInfo(templateURI, tileInfo != null ? tileInfo.getHandle() : 0,
        nullTile != null ? nullTile.getHandle() : 0);
  }

  private static native long nativeCreateWithSubDomains(String arg0, long arg1);

  private static native long nativeCreateWithTileInfo(String arg0, long arg1, long arg2);

  private static native long nativeCreateWithTileInfoAndSubDomains(String arg0, long arg1, long arg2, long arg3);

  private static native long nativeCreateWithURI(String arg0);

  private static native long nativeGetSubDomains(long arg0);

  private static native byte[] nativeGetTemplateURI(long arg0);

  /**
   * Returns null for a zero handle. Otherwise the given handle replaces any handle the new
   * instance holds, and that earlier one is first released through CoreLayer.nativeDestroy.
   */
  public static CoreWebTiledLayer fromHandle(long handle) {
    CoreWebTiledLayer instance = null;
    if (handle != 0) {
      instance = new CoreWebTiledLayer();
      if (instance.handle != 0) {
        CoreLayer.nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    }
    return instance;
  }

  public CoreArray getSubDomains() {
    return CoreArray.fromHandle(
        nativeGetSubDomains(getHandle()));
  }

  /**
   * Null bytes give null. An encoding failure is rethrown as an ArcGISRuntimeException with the
   * user-defined-failure code.
   */
  public String getTemplateURI() {
    byte[] bytes = nativeGetTemplateURI(getHandle());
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
   * Alias that returns the same value as getTemplateURI.
   */
  public String getTemplateUri() {
    return getTemplateURI();
  }
}
