package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native api key resource.
 */
public interface CoreApiKeyResource {

  String getApiKey();

  void setApiKey(String apiKey);
}
