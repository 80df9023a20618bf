/*
 * Event carrying only its GeoView source, narrowed back by getSource's cast; the constructor
 * accepts nothing but a GeoView.
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/**
 * Event sent by a GeoView.
 */
public final class ViewpointChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;


  public ViewpointChangedEvent(GeoView source) {
    super(source);
  }

  @Override
  public GeoView getSource() {
    return (GeoView) super.getSource();
  }
}
