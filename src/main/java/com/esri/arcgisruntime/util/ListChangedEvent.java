/*
 * Carries one list change to listeners: the list as the EventObject source, whether items were
 * added or removed, the index where they start, and the items themselves. All four values are
 * fixed at construction.
 */
package com.esri.arcgisruntime.util;

import java.util.EventObject;
import java.util.List;

/**
 * Items added to or removed from a {@link ListenableList}, starting at an index.
 */
public final class ListChangedEvent<E> extends EventObject {

  public enum Action {
    ADDED,
    REMOVED
  }

  private final int mIndex;
  private final List<E> mItems;
  private final Action mAction;

  public ListChangedEvent(ListenableList<E> source, int index, List<E> items, Action action) {
    super(source);
    mIndex = index;
    mItems = items;
    mAction = action;
  }

  public Action getAction() {
    return mAction;
  }

  public int getIndex() {
    return mIndex;
  }

  public List<E> getItems() {
    return mItems;
  }
}
