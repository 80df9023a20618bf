package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native subtype feature layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSubtypeFeatureLayer extends CoreFeatureLayer {
  private static native long nativeCreate(long arcGISFeatureTable);
  private static native long nativeF(long handle, String value);
  private static native long nativeB0(long handle);
  private static native long nativeCreate(long item, long value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSubtypeFeatureLayer fromHandle(long handle) {
    CoreSubtypeFeatureLayer value = null;
    if (handle != 0) {
      value = new CoreSubtypeFeatureLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSubtypeFeatureLayer() {
  }

  public CoreSubtypeFeatureLayer(CoreArcGISFeatureTable arcGISFeatureTable) {
    handle = nativeCreate(arcGISFeatureTable != null ? arcGISFeatureTable.getHandle() : 0);
  }

  public CoreSubtypeSublayer f(String value) {
    return CoreSubtypeSublayer.fromHandle(nativeF(getHandle(), value));
  }

  public CoreVector b0() {
    return CoreVector.fromHandle(nativeB0(getHandle()));
  }

  public CoreSubtypeFeatureLayer(CoreItem item, long value) {
    handle = nativeCreate(item != null ? item.getHandle() : 0, value);
  }

  private static native long nativeGetSublayerWithSubtypeCode(long handle, long subtypeCode);

  public CoreSubtypeSublayer getSublayerWithSubtypeCode(CoreElement subtypeCode) {
    return CoreSubtypeSublayer.fromHandle(nativeGetSublayerWithSubtypeCode(getHandle(), subtypeCode != null ? subtypeCode.getHandle() : 0));
  }
}
