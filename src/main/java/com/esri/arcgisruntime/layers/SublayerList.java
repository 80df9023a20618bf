package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.util.ListenableCoreVectorList;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A listenable list of ArcGISSublayer.
 *
 * @see ArcGISSublayer
 */

public final class SublayerList implements ListenableList<ArcGISSublayer> {

  /**
   * Every list operation, listeners included, is delegated here. This class holds no other state.
   */
  private final ListenableCoreVectorList<ArcGISSublayer> mListenableListImpl;

  public SublayerList(CoreVector coreLayers) {
    // ListenableCoreVectorList gets this as its owner. The empty loop that follows walks every element once at
    // construction, before any caller touches the list. The variable layer is unused.
    mListenableListImpl = new ListenableCoreVectorList<>(this, coreLayers);
    // iterates once over all elements of the list
    for (ArcGISSublayer layer : mListenableListImpl){

    }
  }

  @Override
  public void add(int index, ArcGISSublayer element) {
    // No index bounds are checked here. Any bounds rule comes from ListenableCoreVectorList.
    mListenableListImpl.add(index, element);
  }

  @Override
  public boolean add(ArcGISSublayer arcGISSublayer) {
    return mListenableListImpl.add(arcGISSublayer);
  }

  @Override
  public boolean addAll(int index, Collection<? extends ArcGISSublayer> c) {
    return mListenableListImpl.addAll(index, c);
  }

  @Override
  public boolean addAll(Collection<? extends ArcGISSublayer> c) {
    return mListenableListImpl.addAll(c);
  }

  @Override
  public void addListChangedListener(ListChangedListener<ArcGISSublayer> listener) {
    // Listeners live in ListenableCoreVectorList, and every mutator here goes through ListenableCoreVectorList, so changes made through this
    // list reach them.
    mListenableListImpl.addListChangedListener(listener);
  }

  @Override
  public void clear() {
    mListenableListImpl.clear();
  }

  @Override
  public boolean contains(Object o) {
    return mListenableListImpl.contains(o);
  }

  @Override
  public boolean containsAll(Collection<?> c) {
    return mListenableListImpl.containsAll(c);
  }

  @Override
  public ArcGISSublayer get(int index) {
    return mListenableListImpl.get(index);
  }

  @Override
  public int indexOf(Object o) {
    return mListenableListImpl.indexOf(o);
  }

  @Override
  public boolean isEmpty() {
    return mListenableListImpl.isEmpty();
  }

  @Override
  public Iterator<ArcGISSublayer> iterator() {
    return mListenableListImpl.iterator();
  }

  @Override
  public int lastIndexOf(Object o) {
    return mListenableListImpl.lastIndexOf(o);
  }

  @Override
  public ListIterator<ArcGISSublayer> listIterator() {
    return mListenableListImpl.listIterator();
  }

  @Override
  public ListIterator<ArcGISSublayer> listIterator(int index) {
    return mListenableListImpl.listIterator(index);
  }

  @Override
  public ArcGISSublayer remove(int index) {
    return mListenableListImpl.remove(index);
  }

  @Override
  public boolean remove(Object o) {
    return mListenableListImpl.remove(o);
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    return mListenableListImpl.removeAll(c);
  }

  @Override
  public boolean removeListChangedListener(ListChangedListener<ArcGISSublayer> listener) {
    return mListenableListImpl.removeListChangedListener(listener);
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    return mListenableListImpl.retainAll(c);
  }

  @Override
  public ArcGISSublayer set(int index, ArcGISSublayer element) {
    return mListenableListImpl.set(index, element);
  }

  @Override
  public int size() {
    return mListenableListImpl.size();
  }

  @Override
  public List<ArcGISSublayer> subList(int fromIndex, int toIndex) {
    // The view comes straight from ListenableCoreVectorList. Whether its changes reach listeners is decided there.
    return mListenableListImpl.subList(fromIndex, toIndex);
  }

  @Override
  public Object[] toArray() {
    return mListenableListImpl.toArray();
  }

  @Override
  public <T> T[] toArray(T[] a) {
    return mListenableListImpl.toArray(a);
  }
}
