/*
 * Single-method callback for TimeExtentChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for TimeExtentChangedEvent.
 */
@FunctionalInterface
public interface TimeExtentChangedListener {

  void timeExtentChanged(TimeExtentChangedEvent event);
}
