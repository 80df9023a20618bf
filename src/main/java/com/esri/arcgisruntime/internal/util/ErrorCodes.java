package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreDictionary;

/**
 * {@link CoreMapWrapper} under the name that some callers use.
 */
public class ErrorCodes<K, V> extends CoreMapWrapper<K, V> {

  public ErrorCodes(CoreDictionary coreDictionary) {
    super(coreDictionary);
  }
}
