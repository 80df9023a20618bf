package com.esri.arcgisruntime.internal.util;

import android.content.Context;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

/**
 * The SDK settings that tasks read for a context.
 */
public final class ConfigProvider {

  private final Context mContext;

  private ConfigProvider(Context context) {
    mContext = context;
  }

  public static ConfigProvider forContext(Context context) {
    return new ConfigProvider(context);
  }

  /**
   * The API key set on the environment, or null.
   */
  public String getApiKey() {
    return ArcGISRuntimeEnvironment.getApiKey();
  }
}
