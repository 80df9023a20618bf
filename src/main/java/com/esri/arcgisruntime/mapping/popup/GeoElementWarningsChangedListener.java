/*
 * Single-method callback, so a lambda can receive a GeoElementWarningsChangedEvent.
 */
package com.esri.arcgisruntime.mapping.popup;

/**
 * Listener for GeoElementWarningsChangedEvent.
 */
@FunctionalInterface
public interface GeoElementWarningsChangedListener {

  void geoElementWarningsChanged(GeoElementWarningsChangedEvent event);
}
