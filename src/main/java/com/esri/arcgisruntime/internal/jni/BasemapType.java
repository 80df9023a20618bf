/*
 * Maps each basemap type to the int code used across the native boundary, with codes 0 to 17
 * following declaration order.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native basemap types.
 */
public enum BasemapType {
  DARKGRAYCANVASVECTOR(0),
  IMAGERY(1),
  IMAGERYWITHLABELS(2),
  IMAGERYWITHLABELSVECTOR(3),
  LIGHTGRAYCANVAS(4),
  LIGHTGRAYCANVASVECTOR(5),
  NATIONALGEOGRAPHIC(6),
  NAVIGATIONVECTOR(7),
  OCEANS(8),
  OPENSTREETMAP(9),
  STREETS(10),
  STREETSNIGHTVECTOR(11),
  STREETSWITHRELIEFVECTOR(12),
  STREETSVECTOR(13),
  TOPOGRAPHIC(14),
  TERRAINWITHLABELS(15),
  TERRAINWITHLABELSVECTOR(16),
  TOPOGRAPHICVECTOR(17);

  private final int mValue;

  BasemapType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Finds the constant by a linear scan of values(). A code with no constant, such as 18 or -1,
   * throws UnsupportedOperationException rather than returning null.
   */
  public static BasemapType fromValue(int value) {
    for (BasemapType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in BasemapType.values()"));
  }
}
