package com.esri.arcgisruntime.internal.jni;

public class SymbolLayerRef extends CoreSymbolLayer {
  // Wraps an existing native handle, releasing the one created by the constructor.
  public static SymbolLayerRef fromNativeHandle(long handle) {
    SymbolLayerRef layer;
    // A zero handle yields null without constructing a layer.
    if (handle != 0L) {
      layer = new SymbolLayerRef();
      long previousHandle = layer.handle;
      // Destroy before reassigning, or the constructor's handle would become unreachable.
      if (previousHandle != 0L) {
        CoreSymbolLayer.nativeDestroy(previousHandle);
      }

      layer.handle = handle;
    } else {
      layer = null;
    }

    return layer;
  }
}
