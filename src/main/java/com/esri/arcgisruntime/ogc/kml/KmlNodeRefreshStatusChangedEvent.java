/*
 * Immutable event from a KmlDataset pairing a KML node with the refresh status it reached;
 * getSource narrows the source to KmlDataset.
 */
package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * Event sent by a KmlDataset.
 */
public final class KmlNodeRefreshStatusChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final KmlNode mKmlNode;
  /**
   * One of NONE, IN_PROGRESS, COMPLETED or FAILED, stored as given without checks.
   */
  private final KmlRefreshStatus mRefreshStatus;

  public KmlNodeRefreshStatusChangedEvent(KmlDataset source, KmlNode kmlNode, KmlRefreshStatus refreshStatus) {
    super(source);
    mKmlNode = kmlNode;
    mRefreshStatus = refreshStatus;
  }

  @Override
  public KmlDataset getSource() {
    return (KmlDataset) super.getSource();
  }

  public KmlNode getKmlNode() {
    return mKmlNode;
  }

  public KmlRefreshStatus getRefreshStatus() {
    return mRefreshStatus;
  }
}
