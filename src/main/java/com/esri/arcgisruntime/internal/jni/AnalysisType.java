/*
 * Pairs each analysis kind with a fixed integer code: UNKNOWN is -1, and the others run 1 through
 * 5.
 */
package com.esri.arcgisruntime.internal.jni;

public enum AnalysisType {
  /**
  * Undefined analysis type.
  */
  UNKNOWN(-1),
  LOCATIONVIEWSHED(1),
  LOCATIONLINEOFSIGHT(2),
  GEOELEMENTVIEWSHED(3),
  GEOELEMENTLINEOFSIGHT(4),
  LOCATIONDISTANCEMEASUREMENT(5);

  private final int mValue;

  AnalysisType(int value) {
    mValue = value;
  }
}
