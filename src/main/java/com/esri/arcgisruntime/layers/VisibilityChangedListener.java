/*
 * Single-method callback that receives a VisibilityChangedEvent and can be written as a lambda.
 */
package com.esri.arcgisruntime.layers;

/**
 * Listener for VisibilityChangedEvent.
 */
@FunctionalInterface
public interface VisibilityChangedListener {

  void visibilityChanged(VisibilityChangedEvent event);
}
