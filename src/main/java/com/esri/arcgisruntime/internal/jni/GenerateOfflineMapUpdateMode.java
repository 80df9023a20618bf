/*
 * Two update modes coded 0 and 1. fromValue converts a code into a mode and getValue converts a
 * mode back into its code.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum GenerateOfflineMapUpdateMode {

  SYNCWITHFEATURESERVICES(0),

  NOUPDATES(1);

  private final int mValue;

  GenerateOfflineMapUpdateMode(int value) {
    mValue = value;
  }

  /**
   * Finds the mode by comparing stored codes: fromValue(1) gives NOUPDATES, and fromValue(2)
   * throws UnsupportedOperationException rather than returning null.
   */
  public static GenerateOfflineMapUpdateMode fromValue(int value) {
    GenerateOfflineMapUpdateMode generateofflinemapupdatemode = null;
    for (GenerateOfflineMapUpdateMode mode: values()) {
      if (value == mode.mValue) {
        generateofflinemapupdatemode = mode;
        break;
      }
    }
    if (generateofflinemapupdatemode == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreGenerateOfflineMapUpdateMode.values()"));
    }
    return generateofflinemapupdatemode;
  }

  /**
   * Returns the code fixed at construction, the inverse of fromValue.
   */
  public int getValue() {
    return mValue;
  }
}
