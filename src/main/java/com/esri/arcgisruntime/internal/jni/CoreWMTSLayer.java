package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wmtslayer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreWMTSLayer extends CoreImageTiledLayer {
  private static native long nativeCreate(String value, String value2);
  private static native long nativeCreate(String value, String value2, String value3);
  private static native String nativeLayerId(long handle);
  private static native long nativeInitialLayerInfo(long handle);
  private static native long nativeInitialTileMatrixSet(long handle);
  private static native long nativeCustomParameters(long handle);
  private static native String nativeUri(long handle);
  private static native long nativeCreate(long wMTSLayerInfo);
  private static native long nativeCreate(long wMTSLayerInfo, int tileImageFormat);
  private static native long nativeCreate(long wMTSLayerInfo, long wMTSTileMatrixSet);
  private static native long nativeCreate(long wMTSLayerInfo, long wMTSTileMatrixSet, int tileImageFormat);
  private static native long nativeCreate(String value, String value2, int tileImageFormat);
  private static native long nativeCreate(String value, String value2, String value3, int tileImageFormat);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreWMTSLayer fromHandle(long handle) {
    CoreWMTSLayer value = null;
    if (handle != 0) {
      value = new CoreWMTSLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreWMTSLayer() {
  }

  public CoreWMTSLayer(String value, String value2) {
    handle = nativeCreate(value, value2);
  }

  public CoreWMTSLayer(String value, String value2, String value3) {
    handle = nativeCreate(value, value2, value3);
  }

  public String layerId() {
    return nativeLayerId(getHandle());
  }

  public CoreWMTSLayerInfo initialLayerInfo() {
    return CoreWMTSLayerInfo.fromHandle(nativeInitialLayerInfo(getHandle()));
  }

  public CoreWMTSTileMatrixSet initialTileMatrixSet() {
    return CoreWMTSTileMatrixSet.fromHandle(nativeInitialTileMatrixSet(getHandle()));
  }

  public CoreDictionary customParameters() {
    return CoreDictionary.fromHandle(nativeCustomParameters(getHandle()));
  }

  public String uri() {
    return nativeUri(getHandle());
  }

  public CoreWMTSLayer(CoreWMTSLayerInfo wMTSLayerInfo) {
    handle = nativeCreate(wMTSLayerInfo != null ? wMTSLayerInfo.getHandle() : 0);
  }

  public CoreWMTSLayer(CoreWMTSLayerInfo wMTSLayerInfo, TileImageFormat tileImageFormat) {
    handle = nativeCreate(wMTSLayerInfo != null ? wMTSLayerInfo.getHandle() : 0, tileImageFormat.getValue());
  }

  public CoreWMTSLayer(CoreWMTSLayerInfo wMTSLayerInfo, CoreWMTSTileMatrixSet wMTSTileMatrixSet) {
    handle = nativeCreate(wMTSLayerInfo != null ? wMTSLayerInfo.getHandle() : 0, wMTSTileMatrixSet != null ? wMTSTileMatrixSet.getHandle() : 0);
  }

  public CoreWMTSLayer(CoreWMTSLayerInfo wMTSLayerInfo, CoreWMTSTileMatrixSet wMTSTileMatrixSet, TileImageFormat tileImageFormat) {
    handle = nativeCreate(wMTSLayerInfo != null ? wMTSLayerInfo.getHandle() : 0, wMTSTileMatrixSet != null ? wMTSTileMatrixSet.getHandle() : 0, tileImageFormat.getValue());
  }

  public CoreWMTSLayer(String value, String value2, TileImageFormat tileImageFormat) {
    handle = nativeCreate(value, value2, tileImageFormat.getValue());
  }

  public CoreWMTSLayer(String value, String value2, String value3, TileImageFormat tileImageFormat) {
    handle = nativeCreate(value, value2, value3, tileImageFormat.getValue());
  }

  private static native int nativeImageFormat(long handle);

  public TileImageFormat imageFormat() {
    return TileImageFormat.fromValue(nativeImageFormat(getHandle()));
  }
}
