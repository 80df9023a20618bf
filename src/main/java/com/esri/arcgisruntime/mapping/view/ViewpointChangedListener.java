/*
 * Single-method callback for ViewpointChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for ViewpointChangedEvent.
 */
@FunctionalInterface
public interface ViewpointChangedListener {

  void viewpointChanged(ViewpointChangedEvent event);
}
