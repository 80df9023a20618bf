/*
 * Single-method callback handed a CoreTileKey; fits a lambda or method reference.
 */
package com.esri.arcgisruntime.internal.jni;

public interface TileKeyCallback {
  void accept(CoreTileKey param0);
}
