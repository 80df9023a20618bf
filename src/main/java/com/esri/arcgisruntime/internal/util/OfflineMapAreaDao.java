package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreIterator;

/**
 * {@link FeatureIterator} under the name that some callers use.
 */
public class OfflineMapAreaDao<E> extends FeatureIterator<E> {

  public OfflineMapAreaDao(CoreIterator coreIterator) {
    super(coreIterator);
  }
}
