package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native za_2. Absent from the first commit; written from its callers.
 */
public interface za_2 {

  void a(CoreTileKey tileKey);
}
