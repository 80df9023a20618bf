/*
 * Single-method callback for KmlTourCurrentPositionChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.ogc.kml;

/**
 * Listener for KmlTourCurrentPositionChangedEvent.
 */
@FunctionalInterface
public interface KmlTourCurrentPositionChangedListener {

  void currentPositionChanged(KmlTourCurrentPositionChangedEvent event);
}
