package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;

import java.util.Collection;

/**
 * A read-only listenable list backed by a core vector that only the core changes.
 */
public final class k0_2<E> extends ListenableCoreVectorList<E> {

  public k0_2(CoreVector coreVector) {
    super(null, coreVector);
  }

  /**
   * Creates the wrappers of all elements now, so that they exist before the owner loads.
   */
  public void a() {
    for (int i = 0; i < size(); i++) {
      get(i);
    }
  }

  @Override
  public void add(int index, E element) {
    throw new UnsupportedOperationException("The list is read-only");
  }

  @Override
  public boolean add(E element) {
    throw new UnsupportedOperationException("The list is read-only");
  }

  @Override
  public boolean addAll(int index, Collection<? extends E> c) {
    throw new UnsupportedOperationException("The list is read-only");
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    throw new UnsupportedOperationException("The list is read-only");
  }

  @Override
  public E remove(int index) {
    throw new UnsupportedOperationException("The list is read-only");
  }

  @Override
  public boolean removeAll(Collection<?> collection) {
    throw new UnsupportedOperationException("The list is read-only");
  }

  @Override
  public E set(int index, E element) {
    throw new UnsupportedOperationException("The list is read-only");
  }

  @Override
  public void clear() {
    throw new UnsupportedOperationException("The list is read-only");
  }
}
