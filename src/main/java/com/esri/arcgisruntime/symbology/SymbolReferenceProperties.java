/*
 * Keeps a CoreSymbolReferenceProperties behind the public type; createFromInternal is the only
 * builder, because the constructor is private.
 */
package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSymbolReferenceProperties;

/**
 * Wraps the runtime's CoreSymbolReferenceProperties.
 */
public final class SymbolReferenceProperties {

  private final CoreSymbolReferenceProperties mCore;

  private SymbolReferenceProperties(CoreSymbolReferenceProperties core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static SymbolReferenceProperties createFromInternal(CoreSymbolReferenceProperties core) {
    // A null core yields no wrapper, so callers must check the result for null.
    return core != null ? new SymbolReferenceProperties(core) : null;
  }

  public CoreSymbolReferenceProperties getInternal() {
    return mCore;
  }
}
