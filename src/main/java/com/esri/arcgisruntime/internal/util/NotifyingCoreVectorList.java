package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;

/**
 * A {@link CoreVectorList} that calls {@link #onChanged()} after each change made through it, for owners that
 * hand the changed vector back to the core.
 */
public abstract class NotifyingCoreVectorList<E> extends CoreVectorList<E> {

  public NotifyingCoreVectorList(CoreVector coreVector) {
    super(coreVector);
  }

  /**
   * Called after each change made through this list.
   */
  public abstract void onChanged();

  @Override
  public void add(int index, E element) {
    super.add(index, element);
    onChanged();
  }

  @Override
  public boolean add(E element) {
    boolean result = super.add(element);
    onChanged();
    return result;
  }

  @Override
  public E remove(int index) {
    E element = super.remove(index);
    onChanged();
    return element;
  }

  @Override
  public E set(int index, E element) {
    E previous = super.set(index, element);
    onChanged();
    return previous;
  }

  @Override
  public void clear() {
    super.clear();
    onChanged();
  }
}
