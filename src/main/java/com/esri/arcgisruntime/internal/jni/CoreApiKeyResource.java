package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native api key resource. Absent from the first commit; written from its callers.
 */
public interface CoreApiKeyResource {

  String getApiKey();

  void setApiKey(String apiKey);
}
