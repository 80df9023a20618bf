/*
 * Thin holder for a core layer scene properties object, made only through createFromInternal,
 * which turns a null core into a null wrapper.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreLayerSceneProperties;

/**
 * Wraps the runtime's CoreLayerSceneProperties.
 */
public final class LayerSceneProperties {

  /**
   * Never null, because the private constructor is reached only after that null check.
   */
  private final CoreLayerSceneProperties mCore;

  private LayerSceneProperties(CoreLayerSceneProperties core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static LayerSceneProperties createFromInternal(CoreLayerSceneProperties core) {
    return core != null ? new LayerSceneProperties(core) : null;
  }

  public CoreLayerSceneProperties getInternal() {
    return mCore;
  }
}
