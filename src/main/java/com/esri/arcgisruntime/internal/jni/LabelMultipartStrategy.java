package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Controls how labels are applied to individual parts of multipart features (polylines, polygons, etc.).
 */
public enum LabelMultipartStrategy {

  /**
   * Automatically determine how to label multipart features to give you the best results. The same label will be
   * applied to all parts of the feature.
   */
  AUTOMATIC(0),

  /**
   * Place labels only on the largest/longest part of a multipart polygon or polyline feature.
   */
  LABELLARGEST(1),

  /**
   * Label multipart features using the same label, regardless of the number of parts. The same label will be placed
   * for all parts of a multipart feature.
   */
  LABELPERFEATURE(2),

  /**
   * Place a separate label on each part of a multipart feature. Each part is evaluated and labeled independently.
   */
  LABELPERPART(3),

  /**
   * Label individual segments of a polyline feature. Each polyline assembled for a given segment is labeled
   * independently.
   */
  LABELPERSEGMENT(4);

  /**
   * Codes equal declaration order here, but lookups use this field.
   */
  private final int mValue;

  /**
   * Scans all five constants. Codes 0 to 4 match; anything else throws
   * UnsupportedOperationException rather than falling back to AUTOMATIC.
   */
  public static LabelMultipartStrategy fromValue(int a_value) {
    LabelMultipartStrategy match = null;
    LabelMultipartStrategy[] entries = LabelMultipartStrategy.values();
    for (LabelMultipartStrategy entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreLabelMultipartStrategy.values()"));
    }
    return match;
  }

  LabelMultipartStrategy(int a_value) {
    this.mValue = a_value;
  }

  /**
   * Returns the code that fromValue accepts, so a round trip gives back the same constant;
   * LABELPERPART gives 3.
   */
  public int getValue() {
      return mValue;
  }
}
