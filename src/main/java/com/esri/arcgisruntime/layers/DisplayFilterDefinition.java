/*
 * Holds a CoreDisplayFilterDefinition and hands it back unchanged; the private constructor leaves
 * createFromInternal as the only way to build one.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreDisplayFilterDefinition;

/**
 * Wraps the runtime's CoreDisplayFilterDefinition.
 */
public final class DisplayFilterDefinition {

  private final CoreDisplayFilterDefinition mCore;

  private DisplayFilterDefinition(CoreDisplayFilterDefinition core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static DisplayFilterDefinition createFromInternal(CoreDisplayFilterDefinition core) {
    // Each non-null core gets a fresh wrapper on every call.
    return core != null ? new DisplayFilterDefinition(core) : null;
  }

  public CoreDisplayFilterDefinition getInternal() {
    return mCore;
  }
}
