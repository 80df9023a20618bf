package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;

/**
 * A listenable list backed by a core vector, for lists that the owner hands out as they are.
 */
public class SimpleListenableCoreVectorList<E> extends ListenableCoreVectorList<E> {

  public SimpleListenableCoreVectorList(CoreVector coreVector) {
    super(null, coreVector);
  }
}
