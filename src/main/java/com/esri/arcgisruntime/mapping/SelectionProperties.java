/*
 * Thin holder for a core selection-properties object, made only through createFromInternal, which
 * turns a null core into a null wrapper.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreSelectionProperties;

/**
 * Wraps the runtime's CoreSelectionProperties.
 */
public final class SelectionProperties {

  /**
   * Never null, because the private constructor is reached only after that null check.
   */
  private final CoreSelectionProperties mCore;

  private SelectionProperties(CoreSelectionProperties core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static SelectionProperties createFromInternal(CoreSelectionProperties core) {
    return core != null ? new SelectionProperties(core) : null;
  }

  public CoreSelectionProperties getInternal() {
    return mCore;
  }
}
