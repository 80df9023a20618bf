/*
 * Single-method callback, so a lambda can handle a
 * GeoElementContingencyValidationWarningsChangedEvent from a PopupManager.
 */
package com.esri.arcgisruntime.mapping.popup;

/**
 * Listener for GeoElementContingencyValidationWarningsChangedEvent.
 */
@FunctionalInterface
public interface GeoElementContingencyValidationWarningsChangedListener {

  void geoElementContingencyValidationWarningsChanged(GeoElementContingencyValidationWarningsChangedEvent event);
}
