package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native string field option, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum StringFieldOption {
  SINGLELINE(0),
  MULTILINE(1),
  RICHTEXT(2),
  UNKNOWN(-1);

  private final int mValue;

  StringFieldOption(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static StringFieldOption fromValue(int value) {
    for (StringFieldOption v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in StringFieldOption.values()"));
  }
}
