package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native query feature fields, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum QueryFeatureFields {
  IDSONLY(0),
  MINIMUM(1),
  LOADALL(2);

  private final int mValue;

  QueryFeatureFields(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static QueryFeatureFields fromValue(int value) {
    for (QueryFeatureFields v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in QueryFeatureFields.values()"));
  }
}
