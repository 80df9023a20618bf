/*
 * Single-method callback, so a lambda can receive an AttributionTextChangedEvent.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for AttributionTextChangedEvent.
 */
@FunctionalInterface
public interface AttributionTextChangedListener {

  void attributionTextChanged(AttributionTextChangedEvent event);
}
