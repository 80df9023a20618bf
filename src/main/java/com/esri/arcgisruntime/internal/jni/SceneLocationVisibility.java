package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * VISIBLE is the only code 0, and every other constant names a way the location is not seen. A
 * visibility test should therefore compare against VISIBLE.
 */
public enum SceneLocationVisibility {
  /**
  * The location in the scene is visible.
  */
  VISIBLE(0),
  /**
  * The location in the scene is hidden by the surface.
  */
  HIDDENBYBASESURFACE(1),
  HIDDENBYEARTH(2),
  HIDDENBYELEVATION(3),
  /**
  * The location is not on screen, i.e. out of the field of view.
  */
  NOTONSCREEN(4);

  private final int mValue;

  SceneLocationVisibility(int value) {
    mValue = value;
  }

  public static SceneLocationVisibility fromValue(int value) {
    SceneLocationVisibility enumVal = null;
    SceneLocationVisibility[] enumVals = SceneLocationVisibility.values();
    for (SceneLocationVisibility v : enumVals) {
      if (value == v.mValue) {
        enumVal = v;
        break;
      }
    }

    // Codes outside 0 to 4 throw.
    if (enumVal == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreSceneLocationVisibility.values()"));
    }

    return enumVal;
  }
}
