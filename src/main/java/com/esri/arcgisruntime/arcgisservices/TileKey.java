/*
 * Wraps a core tile key; built only through createFromInternal, which returns null for null input.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreTileKey;

/**
 * The level, column and row of one tile.
 */
public final class TileKey {

  private final CoreTileKey mCoreTileKey;

  private TileKey(CoreTileKey coreTileKey) {
    mCoreTileKey = coreTileKey;
  }

  public static TileKey createFromInternal(CoreTileKey coreTileKey) {
    return coreTileKey != null ? new TileKey(coreTileKey) : null;
  }

  /**
   * Returns the wrapped object itself, not a copy.
   */
  public CoreTileKey getInternal() {
    return mCoreTileKey;
  }
}
