package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native popup media type, as the callers use them. Absent from the first commit;
 * written from its callers.
 */
public enum PopupMediaType {
  IMAGE(0),
  BARCHART(1),
  COLUMNCHART(2),
  LINECHART(3),
  PIECHART(4),
  UNKNOWN(-1);

  private final int mValue;

  PopupMediaType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static PopupMediaType fromValue(int value) {
    for (PopupMediaType v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in PopupMediaType.values()"));
  }
}
