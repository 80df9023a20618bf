package com.esri.arcgisruntime.portal;

/**
 * A geocode service that the portal offers: its URL, name, the field of single-line addresses, and
 * whether it finds places and geocodes in batches.
 */
public final class GeocodeServiceInfo {

  private String mUrl;
  private String mName;
  private String mSingleLineFieldName;
  private boolean mPlacefinding;
  private boolean mBatch;

  private GeocodeServiceInfo() {
  }

  public String getUrl() {
    return mUrl;
  }

  public String getName() {
    return mName;
  }

  public String getSingleLineFieldName() {
    return mSingleLineFieldName;
  }

  public boolean isPlacefinding() {
    return mPlacefinding;
  }

  public boolean isBatch() {
    return mBatch;
  }
}
