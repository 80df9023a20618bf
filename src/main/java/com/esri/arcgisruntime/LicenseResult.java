package com.esri.arcgisruntime;

import com.esri.arcgisruntime.internal.jni.CoreLicenseResult;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * The result of setting a license: the status the license was given.
 */
public final class LicenseResult {

  private final LicenseStatus mLicenseStatus;

  private LicenseResult(LicenseStatus licenseStatus) {
    mLicenseStatus = licenseStatus;
  }

  /**
   * A null core result (the core accepted nothing) gives a result with the INVALID status.
   */
  public static LicenseResult createFromInternal(CoreLicenseResult coreLicenseResult) {
    return new LicenseResult(coreLicenseResult != null
        ? CoreTypeConverter.convert(coreLicenseResult.getLicenseStatus()) : LicenseStatus.INVALID);
  }

  public LicenseStatus getLicenseStatus() {
    return mLicenseStatus;
  }
}
