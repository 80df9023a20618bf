/*
 * Keeps a CoreDictionarySymbolStyleConfiguration behind the public type; the private constructor
 * leaves createFromInternal as the only way to build one, so a wrapper never exists without a core
 * object.
 */
package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreDictionarySymbolStyleConfiguration;

/**
 * Wraps the runtime's CoreDictionarySymbolStyleConfiguration.
 */
public final class DictionarySymbolStyleConfiguration {

  private final CoreDictionarySymbolStyleConfiguration mCore;

  private DictionarySymbolStyleConfiguration(CoreDictionarySymbolStyleConfiguration core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static DictionarySymbolStyleConfiguration createFromInternal(CoreDictionarySymbolStyleConfiguration core) {
    return core != null ? new DictionarySymbolStyleConfiguration(core) : null;
  }

  /**
   * Returns the wrapped core object itself, not a copy.
   */
  public CoreDictionarySymbolStyleConfiguration getInternal() {
    return mCore;
  }
}
