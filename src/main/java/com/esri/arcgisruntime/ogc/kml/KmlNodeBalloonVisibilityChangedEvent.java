/*
 * Immutable event from a KmlDataset pairing a KML node with whether its balloon is now visible;
 * getSource narrows the source to KmlDataset.
 */
package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * Event sent by a KmlDataset.
 */
public final class KmlNodeBalloonVisibilityChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  /**
   * Typed as the base KmlNode, so a listener has to check the subtype itself.
   */
  private final KmlNode mKmlNode;
  private final boolean mBalloonVisible;

  public KmlNodeBalloonVisibilityChangedEvent(KmlDataset source, KmlNode kmlNode, boolean balloonVisible) {
    super(source);
    mKmlNode = kmlNode;
    mBalloonVisible = balloonVisible;
  }

  @Override
  public KmlDataset getSource() {
    return (KmlDataset) super.getSource();
  }

  public KmlNode getKmlNode() {
    return mKmlNode;
  }

  public boolean isBalloonVisible() {
    return mBalloonVisible;
  }
}
