/*
 * Single-method callback for KmlTourStatusChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.ogc.kml;

/**
 * Listener for KmlTourStatusChangedEvent.
 */
@FunctionalInterface
public interface KmlTourStatusChangedListener {

  void kmlTourStatusChanged(KmlTourStatusChangedEvent event);
}
