/*
 * Immutable event from a SketchEditor carrying the vertex selected when the event was built;
 * getSource narrows the source to SketchEditor.
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/**
 * Event sent by a SketchEditor.
 */
public final class SelectedVertexChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  /**
   * SketchEditor fills this from getSelectedVertex, so it is null when no vertex is selected.
   */
  private final SketchVertex mSelectedVertex;

  public SelectedVertexChangedEvent(SketchEditor source, SketchVertex selectedVertex) {
    super(source);
    mSelectedVertex = selectedVertex;
  }

  @Override
  public SketchEditor getSource() {
    return (SketchEditor) super.getSource();
  }

  public SketchVertex getSelectedVertex() {
    return mSelectedVertex;
  }
}
