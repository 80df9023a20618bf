package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The drawing tool to use for sketching.
 */
public enum DrawingTool {

  /**
   * Unknown value.
   */
  UNKNOWN(-1),

  /**
   * Polygon that auto-completes itself when it overlaps another polygon's segment.
   */
  AUTOCOMPLETEPOLYGON(0),

  /**
   * Draw a circle with a point defining its center point, and another defining the radius distance along its edge.
   */
  CIRCLE(1),

  /**
   * Draw an arrow like the following glyph: ⯆.
   */
  DOWNARROW(2),

  /**
   * Draw an ellipse with a point defining its center point, and another defining one of it's ends.
   */
  ELLIPSE(3),

  /**
   * Free-hand drawing.
   */
  FREEHAND(4),

  /**
   * Draw an arrow like the following glyph: ⯇.
   */
  LEFTARROW(5),

  /**
   * Draw a straight line segment.
   */
  LINE(6),

  /**
   * Do not draw anything.
   */
  NONE(7),

  /**
   * Draw a single point.
   */
  POINT(8),

  /**
   * Draw a polygon by tapping once to add each vertex, with a double-tap to complete the gesture.
   */
  POLYGON(9),

  /**
   * Draw a rectangle with the drag of one point.
   */
  RECTANGLE(10),

  /**
   * Draw an arrow like the following glyph: ⯈.
   */
  RIGHTARROW(11),

  /**
   * Draw a text label.
   */
  TEXT(12),

  /**
   * Draw a triangle with a point defining its center point, and another defining one of it's corners.
   */
  TRIANGLE(13),

  /**
   * Draw an arrow like the following glyph: ⯅.
   */
  UPARROW(14);

  /**
   * Code, not ordinal: UNKNOWN takes -1, so every other tool's code is one less than its ordinal.
   * For example, CIRCLE is code 1 and ordinal 2.
   */
  private final int mValue;

  /**
   * Accepts -1 to 14. -1 returns UNKNOWN, whereas NONE is the real tool at code 7. A code of 15,
   * or one below -1, throws UnsupportedOperationException.
   */
  public static DrawingTool fromValue(int a_value) {
    DrawingTool match = null;
    DrawingTool[] entries = DrawingTool.values();
    for (DrawingTool entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    // Unmatched codes never map to UNKNOWN or NONE.
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreDrawingTool.values()"));
    }
    return match;
  }

  DrawingTool(int a_value) {
    this.mValue = a_value;
  }
}
