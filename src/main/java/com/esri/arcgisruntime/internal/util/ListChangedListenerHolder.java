package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.util.ListChangedEvent;
import com.esri.arcgisruntime.util.ListChangedListener;

/**
 * Holds a listener registered on a listenable list and passes events on to it.
 */
public interface ListChangedListenerHolder<E> {

  ListChangedListener<E> getListener();

  void dispatchEvent(ListChangedEvent<E> event);
}
