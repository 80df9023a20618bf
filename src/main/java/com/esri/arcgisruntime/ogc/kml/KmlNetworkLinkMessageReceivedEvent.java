/*
 * Immutable event from a KmlDataset pairing a network link node with a message string, both stored
 * as given; getSource narrows the source to KmlDataset.
 */
package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * Event sent by a KmlDataset.
 */
public final class KmlNetworkLinkMessageReceivedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final KmlNetworkLink mNetworkLink;
  private final String mMessage;

  /**
   * Neither the link nor the message is checked, so either may be null if the caller passes null.
   */
  public KmlNetworkLinkMessageReceivedEvent(KmlDataset source, KmlNetworkLink networkLink, String message) {
    super(source);
    mNetworkLink = networkLink;
    mMessage = message;
  }

  @Override
  public KmlDataset getSource() {
    return (KmlDataset) super.getSource();
  }

  public KmlNetworkLink getNetworkLink() {
    return mNetworkLink;
  }

  public String getMessage() {
    return mMessage;
  }
}
