/*
 * Single-method callback, so a lambda can handle a
 * GeoElementContingencyValidationErrorsChangedEvent from a PopupManager.
 */
package com.esri.arcgisruntime.mapping.popup;

/**
 * Listener for GeoElementContingencyValidationErrorsChangedEvent.
 */
@FunctionalInterface
public interface GeoElementContingencyValidationErrorsChangedListener {

  void geoElementContingencyValidationErrorsChanged(GeoElementContingencyValidationErrorsChangedEvent event);
}
