package com.esri.arcgisruntime.data;

/**
 * How serious a contingency constraint violation is.
 */
public enum ContingencyConstraintViolationType {
  /** The attribute values break a restrictive field group: the feature can't be saved so. */
  ERROR,
  /** The attribute values break a field group that is not restrictive. */
  WARNING
}
