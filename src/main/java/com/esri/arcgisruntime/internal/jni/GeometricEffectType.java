package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native geometric effect type, as the callers use them.
 */
public enum GeometricEffectType {
  DASHGEOMETRICEFFECT(0);

  private final int mValue;

  GeometricEffectType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static GeometricEffectType fromValue(int value) {
    for (GeometricEffectType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in GeometricEffectType.values()"));
  }
}
