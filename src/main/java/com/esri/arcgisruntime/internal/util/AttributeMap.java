package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreDictionary;

/**
 * The attributes of a feature, backed by the feature's core attribute dictionary.
 */
public class AttributeMap extends CoreMapWrapper<String, Object> {

  public AttributeMap(CoreDictionary attributes) {
    super(attributes);
  }

  /**
   * Drops the values read so far and reads them again from the core feature, after it has changed them.
   */
  public void invalidate() {
    reload();
  }
}
