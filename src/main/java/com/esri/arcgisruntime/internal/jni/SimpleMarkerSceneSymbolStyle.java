/*
 * Six 3D marker shapes coded 0 to 5 in declaration order. fromValue decodes a code and getValue
 * encodes a shape.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum SimpleMarkerSceneSymbolStyle {

  CONE(0),

  CUBE(1),

  CYLINDER(2),

  DIAMOND(3),

  SPHERE(4),

  TETRAHEDRON(5);

  private final int mValue;

  SimpleMarkerSceneSymbolStyle(int value) {
    mValue = value;
  }

  /**
   * Walks values() until a constant's code equals the argument. fromValue(4) gives SPHERE, while 6
   * throws UnsupportedOperationException.
   */
  public static SimpleMarkerSceneSymbolStyle fromValue(int value) {
    SimpleMarkerSceneSymbolStyle simplemarkerscenesymbolstyle = null;
    for (SimpleMarkerSceneSymbolStyle symbolStyle : values()) {
      if (value == symbolStyle.mValue) {
        simplemarkerscenesymbolstyle = symbolStyle;
        break;
      }
    }
    if (simplemarkerscenesymbolstyle == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreSimpleMarkerSceneSymbolStyle.values()"));
    }
    return simplemarkerscenesymbolstyle;
  }

  /**
   * Returns the stored code, so fromValue(getValue()) round-trips to the same shape.
   */
  public int getValue() {
    return mValue;
  }
}
