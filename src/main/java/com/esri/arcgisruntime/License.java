package com.esri.arcgisruntime;

import com.esri.arcgisruntime.internal.jni.CoreLicense;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * The license the runtime currently runs under.
 */
public final class License {

  private final CoreLicense mCoreLicense;

  private License(CoreLicense coreLicense) {
    mCoreLicense = coreLicense;
  }

  /**
   * @return the license of the core license, or null if it is null
   */
  public static License createFromInternal(CoreLicense coreLicense) {
    return coreLicense != null ? new License(coreLicense) : null;
  }

  public LicenseLevel getLicenseLevel() {
    return CoreTypeConverter.convert(mCoreLicense.getLicenseLevel());
  }

  public LicenseStatus getLicenseStatus() {
    return CoreTypeConverter.convert(mCoreLicense.getLicenseStatus());
  }
}
