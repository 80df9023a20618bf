/*
 * Maps four constants to integer codes from -1 to 2 and resolves a code to its constant. The code
 * field stays private.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreRelationshipCardinality {

  UNKNOWN(-1),
  MANYTOMANY(0),
  ONETOMANY(1),
  ONETOONE(2);

  private final int mValue;

  CoreRelationshipCardinality(int value) {
    mValue = value;
  }

  /**
   * For example, 1 returns ONETOMANY and -1 returns UNKNOWN. A code of 3 throws
   * UnsupportedOperationException.
   */
  public static CoreRelationshipCardinality fromValue(int value) {
    CoreRelationshipCardinality constant = null;
    for (CoreRelationshipCardinality enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreRelationshipCardinality.values()");
    }
    return constant;
  }
}
