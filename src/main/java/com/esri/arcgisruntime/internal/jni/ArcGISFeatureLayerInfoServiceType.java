package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The type of a service which a service info references.
 */
public enum ArcGISFeatureLayerInfoServiceType {

  /**
   * Unknown service type.
   */
  UNKNOWN(-1),

  /**
   * The service info represents a feature layer.
   */
  LAYER(0),

  /**
   * The service info represents a table.
   */
  TABLE(1),

  /**
   * The service info represents a group layer.
   */
  GROUPLAYER(2),

  /**
   * The service info represents a annotation layer.
   */
  ANNOTATIONLAYER(3),

  /**
   * The service info represents a dimension layer.
   */
  DIMENSIONLAYER(4);

  /**
   * Code, not ordinal: LAYER is code 0 but ordinal 1, since UNKNOWN is declared first with -1.
   */
  private final int mValue;

  /**
   * Accepts -1 to 4. -1 gives UNKNOWN instead of throwing, and fromValue(3) is ANNOTATIONLAYER. A
   * code of 5, or one below -1, throws UnsupportedOperationException.
   */
  public static ArcGISFeatureLayerInfoServiceType fromValue(int a_value) {
    ArcGISFeatureLayerInfoServiceType match = null;
    ArcGISFeatureLayerInfoServiceType[] entries = ArcGISFeatureLayerInfoServiceType.values();
    for (ArcGISFeatureLayerInfoServiceType entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreArcGISFeatureLayerInfoServiceType.values()"));
    }
    return match;
  }

  ArcGISFeatureLayerInfoServiceType(int a_value) {
    this.mValue = a_value;
  }
}
