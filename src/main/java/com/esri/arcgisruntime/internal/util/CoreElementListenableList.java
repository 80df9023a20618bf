package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;

/**
 * A {@link ListenableCoreVectorList} of one kind of element, named for messages about the list.
 */
public class CoreElementListenableList<E> extends ListenableCoreVectorList<E> {

  private final String mElementName;

  public CoreElementListenableList(CoreVector coreVector, String elementName) {
    super(null, coreVector);
    mElementName = elementName;
  }

  @Override
  public void add(int index, E element) {
    ArgumentChecks.checkNotNull(element, mElementName);
    super.add(index, element);
  }

  @Override
  public boolean add(E element) {
    ArgumentChecks.checkNotNull(element, mElementName);
    return super.add(element);
  }
}
