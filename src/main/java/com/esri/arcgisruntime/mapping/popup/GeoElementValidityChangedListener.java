/*
 * Single-method callback, so a lambda can receive a GeoElementValidityChangedEvent.
 */
package com.esri.arcgisruntime.mapping.popup;

/**
 * Listener for GeoElementValidityChangedEvent.
 */
@FunctionalInterface
public interface GeoElementValidityChangedListener {

  void geoElementValidityChanged(GeoElementValidityChangedEvent event);
}
