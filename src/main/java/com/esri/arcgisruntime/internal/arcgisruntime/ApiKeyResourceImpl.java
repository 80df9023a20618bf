/*
 * Implements the API key property by reading and writing the key on the core resource each time.
 * The key lives on the core object, and this wrapper keeps no copy.
 */
package com.esri.arcgisruntime.internal.arcgisruntime;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.internal.jni.CoreApiKeyResource;

/**
 * The API key of a resource, kept on its core object.
 */
public final class ApiKeyResourceImpl implements ApiKeyResource {

  private final CoreApiKeyResource mCoreResource;

  public ApiKeyResourceImpl(CoreApiKeyResource coreResource) {
    mCoreResource = coreResource;
  }

  @Override
  public String getApiKey() {
    return mCoreResource.getApiKey();
  }

  @Override
  public void setApiKey(String apiKey) {
    mCoreResource.setApiKey(apiKey);
  }
}
