package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of a core iterator as their Java values. Closing it releases the core iterator; a
 * closed iterator has no more elements.
 */
public class FeatureIterator<E> implements Iterator<E> {

  private CoreIterator mCoreIterator;

  public FeatureIterator(CoreIterator coreIterator) {
    mCoreIterator = coreIterator;
  }

  @Override
  public boolean hasNext() {
    return mCoreIterator != null && mCoreIterator.hasNext();
  }

  @SuppressWarnings("unchecked")
  @Override
  public E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return (E) CoreElementMapper.fromCoreElement(mCoreIterator.next());
  }

  public void close() {
    if (mCoreIterator != null) {
      mCoreIterator.dispose();
      mCoreIterator = null;
    }
  }

  public void dispose() {
    close();
  }
}
