/*
 * Immutable event pairing a GeoView source with a navigating flag fixed at construction; getSource
 * narrows the EventObject source back to GeoView.
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/**
 * Event sent by a GeoView.
 */
public final class NavigationChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final boolean mNavigating;

  public NavigationChangedEvent(GeoView source, boolean navigating) {
    super(source);
    mNavigating = navigating;
  }

  @Override
  public GeoView getSource() {
    // The cast cannot fail, because the only constructor accepts nothing but a GeoView.
    return (GeoView) super.getSource();
  }

  public boolean isNavigating() {
    return mNavigating;
  }
}
