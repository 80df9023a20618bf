package com.esri.arcgisruntime;

/**
 * The level of a license, from the developer level (no license set) upwards.
 */
public enum LicenseLevel {
  DEVELOPER,
  LITE,
  BASIC,
  STANDARD,
  ADVANCED
}
