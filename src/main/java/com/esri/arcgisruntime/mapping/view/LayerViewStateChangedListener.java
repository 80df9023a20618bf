/*
 * Single-method callback, so a lambda can receive a LayerViewStateChangedEvent.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for LayerViewStateChangedEvent.
 */
@FunctionalInterface
public interface LayerViewStateChangedListener {

  void layerViewStateChanged(LayerViewStateChangedEvent event);
}
