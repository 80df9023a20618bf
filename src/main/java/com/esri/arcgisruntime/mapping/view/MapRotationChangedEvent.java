/*
 * Event that carries only its MapView source; getSource narrows the EventObject source to that
 * type.
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/**
 * Event sent by a MapView.
 */
public final class MapRotationChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;


  public MapRotationChangedEvent(MapView source) {
    super(source);
  }

  @Override
  public MapView getSource() {
    // The cast cannot fail, as the only constructor takes a MapView.
    return (MapView) super.getSource();
  }
}
