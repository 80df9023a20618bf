/*
 * Event whose source is the Layer given to its constructor.
 */
package com.esri.arcgisruntime.layers;

import java.util.EventObject;

/**
 * Event sent by a Layer.
 */
public final class VisibilityChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;


  public VisibilityChangedEvent(Layer source) {
    super(source);
  }

  @Override
  public Layer getSource() {
    // The cast holds because the constructor takes only a Layer.
    return (Layer) super.getSource();
  }
}
