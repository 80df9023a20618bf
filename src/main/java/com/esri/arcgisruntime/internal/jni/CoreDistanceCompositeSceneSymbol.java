package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native distance composite scene symbol.
 */
public class CoreDistanceCompositeSceneSymbol extends CoreSceneSymbol {
  private static native long nativeGetRanges(long handle);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDistanceCompositeSceneSymbol fromHandle(long handle) {
    CoreDistanceCompositeSceneSymbol value = null;
    if (handle != 0) {
      value = new CoreDistanceCompositeSceneSymbol(handle);
    }
    return value;
  }

  public CoreVector getRanges() {
    return CoreVector.fromHandle(nativeGetRanges(getHandle()));
  }

  public CoreDistanceCompositeSceneSymbol() {
    handle = nativeCreate();
  }

  private CoreDistanceCompositeSceneSymbol(long handle) {
    this.handle = handle;
  }
}
