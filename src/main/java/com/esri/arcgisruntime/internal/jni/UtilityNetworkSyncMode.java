package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Options for controlling the behavior of utility network synchronization.
 */
public enum UtilityNetworkSyncMode {

  /**
   * Geodatabase synchronization is performed with default options, which are to only synchronize data tables.
   */
  NONE(0),

  /**
   * Synchronize tables that are specific to the tracing network or trace configurations.
   */
  SYNCSYSTEMTABLES(1);

  /**
   * Set once per constant.
   */
  private final int mValue;

  /**
   * Only 0 (NONE) and 1 (SYNCSYSTEMTABLES) match. Other codes throw UnsupportedOperationException
   * rather than falling back to NONE.
   */
  public static UtilityNetworkSyncMode fromValue(int a_value) {
    UtilityNetworkSyncMode match = null;
    UtilityNetworkSyncMode[] entries = UtilityNetworkSyncMode.values();
    for (UtilityNetworkSyncMode entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreUtilityNetworkSyncMode.values()"));
    }
    return match;
  }

  UtilityNetworkSyncMode(int a_value) {
    this.mValue = a_value;
  }

  /**
   * Inverse of fromValue: SYNCSYSTEMTABLES.getValue() is 1, and fromValue(1) returns it.
   */
  public int getValue() {
      return mValue;
  }
}
