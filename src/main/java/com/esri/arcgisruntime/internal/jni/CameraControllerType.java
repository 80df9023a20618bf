package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Codes start at 1 and UNKNOWN is -1, so fromValue(0) throws.
 */
public enum CameraControllerType {
  UNKNOWN(-1),
  GLOBECAMERACONTROLLER(1),
  ORBITGEOELEMENTCAMERACONTROLLER(2),
  ORBITLOCATIONCAMERACONTROLLER(3),
  TRANSFORMATIONMATRIXCAMERACONTROLLER(4);
  private final int mValue;

  /**
   * Gets the enum from a value.
   *
   * @param value The value from the enum.
   * 
   * @return The enum associated with the value.
   */
  public static CameraControllerType fromValue(int value) {
    // Linear scan over values(). A code with no matching constant throws
    // UnsupportedOperationException instead of returning null.
    CameraControllerType result = null;
    for (CameraControllerType e : values()) {
      if (value == e.mValue) {
        result = e;
        break;
      }
    }
    if (result == null) {
      throw new UnsupportedOperationException(
          MessageFormatter.format("Value ", value,
              " not found in CoreCameraControllerType.values()"));
    }
    return result;
  }

  private CameraControllerType(int value) {
    mValue = value;
  }

}
