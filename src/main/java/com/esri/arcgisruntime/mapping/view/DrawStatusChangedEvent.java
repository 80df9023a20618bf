/*
 * Event from a GeoView carrying the draw status, fixed at construction; getSource narrows the
 * source to GeoView.
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/**
 * Event sent by a GeoView.
 */
public final class DrawStatusChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final DrawStatus mDrawStatus;

  public DrawStatusChangedEvent(GeoView source, DrawStatus drawStatus) {
    super(source);
    // Stored as given, with no null check, so a listener may receive null.
    mDrawStatus = drawStatus;
  }

  @Override
  public GeoView getSource() {
    return (GeoView) super.getSource();
  }

  public DrawStatus getDrawStatus() {
    return mDrawStatus;
  }
}
