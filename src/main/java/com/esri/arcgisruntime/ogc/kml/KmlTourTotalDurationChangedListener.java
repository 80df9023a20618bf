/*
 * Single-method callback for KmlTourTotalDurationChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.ogc.kml;

/**
 * Listener for KmlTourTotalDurationChangedEvent.
 */
@FunctionalInterface
public interface KmlTourTotalDurationChangedListener {

  void totalDurationChanged(KmlTourTotalDurationChangedEvent event);
}
