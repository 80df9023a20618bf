package com.esri.arcgisruntime.mapping.view;

/**
 * The kinds of DrawStatus.
 */
public enum DrawStatus {
  IN_PROGRESS,
  COMPLETED
}
