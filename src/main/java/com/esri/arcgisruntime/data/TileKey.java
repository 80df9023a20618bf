package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreTileKey;

/**
 * The position of a tile in a tile cache: its level of detail, column and row.
 */
public final class TileKey {

  private final int mLevel;
  private final int mColumn;
  private final int mRow;

  public TileKey(int level, int column, int row) {
    mLevel = level;
    mColumn = column;
    mRow = row;
  }

  public static TileKey createFromInternal(CoreTileKey coreTileKey) {
    return coreTileKey != null ? new TileKey(coreTileKey.getLevel(), coreTileKey.getColumn(), coreTileKey.getRow())
        : null;
  }

  public int getLevel() {
    return mLevel;
  }

  public int getColumn() {
    return mColumn;
  }

  public int getRow() {
    return mRow;
  }
}
