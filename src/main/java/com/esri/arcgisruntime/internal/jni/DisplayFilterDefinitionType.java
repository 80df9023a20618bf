/*
 * Maps the two native display filter definition codes, 0 and 1, to enum constants and back.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native display filter definition type, as the callers use them.
 */
public enum DisplayFilterDefinitionType {
  MANUALDISPLAYFILTERDEFINITION(0),
  SCALEDISPLAYFILTERDEFINITION(1);

  private final int mValue;

  DisplayFilterDefinitionType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static DisplayFilterDefinitionType fromValue(int value) {
    // Linear search over values(); fromValue(1) returns SCALEDISPLAYFILTERDEFINITION, and
    // fromValue(2) throws UnsupportedOperationException.
    for (DisplayFilterDefinitionType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in DisplayFilterDefinitionType.values()"));
  }
}
