package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The type of contingent value definition.
 */
public enum ContingentValueType {

  /**
   * A contingent value definition that contains one coded value.
   */
  CONTINGENTCODEDVALUE(0),

  /**
   * A contingent value definition that contains a range of values.
   */
  CONTINGENTRANGEVALUE(1),

  /**
   * A contingent value definition used when users must set a field to null.
   */
  CONTINGENTNULLVALUE(2),

  /**
   * A contingent value definition that indicates that a field can have any value or be null if it's nullable. This
   * condition is for fields that the user must fill in, but what they set the value to doesn't affect the contingency
   * result.
   */
  CONTINGENTANYVALUE(3);

  /**
   * Matched by fromValue. It equals ordinal() here, but the lookup does not rely on that.
   */
  private final int mValue;

  /**
   * Codes 0 to 3 cover the four definition kinds; fromValue(2) is CONTINGENTNULLVALUE. Any other
   * code throws UnsupportedOperationException, since no UNKNOWN constant exists to fall back to.
   */
  public static ContingentValueType fromValue(int a_value) {
    ContingentValueType match = null;
    ContingentValueType[] entries = ContingentValueType.values();
    for (ContingentValueType entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreContingentValueType.values()"));
    }
    return match;
  }

  ContingentValueType(int a_value) {
    this.mValue = a_value;
  }
}
