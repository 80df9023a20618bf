package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;

/**
 * A {@link NotifyingCoreVectorList} whose owner refreshes the core object from the vector in onChanged.
 */
public abstract class RefreshingCoreVectorList<E> extends NotifyingCoreVectorList<E> {

  public RefreshingCoreVectorList(CoreVector coreVector) {
    super(coreVector);
  }
}
