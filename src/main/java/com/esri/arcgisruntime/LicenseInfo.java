package com.esri.arcgisruntime;

import com.esri.arcgisruntime.internal.jni.CoreLicenseInfo;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents the information about a license.
 */

public final class LicenseInfo implements JsonSerializable {

  private final CoreLicenseInfo mCoreLicenseInfo;

  private String mLicenseInfoJson;
  private Map<String, Object> mUnknownJson;
  private Map<String, Object> mUnsupportedJson;

  private LicenseInfo(CoreLicenseInfo coreLicenseInfo) {
    mCoreLicenseInfo = coreLicenseInfo;
  }

  /**
   * Creates a new LicenseInfo for specified JSON.
   *
   * @param json the JSON for the license info
   */
  public LicenseInfo(String json) {
    // No argument check here, unlike fromJson.
    this(new CoreLicenseInfo(json));
  }

  /**
   * Creates a new LicenseInfo from the internal.
   *
   * @param coreLicenseInfo the internal license info
   * @return the LicenseInfo, or null if coreLicenseInfo is null
   */
  public static LicenseInfo createFromInternal(CoreLicenseInfo coreLicenseInfo) {
    return coreLicenseInfo != null ? new LicenseInfo(coreLicenseInfo) : null;
  }

  /**
   * Creates a base LicenseInfo for the provided JSON.
   *
   * @param json the license json
   * @return the LicenseInfo
   */
  public static LicenseInfo fromJson(String json) {
    ArgumentChecks.checkNotEmpty(json, "json");

    CoreLicenseInfo licenseInfo = CoreLicenseInfo.fromJson(json);
    // Returns null rather than throwing when the native side yields no license info for the JSON.
    return licenseInfo == null ? null : new LicenseInfo(licenseInfo);
  }

  public CoreLicenseInfo getInternal() {
    return mCoreLicenseInfo;
  }

  @Override public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // Only ever set to an empty read-only map, so callers always get an empty map they cannot
      // modify.
      mUnknownJson = Collections.unmodifiableMap(new HashMap<>(0));
    }

    return mUnknownJson;
  }

  @Override public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new HashMap<>(0));
    }

    return mUnsupportedJson;
  }

  @Override public final String toJson() {
    // Caches the first non-empty result; a null or empty native result is requested again on the
    // next call.
    if (StringUtils.isNullOrEmpty(mLicenseInfoJson)) {
      mLicenseInfoJson = mCoreLicenseInfo.toJson();
    }

    return mLicenseInfoJson;
  }
}
