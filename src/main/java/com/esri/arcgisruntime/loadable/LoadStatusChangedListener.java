package com.esri.arcgisruntime.loadable;

/**
 * Receives the load status changes of a {@link Loadable}.
 */
public interface LoadStatusChangedListener {

  void loadStatusChanged(LoadStatusChangedEvent loadStatusChangedEvent);
}
