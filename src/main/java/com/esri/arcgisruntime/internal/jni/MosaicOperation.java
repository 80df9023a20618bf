package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native mosaic operation, as the callers use them.
 */
public enum MosaicOperation {
  ;

  private final int mValue;

  MosaicOperation(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static MosaicOperation fromValue(int value) {
    for (MosaicOperation v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in MosaicOperation.values()"));
  }
}
