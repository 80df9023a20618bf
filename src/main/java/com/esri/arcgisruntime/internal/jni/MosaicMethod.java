package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native mosaic method, as the callers use them.
 */
public enum MosaicMethod {
  ;

  private final int mValue;

  MosaicMethod(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static MosaicMethod fromValue(int value) {
    for (MosaicMethod v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in MosaicMethod.values()"));
  }
}
