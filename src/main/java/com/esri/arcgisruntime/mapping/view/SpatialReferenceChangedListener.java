/*
 * Single-method callback for SpatialReferenceChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for SpatialReferenceChangedEvent.
 */
@FunctionalInterface
public interface SpatialReferenceChangedListener {

  void spatialReferenceChanged(SpatialReferenceChangedEvent event);
}
