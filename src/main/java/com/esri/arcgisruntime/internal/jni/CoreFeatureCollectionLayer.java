package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native feature collection layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFeatureCollectionLayer extends CoreLayer {
  private static native long nativeCreate(long featureCollection);
  private static native long nativeF(long handle);
  private static native long nativeG(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFeatureCollectionLayer fromHandle(long handle) {
    CoreFeatureCollectionLayer value = null;
    if (handle != 0) {
      value = new CoreFeatureCollectionLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFeatureCollectionLayer() {
  }

  public CoreFeatureCollectionLayer(CoreFeatureCollection featureCollection) {
    handle = nativeCreate(featureCollection != null ? featureCollection.getHandle() : 0);
  }

  public CoreFeatureCollection F() {
    return CoreFeatureCollection.fromHandle(nativeF(getHandle()));
  }

  public CoreArray G() {
    return CoreArray.fromHandle(nativeG(getHandle()));
  }

  private static native long nativeGetLayers(long handle);

  public CoreVector getLayers() {
    return CoreVector.fromHandle(nativeGetLayers(getHandle()));
  }
}
