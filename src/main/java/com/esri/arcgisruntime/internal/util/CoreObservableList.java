package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.util.ListenableList;

/**
 * {@link ListenableCoreVectorList} under the name that some callers use.
 */
public class CoreObservableList<E> extends ListenableCoreVectorList<E> {

  public CoreObservableList(ListenableList<E> wrapper, CoreVector coreVector) {
    super(wrapper, coreVector);
  }
}
