package com.esri.arcgisruntime;

/**
 * The status of a license.
 */
public enum LicenseStatus {
  INVALID,
  EXPIRED,
  LOGIN_REQUIRED,
  VALID
}
