/*
 * Immutable event from a KmlTourController carrying the tour's current position as a double;
 * getSource narrows the source to KmlTourController.
 */
package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * Event sent by a KmlTourController.
 */
public final class KmlTourCurrentPositionChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  /**
   * Stored exactly as passed; no range or unit is enforced here.
   */
  private final double mCurrentPosition;

  public KmlTourCurrentPositionChangedEvent(KmlTourController source, double currentPosition) {
    super(source);
    mCurrentPosition = currentPosition;
  }

  @Override
  public KmlTourController getSource() {
    return (KmlTourController) super.getSource();
  }

  public double getCurrentPosition() {
    return mCurrentPosition;
  }
}
