/*
 * Single-method callback, so a lambda can receive a FeatureTypeChangedEvent.
 */
package com.esri.arcgisruntime.mapping.popup;

/**
 * Listener for FeatureTypeChangedEvent.
 */
@FunctionalInterface
public interface FeatureTypeChangedListener {

  void featureTypeChanged(FeatureTypeChangedEvent event);
}
