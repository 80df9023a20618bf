package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link List} backed by a core vector. The elements are read from the vector once, as their Java values, and
 * kept in order in mElements; every change made through the list is written to the vector as well.
 */
public class CoreVectorList<E> extends AbstractList<E> {

  /**
   * The Java values of the vector's elements, in the vector's order.
   */
  protected final List<E> mElements = new ArrayList<>();

  /**
   * Above zero while the list itself changes the vector, so that callbacks of the vector are not taken for
   * changes made elsewhere.
   */
  protected int mSuppressCount;

  private final CoreVector mCoreVector;

  @SuppressWarnings("unchecked")
  public CoreVectorList(CoreVector coreVector) {
    mCoreVector = coreVector;
    if (coreVector != null) {
      long size = coreVector.getSize();
      for (long i = 0; i < size; i++) {
        mElements.add((E) CoreElementMapper.fromCoreElement(coreVector.at(i)));
      }
    }
  }

  /**
   * The vector behind this list.
   */
  public CoreVector getCoreVector() {
    return mCoreVector;
  }

  public CoreVector getInternal() {
    return mCoreVector;
  }

  @Override
  public E get(int index) {
    return mElements.get(index);
  }

  @Override
  public int size() {
    return mElements.size();
  }

  @Override
  public void add(int index, E element) {
    insert(index, element);
  }

  /**
   * Appends the element. Unlike AbstractList, this does not go through {@link #add(int, Object)}, so that
   * subclasses see one call for one change.
   */
  @Override
  public boolean add(E element) {
    insert(mElements.size(), element);
    return true;
  }

  private void insert(int index, E element) {
    if (index < 0 || index > mElements.size()) {
      throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + mElements.size());
    }
    mSuppressCount++;
    try {
      if (mCoreVector != null) {
        mCoreVector.insert(index, CoreElementMapper.toCoreElement(element));
      }
      mElements.add(index, element);
    } finally {
      mSuppressCount--;
    }
    modCount++;
  }

  @Override
  public E remove(int index) {
    E element = mElements.get(index);
    mSuppressCount++;
    try {
      if (mCoreVector != null) {
        mCoreVector.removeAt(index);
      }
      mElements.remove(index);
    } finally {
      mSuppressCount--;
    }
    modCount++;
    return element;
  }

  @Override
  public E set(int index, E element) {
    E previous = mElements.get(index);
    mSuppressCount++;
    try {
      if (mCoreVector != null) {
        mCoreVector.removeAt(index);
        mCoreVector.insert(index, CoreElementMapper.toCoreElement(element));
      }
      mElements.set(index, element);
    } finally {
      mSuppressCount--;
    }
    return previous;
  }

  @Override
  public void clear() {
    mSuppressCount++;
    try {
      if (mCoreVector != null) {
        mCoreVector.removeAll();
      }
      mElements.clear();
    } finally {
      mSuppressCount--;
    }
    modCount++;
  }
}
