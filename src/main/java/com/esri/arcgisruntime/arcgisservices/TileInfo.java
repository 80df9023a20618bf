package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreTileInfo;

/**
 * The tiling scheme of a tiled service or tile cache: origin, spatial reference, levels of detail and image format.
 */
public final class TileInfo {

  /**
   * The image formats of tiles.
   */
  public enum ImageFormat {
    UNKNOWN,
    PNG,
    PNG8,
    PNG24,
    PNG32,
    JPG,
    MIXED,
    LERC
  }

  private final CoreTileInfo mCoreTileInfo;

  private TileInfo(CoreTileInfo coreTileInfo) {
    mCoreTileInfo = coreTileInfo;
  }

  public static TileInfo createFromInternal(CoreTileInfo coreTileInfo) {
    return coreTileInfo != null ? new TileInfo(coreTileInfo) : null;
  }

  public CoreTileInfo getInternal() {
    return mCoreTileInfo;
  }
}
