package com.esri.arcgisruntime.internal.util;

/**
 * Provides the platform helpers object the runtime hands to the native core at initialization;
 * the core keeps it and calls back into the Java side through it.
 */
public final class PlatformHelpersProvider {

  public Object getPlatformHelpers() {
    return this;
  }
}
