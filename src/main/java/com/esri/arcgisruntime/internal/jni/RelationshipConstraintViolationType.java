/*
 * Converts between relationship constraint violation kinds and integer codes, with fromValue for
 * decoding and getValue for encoding. NONE has code 0, so a zero code decodes to a constant
 * instead of throwing.
 */
package com.esri.arcgisruntime.internal.jni;

import text.MessageFormatter;

public enum RelationshipConstraintViolationType {
  NONE(0), CARDINALITY(1), ORPHANED(2);

  private final int mValue;

  /**
   * Codes 0 to 2 give NONE, CARDINALITY and ORPHANED in that order. Any other code, such as 3,
   * finds no match and throws UnsupportedOperationException.
   */
  public static RelationshipConstraintViolationType fromValue(int value) {
    RelationshipConstraintViolationType result = null;
    RelationshipConstraintViolationType[] entries = values();
    int count = entries.length;

    for (int index = 0; index < count; ++index) {
      RelationshipConstraintViolationType candidate = entries[index];
      if (value == candidate.mValue) {
        result = candidate;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreRelationshipConstraintViolationType.values()"));
    } else {
      return result;
    }
  }

  private RelationshipConstraintViolationType(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
