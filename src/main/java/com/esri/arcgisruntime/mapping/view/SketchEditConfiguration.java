/*
 * Mutable settings bag that a sketch editor takes when a sketch starts, holding a vertex edit mode
 * and three flags. Its fields start at the defaults below, which are what SketchEditor.start(mode)
 * gets, because that overload passes a fresh instance. Setters store values as given with no
 * checks.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * How a sketch editor lets the user edit: the vertex edit mode and what needs a selection first.
 */
public final class SketchEditConfiguration {

  /**
   * What a drag of a vertex does.
   */
  public enum SketchVertexEditMode {
    INTERACTION_EDIT,
    SELECT_ONLY
  }

  /**
   * Defaults: interaction editing, part selection allowed, context menu on, and a vertex must be
   * selected before it can be dragged.
   */
  private SketchVertexEditMode mVertexEditMode = SketchVertexEditMode.INTERACTION_EDIT;
  private boolean mAllowPartSelection = true;
  private boolean mContextMenuEnabled = true;
  private boolean mRequireSelectionBeforeDrag = true;

  public SketchVertexEditMode getVertexEditMode() {
    return mVertexEditMode;
  }

  public void setVertexEditMode(SketchVertexEditMode vertexEditMode) {
    mVertexEditMode = vertexEditMode;
  }

  public boolean isAllowPartSelection() {
    return mAllowPartSelection;
  }

  public void setAllowPartSelection(boolean allowPartSelection) {
    mAllowPartSelection = allowPartSelection;
  }

  public boolean isContextMenuEnabled() {
    return mContextMenuEnabled;
  }

  public void setContextMenuEnabled(boolean contextMenuEnabled) {
    mContextMenuEnabled = contextMenuEnabled;
  }

  public boolean isRequireSelectionBeforeDrag() {
    return mRequireSelectionBeforeDrag;
  }

  public void setRequireSelectionBeforeDrag(boolean requireSelectionBeforeDrag) {
    mRequireSelectionBeforeDrag = requireSelectionBeforeDrag;
  }
}
