package com.esri.arcgisruntime.util;

/**
 * Receives the changes of a {@link ListenableList}.
 */
public interface ListChangedListener<E> {

  void listChanged(ListChangedEvent<E> listChangedEvent);
}
