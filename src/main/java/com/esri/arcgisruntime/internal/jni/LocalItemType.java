package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The type of a stored local item.
 */
public enum LocalItemType {

  /**
   * An invalid item type.
   */
  UNKNOWN(-1),

  /**
   * A Map item.
   */
  MOBILEMAP(0),

  /**
   * A Scene item.
   */
  MOBILESCENE(1),

  /**
   * A Mobile Map Package that can be opened as a map.
   */
  MOBILEMAPPACKAGE(2),

  /**
   * A Mobile Scene Package that can be opened as a scene.
   */
  MOBILESCENEPACKAGE(3);

  /**
   * Codes sit one below ordinal(): MOBILEMAP is code 0, ordinal 1.
   */
  private final int mValue;

  /**
   * -1 returns UNKNOWN. Codes above 3 or below -1 throw UnsupportedOperationException.
   */
  public static LocalItemType fromValue(int a_value) {
    LocalItemType match = null;
    LocalItemType[] entries = LocalItemType.values();
    for (LocalItemType entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;

      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreLocalItemType.values()"));
    }
    return match;
  }

  LocalItemType(int a_value) {
    this.mValue = a_value;
  }
}
