/*
 * Event from a GeoView naming the layer whose view state changed and giving its new state. Both
 * are fixed at construction and returned as given. getSource narrows the source to GeoView.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.layers.Layer;

import java.util.EventObject;

/**
 * Event sent by a GeoView.
 */
public final class LayerViewStateChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final Layer mLayer;
  private final LayerViewState mLayerViewState;

  public LayerViewStateChangedEvent(GeoView source, Layer layer, LayerViewState layerViewState) {
    super(source);
    mLayer = layer;
    // Neither the layer nor the state is checked for null, so listeners should allow for either
    // being null.
    mLayerViewState = layerViewState;
  }

  @Override
  public GeoView getSource() {
    return (GeoView) super.getSource();
  }

  public Layer getLayer() {
    return mLayer;
  }

  public LayerViewState getLayerViewState() {
    return mLayerViewState;
  }
}
