/*
 * Single-method callback for SelectedVertexChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for SelectedVertexChangedEvent.
 */
@FunctionalInterface
public interface SelectedVertexChangedListener {

  void selectedVertexChanged(SelectedVertexChangedEvent event);
}
