/*
 * Thin holder for a core floor-definition object, made only through createFromInternal, which
 * turns a null core into a null wrapper.
 */
package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.internal.jni.CoreLayerFloorDefinition;

/**
 * Wraps the runtime's CoreLayerFloorDefinition.
 */
public final class LayerFloorDefinition {

  /**
   * Never null, because the private constructor is reached only after that null check.
   */
  private final CoreLayerFloorDefinition mCore;

  private LayerFloorDefinition(CoreLayerFloorDefinition core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static LayerFloorDefinition createFromInternal(CoreLayerFloorDefinition core) {
    return core != null ? new LayerFloorDefinition(core) : null;
  }

  public CoreLayerFloorDefinition getInternal() {
    return mCore;
  }
}
