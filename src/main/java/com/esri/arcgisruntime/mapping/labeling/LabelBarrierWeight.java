package com.esri.arcgisruntime.mapping.labeling;

/**
 * The kinds of LabelBarrierWeight.
 */
public enum LabelBarrierWeight {
  NONE,
  LOW,
  MEDIUM,
  HIGH
}
