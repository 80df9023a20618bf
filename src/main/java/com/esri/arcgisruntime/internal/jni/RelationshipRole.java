/*
 * Decodes integer codes into relationship roles. The enum has no getValue, so it converts only
 * from code to constant.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum RelationshipRole {
  UNKNOWN(-1), DESTINATION(0), ORIGIN(1);

  private final int mValue;

  /**
   * UNKNOWN takes -1, DESTINATION takes 0 and ORIGIN takes 1. Any other code throws
   * UnsupportedOperationException instead of returning null.
   */
  public static RelationshipRole fromValue(int value) {
    RelationshipRole result = null;
    RelationshipRole[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      RelationshipRole candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreRelationshipRole.values()"));
    } else {
      return result;
    }
  }

  private RelationshipRole(int value) {
    this.mValue = value;
  }
}
