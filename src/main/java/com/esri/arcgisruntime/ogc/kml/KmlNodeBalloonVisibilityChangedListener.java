/*
 * Single-method callback for KmlNodeBalloonVisibilityChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.ogc.kml;

/**
 * Listener for KmlNodeBalloonVisibilityChangedEvent.
 */
@FunctionalInterface
public interface KmlNodeBalloonVisibilityChangedListener {

  void kmlNodeBalloonVisibilityChanged(KmlNodeBalloonVisibilityChangedEvent event);
}
