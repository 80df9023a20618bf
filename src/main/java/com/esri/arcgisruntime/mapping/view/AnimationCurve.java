package com.esri.arcgisruntime.mapping.view;

/**
 * The kinds of AnimationCurve.
 */
public enum AnimationCurve {
  LINEAR,
  EASE_IN_QUAD,
  EASE_OUT_QUAD,
  EASE_IN_OUT_QUAD
}
