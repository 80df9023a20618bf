package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * FeatureTable type.
 */
public enum FeatureTableType {

    /**
     * An invalid type.
     */
    UNKNOWN(-1),

    /**
     * The FeatureTable maps one to one with a single layer.
     */
    FEATURETABLE(0),

    /**
     * The FeatureTable maps one to one with a feature layer resource.
     */
    SERVICEFEATURETABLE(1),

    /**
     * The FeatureTable maps one to one with a feature class.
     */
    GEODATABASEFEATURETABLE(2),

    /**
     * The FeatureTable maps to an individual layer within a feature collection.
     */
    FEATURECOLLECTIONTABLE(3),

    /**
     * The FeatureTable maps one to one with a shapefile.
     */
    SHAPEFILEFEATURETABLE(4),

    /**
     * The FeatureTable maps one to one with one layer within a geopackage.
     */
    GEOPACKAGEFEATURETABLE(5),

    /**
     * The FeatureTable maps to one layer within Wfs Service.
     */
    WFSFEATURETABLE(6),

    /**
     * The FeatureTable maps one to one with an OGC API Feature Collection
     */
    OGCFEATURECOLLECTIONTABLE(7);

  /**
   * Compared by fromValue. It differs from ordinal() because UNKNOWN takes -1, so FEATURETABLE is
   * code 0 but ordinal 1.
   */
  private final int mValue;

  /**
   * Linear scan over all constants. -1 yields UNKNOWN rather than an exception, while codes
   * outside -1 to 7 throw UnsupportedOperationException.
   */
  public static FeatureTableType fromValue(int a_value) {
    FeatureTableType match = null;
    FeatureTableType[] entries = FeatureTableType.values();
    for (FeatureTableType entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreFeatureTableType.values()"));
    }
    return match;
  }

  FeatureTableType(int a_value) {
    this.mValue = a_value;
  }
}
