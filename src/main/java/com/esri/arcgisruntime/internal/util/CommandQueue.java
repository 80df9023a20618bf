package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;

/**
 * A listenable list backed by a core vector, for lists that the owner hands out as they are.
 */
public class CommandQueue<E> extends ListenableCoreVectorList<E> {

  public CommandQueue(CoreVector coreVector) {
    super(null, coreVector);
  }
}
