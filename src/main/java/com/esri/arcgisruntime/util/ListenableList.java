package com.esri.arcgisruntime.util;

import java.util.List;

/**
 * A list that reports its changes to {@link ListChangedListener}s.
 */
public interface ListenableList<E> extends List<E> {

  void addListChangedListener(ListChangedListener<E> listener);

  boolean removeListChangedListener(ListChangedListener<E> listener);
}
