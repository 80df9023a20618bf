/*
 * Single-method callback, so a lambda can receive a MapRotationChangedEvent.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for MapRotationChangedEvent.
 */
@FunctionalInterface
public interface MapRotationChangedListener {

  void mapRotationChanged(MapRotationChangedEvent event);
}
