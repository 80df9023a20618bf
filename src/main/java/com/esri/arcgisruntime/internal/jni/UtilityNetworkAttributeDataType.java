package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Codes 0 to 3 follow declaration order. There is no getValue, so only code-to-constant conversion
 * exists here.
 */
public enum UtilityNetworkAttributeDataType {
  /**
  * The network attribute data type is a 32-bit signed integer.
  */
  INTEGER(0),
  /**
  * The network attribute data type is a single precision floating-point number.
  */
  FLOAT(1),
  /**
  * The network attribute data type is a double precision floating-point number.
  */
  DOUBLE(2),
  /**
  * The network attribute data type is a boolean (true/false, yes/no, on/off) value.
  */
  BOOLEAN(3);

  private final int mValue;

  UtilityNetworkAttributeDataType(int value) {
    mValue = value;
  }

  public static UtilityNetworkAttributeDataType fromValue(int value) {
    UtilityNetworkAttributeDataType enumVal = null;
    UtilityNetworkAttributeDataType[] enumVals = UtilityNetworkAttributeDataType.values();
    for (UtilityNetworkAttributeDataType v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // Codes outside 0 to 3 throw instead of mapping to a default type.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreUtilityNetworkAttributeDataType.values()"));
    }

    return enumVal;
  }
}
