package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.util.ListenableCoreVectorList;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import com.esri.arcgisruntime.layers.Layer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A list of {@link Layer layers}.
 *
 * @see Layer
 */
public final class LayerList implements ListenableList<Layer> {

  /**
   * Every List and listener method delegates here, so bounds checks, null handling, duplicates and
   * change notification are all defined by this implementation.
   */
  private final ListenableCoreVectorList<Layer> mListenableListImpl;

  public LayerList(CoreVector vector) {
    // The wrapper passes itself along with the core vector it wraps. Items are stored in that
    // vector, not in a Java-side list.
    mListenableListImpl = new ListenableCoreVectorList<Layer>(this, vector);
  }

  @Override
  public void add(int index, Layer object) {
    // Insertion and all other mutations go through the same object that holds the listeners.
    mListenableListImpl.add(index, object);
  }

  @Override
  public boolean add(Layer object) {
    return mListenableListImpl.add(object);
  }

  @Override
  public boolean addAll(int index, Collection<? extends Layer> collection) {
    return mListenableListImpl.addAll(index, collection);
  }

  @Override
  public boolean addAll(Collection<? extends Layer> collection) {
    return mListenableListImpl.addAll(collection);
  }

  /**
   * Adds a listener to be notified of changes in this list.
   *
   * @param listener to be notified when this list is updated
   */
  @Override
  public void addListChangedListener(ListChangedListener<Layer> listener) {
    // Listeners are held by the same implementation that performs mutations on this list.
    mListenableListImpl.addListChangedListener(listener);
  }

  @Override
  public void clear() {
    mListenableListImpl.clear();
  }

  @Override
  public boolean contains(Object object) {
    return mListenableListImpl.contains(object);
  }

  @Override
  public boolean containsAll(Collection<?> collection) {
    return mListenableListImpl.containsAll(collection);
  }

  @Override
  public Layer get(int location) {
    return mListenableListImpl.get(location);
  }

  @Override
  public int indexOf(Object object) {
    return mListenableListImpl.indexOf(object);
  }

  @Override
  public boolean isEmpty() {
    return mListenableListImpl.isEmpty();
  }

  @Override
  public Iterator<Layer> iterator() {
    return mListenableListImpl.iterator();
  }

  @Override
  public int lastIndexOf(Object object) {
    return mListenableListImpl.lastIndexOf(object);
  }

  @Override
  public ListIterator<Layer> listIterator() {
    return mListenableListImpl.listIterator();
  }

  @Override
  public ListIterator<Layer> listIterator(int location) {
    return mListenableListImpl.listIterator(location);
  }

  @Override
  public Layer remove(int index) {
    // Removes by position. A boxed Integer argument resolves to remove(Object) instead, which
    // removes by equality.
    return mListenableListImpl.remove(index);
  }

  @Override
  public boolean remove(Object object) {
    // Removes by equality. An int argument resolves to remove(int) instead, which removes by
    // position.
    return mListenableListImpl.remove(object);
  }

  @Override
  public boolean removeAll(Collection<?> collection) {
    return mListenableListImpl.removeAll(collection);
  }

  /**
   * Removes a previously added listener. If successfully removed, the listener will no longer be notified about changes
   * in this list.
   *
   * @param listener to be notified when this list is updated
   * @return true if listener was removed, false if it was not found
   */
  @Override
  public boolean removeListChangedListener(ListChangedListener<Layer> listener) {
    return mListenableListImpl.removeListChangedListener(listener);
  }

  @Override
  public boolean retainAll(Collection<?> collection) {
    return mListenableListImpl.retainAll(collection);
  }

  @Override
  public Layer set(int location, Layer object) {
    return mListenableListImpl.set(location, object);
  }

  @Override
  public int size() {
    return mListenableListImpl.size();
  }

  @Override
  public List<Layer> subList(int start, int end) {
    // Whether the sublist is a live view over the core vector is decided by the implementation.
    return mListenableListImpl.subList(start, end);
  }

  @Override
  public Object[] toArray() {
    return mListenableListImpl.toArray();
  }

  @Override
  public <TT> TT[] toArray(TT[] array) {
    // Follows the generic List contract for the supplied array's type.
    return mListenableListImpl.toArray(array);
  }


  /**
   * Starts loading every layer of the list.
   */
  public void loadLayers() {
    for (Layer layer : this) {
      layer.loadAsync();
    }
  }
}
