package com.esri.arcgisruntime;

/**
 * A resource that accesses ArcGIS location services with its own API key.
 */
public interface ApiKeyResource {

  String getApiKey();

  void setApiKey(String apiKey);
}
