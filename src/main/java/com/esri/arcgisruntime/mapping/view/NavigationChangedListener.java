/*
 * Single-method callback for NavigationChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for NavigationChangedEvent.
 */
@FunctionalInterface
public interface NavigationChangedListener {

  void navigationChanged(NavigationChangedEvent event);
}
