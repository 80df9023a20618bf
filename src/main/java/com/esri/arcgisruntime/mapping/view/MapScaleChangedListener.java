/*
 * Single-method callback that receives a MapScaleChangedEvent; as a functional interface it can be
 * a lambda.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for MapScaleChangedEvent.
 */
@FunctionalInterface
public interface MapScaleChangedListener {

  void mapScaleChanged(MapScaleChangedEvent event);
}
