/*
 * Converts between graphics rendering modes and integer codes. fromValue decodes a code and
 * getValue encodes a mode, so the two methods are inverses for every constant.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum GraphicsRenderingMode {
  DYNAMIC(0), STATIC(1);

  private final int mValue;

  /**
   * Only 0, which gives DYNAMIC, and 1, which gives STATIC, match. Any other code, for example 5,
   * makes the scan end without a result and throws UnsupportedOperationException.
   */
  public static GraphicsRenderingMode fromValue(int value) {
    GraphicsRenderingMode result = null;
    GraphicsRenderingMode[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      GraphicsRenderingMode candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreGraphicsRenderingMode.values()"));
    } else {
      return result;
    }
  }

  private GraphicsRenderingMode(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
