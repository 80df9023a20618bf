/*
 * Decodes integer codes into renderer classification methods. The codes run 0 to 6 in declaration
 * order, and the enum has no getValue for the reverse direction.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum RendererClassificationMethod {
  DEFINEDINTERVAL(0), EQUALINTERVAL(1), GEOMETRICALINTERVAL(2), NATURALBREAKS(3), QUANTILE(4), STANDARDDEVIATION(5), MANUAL(6);

  private final int mValue;

  /**
   * Stops at the first constant whose code matches. For example, 3 gives NATURALBREAKS and 6 gives
   * MANUAL, while 7 or -1 throws UnsupportedOperationException.
   */
  public static RendererClassificationMethod fromValue(int value) {
    RendererClassificationMethod result = null;
    RendererClassificationMethod[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      RendererClassificationMethod candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreRendererClassificationMethod.values()"));
    } else {
      return result;
    }
  }

  private RendererClassificationMethod(int value) {
    this.mValue = value;
  }
}
