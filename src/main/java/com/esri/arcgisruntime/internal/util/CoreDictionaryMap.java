package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreDictionary;

/**
 * A map of string keys to attribute values, backed by a core dictionary.
 */
public class CoreDictionaryMap extends CoreMapWrapper<String, Object> {

  public CoreDictionaryMap(CoreDictionary coreDictionary) {
    super(coreDictionary);
  }
}
