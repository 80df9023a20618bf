/*
 * Wraps a core overrides object for a generated offline map; no state is kept beyond the core
 * reference, which getInternal returns unchanged.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.internal.jni.CoreGenerateOfflineMapParameterOverrides;

/**
 * The parameters of each layer and table of a generated offline map, for changing them one by one.
 */
public final class GenerateOfflineMapParameterOverrides {

  private final CoreGenerateOfflineMapParameterOverrides mCoreGenerateOfflineMapParameterOverrides;

  private GenerateOfflineMapParameterOverrides(CoreGenerateOfflineMapParameterOverrides coreGenerateOfflineMapParameterOverrides) {
    mCoreGenerateOfflineMapParameterOverrides = coreGenerateOfflineMapParameterOverrides;
  }

  /**
   * The only way to get an instance, as the constructor is private; a null core object gives null
   * rather than a wrapper around null.
   */
  public static GenerateOfflineMapParameterOverrides createFromInternal(CoreGenerateOfflineMapParameterOverrides coreGenerateOfflineMapParameterOverrides) {
    return coreGenerateOfflineMapParameterOverrides != null ? new GenerateOfflineMapParameterOverrides(coreGenerateOfflineMapParameterOverrides) : null;
  }

  public CoreGenerateOfflineMapParameterOverrides getInternal() {
    return mCoreGenerateOfflineMapParameterOverrides;
  }
}
