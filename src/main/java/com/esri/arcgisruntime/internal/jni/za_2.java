package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native za_2.
 */
public interface za_2 {

  void a(CoreTileKey tileKey);
}
