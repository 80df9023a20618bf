package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native sync model, as the callers use them.
 */
public enum SyncModel {
  ;

  private final int mValue;

  SyncModel(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static SyncModel fromValue(int value) {
    for (SyncModel v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in SyncModel.values()"));
  }
}
