/*
 * Single-method callback, so a lambda can receive a DrawStatusChangedEvent.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for DrawStatusChangedEvent.
 */
@FunctionalInterface
public interface DrawStatusChangedListener {

  void drawStatusChanged(DrawStatusChangedEvent event);
}
