package com.esri.arcgisruntime.loadable;

import java.util.EventObject;

/**
 * A change of the load status of a {@link Loadable}.
 */
public final class LoadStatusChangedEvent extends EventObject {

  private final LoadStatus mNewLoadStatus;

  public LoadStatusChangedEvent(Object source, LoadStatus newLoadStatus) {
    super(source);
    mNewLoadStatus = newLoadStatus;
  }

  public LoadStatus getNewLoadStatus() {
    return mNewLoadStatus;
  }
}
