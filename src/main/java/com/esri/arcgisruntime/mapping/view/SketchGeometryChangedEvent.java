/*
 * Immutable event from a SketchEditor carrying the geometry computed when the event was built;
 * getSource narrows the source to SketchEditor.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.EventObject;

/**
 * Event sent by a SketchEditor.
 */
public final class SketchGeometryChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  /**
   * Holds the reference SketchEditor.getGeometry returned, not a copy; it is null if the editor
   * had no creation mode at that moment.
   */
  private final Geometry mGeometry;

  public SketchGeometryChangedEvent(SketchEditor source, Geometry geometry) {
    super(source);
    mGeometry = geometry;
  }

  @Override
  public SketchEditor getSource() {
    return (SketchEditor) super.getSource();
  }

  public Geometry getGeometry() {
    return mGeometry;
  }
}
