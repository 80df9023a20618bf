package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * Event sent by a KmlTourController.
 */
public final class KmlTourCurrentPositionChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final long mCurrentPosition;

  public KmlTourCurrentPositionChangedEvent(KmlTourController source, long currentPosition) {
    super(source);
    mCurrentPosition = currentPosition;
  }

  @Override
  public KmlTourController getSource() {
    return (KmlTourController) super.getSource();
  }

  public long getCurrentPosition() {
    return mCurrentPosition;
  }
}
