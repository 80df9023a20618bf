package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.util.ListChangedEvent;
import com.esri.arcgisruntime.util.ListChangedListener;

/**
 * Passes each event straight on to its listener, on the thread that raised it.
 */
public final class ListChangedListenerHolderImpl<E> implements ListChangedListenerHolder<E> {

  private final ListChangedListener<E> mListener;

  public ListChangedListenerHolderImpl(ListChangedListener<E> listener) {
    mListener = listener;
  }

  @Override
  public ListChangedListener<E> getListener() {
    return mListener;
  }

  @Override
  public void dispatchEvent(ListChangedEvent<E> event) {
    mListener.listChanged(event);
  }
}
