/*
 * Single-method callback for SketchGeometryChangedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Listener for SketchGeometryChangedEvent.
 */
@FunctionalInterface
public interface SketchGeometryChangedListener {

  void geometryChanged(SketchGeometryChangedEvent event);
}
