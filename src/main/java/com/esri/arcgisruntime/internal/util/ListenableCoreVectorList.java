/*
 * Keeps a Java-side list in step with a core vector and sends list-changed events when elements
 * are added or removed, either through the Java methods or through the core's element-added
 * callback. Each event goes first to the optional internal listener, then to every registered
 * holder, with the wrapper list as its source. The inherited mSuppressCount silences per-element
 * events during bulk operations, so addAll and removeAll each send one combined event afterwards.
 */
package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.ElementCallback;
import com.esri.arcgisruntime.util.ListChangedEvent;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An implementation of {@link ListenableList} that reflects changes to a list which are made on the Core-level
 *
 */
public class ListenableCoreVectorList<E> extends CoreVectorList<E> implements ListenableList<E> {
  private final ElementCallback mCoreElementAddedCallbackListener;
  private final CoreVector mCoreVector;
  private final ListChangedListener<E> mInternalListChangedListener;
  private final List<ListChangedListenerHolder<E>> mListenerList;
  private final ListenableList<E> mWrapper;

  public ListenableCoreVectorList(ListenableList<E> listenableList, CoreVector coreVector) {
    this(listenableList, coreVector, null);
  }

  public ListenableCoreVectorList(ListenableList<E> wrapper, CoreVector coreVector, ListChangedListener<E> internalListChangedListener) {
    super(coreVector);

    mInternalListChangedListener = internalListChangedListener;
    mListenerList = new CopyOnWriteArrayList<>();

    // Falls back to this list when no wrapper is given, so events always carry a non-null source
    // list.
    mWrapper = wrapper != null ? wrapper : this;
    mCoreVector = coreVector;
    mCoreElementAddedCallbackListener = new ElementCallback() {
      @Override
      public void invoke(long index, CoreElement element) {
        // While the count is above zero, a Java-side operation is running, and the element is
        // neither copied into mElements nor reported here.
        if (mSuppressCount == 0) {
          E javaElement = (E) CoreElementMapper.fromCoreElement(element);
          // Inserting at the core's index keeps the inherited mElements aligned with the core
          // vector.
          mElements.add((int) index, javaElement);
          List<E> elements = new ArrayList<>();
          elements.add(javaElement);
          dispatchAdded(index, elements);
        }
      }
    };

    mCoreVector.setElementAddedCallback(mCoreElementAddedCallbackListener);
  }

  private void dispatchAdded(long index, List<E> elements) {
    // An event object is built only when at least one listener exists.
    if (mInternalListChangedListener != null || !mListenerList.isEmpty()) {
      ListChangedEvent<E> listChangedEvent = new ListChangedEvent<>(
          mWrapper, (int) index, Collections.unmodifiableList(elements), ListChangedEvent.Action.ADDED);
      dispatchEvent(listChangedEvent);
    }
  }

  private void dispatchEvent(ListChangedEvent<E> listChangedEvent) {
    if (mInternalListChangedListener != null) {
      mInternalListChangedListener.listChanged(listChangedEvent);
    }
    if (!mListenerList.isEmpty()) {
      // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may add or remove
      // listeners during dispatch without a ConcurrentModificationException.
      for (ListChangedListenerHolder<E> listenerHolder : mListenerList) {
        listenerHolder.dispatchEvent(listChangedEvent);
      }
    }
  }

  private void dispatchRemoved(long index, List<E> elements) {
    if (mInternalListChangedListener != null || !mListenerList.isEmpty()) {
      ListChangedEvent<E> listChangedEvent = new ListChangedEvent<>(
          mWrapper, (int) index, Collections.unmodifiableList(elements), ListChangedEvent.Action.REMOVED);
      dispatchEvent(listChangedEvent);
    }
  }

  @Override
  public void add(int index, E element) {
    super.add(index, element);
    if (mSuppressCount == 0) {
      List<E> elements = new ArrayList<>();
      elements.add(element);
      dispatchAdded(index, elements);
    }
  }

  @Override
  public boolean add(E element) {
    // The index is taken before appending, so with three elements the event reports index 3.
    int index = size();
    boolean result = super.add(element);
    if (mSuppressCount == 0) {
      List<E> elements = new ArrayList<>();
      elements.add(element);
      dispatchAdded(index, elements);
    }
    return result;
  }

  @Override
  public boolean addAll(int index, Collection<? extends E> c) {
    boolean result;

    try {
      // The finally block restores the count even if super.addAll throws. One event then reports
      // the whole collection at the start index: adding [a, b] at 2 gives one ADDED event at index
      // 2 with two elements.
      mSuppressCount++;
      result = super.addAll(index, c);
    } finally {
      mSuppressCount--;
    }

    List<E> elements = new ArrayList<>(c);
    dispatchAdded(index, elements);

    return result;
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    // The start index is taken before the bulk append, so that the combined event reports where
    // the new elements begin.
    int index = size();

    boolean result;

    try {
      mSuppressCount++;
      result = super.addAll(c);
    } finally {
      mSuppressCount--;
    }

    List<E> elements = new ArrayList<>(c);
    dispatchAdded(index, elements);

    return result;
  }

  @Override
  public void addListChangedListener(ListChangedListener<E> listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    mListenerList.add(new ListChangedListenerHolderImpl<E>(listener));
  }

  @Override
  public void clear() {
    List<E> backup = null;

    // The elements are copied before clearing so the REMOVED event can carry them; an empty list
    // sends no event.
    if (size() > 0) {
      backup = new ArrayList<>(this);
    }

    super.clear();

    if (backup != null) {
      dispatchRemoved(0, backup);
    }
  }

  @Override
  public E remove(int index) {
    E result = super.remove(index);

    if (mSuppressCount == 0) {
      List<E> elements = new ArrayList<>();
      elements.add(result);
      dispatchRemoved(index, elements);
    }

    return result;
  }

  @Override
  public boolean removeAll(Collection<?> collection) {
    Objects.requireNonNull(collection);

    boolean modified = false;

    if (!collection.isEmpty()) {
      List<E> elements = new ArrayList<>();

      try {
        mSuppressCount++;

        // The count is raised, so removals through the iterator send no single-element events
        // here. A single event follows instead.
        Iterator<?> it = iterator();
        while (it.hasNext()) {
          E e = (E) it.next();
          if (collection.contains(e)) {
            it.remove();
            elements.add(e);
            modified = true;
          }
        }
      } finally {
        mSuppressCount--;
      }

      if (modified) {
        // Index -1 is used because the removed elements may not have been next to each other.
        dispatchRemoved(-1, elements);
      }
    }

    return modified;
  }

  @Override
  public boolean removeListChangedListener(ListChangedListener<E> listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    Iterator<ListChangedListenerHolder<E>> it = mListenerList.iterator();
    while (it.hasNext()) {
      ListChangedListenerHolder<E> listenerHolder = it.next();
      // Holders are matched by identity, and only the first match is removed, so a listener that
      // was added twice needs two calls.
      if (listenerHolder.getListener() == listener) {
        return mListenerList.remove(listenerHolder);
      }
    }
    return false;
  }
}
