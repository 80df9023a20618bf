/*
 * Keeps a CoreAddRastersParameters behind the public type; createFromInternal is the only way to
 * build one, and getInternal returns that same core object.
 */
package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreAddRastersParameters;

/**
 * Wraps the runtime's CoreAddRastersParameters.
 */
public final class AddRastersParameters {

  /**
   * Set once in the constructor and never null.
   */
  private final CoreAddRastersParameters mCore;

  private AddRastersParameters(CoreAddRastersParameters core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static AddRastersParameters createFromInternal(CoreAddRastersParameters core) {
    return core != null ? new AddRastersParameters(core) : null;
  }

  public CoreAddRastersParameters getInternal() {
    return mCore;
  }
}
