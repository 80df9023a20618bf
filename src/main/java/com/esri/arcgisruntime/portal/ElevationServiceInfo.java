package com.esri.arcgisruntime.portal;

/**
 * An elevation service that the portal offers by default: its URL, name and layer type.
 */
public final class ElevationServiceInfo {

  private String mUrl;
  private String mName;
  private String mLayerType;

  private ElevationServiceInfo() {
  }

  public String getUrl() {
    return mUrl;
  }

  public String getName() {
    return mName;
  }

  public String getLayerType() {
    return mLayerType;
  }
}
