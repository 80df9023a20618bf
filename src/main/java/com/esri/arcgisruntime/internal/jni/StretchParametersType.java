/*
 * Pairs stretch parameter kinds with codes from -1 for UNKNOWN to 3 for
 * PERCENTCLIPSTRETCHPARAMETERS.
 */
package com.esri.arcgisruntime.internal.jni;

public enum StretchParametersType {

  UNKNOWN(-1),
  MINMAXSTRETCHPARAMETERS(0),
  STANDARDDEVIATIONSTRETCHPARAMETERS(1),
  HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS(2),
  PERCENTCLIPSTRETCHPARAMETERS(3);

  private final int mValue;

  StretchParametersType(int value) {
    mValue = value;
  }

}
