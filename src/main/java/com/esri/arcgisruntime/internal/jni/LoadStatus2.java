package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * LOADED is code 0 and UNKNOWN is -1, so a zero code means loaded, not unset.
 */
public enum LoadStatus2 {
  UNKNOWN(-1),
  /**
  * The object is fully loaded.
  */
  LOADED(0),
  /**
  * The object is loading.
  */
  LOADING(1),
  /**
  * The object failed to load.
  */
  FAILEDTOLOAD(2),
  /**
  * The object is not loaded.
  */
  NOTLOADED(3);

  private final int mValue;

  LoadStatus2(int value) {
    mValue = value;
  }

  public static LoadStatus2 fromValue(int value) {
    LoadStatus2 enumVal = null;
    LoadStatus2[] enumVals = LoadStatus2.values();
    for (LoadStatus2 v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // Codes outside -1 to 3 throw.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreLoadStatus.values()"));
    }

    return enumVal;
  }
}
