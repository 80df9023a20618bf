/*
 * Layer kinds keyed by integer code. UNKNOWNLAYER is -1, the rest run from 1 to 25, and no
 * constant holds 0.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum LayerType {

  UNKNOWNLAYER(-1),

  IMAGETILEDLAYER(1),

  SERVICEIMAGETILEDLAYER(2),

  ARCGISMAPIMAGELAYER(3),

  ARCGISTILEDLAYER(4),

  FEATURECOLLECTIONLAYER(5),

  FEATURELAYER(6),

  KMLLAYER(7),

  BINGMAPLAYER(8),

  RASTERLAYER(9),

  UNSUPPORTEDLAYER(10),

  MOBILEBASEMAPLAYER(11),

  ARCGISVECTORTILEDLAYER(12),

  ARCGISSCENELAYER(13),

  WMTSLAYER(14),

  OPENSTREETMAPLAYER(15),

  WEBTILEDLAYER(16),

  BINGMAPSLAYER(17),

  ENCLAYER(18),

  WMSLAYER(19),

  INTEGRATEDMESHLAYER(20),

  POINTCLOUDLAYER(21),

  GROUPLAYER(22),

  ANNOTATIONLAYER(23),

  SUBTYPEFEATURELAYER(24),

  DIMENSIONLAYER(25);

  private final int mValue;

  LayerType(int value) {
    mValue = value;
  }

  /**
   * Checks every constant for a matching code. fromValue(6) gives FEATURELAYER and fromValue(-1)
   * gives UNKNOWNLAYER, but fromValue(0) throws UnsupportedOperationException because no constant
   * carries that code.
   */
  public static LayerType fromValue(int value) {
    LayerType layertype = null;
    for (LayerType type: values()) {
      if (value == type.mValue) {
        layertype = type;
        break;
      }
    }
    if (layertype == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLayerType.values()"));
    }
    return layertype;
  }
}
