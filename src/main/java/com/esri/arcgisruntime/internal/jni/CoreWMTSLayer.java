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
  private static native int nativeImageFormat(long handle);
  private static native long nativeCustomParameters(long handle);
  private static native String nativeUri(long handle);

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

  public TileImageFormat imageFormat() {
    return TileImageFormat.fromValue(nativeImageFormat(getHandle()));
  }

  public CoreDictionary customParameters() {
    return CoreDictionary.fromHandle(nativeCustomParameters(getHandle()));
  }

  public String uri() {
    return nativeUri(getHandle());
  }

  private static native long nativeCreateWithLayerInfo(long layerInfo);

  public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo) {
    handle = nativeCreateWithLayerInfo(layerInfo != null ? layerInfo.getHandle() : 0);
  }

  private static native long nativeCreateWithLayerInfoAndImageFormat(long layerInfo, int preferredImageFormat);

  public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, TileImageFormat preferredImageFormat) {
    handle = nativeCreateWithLayerInfoAndImageFormat(layerInfo != null ? layerInfo.getHandle() : 0, preferredImageFormat != null ? preferredImageFormat.getValue() : -1);
  }

  private static native long nativeCreateWithLayerInfoAndTileMatrixSet(long layerInfo, long tileMatrixSet);

  public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreWMTSTileMatrixSet tileMatrixSet) {
    handle = nativeCreateWithLayerInfoAndTileMatrixSet(layerInfo != null ? layerInfo.getHandle() : 0, tileMatrixSet != null ? tileMatrixSet.getHandle() : 0);
  }

  private static native long nativeCreateWithUrlAndImageFormat(String url, String layerId, String tileMatrixSetId, int preferredImageFormat);

  public CoreWMTSLayer(String url, String layerId, String tileMatrixSetId, TileImageFormat preferredImageFormat) {
    handle = nativeCreateWithUrlAndImageFormat(url, layerId, tileMatrixSetId, preferredImageFormat != null ? preferredImageFormat.getValue() : -1);
  }

  private static native long nativeCreateWithLayerInfoTileMatrixSetAndImageFormat(long layerInfo, long tileMatrixSet, int preferredImageFormat);

  public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreWMTSTileMatrixSet tileMatrixSet, TileImageFormat preferredImageFormat) {
    handle = nativeCreateWithLayerInfoTileMatrixSetAndImageFormat(layerInfo != null ? layerInfo.getHandle() : 0, tileMatrixSet != null ? tileMatrixSet.getHandle() : 0, preferredImageFormat != null ? preferredImageFormat.getValue() : -1);
  }

  private static native long nativeCreateWithUrlLayerIdAndImageFormat(String url, String layerId, int preferredImageFormat);

  public CoreWMTSLayer(String url, String layerId, TileImageFormat preferredImageFormat) {
    handle = nativeCreateWithUrlLayerIdAndImageFormat(url, layerId, preferredImageFormat != null ? preferredImageFormat.getValue() : -1);
  }
}
