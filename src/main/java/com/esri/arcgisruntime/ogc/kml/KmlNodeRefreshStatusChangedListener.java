/*
 * Single-method callback for KmlNodeRefreshStatusChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.ogc.kml;

/**
 * Listener for KmlNodeRefreshStatusChangedEvent.
 */
@FunctionalInterface
public interface KmlNodeRefreshStatusChangedListener {

  void onKmlNodeRefreshStatusChanged(KmlNodeRefreshStatusChangedEvent event);
}
