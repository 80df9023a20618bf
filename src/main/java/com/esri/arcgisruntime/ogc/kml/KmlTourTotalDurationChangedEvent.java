/*
 * Immutable event from a KmlTourController carrying the tour's total duration as a double;
 * getSource narrows the source to KmlTourController.
 */
package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * Event sent by a KmlTourController.
 */
public final class KmlTourTotalDurationChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  /**
   * Stored exactly as passed; no range or unit is enforced here.
   */
  private final double mTotalDuration;

  public KmlTourTotalDurationChangedEvent(KmlTourController source, double totalDuration) {
    super(source);
    mTotalDuration = totalDuration;
  }

  @Override
  public KmlTourController getSource() {
    return (KmlTourController) super.getSource();
  }

  public double getTotalDuration() {
    return mTotalDuration;
  }
}
