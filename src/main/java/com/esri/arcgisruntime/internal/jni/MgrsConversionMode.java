package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native mgrs conversion mode, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum MgrsConversionMode {
  AUTOMATIC(0),
  NEW180INZONE01(1),
  NEW180INZONE60(2),
  OLD180INZONE01(3),
  OLD180INZONE60(4);

  private final int mValue;

  MgrsConversionMode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static MgrsConversionMode fromValue(int value) {
    for (MgrsConversionMode v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in MgrsConversionMode.values()"));
  }
}
