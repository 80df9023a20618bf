/*
 * Event from a GeoView carrying the attribution text, fixed at construction; getSource narrows the
 * source to GeoView.
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/**
 * Event sent by a GeoView.
 */
public final class AttributionTextChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final String mAttributionText;

  public AttributionTextChangedEvent(GeoView source, String attributionText) {
    super(source);
    // Stored as given, with no null check, so a listener may receive null.
    mAttributionText = attributionText;
  }

  @Override
  public GeoView getSource() {
    return (GeoView) super.getSource();
  }

  public String getAttributionText() {
    return mAttributionText;
  }
}
