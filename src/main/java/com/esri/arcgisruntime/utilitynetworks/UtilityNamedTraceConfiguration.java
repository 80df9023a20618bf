/*
 * Wraps a core named trace configuration. createFromInternal returns null for a null core object
 * and otherwise builds the wrapper through the private constructor. getInternal returns the same
 * core object it was built with, so the wrapper and the core stay paired.
 */
package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.internal.jni.CoreUtilityNamedTraceConfiguration;

/**
 * A trace configuration that a utility network stores under a name.
 */
public final class UtilityNamedTraceConfiguration {

  private final CoreUtilityNamedTraceConfiguration mCoreConfiguration;

  private UtilityNamedTraceConfiguration(CoreUtilityNamedTraceConfiguration coreConfiguration) {
    mCoreConfiguration = coreConfiguration;
  }

  public static UtilityNamedTraceConfiguration createFromInternal(CoreUtilityNamedTraceConfiguration coreConfiguration) {
    return coreConfiguration != null ? new UtilityNamedTraceConfiguration(coreConfiguration) : null;
  }

  public CoreUtilityNamedTraceConfiguration getInternal() {
    return mCoreConfiguration;
  }
}
